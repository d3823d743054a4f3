package com.valrovex.yipei.bean.common;

/** Unread message counts per kind, each with the title of the newest unread message. */
public class NoticeMsg {
    public Item system;
    public Item proposal;
    public Item feedback;

    public Item getSystem() {
        return system;
    }

    public Item getProposal() {
        return proposal;
    }

    public Item getFeedback() {
        return feedback;
    }

    public static class Item {
        /**
         * With number 0 there is no unread message of this kind, so title has no newer message to
         * name.
         */
        public int number;
        public String title;

        public int getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }
    }
}

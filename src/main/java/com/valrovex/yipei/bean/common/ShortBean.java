/*
 * Holds four values, icon, targetId, title and type, each a private field with a plain getter and
 * setter; no checks run on set.
 */
package com.valrovex.yipei.bean.common;

public class ShortBean {

        /**
         * icon :
         * targetId : 1
         * title : 西药中成药
         * type : 3
         */

        private String icon;

        /**
         * An int, as in the sample above where it is 1, so ids past the int range will not fit.
         */
        private int targetId;
        private String title;

        private int type;

        public String getIcon() {
            return icon;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

}

/*
 * Holds two lists, gg and jx, of the same ItemBean type; each ItemBean carries two strings.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

public class SrceenBean {


    private List<ItemBean> gg;
    private List<ItemBean> jx;

    public List<ItemBean> getGg() {
        return gg;
    }

    public List<ItemBean> getJx() {
        return jx;
    }

    public void setGg(List<ItemBean> gg) {
        this.gg = gg;
    }

    public void setJx(List<ItemBean> jx) {
        this.jx = jx;
    }

    /**
     * Both outer lists use this one type, so an entry carries both jx and ypgg whichever list it
     * sits in.
     */
    public static class ItemBean {


        private String jx;
        private String ypgg;

        public String getJx() {
            return jx;
        }

        public String getYpgg() {
            return ypgg;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        public void setYpgg(String ypgg) {
            this.ypgg = ypgg;
        }
    }
}

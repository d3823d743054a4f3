package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * A franchise section: its tab icon (drawable id), name and the units it shows.
 */
public class JoinLiatAll {
    /**
     * The constructor sets only unitAllList; img stays 0 and name null until they are assigned.
     */
    public int img;
    public String name;
    public List<HomeUnit> unitAllList;

    public JoinLiatAll(List<HomeUnit> unitAllList) {
        this.unitAllList = unitAllList;
    }
}

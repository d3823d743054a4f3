package com.valrovex.yipei.bean.base;

import java.util.List;

/**
 * One page of records; list holds only the current page.
 */
public class JpfListResult<T> {
    /**
     * Stays null unless it is set; check it before iterating.
     */
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}

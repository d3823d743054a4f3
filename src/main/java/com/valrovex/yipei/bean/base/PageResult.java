package com.valrovex.yipei.bean.base;

import java.util.List;

/**
 * One page of records; data holds only the current page.
 */
public class PageResult<T> {
    /**
     * Stays null unless it is set; check it before iterating.
     */
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}

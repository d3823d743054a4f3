package com.valrovex.yipei.bean.home_bean;

import java.util.List;

/**
 * One page of results plus paging counters; list (or data, for the live server) holds only the
 * current page.
 */
public class PageList<T> {
    public int totalPage;

    public int totalRecords;

    public int pageNumber;

    public int pageSize;


    public List<T> list;

    public List<T> data;

    public List<T> getData() {
        return data;
    }

}

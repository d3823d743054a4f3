package com.valrovex.yipei.bean.home_bean;

import java.util.List;

/**
 * One page of results plus paging counters; list holds only the current page.
 */
public class PageList<T> {
    public int totalPage;

    public int totalRecords;

    public int pageNumber;

    public int pageSize;


    public List<T> list;

}

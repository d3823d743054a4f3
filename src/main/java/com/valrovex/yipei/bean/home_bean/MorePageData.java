/*
 * Wraps one page of any payload type T together with its paging counters.
 */
package com.valrovex.yipei.bean.home_bean;

public class MorePageData<T> {
    public T data;
    public int totalPage;
    public int totalRecords;
    public int pageNumber;
    public int pageSize;
}

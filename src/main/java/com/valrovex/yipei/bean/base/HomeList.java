/*
 * Generic page of results: the items plus page number, page size, total pages and total records.
 */
package com.valrovex.yipei.bean.base;

import java.util.List;

public class HomeList<T> {

	public List<T> list;
	public int pageNumber;
	public int pageSize;
	public int totalPage;
	public int totalRecords;
}

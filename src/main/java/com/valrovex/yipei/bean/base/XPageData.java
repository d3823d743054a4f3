/*
 * Serializable generic page holding its items in data, two sets of paging counters and a list of
 * banner strings.
 */
package com.valrovex.yipei.bean.base;

import java.io.Serializable;
import java.util.List;

public class XPageData<T> implements Serializable {

	public int per_page;
	public int current_page;
	public int last_page;
	public int total;
	public int pageNumber;
	public int totalPage;
	public List<T> data;
	public List<String> banner_app;
}

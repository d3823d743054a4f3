/*
 * Serializable generic page with items, two sets of paging counters, and banner, background,
 * colour, name and type fields that describe the page itself.
 */
package com.valrovex.yipei.bean.base;

import java.io.Serializable;
import java.util.List;

public class XPageList<T> implements Serializable {


	public List<T> list;
	public int pageNumber;
	public int pageSize;
	public int totalPage;
	public int totalRecords;

	public int current_page;
	public int per_page;
	public int last_page;
	public int total;


	public String appBanner;
	public String appBackGround;
	public String appColor;
	public String name;
	public int type;

}

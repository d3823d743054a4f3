/*
 * A concrete list view that, after the base initLoadView, applies the app refresh settings:
 * classic header and footer, auto load-more, RefreshLoadMutual load states and an enabled footer.
 * Unlike the other list bases, it leaves the data background to the superclass.
 */
package com.valrovex.yipei.base.new_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXSuperListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.load.RefreshLoadMutual;

public class YygSuperListView extends XXSuperListView {

	public YygSuperListView(Context context) {
		super(context);
	}


	public YygSuperListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public YygSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void initLoadView() {
		super.initLoadView();
		refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
		refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
		refreshLayout.setEnableAutoLoadMore(true);
		setLoad(new RefreshLoadMutual());
		setHasFooter(true);
	}

	/**
	 * Takes a FooterItemAdapter, so delegates passed through here use layout_custom_item_foot as
	 * their footer.
	 */
	public void setEachInter(FooterItemAdapter eachInter) {
		super.setEachInter(eachInter);
	}
	/**
	 * Abstract; subclasses supply the rest of ListDelegate, and only the footer layout is fixed
	 * here.
	 */
	public static abstract class FooterItemAdapter extends ListDelegate {

		@Override protected int getFooterLayoutId() {
			return R.layout.layout_custom_item_foot;
		}
	}
}

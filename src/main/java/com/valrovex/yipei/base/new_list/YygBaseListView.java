/*
 * Abstract list view with the same load setup as the list fragment base. After the superclass
 * initLoadView it sets classic refresh header and footer, auto load-more, a white data background,
 * RefreshLoadMutual for load states and a footer item from layout_custom_item_foot.
 */
package com.valrovex.yipei.base.new_list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXBaseListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.load.RefreshLoadMutual;

public abstract class YygBaseListView extends XXBaseListView {


	public YygBaseListView(Context context) {
		super(context);
	}

	public YygBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YygBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void initLoadView() {
		// The base setup runs first, so the app settings below come after it.
		super.initLoadView();
		refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
		refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
		refreshLayout.setEnableAutoLoadMore(true);
		// "#ffffff" parses to opaque white.
		setDataBackgroundColor(Color.parseColor("#ffffff"));
		setLoad(new RefreshLoadMutual());

		setHasFooter(true);
	}

	@Override protected int getItemFooterLayoutId() {
		return R.layout.layout_custom_item_foot;
	}
}

/*
 * Abstract list fragment that, after the base load setup, adds classic refresh header and footer,
 * auto load-more, a C6 data background, RefreshLoadMutual load states and a custom footer item.
 */
package com.valrovex.yipei.base.new_list;

import com.lornelio.xbase.xui.list.XXBaseListFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.load.RefreshLoadMutual;

public abstract class YygBaseListFragment extends XXBaseListFragment {


	@Override
	public void initLoadView() {
		// The base setup runs first, so the settings below are applied after it.
		super.initLoadView();
		refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
		refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
		refreshLayout.setEnableAutoLoadMore(true);
		setDataBackgroundColor(getResources().getColor(R.color.C6));
		setLoad(new RefreshLoadMutual());

		setHasFooter(true);
	}

	@Override protected int getItemFooterLayoutId() {
		return R.layout.layout_custom_item_foot;
	}
}

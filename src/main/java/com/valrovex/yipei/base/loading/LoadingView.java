/*
 * A BaseXPopup that shows the loading layout with animation disabled and back handling turned off
 * via setBackEnabled(false).
 */
package com.valrovex.yipei.base.loading;

import android.app.Activity;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends BaseXPopup {

	private List<String> items;

	public LoadingView(Activity activity) {
		super(activity, 2);

	}

	@Override protected void initView() {
		disableAnimation();
		setBackEnabled(false);
		items = new ArrayList<>();
	}

	@Override protected void onViewInitialized() {

	}

	@Override protected int getLayoutId() {
		return R.layout.activity_loading_view;
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Calls showPopup count times in a row; a count of zero or less shows nothing.
	 */
	public void runTimes(int count) {
		for (int i = 0; i < count; i++) {
			showPopup();
		}
	}
}

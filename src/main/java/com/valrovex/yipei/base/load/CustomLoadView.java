/*
 * A DefaultLoadView whose three constructors each end by installing an EmptyLoadMutual as its
 * provider, so its empty state is built by that class.
 */
package com.valrovex.yipei.base.load;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.LoadViewProvider;

public class CustomLoadView extends DefaultLoadView {

	public CustomLoadView(Context context) {
		super(context);
		initLoadMutual();
	}

	public CustomLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLoadMutual();
	}

	public CustomLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLoadMutual();
	}

	@Override
	protected int getEmptyLayoutId() {
		return super.getEmptyLayoutId();
	}

	@Override
	protected int getFaillLayoutId() {
		return super.getFaillLayoutId();
	}

	/**
	 * Called after super(...) in every constructor, so getContext() already returns the context
	 * the view was created with.
	 */
	public void initLoadMutual() {
		LoadViewProvider provider = new EmptyLoadMutual(getContext());
		setLoadMutual(provider);
	}
}

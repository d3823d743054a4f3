/*
 * Maps the loading, refresh, empty and failure states to app layouts and routes user retries back
 * to the attached LoadView. When a state is bound with isError set, a swipe on load_srl_refresh
 * and a tap on load_btn_refresh run the same path: show reloading, then call the LoadView's
 * refreshListener. A String in args becomes the failure hint.
 */
package com.valrovex.yipei.base.load;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.xui.load.LoadView;
import com.valrovex.yipei.R;

import com.lornelio.xbase.xui.load.LoadStyle;

public class RefreshLoadMutual extends LoadStyle {

	@Override
	protected int getEmptyLayoutId() {
		return R.layout.layout_goods_list_empty;
	}

	@Override
	protected int getFailLayoutId() {
		return R.layout.xbase_lv_default_faill;
	}

	/**
	 * Refresh and loading use the same layout, so the two states look alike.
	 */
	@Override
	protected int getRefreshLayoutId() {
		return R.layout.activity_loading_view;
	}

	@Override
	protected int getLoadingLayoutId() {
		return R.layout.activity_loading_view;
	}

	@Override protected void onAttach(View contentView) {

	}

	@Override protected void onShow(View contentView, boolean isError, Object args) {

	}

	@Override protected void onDetach(View contentView) {

	}

	@Override
	protected void bindRefresh(View refreshLayout, boolean isError, Object args) {
		if (isError) {
			View swipeLayout = refreshLayout.findViewById(R.id.load_srl_refresh);
			// Only a SwipeRefreshLayout gets the listener; if the id is missing or names another
			// view type, swiping has no effect.
			if (swipeLayout != null && swipeLayout instanceof SwipeRefreshLayout) {
				((SwipeRefreshLayout) swipeLayout).setOnRefreshListener(() -> onSwipeRefresh(swipeLayout));
			}
		}
	}

	@Override
	protected void bindRetryAndHint(View faillLayout, boolean isError, Object args) {
		if (isError) {
			View retryButton = faillLayout.findViewById(R.id.load_btn_refresh);
			if (retryButton != null) {
				retryButton.setOnClickListener(this::onRetryClick);
			}
		}

		// Non-String args, null included, leave the layout's own hint text in place.
		if (args != null && args instanceof String) {
			TextView tvHint = faillLayout.findViewById(R.id.tv_hint);
			tvHint.setText((String) args);
		}
	}

	@Override
	protected void onError(View contentView, boolean isError, Object args) {

	}

	@Override protected void onHide(View contentView) {

	}

	private ObjectAnimator animator;

	private void onSwipeRefresh(View swipeLayout) {
		SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) swipeLayout;
		// The swipe spinner is cleared at once, and progress is then shown through showReloading.
		refreshLayout.setRefreshing(false);
		// Without a LoadView or refreshListener, a swipe only clears the spinner.
		if (loadView != null && loadView.refreshListener != null) {
			loadView.showReloading();
			loadView.refreshListener.onRefresh();
		}
	}

	private void onRetryClick(View v) {
		if (loadView != null && loadView.refreshListener != null) {
			loadView.showReloading();
			loadView.refreshListener.onRefresh();
		}
	}

	@Override
	protected void stopAnimation(View refreshLayout) {
		if (animator != null)
			animator.cancel();
	}
}

package loadstyle;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.xui.load.LoadStyle;

import com.valrovex.yipei.R;

/**
 * The library's own load look: its empty, fail and loading layouts (the loading one also serves
 * reloading). A btn_refresh button or swipe_refresh layout in the empty or fail layout runs the
 * load view's refresh listener.
 */
public class DefaultLoadStyle extends LoadStyle {

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.view_empty;
    }

    @Override
    protected int getFailLayoutId() {
        return R.layout.view_fail;
    }

    @Override
    protected int getRefreshLayoutId() {
        // Reloading reuses the loading layout, so a reload looks the same as the first load.
        return R.layout.view_loading;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.view_loading;
    }

    @Override
    protected void bindRetryAndHint(View faillLayout, boolean isError, Object args) {
        // The button is optional; a layout without btn_refresh simply gets no click handler.
        View button = faillLayout.findViewById(R.id.btn_refresh);
        if (button != null) {
            button.setOnClickListener(v -> refresh());
        }
    }

    @Override
    protected void bindRefresh(View refreshLayout, boolean isError, Object args) {
        View swipe = refreshLayout.findViewById(R.id.swipe_refresh);
        // The instanceof check also skips layouts that have no swipe_refresh view.
        if (swipe instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) swipe).setOnRefreshListener(() -> {
                ((SwipeRefreshLayout) swipe).setRefreshing(false);
                refresh();
            });
        }
    }

    private void refresh() {
        // Does nothing before a load view is set or while it has no refresh listener.
        if (loadView != null && loadView.refreshListener != null) {
            loadView.refreshListener.onRefresh();
        }
    }
}

package loadstyle;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.xui.load.LoadStyle;

import res.Ids;
import res.Layouts;

/**
 * The library's own load look: its empty, fail and loading layouts (the loading one also serves
 * reloading). A btn_refresh button or swipe_refresh layout in the empty or fail layout runs the
 * load view's refresh listener.
 */
public class DefaultLoadStyle extends LoadStyle {

    @Override
    protected int getEmptyLayoutId() {
        return Layouts.view_empty;
    }

    @Override
    protected int getFailLayoutId() {
        return Layouts.view_fail;
    }

    @Override
    protected int getRefreshLayoutId() {
        return Layouts.view_loading;
    }

    @Override
    protected int getLoadingLayoutId() {
        return Layouts.view_loading;
    }

    @Override
    protected void bindRetryAndHint(View faillLayout, boolean isError, Object args) {
        View button = faillLayout.findViewById(Ids.btn_refresh);
        if (button != null) {
            button.setOnClickListener(v -> refresh());
        }
    }

    @Override
    protected void bindRefresh(View refreshLayout, boolean isError, Object args) {
        View swipe = refreshLayout.findViewById(Ids.swipe_refresh);
        if (swipe instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) swipe).setOnRefreshListener(() -> {
                ((SwipeRefreshLayout) swipe).setRefreshing(false);
                refresh();
            });
        }
    }

    private void refresh() {
        if (loadView != null && loadView.refreshListener != null) {
            loadView.refreshListener.onRefresh();
        }
    }
}

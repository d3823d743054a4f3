package com.lornelio.xbase.xui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lornelio.xbase.ui.load.RefreshCallback;

/**
 * Overlay placed over a content view. It shows one state layout from its {@link LoadStyle}
 * (loading, reloading, empty, error) and hides itself for the content. While a state shows it
 * takes the touches, so the content below cannot be used.
 */
public class LoadView extends FrameLayout {
    /** Run by the style's retry or pull-to-refresh controls. */
    public RefreshCallback refreshListener;
    /**
     * At most one style; setLoad detaches the previous one first.
     */
    private LoadStyle style;
    private View stateView;
    private int stateLayoutId;
    private boolean loadingShown;

    public LoadView(Context context) {
        super(context);
        // Clickable so touches stop at the overlay instead of reaching the content.
        setClickable(true);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setLoad(LoadStyle style) {
        if (this.style != null) {
            // The state is cleared while the old style is still attached, so its stopAnimation
            // runs. Nothing shows for the new style until the next show call.
            clearState();
            this.style.onDetach(this);
            this.style.loadView = null;
        }
        this.style = style;
        if (style != null) {
            style.loadView = this;
            style.onAttach(this);
        }
    }

    public void setLoadRefresh(RefreshCallback refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLoading() {
        showLoadingLayout(style == null ? 0 : style.getLoadingLayoutId());
    }

    public void showReloading() {
        showLoadingLayout(style == null ? 0 : style.getRefreshLayoutId());
    }

    public void showEmpty(Object args) {
        showResult(style == null ? 0 : style.getEmptyLayoutId(), false, args);
    }

    public void showError(Object args) {
        showResult(style == null ? 0 : style.getFailLayoutId(), true, args);
    }

    public void showContent() {
        // Only the state view is removed, so any other children stay.
        clearState();
        // Content laid out inside it (list_layout, activity_address) must stay visible.
        if (getChildCount() == 0) setVisibility(GONE);
        if (style != null) {
            style.onHide(this);
        }
    }

    private void showLoadingLayout(int layoutId) {
        swapState(layoutId, true);
    }

    private void showResult(int layoutId, boolean isError, Object args) {
        View view = swapState(layoutId, false);
        if (style == null || view == null) {
            return;
        }
        style.bindRefresh(view, isError, args);
        style.bindRetryAndHint(view, isError, args);
        style.onShow(view, isError, args);
        if (isError) {
            style.onError(view, isError, args);
        }
    }

    /** Shows the layout, reusing the current view when it is the same layout. */
    private View swapState(int layoutId, boolean loading) {
        setVisibility(VISIBLE);
        // Showing the same layout again keeps the existing view and whatever state it holds.
        if (stateView == null || stateLayoutId != layoutId) {
            clearState();
            // With no style or an id of 0, the overlay shows empty but still takes touches. It
            // returns null, so the result hooks are skipped.
            if (layoutId > 0) {
                stateView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                stateLayoutId = layoutId;
                addView(stateView);
            }
        } else if (loadingShown && !loading && style != null) {
            style.stopAnimation(stateView);
        }
        // Set only when a view exists, so stopAnimation is never called with null.
        loadingShown = loading && stateView != null;
        return stateView;
    }

    private void clearState() {
        if (stateView != null) {
            if (loadingShown && style != null) {
                style.stopAnimation(stateView);
            }
            removeView(stateView);
            stateView = null;
            // Reset so the next show inflates again, even for the same id.
            stateLayoutId = 0;
        }
        loadingShown = false;
    }
}

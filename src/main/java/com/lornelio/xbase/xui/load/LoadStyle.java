package com.lornelio.xbase.xui.load;

import android.view.View;

/**
 * The look of a {@link LoadView}: one layout per state, plus hooks to wire and animate them.
 * For the empty and error states the shown layout goes through bindRefresh, bindRetryAndHint and
 * onShow (and onError for the error state), with isError telling the two apart and args being
 * what the caller passed to showEmpty/showError.
 */
public abstract class LoadStyle {
    /** The view this style is attached to; null while detached. */
    protected LoadView loadView;

    /**
     * Only ids above 0 are inflated; 0 or less shows an empty overlay.
     */
    protected abstract int getEmptyLayoutId();

    protected abstract int getFailLayoutId();

    /** Layout shown by {@link LoadView#showReloading()}. */
    protected abstract int getRefreshLayoutId();

    /** Layout shown by {@link LoadView#showLoading()}. */
    protected abstract int getLoadingLayoutId();

    /** The style was set on loadView, passed here. */
    protected void onAttach(View contentView) {
    }

    /** The style was replaced; contentView is the load view it leaves. */
    protected void onDetach(View contentView) {
    }

    /**
     * Here contentView is the state layout that was just shown, not the load view.
     */
    protected void onShow(View contentView, boolean isError, Object args) {
    }

    /**
     * Called after onShow, and only for the error state.
     */
    protected void onError(View contentView, boolean isError, Object args) {
    }

    /**
     * Runs on every showEmpty/showError, even when the view is reused, so binding must be safe to
     * repeat.
     */
    protected void bindRefresh(View refreshLayout, boolean isError, Object args) {
    }

    /**
     * Runs after bindRefresh on the same view.
     */
    protected void bindRetryAndHint(View faillLayout, boolean isError, Object args) {
    }

    /** The load view was hidden to reveal the content. */
    protected void onHide(View contentView) {
    }

    /** A loading or reloading layout is being taken down. */
    protected void stopAnimation(View refreshLayout) {
    }
}

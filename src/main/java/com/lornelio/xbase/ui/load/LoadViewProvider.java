package com.lornelio.xbase.ui.load;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies custom state views to a {@link DefaultLoadView}. For each state a non-null view wins,
 * then a layout id above 0; otherwise the load view uses its built-in layout. The on* hooks hear
 * when the load and loading views are shown or hidden.
 */
public abstract class LoadViewProvider {

    public View provideEmptyView(ViewGroup parent) {
        // Null falls through to getEmptyLayoutId.
        return null;
    }

    public View provideFailView(ViewGroup parent) {
        return null;
    }

    public View provideLoadView(ViewGroup parent) {
        return null;
    }

    public View provideLoadingView(ViewGroup parent) {
        return null;
    }

    public int getEmptyLayoutId() {
        // Only ids above 0 are used, so -1 means the built-in layout is used. Overriding one
        // getter is enough.
        return -1;
    }

    public int getFailLayoutId() {
        return -1;
    }

    public int getLoadLayoutId() {
        return -1;
    }

    public int getLoadingLayoutId() {
        return -1;
    }

    /**
     * Empty by default; override only the hooks needed.
     */
    public void onLoadHidden() {
    }

    public void onLoadShown() {
    }

    public void onLoadingHidden() {
    }

    public void onLoadingShown() {
    }
}

package com.lornelio.xbase.ui.load;

/** Called when the user asks a load view to load again (retry button or pull to refresh). */
public interface RefreshCallback {
    /**
     * Takes no arguments; the implementer decides what to load again.
     */
    void onRefresh();
}

/*
 * Tracks whether the soft keyboard is open by measuring, on every global layout of the anchor
 * view's tree, how far the window's visible frame falls short of the root view's bottom. The
 * watcher registers itself with the view tree observer when constructed, keeps a single
 * shown/hidden flag, and notifies every registered listener only when that flag flips. The flag
 * flips at a 100-pixel threshold, so a single open or close produces one callback.
 */
package com.valrovex.yipei.tools.xx_tool;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View anchorView;
    /**
     * Listeners are called in the order added; null entries are allowed and skipped when
     * notifying.
     */
    private final List<KeyboardStateListener> listeners = new LinkedList<>();
    private boolean keyboardShown;
    private int keyboardHeight;

    public interface KeyboardStateListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    public KeyboardHeightWatcher(View view) {
        this(view, false);
    }

    /**
     * The initial flag lets a caller start in the shown state, so the first layout measuring under
     * 100 px reports a hide instead of being ignored.
     */
    public KeyboardHeightWatcher(View view, boolean keyboardShown) {
        this.anchorView = view;
        this.keyboardShown = keyboardShown;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyKeyboardHidden() {
        for (KeyboardStateListener keyboardStateListener : this.listeners) {
            if (keyboardStateListener != null) {
                keyboardStateListener.onKeyboardHidden();
            }
        }
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        // Records the height that triggered the show before the listeners run.
        this.keyboardHeight = keyboardHeight;
        for (KeyboardStateListener keyboardStateListener : this.listeners) {
            if (keyboardStateListener != null) {
                keyboardStateListener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    public void addListener(KeyboardStateListener keyboardStateListener) {
        this.listeners.add(keyboardStateListener);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.anchorView.getWindowVisibleDisplayFrame(rect);
        // Height hidden below the visible frame, less the bottom system bar. For example, a 2400px
        // root whose visible frame ends at 1500px, with no bottom bar, gives 900.
        View rootView = this.anchorView.getRootView();
        int height = rootView.getHeight() - rect.bottom;
        // getRootWindowInsets exists only from API 23 and can return null, in which case the
        // bottom bar is not subtracted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = rootView.getRootWindowInsets();
            if (insets != null) {
                height -= insets.getStableInsetBottom();
            }
        }
        // Heights of exactly 100 flip neither way, and repeated layouts in the same state send
        // nothing: 900 while hidden reports shown with 900, a later 950 is silent, and 40 reports
        // hidden.
        if (!this.keyboardShown && height > 100) {
            this.keyboardShown = true;
            notifyKeyboardShown(height);
        } else if (this.keyboardShown && height < 100) {
            this.keyboardShown = false;
            notifyKeyboardHidden();
        }
    }
}

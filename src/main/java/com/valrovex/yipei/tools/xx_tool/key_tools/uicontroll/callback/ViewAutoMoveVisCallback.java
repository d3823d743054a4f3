/*
 * Moves a target view up while the IME animates so it stays just above the keyboard, and can hide
 * it when the keyboard closes. The constructor posts a measurement of the view's distance from the
 * root's bottom; onPrepare re-measures at the start of each IME animation and marks it visible,
 * and onProgress turns each frame's IME bottom inset into a translationY. onEnd clears the visible
 * flag, after which frames are ignored until the next prepare.
 */
package com.valrovex.yipei.tools.xx_tool.key_tools.uicontroll.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.valrovex.yipei.tools.ScreenUtils;

import java.util.List;

public class ViewAutoMoveVisCallback extends WindowInsetsAnimationCompat.Callback {
    private final boolean autoHide;
    private final View targetView;
    private int bottomMargin = 0;
    private KeyboardVisibilityListener keyboardListener;

    private boolean imeVisible = false;
    /**
     * The IME bottom from the previous frame, compared in onProgress to detect a closing keyboard.
     */
    private int lastBottomInset = 0;

    public ViewAutoMoveVisCallback(int dispatchMode, View targetView, boolean autoHide) {
        super(dispatchMode);
        this.targetView = targetView;
        this.autoHide = autoHide;
        scheduleLocationUpdate();
    }

    /**
     * Distance from the view's untranslated bottom to the root's bottom; -1 means not yet
     * measured, and onProgress does nothing until it is set.
     */
    private int keyboardTopY = -1;

    public interface KeyboardVisibilityListener {
        void onKeyboardChanged(boolean visible, int keyboardHeight);
    }

    private void scheduleLocationUpdate() {
        if (targetView != null) {
            // Posting defers the measurement until after layout, when position and height are
            // valid.
            targetView.post(this::updateKeyboardTop);
        }
    }

    private void updateKeyboardTop() {
        if (targetView == null) return;

        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        // Subtracting the current translation gives the untranslated bottom, so re-measuring while
        // the view is shifted does not add the shift again.
        int viewBottom = location[1] + targetView.getHeight() - (int) targetView.getTranslationY();
        View root = targetView.getRootView();
        if (root != null) {
            keyboardTopY = root.getHeight() - viewBottom;
        }
    }

    /**
     * Set bottom margin in dp
     */
    public void setBottomMargin(int value) {
        // Stored in pixels, and subtracted as extra lift once the keyboard overlaps the view.
        bottomMargin = ScreenUtils.dp2px(value);
    }

    /**
     * Same as setBottomMargin
     */
    public void setBottomOffset(int distance) {
        setBottomMargin(distance);
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        // Any IME animation ending clears the flag, whether the keyboard opened or closed.
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            imeVisible = false;
        }
    }

    @Override
    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            imeVisible = true;
            updateKeyboardTop();
        }
    }

    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                         @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        if (targetView == null || !imeVisible || keyboardTopY == -1) return insets;

        int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

        // 计算需要的偏移
        int offset = 0;
        // Only an overlap moves the view: with keyboardTopY 600 and an IME bottom of 900, a 24 px
        // margin gives an offset of -324; an IME bottom of 500 gives 0, restoring the original
        // position.
        if (imeBottom > keyboardTopY) {
            offset = -(imeBottom - keyboardTopY) - bottomMargin;
        }

        // Skips setting an unchanged translation on frames that leave the offset the same.
        if (targetView.getTranslationY() != offset) {
            targetView.setTranslationY(offset);
        }

        // 自动隐藏逻辑
        if (autoHide) {
            // Hides only while the inset is shrinking and has dropped below 10 px; any frame with
            // a positive inset that does not meet that condition makes the view visible again.
            if (imeBottom < lastBottomInset && imeBottom < 10) {
                targetView.setVisibility(View.GONE);
            } else if (imeBottom > 0) {
                targetView.setVisibility(View.VISIBLE);
            }
        }

        // 回调键盘状态
        if (keyboardListener != null) {
            // Visible is reported as any positive inset, so a listener receives every animation
            // frame, not only changes.
            keyboardListener.onKeyboardChanged(imeBottom > 0, imeBottom);
        }

        lastBottomInset = imeBottom;
        return insets;
    }

    public void setOnKeyboardStateChangeListener(KeyboardVisibilityListener listener) {
        this.keyboardListener = listener;
    }
}

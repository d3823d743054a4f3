/*
 * A RelativeLayout whose key-down handling can be taken over by one listener.
 */
package com.valrovex.yipei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class KeyView extends RelativeLayout {

    public KeyView(Context context) {
        super(context);
    }

    public KeyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private KeyDownListener keyDownListener;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a listener is set, its return value fully replaces the layout's own handling, so
        // super is never called and returning false reports the key as unhandled. With no listener
        // the default behaviour applies.
        if (keyDownListener != null) {
            return keyDownListener.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setKeyDownListener(KeyDownListener listener) {
        this.keyDownListener = listener;
    }

    public interface KeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}

/*
 * A FrameLayout that inflates the shared loading layout into itself and can register itself as its
 * own click listener. onClick is empty, so enabling clicks gives a click no action of its own.
 * Disabling only removes that listener.
 */
package com.valrovex.yipei.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valrovex.yipei.R;

public class BaseLoadingView extends FrameLayout implements View.OnClickListener {
    public BaseLoadingView(Context context) {
        super(context);
        initView();
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root adds the inflated views as children of this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_loading_view, this);
    }

    @Override
    public void onClick(View v) {

    }

    public void setClickEnabled(boolean clickEnabled) {
        if (clickEnabled) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }
    }
}

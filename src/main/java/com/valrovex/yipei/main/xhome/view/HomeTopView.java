/*
 * Holds the home header's message button and the btn_qd button, with a message badge helper
 * attached to the message button. iniView creates the helper on the message button and
 * initListener wires both taps, so iniView must run first. The helper is released when the view is
 * detached from its window.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import badge.MsgBadgeHelper;

import com.valrovex.yipei.R;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.valrovex.yipei.web.CommonWebActivity;

public class HomeTopView extends BaseXViewGroup {
    private MsgBadgeHelper msgBadge;
    private ImageView msgButton;
    private ImageView signButton;

    public HomeTopView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void iniView() {
        super.iniView();
        signButton = findViewById(R.id.btn_qd);
        msgButton = findViewById(R.id.btn_msg);
        // The helper is bound to msgButton, so msgButton must be found before this line.
        msgBadge = new MsgBadgeHelper(getContext(), msgButton);
    }

    @Override
    public void initListener() {
        super.initListener();
        msgButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        signButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                CommonWebActivity.startWithTitle(getContext(), "", "");
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach that happens before iniView has created the helper.
        if (msgBadge != null) msgBadge.release();
    }

    public HomeTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_top;
    }

    public void setColor(String color) {
    }
}

/*
 * Popup that shows one result carried in a WheStartBean. initParams stores the bean, initView
 * fills an image, a name and a message from its get field, and the clear button dismisses the
 * popup.
 */
package com.valrovex.yipei.module.wheel.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.wheel_bean.WheStartBean;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ImageLoadHelper;

public class WheelWinningPop extends BaseXPopup {
    private ImageView clearButton;
    private WheStartBean startBean;
    private ImageView imageView;
    private TextView nameText;
    private TextView msgText;

    public WheelWinningPop(Context context, Object... params) {
        super(context, 2, params);
    }

    @Override
    public void initParams(Object... params) {
        super.initParams(params);
        startBean = (WheStartBean) params[0];
    }

    @Override
    protected void initListener() {
        super.initListener();

        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        clearButton = findView(R.id.pop_whe_clear);
        imageView = findView(R.id.pop_whe_img);
        nameText = findView(R.id.pop_whe_name);
        msgText = findView(R.id.pop_whe_msg);

        // An empty img skips the load and leaves the layout's own image in place.
        if (!TextUtils.isEmpty(startBean.get.img)){
            ImageLoadHelper.loadWithPlaceholder(imageView,startBean.get.img);
        }

        // The message is set only together with a non-empty name; with an empty name both views
        // keep their layout text.
        if (!TextUtils.isEmpty(startBean.get.name)){
            nameText.setText(startBean.get.name);
            msgText.setText(startBean.get.sys_des);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_winn;
    }
}

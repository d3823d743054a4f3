/*
 * Popup that hosts a WheelPopListView and closes through its clear button. initView finds both
 * views and starts the list's first load with retryLoad, so the records are fetched each time this
 * popup builds its view. initListener then wires the button, which relies on clearButton having
 * already been found in initView.
 */
package com.valrovex.yipei.module.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.module.wheel.view.WheelPopListView;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

public class WheelListPop extends BaseXPopup {
    private WheelPopListView listView;
    private ImageView clearButton;
    public WheelListPop(Context context, Object... params) {
        super(context, 1, params);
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
        clearButton = findView(R.id.pop_whel_clear);
        listView = findView(R.id.pop_whel_view);
        listView.retryLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_list;
    }
}

/*
 * Popup with the fixed pop_wheel_no_winn layout and no data of its own; its one behaviour is a
 * clear button that dismisses it.
 */
package com.valrovex.yipei.module.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

public class WheelWinningNoPop extends BaseXPopup {
    private ImageView clearButton;
    public WheelWinningNoPop(Context context) {
        super(context, 2);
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
        clearButton = findView(R.id.pop_wheno_clear);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_no_winn;
    }
}

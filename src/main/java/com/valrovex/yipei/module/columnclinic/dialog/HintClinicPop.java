/*
 * A popup built from dialog_layout_clinic_no that the back key cannot close. Its sure button
 * passes view change 1 to the listener from getListener and leaves the response to that listener.
 */
package com.valrovex.yipei.module.columnclinic.dialog;

import android.app.Activity;
import android.view.View;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

public class HintClinicPop extends BaseXPopup {
    public HintClinicPop(Activity context) {
        super(context, 2);
        setBackEnabled(false);
    }

    private void onSureClick(View view) {
        // There is no null check, so a listener must be set before the button can be tapped.
        getListener().onViewChange(1);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewInitialized() {

    }

    @Override
    protected void initListener() {
        findView(R.id.tv_btn_sure).setOnClickListener(this::onSureClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_clinic_no;
    }
}

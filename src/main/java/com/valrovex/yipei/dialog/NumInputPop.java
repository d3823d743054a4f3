/*
 * Popup version of the quantity editor: the same text field with plus, minus, confirm and cancel,
 * built on BaseXPopup. create builds the popup, stores the listener and start value, and writes
 * that value into the field. initView finds the field and wires every button to onClick. Confirm
 * parses the text, passes the number to the listener and closes the popup, while the step buttons
 * edit the text in place.
 */
package com.valrovex.yipei.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.startup.ToastUtil;

public class NumInputPop extends BaseXPopup implements View.OnClickListener {

    private EditText numInput;
    /**
     * Starting value; initView copies it into the field and selects all of it.
     */
    private int initNum;

    public interface OnNumConfirmListener {
        public void onConfirm(int num);
    }

    public NumInputPop(Activity activity) {
        super(activity,2);
    }

    /**
     * Optional callback; confirm checks for null before calling it.
     */
    private NumInputPop.OnNumConfirmListener confirmListener;

    public static NumInputPop create(Activity activity, int initNum,
                                     final NumInputPop.OnNumConfirmListener listener){
        NumInputPop pop = new NumInputPop(activity);
        pop.confirmListener = listener;
        pop.initNum = initNum;
        // Sets the field directly, so initView must already have found numInput when the
        // constructor returns.
        pop.numInput.setText(""+initNum);
        return pop;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Closes the keyboard if it is open for the field when the popup appears.
        KeyboardUtils.hideKeyboardIfActive(activity,numInput);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.c_negativeButton:
                dismissPopup();
                break;
            case R.id.c_positiveButton:
                String num = numInput.getText().toString();
                // Empty or unparsable text shows a toast and leaves the popup open.
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.logInfo(activity, "");
                    return;
                }
                int value;
                try {
                    value = Integer.parseInt(num);
                } catch (Exception e) {
                    ToastUtil.logInfo(activity, "");
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm(value);
                }
                dismissPopup();
                break;
            case R.id.iv_btn_add:
                String numStr = numInput.getText().toString();
                // An empty field becomes 1; unparsable text counts as 0, so plus also yields 1.
                if (TextUtils.isEmpty(numStr)) {
                    numInput.setText("" + 1);
                } else {
                    int n = 0;
                    try {
                        n = Integer.parseInt(numStr);
                    } catch (Exception e) {

                    }
                    numInput.setText("" + (n + 1));
                }

                numInput.setSelection(numInput.getText().toString().length());
                break;

            case R.id.iv_btn_mius:
                String numStr2 = numInput.getText().toString();
                if (TextUtils.isEmpty(numStr2)) {
                    numInput.setText("" + 1);
                } else {
                    int n = 1;
                    try {
                        n = Integer.parseInt(numStr2);
                    } catch (Exception e) {

                    }
                    // Floor of 1: values below 2 and unparsable text both give 1; e.g. 3 becomes
                    // 2.
                    if (n < 2) {
                        numInput.setText("" + 1);
                    } else {
                        numInput.setText("" + (n - 1));
                    }
                }
                numInput.setSelection(numInput.getText().toString().length());
                break;
        }
    }

    @Override
    protected void initView() {
        numInput = findView(R.id.in_num);
        numInput.setText("" + initNum);

        // Selecting the full text lets typing replace the value.
        numInput.setSelection(0, numInput.getText().toString().length());

        findView(R.id.c_negativeButton).setOnClickListener(this);
        findView(R.id.c_positiveButton).setOnClickListener(this);
        findView(R.id.iv_btn_add).setOnClickListener(this);
        findView(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_input;
    }
}

/*
 * Popup for entering a number, either typed directly or changed by a fixed step with the plus and
 * minus buttons. initParams stores the starting value and the step from the constructor arguments,
 * initView binds the views and writes the formatted starting value, and initListener wires the
 * four buttons. Confirm parses the text, reports the re-formatted number to the listener with code
 * 100 and dismisses, while cancel only dismisses. The soft keyboard is hidden on dismissal.
 */
package com.valrovex.yipei.module.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.startup.ToastUtil;

public class XInputNumPop extends BaseXPopup {

    private int initialValue;
    private int step;

    private EditText inputNum;
    private ImageView minusButton;
    private ImageView addButton;
    private TextView cancelButton;
    private TextView confirmButton;

    public XInputNumPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hiding here covers both the cancel and the confirm path, so the keyboard does not stay
        // open after the popup closes.
        KeyboardUtils.hideKeyboardIfActive(activity, inputNum);
    }

    @Override
    public void initParams(Object... objects) {
        super.initParams(objects);
        // Both arguments must be Integer, which the cast unboxes; with fewer than two arguments
        // this throws ArrayIndexOutOfBoundsException.
        initialValue = (int) objects[0];
        step = (int) objects[1];
    }

    @Override
    protected void initListener() {
        super.initListener();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String val = inputNum.getText().toString();
                if (TextUtils.isEmpty(val)) {
                    inputNum.setText(CommonUtil.formatPrice(step));
                } else {
                    // An unparsable entry leaves v at 0, so plus resets the field to one step;
                    // with step 5, text "5" becomes 10.
                    double v = 0;
                    try {
                        v = Double.parseDouble(val);
                    } catch (Exception ignored) {
                    }
                    inputNum.setText(CommonUtil.formatPrice(v + step));
                }
                // Keeps the cursor after the last character of the rewritten text.
                inputNum.setSelection(inputNum.getText().length());
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String val = inputNum.getText().toString();
                if (TextUtils.isEmpty(val)) {
                    inputNum.setText(step + "");
                } else {
                    // An unparsable entry leaves v at 1, which is below 2 * step for any step of 1
                    // or more, so the field becomes one step.
                    double v = 1;
                    try {
                        v = Double.parseDouble(val);
                    } catch (Exception ignored) {
                    }
                    // Minus never goes below one step: with step 5, a value of 8 gives 5 because 8
                    // < 10, while 12 gives 7.
                    if (v < 2 * step) {
                        inputNum.setText(CommonUtil.formatPrice(step));
                    } else {
                        inputNum.setText(CommonUtil.formatPrice(v - step));
                    }
                }
                inputNum.setSelection(inputNum.getText().length());
            }
        });

        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                dismissPopup();
            }
        });

        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                String val = inputNum.getText().toString();
                // Empty or unparsable input shows a toast and keeps the popup open so the user can
                // correct it.
                if (TextUtils.isEmpty(val)) {
                    ToastUtil.logInfo(activity, "");
                    return;
                }
                double v = 1;
                try {
                    v = Double.parseDouble(val);
                } catch (Exception e) {
                    ToastUtil.logInfo(activity, "");
                    return;
                }
                // The listener gets code 100 and the number passed through formatPrice, not the
                // raw text the user typed.
                getListener().onViewChange(100, CommonUtil.formatPrice(v));
                dismissPopup();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        inputNum = findView(R.id.in_num);
        minusButton = findView(R.id.iv_btn_mius);
        addButton = findView(R.id.iv_btn_add);
        cancelButton = findView(R.id.c_hide);
        confirmButton = findView(R.id.c_ok);

        // This reads initialValue, so initParams must already have run when initView is called.
        inputNum.setText(CommonUtil.formatPrice(initialValue));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_num_input;
    }
}

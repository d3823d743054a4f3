/*
 * Runs a withdrawal form. The user enters a name, an account number, a bank and an amount, and the
 * form sends them as one request. setupContent binds the views, then reads the balance that
 * start() put in the intent and shows it. Tapping submit runs submitCash, which checks each input
 * in turn and then calls the withdraw API while a loading popup is shown. On a success code the
 * screen closes; on any other result the form stays open and a toast is shown. A text watcher
 * keeps the unit label's colour in step with whether an amount has been typed.
 */
package com.valrovex.yipei.module.means.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.activits.CommonListActivity;

import com.valrovex.yipei.base.loading.LoadingView;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class CashActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_btn_balance)
    TextView tvBalance;
    /**
     * Balance handed over by start(). It is shown formatted and copied into the amount field by
     * the all button. It stays 0 when the intent carries no extra.
     */
    private double balance;

    private void clearTitles() {
        tvTitleCenter.setText("");
        tvTitleRight.setText("");
    }

    /**
     * Stores the balance under the same extra key that setupContent later reads with
     * getDoubleExtra, so the two keys must stay identical.
     */
    public static void start(Context context, double balance) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra("", balance);
        context.startActivity(intent);
    }

    /**
     * Created on the first submission that passes validation and reused after that. Both request
     * callbacks dismiss it.
     */
    private LoadingView loadingDialog;

    /**
     * Checks name, number, bank and amount in that order and stops at the first one that fails,
     * with a toast. Because of trim, input made only of spaces counts as empty. For example, a
     * blank bank field blocks the request even when the amount is valid.
     */
    private void submitCash() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.logInfo(this, "");
            return;
        }

        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.logInfo(this, "");
            return;
        }

        String bank = etBank.getText().toString().trim();
        if (TextUtils.isEmpty(bank)) {
            ToastUtil.logInfo(this, "");
            return;
        }

        String strPrice = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(strPrice)) {
            ToastUtil.logInfo(this, "");
            return;
        }

        // Starts at 0, so text that fails to parse, such as "1.2.3", reaches the minimum check
        // below and is rejected. An input like "0.005" parses but is still under 0.01.
        double price = 0;
        try {
            price = Double.parseDouble(strPrice);

        } catch (Exception e) {
        }

        // Unparsable input stays at 0 and is rejected here
        if (price < 0.01) {
            ToastUtil.logInfo(this, "");
            return;
        }

        // Building the popup lazily means repeated submissions share one LoadingView instead of
        // stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();
        // The popup stays visible until onError or onSuccess runs. Each of those dismisses it
        // before showing its toast.
        ApiRequests.withdrawCash(price, bank, number, name)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingDialog.dismissPopup();
                        ToastUtil.logInfo(CashActivity.this, "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        loadingDialog.dismissPopup();
                        // Only the code "000000" closes the screen. Any other code keeps the form
                        // filled in and shows the server's own message.
                        if (response.getCode().equals("000000")) {
                            ToastUtil.logInfo(CashActivity.this, "");
                            finish();

                        } else {
                            ToastUtil.logInfo(CashActivity.this, response.getMessage());
                        }
                    }
                });
    }

    private void bindPriceWatcher() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unit label colour depends on whether an amount has been entered
                if (editable.toString().trim().length() > 0) {
                    // Whitespace-only text counts as empty here too, so the label goes back to C4
                    // once the field holds nothing but spaces.
                    tvPriceUnit.setTextColor(getResources().getColor(R.color.C1));
                } else {
                    tvPriceUnit.setTextColor(getResources().getColor(R.color.C4));
                }
            }
        });
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_cashrecd);
        // Binding must come before clearTitles and bindPriceWatcher, because both use the bound
        // view fields.
        ButterKnife.bind(this);

        clearTitles();
        bindPriceWatcher();

        Intent intent = getIntent();
        if (intent != null) {
            balance = intent.getDoubleExtra("", 0);
        }

        // Shows the balance even when the extra was missing, in which case the value shown is 0
        // formatted.
        tvBalance.setText(PriceFormatter.format(balance));
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_all, R.id.tv_title_right, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_all:
                // Uses Double's string form, so a balance of 100 becomes "100.0". The next line
                // moves the cursor to the end of that text, so further typing appends to it.
                etPrice.setText("" + balance);
                etPrice.setSelection(etPrice.getText().toString().length());
                break;
            case R.id.tv_btn_submit:
                submitCash();
                break;
            case R.id.tv_title_right:
                CommonListActivity.start(this,3,true);
                break;
        }
    }
}

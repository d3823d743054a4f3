/*
 * A form for new feedback: a radio group picks suggestion or complaint, a text field holds the
 * message, and the submit button sends both through createLive. initView attaches listeners to
 * typeGroup and submitButton, which are only assigned in initData, so initData has to run before
 * initView. When the server accepts, a popup confirms and closes the screen on tap.
 */
package com.valrovex.yipei.module.live_2026.live_ts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageData;
import com.valrovex.yipei.tools.KeyboardUtils;
import app.startup.ToastUtil;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;
import com.valrovex.yipei.tools.xx_tool.xxbase.XXPopup;

import app.api.ApiRequests;

import app.model.TextBundle;

import app.request.ResponseCallback;

public class TsDelActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TsDelActivity.class));
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTitleText("新建反馈");
        setTopVisible(true);
        setBackVisible(true);
    }

    private RadioGroup typeGroup;
    private EditText contentEdit;
    private TextView submitButton;
    /**
     * Starts as 2 (suggestion) and changes only when the radio listener sees a checked button
     * whose label contains 建议 or 投诉.
     */
    private int feedbackType = 2;


    //2 建议 1 投诉 默认2
    private void submitFeedback(int type, String msg) {
        // The loading indicator stays up until either callback hides it.
        showLoading();
        // The response is typed as a paged list, but only its code and message are read.
        ApiRequests.createLive(type, msg).submit(new ResponseCallback<ResponseData<XPageData<TextBundle>>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageData<TextBundle>> response) {
                hideLoading();
                if (response.getCode().equals("200")) {
                    // Tapping the popup finishes this screen, and LiveTsActivity then reloads its
                    // list on resume.
                    new XXPopup(TsDelActivity.this, "反馈发送成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).showPopup();
                } else {
                    ToastUtil.logInfo(TsDelActivity.this, response.getMessage());
                }
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The type comes from the checked button's label text, not from checkedId. A label
                // containing neither word keeps the previous value.
                RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
                if (radioButton.getText().toString().contains("建议")) {
                    feedbackType = 2;
                }
                if (radioButton.getText().toString().contains("投诉")) {
                    feedbackType = 1;
                }
            }
        });
        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(TsDelActivity.this);
                // The text is not trimmed: only a completely empty field is rejected, so
                // spaces-only content is still sent.
                String content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.logInfo(TsDelActivity.this, "请输入反馈内容");
                    return;
                }
                submitFeedback(feedbackType, content);

            }
        });

    }


    @Override
    protected void initData() {
        super.initData();
        contentEdit = findViewById(R.id.ts_edt);
        submitButton = findViewById(R.id.ts_ok);
        typeGroup = findViewById(R.id.ts_redio);
        // Preselects the first radio button so that one option shows as chosen from the start.
        typeGroup.check(findViewById(R.id.ts_redio_but1).getId());

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ts_del;
    }

}

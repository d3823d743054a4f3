package com.valrovex.yipei.ui.activits.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;
import feedback.FeedbackRequest;

/** Sends the user's feedback (type 0 to 6, as FeedbackDetailActivity names them, content, mobile). */
public class FeedbackActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        setTopVisible(true);
        setTitleText("反馈");
        findViewById(R.id.tv_btn_submit).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        FeedbackRequest request = new FeedbackRequest();
        request.type = ((Spinner) findViewById(R.id.sp_type)).getSelectedItemPosition();
        request.content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
        request.mobile = ((EditText) findViewById(R.id.et_mobile)).getText().toString().trim();
        request.picture = new ArrayList<>();
        showLoading();
        ApiRequests.addFeedback(request).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.logInfo(FeedbackActivity.this, err.msg);
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoading();
                if ("000000".equals(response.getCode())) {
                    finish();
                } else {
                    ToastUtil.logInfo(FeedbackActivity.this, response.getMessage());
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }
}

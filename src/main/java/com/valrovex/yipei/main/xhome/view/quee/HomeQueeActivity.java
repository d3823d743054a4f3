/*
 * Shows one announcement's HTML content. launch passes the ad id as an intent extra, and
 * onBundleReady sets up the title bar and reads the id back, using 0 if it is absent. initData
 * finds the text view and initListener starts loadContent, which requests the content and renders
 * it as Spanned text, with image tags resolved through HtmlImageGetter.
 */
package com.valrovex.yipei.main.xhome.view.quee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.HtmlImageGetter;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import app.request.ResponseCallback;

import app.api.ApiRequests;

public class HomeQueeActivity extends BaseXActivity {

    private int adId;
    private TextView htmlView;

    /**
     * The extra key used here must match the one read in onBundleReady.
     */
    public static void launch(Context context, int adId) {
        Intent intent = new Intent(context, HomeQueeActivity.class);
        intent.putExtra("adId", adId);
        context.startActivity(intent);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        setTitleText("公告");
        setBackVisible(true);
        setTopVisible(true);
        adId = getIntent().getIntExtra("adId", 0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        loadContent();
    }

    @Override
    protected void initData() {
        super.initData();
        htmlView = findViewById(R.id.quee_html);
    }

    /**
     * The loading indicator is hidden on both outcomes. Content is shown only when the response
     * code equals "000000"; any other code, or an error, leaves the text view empty. htmlView must
     * already be found when the callback runs.
     */
    public void loadContent() {
        showLoading();
        ApiRequests.adContent(adId).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                hideLoading();
                if (responseData.getCode().equals("000000")) {
                    // The image getter is built around htmlView, and with a null tag handler, tags
                    // that Html does not recognise are ignored.
                    Spanned spanned =Html.fromHtml(
                            responseData.getContent(),
                            new HtmlImageGetter(htmlView),
                            null
                    );
                    htmlView.setText(spanned);
                }

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_quee;
    }
}

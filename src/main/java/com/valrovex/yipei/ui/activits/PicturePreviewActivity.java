/*
 * Shows one image full-screen from a URL passed as the "url" extra. setupContent binds the views,
 * reads the URL and then loads it into the zoomable PhotoView through the cached image loader,
 * with the same default drawable used for both placeholder and error image. The back button closes
 * the screen.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ImageLoadHelper;

import com.luck.picture.lib.photoview.PhotoView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;

/**
 * 图片预览
 */
public class PicturePreviewActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle save) {
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);
        // Must run before showImage, which reads the url field set here.
        readUrl();
        showImage();
    }

    private void readUrl() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    private void showImage() {
        photoView = findViewById(R.id.photo_view);
        ImageLoadHelper.loadBitmapCached(this, photoView, url, R.drawable.icon_img_default, R.drawable.icon_img_default);
        tvTitleCenter.setText("");
    }

    @OnClick({R.id.iv_btn_back})
    public void onViewClicked(View view) {
        // Only the back button has a case here; any other view routed to this method does nothing.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}

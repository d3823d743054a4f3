package com.valrovex.yipei.ui.activits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import viewbind.ClickAction;
import viewbind.ViewFinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.valrovex.yipei.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
    private PicturePreviewActivity target;
    private View btnBack;
    private View btnTitleRight;

    @UiThread
    public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
        this.target = target;
        target.tvTitleCenter = ViewFinder.findViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.photoView = ViewFinder.findViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        btnBack = ViewFinder.findView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        btnBack.setOnClickListener(new ClickAction() {
            @Override
            public void handleClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnTitleRight = ViewFinder.findView(source, R.id.tv_title_right, "method 'onViewClicked'");
        btnTitleRight.setOnClickListener(new ClickAction() {
            @Override
            public void handleClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PicturePreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleCenter = null;
        target.photoView = null;

        btnBack.setOnClickListener(null);
        btnBack = null;
        btnTitleRight.setOnClickListener(null);
        btnTitleRight = null;
    }
}

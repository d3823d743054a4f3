/*
 * Binds PicturePreviewActivity's title text and PhotoView, then attaches debounced click listeners
 * to the back button and to the right-hand title view, both forwarding to onViewClicked. unbind()
 * clears the fields and listeners and can run only once.
 */
package com.valrovex.yipei.ui.activits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.valrovex.yipei.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
    private PicturePreviewActivity target;
    private View btnBack;
    private View btnTitleRight;

    @UiThread
    public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
        this.target = target;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // Throws at bind time if the layout lacks photo_view or if that view is not a PhotoView.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        btnBack = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout must contain tv_title_right, because findRequiredView throws otherwise; its
        // clicks reach onViewClicked, whose switch has no case for this id.
        btnTitleRight = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
        btnTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PicturePreviewActivity target = this.target;
        // A repeated unbind throws because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleCenter = null;
        target.photoView = null;

        btnBack.setOnClickListener(null);
        // Each listener is detached before its reference is dropped, so neither view keeps a
        // callback into the activity.
        btnBack = null;
        btnTitleRight.setOnClickListener(null);
        btnTitleRight = null;
    }
}

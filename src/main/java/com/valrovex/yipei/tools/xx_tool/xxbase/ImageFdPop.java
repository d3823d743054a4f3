/*
 * Shows one image, loaded by its path, in a centered popup that closes when its back area or the
 * image itself is tapped.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.photoview.PhotoView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import app.api.ImageLoadHelper;

import com.luck.picture.lib.photoview.OnPhotoTapListener;

public class ImageFdPop extends BaseXPopup {

    /**
     * Assigned by initParams during the super constructor. An initializer here would run after the
     * super constructor and overwrite the value.
     */
    private String imagePath;
    private LinearLayout backLayout;
    private PhotoView photoView;

    public ImageFdPop(Context context, Object... data) {
        super(context, 2, data);
    }

    @Override
    public void initParams(Object... data) {
        super.initParams(data);
        // The first argument must be the image path as a String. No arguments throws
        // ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
        imagePath = (String) data[0];
    }

    @Override
    protected void initView() {
        super.initView();
        backLayout = (LinearLayout) findViewById(R.id.fd_back);
        photoView = (PhotoView) findViewById(R.id.fd_img);
        ImageLoadHelper.loadWithPlaceholder(photoView,imagePath);
        backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                dismissPopup();
            }
        });
    }

    @Override
    protected int getLayoutId(){
        return R.layout.pop_image_fd;
    }
}

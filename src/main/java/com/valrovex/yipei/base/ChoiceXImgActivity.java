/*
 * Base activity for picking up to maxCount images from the gallery. It asks for storage read
 * permission, opens the picture selector with a compression step, and on a successful result
 * copies the chosen media into selectedMedia and calls onImagesSelected. Subclasses set maxCount
 * before opening the picker and read selectedMedia in their hook.
 */
package com.valrovex.yipei.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.valrovex.yipei.tools.PermissionUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import app.api.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import com.luck.picture.lib.basic.PictureSelector;

public abstract class ChoiceXImgActivity extends BaseXActivity {

    /**
     * Replaced in full on each successful pick; a cancelled pick leaves the previous selection in
     * place.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Read when the picker opens, so a change takes effect on the next openImagePicker call.
     */
    public int maxCount = 3;

    /**
     * The permission callback opens the picker whatever status it reports.
     */
    public void requestStoragePermission() {
        PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new ViewChangeListener() {
            @Override
            public void onViewChange(int status, Object... param) {
                openImagePicker();
            }
        });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void openImagePicker() {
        // Opens an image-only gallery that takes one to maxCount images, with a three-column grid
        // and no camera tile; the result comes back in onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(maxCount)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> uris, final OnKeyValueResultCallbackListener compressCallback) {
                        // Luban leaves files under 100 KB uncompressed; each result goes back to
                        // the picker keyed by its source uri, with null as the path when
                        // compression fails.
                        Luban.with(context).load(uris).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String fileUri, File compressFile) {
                                if (compressCallback != null) {
                                    compressCallback.onCallback(fileUri, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String fileUri, Throwable e) {
                                if (compressCallback != null) {
                                    compressCallback.onCallback(fileUri, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(188);
    }

    /**
     * Called only after selectedMedia holds the new selection.
     */
    protected abstract void onImagesSelected();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 188:
                    // Cleared before refilling, so a repeat pick does not add to an older
                    // selection.
                    selectedMedia.clear();
                    selectedMedia.addAll(PictureSelector.obtainSelectorList(data));
                    // Logs the compressed, original, cropped and original-mode values of each
                    // item; only onImagesSelected acts on the selection.
                    for (LocalMedia media : selectedMedia) {
                        Log.i("图片选择", "压缩::" + media.getCompressPath());
                        Log.i("图片选择", "原图::" + media.getPath());
                        Log.i("图片选择", "裁剪::" + media.getCutPath());
                        Log.i("图片选择", "是否开启原图::" + media.isOriginal());
                        Log.i("图片选择", "原图路径::" + media.getOriginalPath());
                    }
                    onImagesSelected();
                    break;
            }
    }
}

/*
 * Supplies the picture-picker library's ImageEngine by handing every load to Glide, using one
 * shared instance built on the first getInstance call. Each load passes the address through
 * ImageLoadHelper.resolveModel first, so web addresses carry the same referer header as the rest
 * of the app's images. The pause and resume hooks do nothing.
 */
package app.api;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.engine.ImageEngine;

import com.bumptech.glide.Glide;
import com.valrovex.yipei.R;

/**
 * Glide 图片加载器
 */
public class GlideImageLoader implements ImageEngine {

    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    /**
     * Lazy creation: the outer check skips the lock once the instance exists, and the inner check
     * stops a thread that waited on the lock from building a second one.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void resumeRequests(Context context) {
        // Glide 使用默认配置，不需要额外初始化
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(ImageLoadHelper.resolveModel(url))
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(ImageLoadHelper.resolveModel(url))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        // 忽略传入的宽高，由 Glide 按 ImageView 尺寸处理
        Glide.with(context)
                .load(ImageLoadHelper.resolveModel(url))
                .into(imageView);
    }

    /**
     * This is the only load here with a placeholder, which grid cells show until the image
     * arrives.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(ImageLoadHelper.resolveModel(url))
                .placeholder(R.drawable.deft_empty_default)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Glide 不需要手动释放资源
    }
}

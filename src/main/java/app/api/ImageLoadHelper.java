/*
 * Collects the app's Glide calls behind static helpers that each bind one address to one
 * ImageView. Every address first goes through resolveModel, which turns web addresses into a
 * GlideUrl with a referer header and passes other addresses through as plain strings. Most helpers
 * use the application context from MyApp.getInstance(), so their requests are not tied to an
 * Activity's lifecycle; loadBitmapCached alone takes a caller context. Helpers differ on empty
 * addresses: some set a default drawable, some clear the view, loadIfPresent returns silently, and
 * a few send the null model on to Glide.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.tools.ScreenUtils;

/**
 * Glide 图片加载工具类。
 *
 * 说明：该工具类聚合了应用内各种场景的图片加载方式（带占位图、错误图、圆角、缩略图等）。
 */
public class ImageLoadHelper {

    /**
     * 根据 url 构造 Glide 可识别的 model。
     * - http/https/ftp 会走 GlideUrl，并默认带上 referer 头。
     */
    public static Object resolveModel(String url) {
        // Null or empty gives a null model, which the callers without their own empty check hand
        // straight to Glide.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isHttpUrl(url)) {
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("referer", "*.mall.example")
                    .build());
            return glideUrl;
        } else {
            return url;
        }
    }

    private static boolean isHttpUrl(String url) {
        // String.matches must cover the whole string, so each pattern tests only the scheme at the
        // start and accepts any remainder.
        return url.matches("^https?://.*$") || url.matches("^http?://.*$") || url.matches("^ftp?://.*$");
    }

    // ============ 常用加载方法 ============

    // 加载本地资源
    public static void loadResId(ImageView imageView, int resId) {
        Glide.with(MyApp.getInstance())
                .load(resId)
                .into(imageView);
    }

    // 加载网络图片（默认占位图）
    public static void loadWithPlaceholder(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            // Sets the drawable directly, so no Glide request is made for an empty address.
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(resolveModel(url))
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    // 加载网络图片，自定义占位与错误图
    public static void loadWithPlaceholderAndError(ImageView imageView, String url, int placeResId, int errorResId) {
        if (TextUtils.isEmpty(url)) {
            // An empty address goes straight to the error drawable, not the placeholder.
            imageView.setImageResource(errorResId);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(resolveModel(url))
                .placeholder(placeResId)
                .error(errorResId)
                .into(imageView);
    }

    // 圆角图片加载
    public static void loadRounded(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        // The corner radius is 15dp converted to pixels with ScreenUtils.dp2px; bitmapTransform
        // rounds the decoded bitmap before it reaches the view.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(MyApp.getInstance(), 15.0F)));
        Glide.with(MyApp.getInstance())
                .load(resolveModel(url))
                .placeholder(R.drawable.icon_img_default)
                .apply(options)
                .into(imageView);
    }

    // Banner 广告图（默认占位）
    public static void loadBanner(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_default_banner_adv);
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(resolveModel(url))
                .placeholder(R.drawable.icon_default_banner_adv)
                .into(imageView);
    }

    // 加载 Bitmap
    public static void loadBitmap(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_default_banner_adv);
            return;
        }
        // asBitmap decodes to a single static bitmap, and dontAnimate turns off the transition
        // when the image replaces the placeholder.
        Glide.with(MyApp.getInstance())
                .asBitmap()
                .load(resolveModel(url))
                .placeholder(R.drawable.icon_default_banner_adv)
                .dontAnimate()
                .into(imageView);
    }

    // 加载 Bitmap（带缓存与占位/错误）
    public static void loadBitmapCached(Context context, ImageView imageView, String url, int placeResId, int errorResId) {
        // Uses the caller's context, so the request follows that context's lifecycle;
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk. There
        // is no empty check here, so an empty address reaches Glide as a null model.
        Glide.with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeResId)
                .error(errorResId)
                .load(resolveModel(url))
                .into(imageView);
    }

    // 使用 Application 上下文加载图片
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(MyApp.getInstance())
                .load(resolveModel(url))
                .into(imageView);
    }

    // 使用默认占位图与错误图加载
    public static void loadDefault(ImageView imageView, String url) {
        // Uses one drawable for both placeholder and error, so the view looks the same while
        // loading, on failure and for an empty address.
        loadWithPlaceholderAndError(imageView, url, R.drawable.icon_img_default, R.drawable.icon_img_default);
    }

    // 加载图片，不缓存到本地
    public static void loadUncached(ImageView imageView, String url) {
        // NONE only skips the disk cache; Glide's memory cache still applies.
        Glide.with(MyApp.getInstance())
                .load(resolveModel(url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    // 与 loadUncached 相同
    public static void loadUncachedImage(ImageView imageView, String url) {
        loadUncached(imageView, url);
    }

    /**
     * 加载图片（路径为空不创建 Glide 请求），占位图为默认占位图
     */
    public static void loadIfPresent(ImageView imageView, String url) {
        // Returning without touching the view leaves whatever it showed before, which matters for
        // recycled list rows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(MyApp.getInstance())
                .load(resolveModel(url))
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    /**
     * 加载缩略图（尺寸 350）
     */
    public static void loadThumbnail(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        // override(350) asks Glide for a 350x350 pixel target instead of the view's measured size,
        // so large sources are downsampled before display.
        Glide.with(MyApp.getInstance())
                .load(resolveModel(url))
                .override(350)
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    /**
     * 加载或清除（url 为空则清除 ImageView 上的图片）
     */
    public static void loadOrClear(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            // clear cancels any pending request on this view and removes the image Glide had set.
            Glide.with(MyApp.getInstance()).clear(imageView);
        } else {
            Glide.with(MyApp.getInstance()).load(resolveModel(url)).into(imageView);
        }
    }

    /**
     * 加载或使用资源图
     * - url 为空时展示传入的资源图片
     */
    public static void loadOrResource(ImageView imageView, String url, int resId) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Loading the resource through Glide, rather than with setImageResource, replaces any
            // earlier Glide request still pending on the same view.
            loadResId(imageView, resId);
        } else {
            Glide.with(MyApp.getInstance()).load(resolveModel(url)).into(imageView);
        }
    }

    /**
     * 加载小图（尺寸 350，url 为空则清除）
     */
    public static void loadSmall(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        Glide.with(MyApp.getInstance()).load(resolveModel(url)).override(350).into(imageView);
    }

    /**
     * 加载中等尺寸图片（尺寸 750，url 为空则清除）
     */
    public static void loadMedium(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        // Works like loadSmall but with a 750x750 pixel target.
        Glide.with(MyApp.getInstance()).load(resolveModel(url)).override(750).into(imageView);
    }
}

package preload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.base.HomeList;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;
import app.request.ResponseCallback;

/**
 * Warms the image cache with the home popup ads, so the ad popup opens without waiting on the
 * network. The ads are fetched once per process; a failed fetch is tried again on the next call.
 */
public class AdPreloader {
    private static AdPreloader instance;
    private boolean loaded;

    public static synchronized AdPreloader getInstance() {
        if (instance == null) instance = new AdPreloader();
        return instance;
    }

    public void preload(Context context) {
        if (loaded || context == null) return;
        // Set before the request, so calls made while it is in flight never start a second fetch.
        loaded = true;
        // The application context is used, so the callback and Glide hold no Activity.
        final Context app = context.getApplicationContext();
        ApiRequests.indexPopupAds().submit(new ResponseCallback<ResponseData<HomeList<HomeItem>>>() {
            @Override
            public void onSuccess(ResponseData<HomeList<HomeItem>> data) {
                // A non-success answer keeps loaded true, so the ads are not asked for again in
                // this process.
                if (!"000000".equals(data.getCode()) || data.getContent() == null || data.getContent().list == null) return;
                for (HomeItem item : data.getContent().list) {
                    Glide.with(app).load(ImageLoadHelper.resolveModel(item.getImg())).preload();
                }
            }

            @Override
            public void onError(ERR err) {
                // Only a failed request clears the flag, so the next preload() tries again.
                loaded = false;
            }
        });
    }
}

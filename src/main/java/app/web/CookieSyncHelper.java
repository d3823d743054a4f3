package app.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * WebView Cookie同步工具
 * 作用：把Token写入WebView的Cookie
 */
public class CookieSyncHelper {
    /**
     * 同步Cookie值
     */
    public static void syncToken(Context context, String url, String token) {
        if (TextUtils.isEmpty(url)) return; // 地址为空，直接返回

        // 安卓5.0以下、以上的Cookie实现方式不同
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21, CookieSyncManager must be created before CookieManager is used and
            // before sync is called.
            CookieSyncManager.createInstance(context);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true); // 启用Cookie
        cookieManager.removeSessionCookie(); // 清除会话Cookie
        // All existing cookies are removed first, so after this call the token cookie is the only
        // one set. A null token is written as "token=null".
        cookieManager.removeAllCookie(); // 清除所有Cookie

        // 写入Token Cookie
        cookieManager.setCookie(url, "token=" + token);

        // 刷新Cookie，使其生效
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }
}

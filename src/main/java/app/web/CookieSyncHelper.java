package app.web;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.Arrays;
import java.util.List;

/**
 * WebView Cookie同步工具
 * 作用：把Token写入WebView的Cookie
 */
public class CookieSyncHelper {
    /** The shop's own web hosts, as the app opens them: only these get the login token. */
    private static final List<String> SHOP_HOSTS = Arrays.asList("www.pharmacy.example", "www.mall.example",
            "www.shop.example", "www.site.example", "points.example");

    /** Whether the address, or the bare host, is one of the shop's own hosts. */
    public static boolean isShopHost(String url) {
        return url != null && (SHOP_HOSTS.contains(url) || SHOP_HOSTS.contains(Uri.parse(url).getHost()));
    }

    /**
     * 同步Cookie值
     */
    public static void syncToken(Context context, String url, String token) {
        if (TextUtils.isEmpty(url) || !isShopHost(url)) return; // 地址为空或不是商城的主机，直接返回

        // 安卓5.0以下、以上的Cookie实现方式不同
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true); // 启用Cookie
        cookieManager.removeSessionCookie(); // 清除会话Cookie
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

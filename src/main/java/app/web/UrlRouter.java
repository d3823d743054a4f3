/*
 * Maps an address to an app screen by testing it for known path fragments in a fixed order and
 * starting the first matching Activity, or reports that nothing matched. routeUrl tries its
 * branches top to bottom and returns at the first hit, so a fragment listed earlier wins over a
 * later one that the same address also contains. Some branches take a number or query parameters
 * from the address, through plain index arithmetic or BannerRouter.parseQueryParams, and pass them
 * to the screen. configureWebView is separate: it applies one set of WebView settings, some of
 * them chosen by Android version.
 */
package app.web;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.zone_bean.ZoneApartBean;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.activits.DiscountActivity;
import com.valrovex.yipei.module.activits.LadderActivity;
import com.valrovex.yipei.module.activits.PromotionsAreaActivity;
import com.valrovex.yipei.module.activits.SeckillActivity;
import com.valrovex.yipei.module.apparatus_list.ApparActivity;
import com.valrovex.yipei.module.columnbrand.BrandAreaActivity;
import com.valrovex.yipei.module.columnclinic.ClinicAreaActivity;
import com.valrovex.yipei.module.columncx.PromotionActivity;
import com.valrovex.yipei.module.combination.ComActivity;
import com.valrovex.yipei.module.coupon.CouponActivity;
import com.valrovex.yipei.module.coupon_tqg.TqgCouponActivity;
import com.valrovex.yipei.module.discount_list.DiscountListActivity;
import com.valrovex.yipei.module.glory_list.GloryActivity;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.module.increment.DepositActivity;
import com.valrovex.yipei.module.live_2026.Live06ListActivity;
import com.valrovex.yipei.module.live_2026.Live06PlayActivity;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.module.means.MeansActivity;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.module.order.OrderMangerActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.module.read_pack.ReadPackActivity;
import com.valrovex.yipei.module.relation.RelationAreaActivity;
import com.valrovex.yipei.module.special_list.SpecialListActivity;
import com.valrovex.yipei.module.wheel.WheelActivity;
import com.valrovex.yipei.module.win_list.LiveWinListActivity;
import com.valrovex.yipei.module.zone_all.ZoneAllActivity;
import com.valrovex.yipei.module.zone_all.ZoneApartActivity;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CategoryCodes;
import com.valrovex.yipei.ui.activits.CartActivity;
import com.valrovex.yipei.ui.activits.CouponReceiveActivity;
import com.valrovex.yipei.web.CommonWebActivity;

import live.LiveRoomManager;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * URL 路由工具类
 * 功能：根据传入的 URL 字符串匹配对应的应用路由，自动跳转到原生 Activity 或 WebView 页面
 */
public class UrlRouter {

    /** URL 路由分发结果 */
    public static class RouteResult {
        public static final int NOT_MATCHED = 0; // 未匹配
        public static final int ROUTED = 1;       // 已路由
        /**
         * Only the "/login" branch returns this, so a caller can tell the login screen apart from
         * other routes.
         */
        public static final int ROUTED_CLOSE = 2; // 已路由到登录页
    }

    /**
     * URL 路由分发：根据传入的 URL 字符串匹配对应的应用路由，自动跳转到原生 Activity 或 WebView 页面
     *
     * @param context   上下文，用于启动 Activity
     * @param strHttpUrl 需要路由的 URL 字符串
     * @return 路由结果，ROUTED_CLOSE=已路由到登录页，ROUTED=已路由，NOT_MATCHED=未匹配
     */
    public static int routeUrl(Context context, String strHttpUrl) {
        // Any exception thrown inside lands in the empty catch, and the method then returns
        // NOT_MATCHED. This covers the NullPointerException from a null address and a
        // NumberFormatException from an unguarded parse.
        try {
            // contains looks anywhere in the string, so "/login" inside a query parameter also
            // opens the login screen, and this fragment is tested before every other one.
            if (strHttpUrl.contains("/login")) {
                LoginActivity.start(context);
                return RouteResult.ROUTED_CLOSE;
            }

            if (strHttpUrl.contains("/nativeApp/cart")) {
                CartActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/personal")) {
                MainActivity.start(context, 3);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context, 0);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/assets?type=")) {
                int intIndex = strHttpUrl.indexOf("/nativeApp/assets?type=");
                if (intIndex < 0) {
                    return RouteResult.NOT_MATCHED;
                }
                // The '&' search starts at the fragment, so an '&' earlier in the address is
                // ignored.
                int intIndex1 = strHttpUrl.indexOf("&", intIndex);
                int intType;
                if (intIndex1 > 0) {
                    // 23 is the length of "/nativeApp/assets?type=". Example:
                    // "…/nativeApp/assets?type=5&a=1" gives the text "5" between the fragment and
                    // the first '&' after it, so MeansActivity starts with type 5; without an '&'
                    // the rest of the string is used. A non-number throws, and the outer catch
                    // turns that into NOT_MATCHED.
                    intType = Integer.parseInt(strHttpUrl.substring(intIndex + 23, intIndex1).trim());
                } else {
                    intType = Integer.parseInt(strHttpUrl.substring(intIndex + 23).trim());
                }
                MeansActivity.start(context, intType);
                return RouteResult.ROUTED;
            }

            // These three fragments and the couponCenter one below open MeansActivity with fixed
            // type codes instead of a parsed one.
            if (strHttpUrl.contains("/nativeApp/IntegralRecord")) {
                MeansActivity.start(context, 2);
                return RouteResult.ROUTED;
            }
            if (strHttpUrl.contains("/nativeApp/GoldCoin")) {
                MeansActivity.start(context, 7);
                return RouteResult.ROUTED;
            }
            if (strHttpUrl.contains("/nativeApp/ExplosiveGold")) {
                MeansActivity.start(context, 4);
                return RouteResult.ROUTED;
            }

            // The incoming address is not reused; a fixed page address opens in CommonWebActivity
            // under the title 签到.
            if (strHttpUrl.contains("/nativeApp/mySign")) {
                CommonWebActivity.startWithTitle(context, "签到", "http://www.mall.example:10001/#/mySign");
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/couponCenter")) {
                MeansActivity.start(context, 8);
                return RouteResult.ROUTED;
            }

            // From here most fragments lack the /nativeApp prefix, so they match wherever they
            // appear in the address.
            if (strHttpUrl.contains("/skillArea")) {
                SeckillActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/ladderArea")) {
                LadderActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/couponsCenter")) {
                CouponActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/startMsg")) {
                MsgActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/discountNormal")) {
                // The matched fragment's own name is passed as the area key, so the two promotion
                // areas share one Activity.
                PromotionsAreaActivity.start(context, "discountNormal");
                return RouteResult.ROUTED;
            }
            if (strHttpUrl.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/rechangePackage")) {
                DepositActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/promotionArea")) {
                DiscountActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/epidemicArea")) {
                // Opens the goods list with a preset title and the word set from
                // CategoryCodes.epidemicWords rather than anything in the address.
                GoodListActivity.start(context, "抗疫专区", CategoryCodes.epidemicWords());
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/promotionPage")) {
                PromotionActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/goodsDetails?id=")) {
                // 解析失败时仍视为已路由
                try {
                    int intIndex = strHttpUrl.indexOf("/nativeApp/goodsDetails?id=");
                    if (intIndex < 0) {
                        return RouteResult.NOT_MATCHED;
                    }
                    int intIndex1 = strHttpUrl.indexOf("&", intIndex);
                    int intGoodId;
                    if (intIndex1 > 0) {
                        // 27 is the length of "/nativeApp/goodsDetails?id=", so
                        // "…goodsDetails?id=42&x=1" opens goods 42. For a non-numeric id the inner
                        // catch swallows the error and no screen opens.
                        intGoodId = Integer.parseInt(strHttpUrl.substring(intIndex + 27, intIndex1));
                    } else {
                        intGoodId = Integer.parseInt(strHttpUrl.substring(intIndex + 27));
                    }
                    GoodsDetailActivity.start(context, intGoodId);
                } catch (Exception e) {
                }
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/buy119ticket")) {
                CouponReceiveActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/goodsList")) {
                int intGoodslist = strHttpUrl.indexOf("/nativeApp/goodsList");
                if (intGoodslist >= 0) {
                    // Only the part from "/nativeApp/goodsList" onward goes to
                    // BannerRouter.parseGoodsWordsFromUrl. The parsed title is then URL-decoded,
                    // with null treated as empty, before it is shown.
                    GoodsWords goodsWords = BannerRouter.parseGoodsWordsFromUrl(strHttpUrl.substring(intGoodslist));
                    if (goodsWords != null) {
                        String strTitle = goodsWords.title;
                        if (strTitle == null) strTitle = "";
                        GoodListActivity.start(context, URLDecoder.decode(strTitle), goodsWords);
                    }
                }
                // ROUTED is returned even when parsing yields null and no screen is started.
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/couponCenter")) {
                CouponActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/cart")) {
                CartActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/personal")) {
                MainActivity.start(context, 3);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context, 0);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/discountNormal")) {
                PromotionsAreaActivity.start(context, "discountNormal");
                return RouteResult.ROUTED;
            }
            if (strHttpUrl.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/goodsList")) {
                GoodsWords goodsWords = BannerRouter.parseGoodsWordsFromUrl(strHttpUrl);
                if (goodsWords != null) {
                    GoodListActivity.start(context, goodsWords.title, goodsWords);
                } else {
                    GoodListActivity.start(context, "商品列表", new GoodsWords());
                }
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/combinationSale")) {
                RelationAreaActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/search")) {
                HuntNewActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/web?url=")) {
                // 解析失败时仍视为已路由
                try {
                    int intIndex = strHttpUrl.indexOf("/nativeApp/web?url=");
                    if (intIndex < 0) {
                        return RouteResult.NOT_MATCHED;
                    }
                    String strUrl;
                    int intIndex1 = strHttpUrl.indexOf("&", intIndex);
                    if (intIndex1 > 0) {
                        // 19 is the length of "/nativeApp/web?url=". The embedded address runs to
                        // the first '&' after the fragment, so "…/nativeApp/web?url=X&t=1" opens
                        // X, and any '&' inside X cuts it short. The address is opened as given,
                        // without URL-decoding.
                        strUrl = strHttpUrl.substring(intIndex + 19, intIndex1);
                    } else {
                        strUrl = strHttpUrl.substring(intIndex + 19);
                    }
                    CommonWebActivity.startWithUrl(context, strUrl);
                } catch (Exception e) {
                }
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/brandArea")) {
                BrandAreaActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/discountzone")) {
                DiscountListActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/clinicArea")) {
                ClinicAreaActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/commPack")) {
                ComActivity.start(context);
                return RouteResult.ROUTED;
            }

            // Parsed like the assets branch: 12 is the length of "/wheel?type=", so
            // "…/wheel?type=2&a=b" starts WheelActivity with 2. A non-number ends in NOT_MATCHED
            // through the outer catch.
            if (strHttpUrl.contains("/wheel?type=")) {
                int intIndex = strHttpUrl.indexOf("/wheel?type=");
                if (intIndex < 0) {
                    return RouteResult.NOT_MATCHED;
                }
                int intIndex1 = strHttpUrl.indexOf("&", intIndex);
                int intType;
                if (intIndex1 > 0) {
                    intType = Integer.parseInt(strHttpUrl.substring(intIndex + 12, intIndex1).trim());
                } else {
                    intType = Integer.parseInt(strHttpUrl.substring(intIndex + 12).trim());
                }
                WheelActivity.start(context, intType);
                return RouteResult.ROUTED;
            }

            // This is tested after "/wheel?type=", so an address with both fragments takes the
            // parsed type; otherwise the type is fixed at 3.
            if (strHttpUrl.contains("/turntable")) {
                WheelActivity.start(context, 3);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/honorRoll")) {
                GloryActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/buyBonus")) {
                TqgCouponActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/specialPreview")) {
                SpecialListActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/points2bonus")) {
                ReadPackActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/apparatusZone")) {
                ApparActivity.start(context);
                return RouteResult.ROUTED;
            }

            // The id query parameter becomes the zone id; when it is missing, empty or not a
            // number, the zone opens with 0.
            if (strHttpUrl.contains("/newPromotion")) {
                HashMap<String, String> mapParams = BannerRouter.parseQueryParams(strHttpUrl);
                int intId = 0;
                if (mapParams != null && !TextUtils.isEmpty(mapParams.get("id"))) {
                    try {
                        intId = Integer.parseInt(mapParams.get("id"));
                    } catch (Exception e) {
                    }
                }
                ZoneAllActivity.start(context, intId);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/diyZone")) {
                // groupId and title are copied from the query when they are non-empty, and the url
                // field is set to the fragment name. ZoneApartActivity receives the whole bean in
                // its start call.
                HashMap<String, String> mapParams = BannerRouter.parseQueryParams(strHttpUrl);
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                if (mapParams != null && !TextUtils.isEmpty(mapParams.get("groupId"))) {
                    try {
                        zoneApartBean.id = mapParams.get("groupId");
                    } catch (Exception e) {
                    }
                }
                // The title is used exactly as the query map returns it, with no URL-decoding
                // here, unlike the goodsList branch.
                if (mapParams != null && !TextUtils.isEmpty(mapParams.get("title"))) {
                    try {
                        zoneApartBean.title = mapParams.get("title");
                    } catch (Exception e) {
                    }
                }
                zoneApartBean.url = "diyZone";
                ZoneApartActivity.start(context, zoneApartBean);
                return RouteResult.ROUTED;
            }

            // Works like diyZone, but only groupId comes from the query and the title is fixed.
            if (strHttpUrl.contains("/specialZone")) {
                HashMap<String, String> mapParams = BannerRouter.parseQueryParams(strHttpUrl);
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                if (mapParams != null && !TextUtils.isEmpty(mapParams.get("groupId"))) {
                    try {
                        zoneApartBean.id = mapParams.get("groupId");
                    } catch (Exception e) {
                    }
                }
                zoneApartBean.url = "specialZone";
                zoneApartBean.title = "特价专区";
                ZoneApartActivity.start(context, zoneApartBean);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/mzZone")) {
                HashMap<String, String> mapParams = BannerRouter.parseQueryParams(strHttpUrl);
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                if (mapParams != null && !TextUtils.isEmpty(mapParams.get("groupId"))) {
                    try {
                        zoneApartBean.id = mapParams.get("groupId");
                    } catch (Exception e) {
                    }
                }
                zoneApartBean.url = "mzZone";
                zoneApartBean.title = "买赠专区";
                ZoneApartActivity.start(context, zoneApartBean);
                return RouteResult.ROUTED;
            }

            // The zones from here to combZone take no query parameters: each bean gets only a
            // fixed url key and title.
            if (strHttpUrl.contains("/useCoupon")) {
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                zoneApartBean.url = "useCoupon";
                zoneApartBean.title = "用券专区";
                ZoneApartActivity.start(context, zoneApartBean);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/groupZone")) {
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                zoneApartBean.url = "groupZone";
                zoneApartBean.title = "拼团专区";
                ZoneApartActivity.start(context, zoneApartBean);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/combZone")) {
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                zoneApartBean.url = "combZone";
                zoneApartBean.title = "组合购专区";
                ZoneApartActivity.start(context, zoneApartBean);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/nativeApp/LiveList")) {
                Live06ListActivity.start(context);
                return RouteResult.ROUTED;
            }

            // A missing roomId makes get return null and trim throw, and like an unparsable value
            // this falls back to the live list.
            if (strHttpUrl.contains("/nativeApp/LiveDel")) {
                HashMap<String, String> mapParams = BannerRouter.parseQueryParams(strHttpUrl);
                int intRoomId;
                try {
                    intRoomId = Integer.parseInt(mapParams.get("roomId").trim());
                } catch (Exception e) {
                    Live06ListActivity.start(context);
                    return RouteResult.ROUTED;
                }
                // Room 0 also falls back to the live list rather than opening a room.
                if (intRoomId == 0) {
                    Live06ListActivity.start(context);
                    return RouteResult.ROUTED;
                }
                // The room id travels through the LiveRoomManager singleton and is set before
                // Live06PlayActivity starts, because the start call carries no id.
                LiveRoomManager.getInstance().setRoomId(intRoomId);
                Live06PlayActivity.start(context);
                return RouteResult.ROUTED;
            }

            if (strHttpUrl.contains("/liveGiftRecords")) {
                LiveWinListActivity.start(context);
                return RouteResult.ROUTED;
            }
        } catch (Exception e) {
        }

        // Reached when no fragment matched or an exception left the try block.
        return RouteResult.NOT_MATCHED;
    }

    /**
     * 统一 WebView 配置
     */
    public static void configureWebView(WebView webView) {
        // Remote debugging of web contents is turned on only when FLAG_DEBUGGABLE shows that the
        // app is built debuggable; the call exists from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // LOAD_DEFAULT serves cached resources when their HTTP cache headers allow it and fetches
        // from the network otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // DOM storage is on so pages can use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // Together with setLoadWithOverviewMode, the page uses the width from its viewport meta
        // tag and starts zoomed out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript runs, but window.open called from script without a user gesture does not open
        // a new window.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // TEXT_AUTOSIZING exists from API 19, so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }
}

/*
 * Turns a home-screen banner or item into the screen it should open. openBanner, openHomeItem and
 * openByTargetType dispatch on a numeric target type: 1 or 4 opens a web page, 2 opens goods
 * detail by id, 3 reads a JSON goods filter from the url and opens a goods list, and 5 hands the
 * url to routeUrl. routeUrl tests the url against a fixed sequence of path fragments with
 * contains, so the first fragment that matches wins, and it reports 1 when it opened a screen or 0
 * otherwise. Query values are pulled out by hand-written splitting in parseGoodsWordsFromUrl,
 * parseQueryParams or inline index arithmetic, with no URL decoding anywhere.
 */
package com.valrovex.yipei.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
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
import com.valrovex.yipei.module.means.MeansActivity;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.module.order.OrderMangerActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.module.qualification.QualificationActivity;
import com.valrovex.yipei.module.read_pack.ReadPackActivity;
import com.valrovex.yipei.module.relation.RelationAreaActivity;
import com.valrovex.yipei.module.special_list.SpecialListActivity;
import com.valrovex.yipei.module.wheel.WheelActivity;
import com.valrovex.yipei.module.win_list.LiveWinListActivity;
import com.valrovex.yipei.module.zone_all.ZoneAllActivity;
import com.valrovex.yipei.module.zone_all.ZoneApartActivity;
import com.valrovex.yipei.ui.activits.CartActivity;
import com.valrovex.yipei.ui.activits.CommonListActivity;
import com.valrovex.yipei.ui.activits.CouponReceiveActivity;
import com.valrovex.yipei.web.CommonWebActivity;

import live.LiveRoomManager;

import java.util.HashMap;

/**
 * Holds only static methods and no fields, so every call works from its arguments alone.
 */
public class BannerRouter {

    //跳转处理中心
    public static void openBanner(Context context, HomeBanner banner) {
        // Target types outside 1 to 5 fall through every branch and open nothing; the log records
        // type and url before that choice is made.
        Log.e("跳转检查：", "type-" + banner.target_type + "; urr-" + banner .url);
        if (banner.target_type == 1 || banner.target_type == 4) {
            CommonWebActivity.startWithTitle(context, "", banner.url);
        } else if (banner.target_type == 2) {
            // Type 2 ignores url and opens detail with the banner's own id.
            GoodsDetailActivity.start(context, banner.id);
        } else if (banner.target_type == 3) {
            // Type 3 carries a JSON-encoded GoodsWords in url rather than a path; an empty url or
            // one that fails to parse opens nothing, and the list title comes from the banner
            // name, not from the parsed words.
            if (TextUtils.isEmpty(banner.url))
                return;
            GoodsWords goodsWords = parseGoodsWords(banner.url);
            if (goodsWords != null) {
                GoodListActivity.start(context, banner.name, goodsWords);
            }
        } else if (banner.target_type == 5) {
            // The 0/1 result of routeUrl is dropped here, so a url that matches no route opens
            // nothing without any notice.
            routeUrl(context, banner.url, banner.params);
        }
    }

    /**
     * Parses the whole string as a JSON object into GoodsWords with fastjson; any exception thrown
     * while parsing is swallowed and reported as null, which every caller treats as "open
     * nothing".
     */
    private static GoodsWords parseGoodsWords(String url) {
        try {
            GoodsWords words = new GoodsWords();
            words = JSON.parseObject(url, GoodsWords.class);
            return words;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Mirrors openBanner branch for branch, reading HomeItem getters in place of banner fields, so
     * a new target type has to be added to both.
     */
    public static void openHomeItem(Context context, HomeItem bean) {
        Log.e("跳转检查：", "type-" + bean.getTargetType() + "; urr-" + bean.getUrl());
        if (bean.getTargetType() == 1 || bean.getTargetType() == 4) {
            CommonWebActivity.startWithTitle(context, "", bean.getUrl());
        } else if (bean.getTargetType() == 2) {
            GoodsDetailActivity.start(context, bean.getId());
        } else if (bean.getTargetType() == 3) {
            if (TextUtils.isEmpty(bean.getUrl()))
                return;
            GoodsWords goodsWords = parseGoodsWords(bean.getUrl());
            if (goodsWords != null) {
                GoodListActivity.start(context, bean.getName(), goodsWords);
            }
        } else if (bean.getTargetType() == 5) {
            routeUrl(context, bean.getUrl(), bean.getParams());
        }
    }

    /**
     * 商品详情跳转
     */
    public static void openGoodsDetailItem(Context context, HomeItem bean) {
        // Opens detail by the item's id whatever its target type or url are.
        GoodsDetailActivity.start(context, bean.getId());
    }

    //按路由地址跳转，已处理返回1，否则返回0
    public static int routeUrl(Context context, String url, String params) {
        // A null or empty url counts as unmatched and returns 0 before any contains call, which
        // would otherwise throw on null.
        if (TextUtils.isEmpty(url))
            return 0;
        if (url.contains("/skillArea")) {
            //秒杀专区
            SeckillActivity.start(context);
            return 1;
        }
        if (url.contains("/ladderArea")) {
            //阶梯促销
            LadderActivity.start(context);
            return 1;
        }
        if (url.contains("/startMsg")) {
            //消息推送/系统消息列表
            MsgActivity.start(context);
            return 1;
        }
        if (url.contains("/couponsCenter")) {
            //优惠券中心
            CouponActivity.start(context);
            return 1;
        }
        if (url.contains("/discountNormal")) {
            //常规促销
            PromotionsAreaActivity.start(context, "discountNormal");
            return 1;
        }
        if (url.contains("/discountActivity")) {
            //限时促销
            PromotionsAreaActivity.start(context, "discountActivity");
            return 1;
        }
        if (url.contains("/rechangePackage")) {
            //积分返利包
            DepositActivity.start(context);
            return 1;
        }
        if (url.contains("/promotionArea")) {
            //促销专区
            DiscountActivity.start(context);
            return 1;
        }
        // Uses the keyword preset from CategoryCodes.epidemicWords instead of anything read from
        // the url.
        if (url.contains("/epidemicArea")) {
            //抗疫专区
            GoodListActivity.start(context, "抗疫专区", CategoryCodes.epidemicWords());
            return 1;
        }
        if (url.contains("/promotionPage")) {
            //促销页面
            PromotionActivity.start(context);
            return 1;
        }
        if (url.contains("/buy119ticket")) {
            //购买119代金券，119优惠券
            CouponReceiveActivity.start(context);
            return 1;
        }
        // "/couponsCenter" and "/nativeApp/couponCenter" differ by the letter s, so both spellings
        // reach the coupon screen through separate checks.
        if (url.contains("/nativeApp/couponCenter")) {
            //优惠券
            CouponActivity.start(context);
            return 1;
        }
        if (url.contains("/nativeApp/cart")) {
            //我的购物车
            CartActivity.start(context);
            return 1;
        }
        if (url.contains("/nativeApp/personal")) {
            MainActivity.start(context, 3);
            return 1;
        }
        // Any url containing "/nativeApp/order" lands on the order screen, using tab 0 unless a
        // valid type follows.
        if (url.contains("/nativeApp/order")) {
            // Everything after "type=" up to the end is parsed, so "/nativeApp/order?type=2" gives
            // 2, while "/nativeApp/order?type=2&a=1" fails to parse and keeps 0.
            int k0 = url.indexOf("/nativeApp/order?type=");
            if (k0 >= 0) {
                k0 = k0 + "/nativeApp/order?type=".length();
                String part = url.substring(k0);
                int p = 0;
                try{
                    p = Integer.parseInt(part);
                }catch (Exception e){

                }
                // Only 0 to 3 are passed on; values such as -1 or 7 fall back to 0.
                if (p >= 0 && p < 4) {
                    OrderMangerActivity.start(context, p);
                }else {
                    OrderMangerActivity.start(context, 0);
                }
            }else {
                OrderMangerActivity.start(context, 0);
            }
            return 1;
        }

        // The value runs up to the next "&" or the end, e.g. "/nativeApp/assets?type=1&x=2" gives
        // 1. Like the order route, a missing or non-numeric value falls back to 0. The k1 < 0
        // branch cannot run because contains already matched the same text.
        if (url.contains("/nativeApp/assets?type=")) {
            int k1 = url.indexOf("/nativeApp/assets?type=");
            if (k1 < 0) {
                int p = 0;
                //容错
                MeansActivity.start(context,p);
            }else {
                int k2 = url.indexOf("&", k1);
                int p=0;
                try {
                    if (k2 > 0) {
                        p = Integer.parseInt(url.substring(k1 + "/nativeApp/assets?type=".length(), k2).trim());
                    } else {
                        p = Integer.parseInt(url.substring(k1 + "/nativeApp/assets?type=".length()).trim());
                    }
                } catch (NumberFormatException e) {
                    p = 0;
                }
                MeansActivity.start(context, p);
            }
            return 1;
        }
        if (url.contains("/nativeApp/goodsList")) {
            // parseGoodsWordsFromUrl gives null only when no "?" appears after the first
            // character; then a blank GoodsWords with a fixed title is used, otherwise the title
            // is whatever the query's title key set, or the bean's default if it was absent.
            GoodsWords goodsWords = parseGoodsWordsFromUrl(url);
            if (goodsWords != null) {
                //一种url跳转，直接跳转到对应的商品列表页面
                GoodListActivity.start(context, goodsWords.title, goodsWords);
            } else {
                //一种url跳转，直接跳转到对应的商品列表页面
                GoodListActivity.start(context, "商品列表", new GoodsWords());
            }
            return 1;
        }

        if (url.contains("/nativeApp/qualificationToUpload")) {
            QualificationActivity.startStandalone(context);
            return 1;
        }

        if(url.contains("/clinicArea")){
            //临床专区
            ClinicAreaActivity.start(context);
            return 1;
        }
        if(url.contains("/nativeApp/collectPaymentDays")){
            //收款天数
            CommonListActivity.start(context, 4, false);
            return 1;
        }
        if(url.contains("/nativeApp/combinationSale")){
            RelationAreaActivity.start(context);
            return 1;
        }
        if(url.contains("/brandArea")){
            //品牌专区
            BrandAreaActivity.start(context);
            return 1;
        }
        // The id is read up to the next "&" or the end of the url, so
        // "/nativeApp/goodsDetails?id=570" gives 570. A missing or non-numeric id opens nothing
        // and returns 0.
        if(url.contains("/nativeApp/goodsDetails?id=")){
            //"urlBuRen":"/nativeApp/goodsDetails?id=570",
            int k1 = url.indexOf("/nativeApp/goodsDetails?id=");
            if (k1 < 0) {
                return 0;
            } else {
                int k2 = url.indexOf("&", k1);
                int p=0;
                try {
                    if (k2 > 0) {
                        p = Integer.parseInt(url.substring(k1 + "/nativeApp/goodsDetails?id=".length(), k2).trim());
                    } else {
                        p = Integer.parseInt(url.substring(k1 + "/nativeApp/goodsDetails?id=".length()).trim());
                    }
                } catch (NumberFormatException e) {
                    return 0;
                }
                GoodsDetailActivity.start(context, p);
            }
            return 1;
        }

        if(url.contains("/nativeApp/web?url=")){
            try {
                int k1 = url.indexOf("/nativeApp/web?url=");
                if (k1 < 0) {
                    return 0;
                } else {
                    // The "&" is searched from the marker onward, so an "&" earlier in the url
                    // does not cut the value.
                    int k2 = url.indexOf("&", k1);
                    String u = "";
                    if (k2 > 0) {
                        u = url.substring(k1 + "/nativeApp/web?url=".length(), k2);
                    } else {
                        u = url.substring(k1 + "/nativeApp/web?url=".length());
                    }
                    CommonWebActivity.startWithUrl(context, u);
                }
            }catch (Exception e){

            }
            // An exception during extraction is swallowed and the route still counts as handled.
            return 1;
        }

        if(url.contains("/nativeApp/search")){
            //"url": "/nativeApp/search",
            HuntNewActivity.start(context);
            return 1;
        }
        if(url.contains("/nativeApp/web?url=")) {
            try {
                int k1 = url.indexOf("/nativeApp/web?url=");
                if (k1 < 0) {
                    return 0;
                } else {
                    int k2 = url.indexOf("&", k1);
                    String u = "";
                    if (k2 > 0) {
                        u = url.substring(k1 + "/nativeApp/web?url=".length(), k2);
                    } else {
                        u = url.substring(k1 + "/nativeApp/web?url=".length());
                    }
                    CommonWebActivity.startWithUrl(context, u);
                }
            } catch (Exception e) {

            }
            return 1;
        }

        // contains is case-sensitive, so only the lowercase "/discountzone" spelling matches.
        if (url.contains("/discountzone")) {
            DiscountListActivity.start(context);
            return 1;
        }

        if(url.contains("/commPack")){
            //组合促销
            ComActivity.start(context);
            return 1;
        }

        // The number after "type=" is passed straight to the wheel screen, e.g. "/wheel?type=0"
        // gives 0; a missing or non-numeric value opens nothing and returns 0.
        if(url.contains("/wheel?type=")){
            //"url": "/wheel?type=0"
            //抽奖
            int k1 = url.indexOf("/wheel?type=");
            if (k1 < 0) {
                return 0;
            } else {
                int k2 = url.indexOf("&", k1);
                int p=0;
                try {
                    if (k2 > 0) {
                        p = Integer.parseInt(url.substring(k1 + "/wheel?type=".length(), k2).trim());
                    } else {
                        p = Integer.parseInt(url.substring(k1 + "/wheel?type=".length()).trim());
                    }
                } catch (NumberFormatException e) {
                    return 0;
                }
                WheelActivity.start(context, p);
            }
            return 1;
        }
        if(url.contains("/turntable")){
            //"url": "/turntable",
            //大转盘
            WheelActivity.start(context, 3);
            return 1;
        }

        if (url.contains("/honorRoll")) {
            //"url": "/honorRoll",
            GloryActivity.start(context);
            return 1;
        }

        if (url.contains("/buyBonus")) {
            //"url": "/buyBonus",
            TqgCouponActivity.start(context);
            return 1;
        }

        if (url.contains("/specialPreview")) {
            //"url": "/specialPreview",
            SpecialListActivity.start(context);
            return 1;
        }

        if (url.contains("/points2bonus")) {
            //积分兑换券，积分换券
            ReadPackActivity.start(context);
            return 1;
        }

        if (url.contains("/apparatusZone")) {
            //器械专区
            ApparActivity.start(context);
            return 1;
        }

        //以下，url中包含参数
        if (url.contains("/newPromotion")) {
            //全部促销专区
            //"url": "/newPromotion?id=3"
            HashMap<String, String> map = parseQueryParams(url);
            // The id stays 0 when absent, empty or not an integer, so "/newPromotion?id=x" opens
            // the zone screen with 0.
            int id = 0;
            if (map != null && !TextUtils.isEmpty(map.get("id"))) {
                try {
                    id = Integer.parseInt(map.get("id"));
                } catch (Exception e) {

                }
            }
            ZoneAllActivity.start(context, id);
            return 1;
        }else if (url.contains("/diyZone")) {
            //diy专区 /diyZone?groupId=17
            HashMap<String, String> map = parseQueryParams(url);
            // Both groupId and title come from the query; absent ones leave the bean's defaults,
            // and url is set to a fixed key rather than the incoming url.
            ZoneApartBean zoneBean = new ZoneApartBean();
            if (map != null && !TextUtils.isEmpty(map.get("groupId"))) {
                try {
                    zoneBean.id = map.get("groupId");
                } catch (Exception e) {

                }
            }
            if (map != null && !TextUtils.isEmpty(map.get("title"))) {
                try {
                    zoneBean.title = map.get("title");
                } catch (Exception e) {

                }
            }
            zoneBean.url = "diyZone";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        }else if (url.contains("/specialZone")) {
            HashMap<String, String> map = parseQueryParams(url);
            ZoneApartBean zoneBean = new ZoneApartBean();
            if (map != null && !TextUtils.isEmpty(map.get("groupId"))) {
                try {
                    zoneBean.id = map.get("groupId");
                } catch (Exception e) {

                }
            }
            // Only groupId is read from the query here; the key and title are fixed, and the same
            // holds for the mzZone branch below.
            zoneBean.url = "specialZone";
            zoneBean.title = "特价专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        }else if (url.contains("/mzZone")) {
            //买赠专区
            HashMap<String, String> map = parseQueryParams(url);
            ZoneApartBean zoneBean = new ZoneApartBean();
            if (map != null && !TextUtils.isEmpty(map.get("groupId"))) {
                try {
                    zoneBean.id = map.get("groupId");
                } catch (Exception e) {

                }
            }
            zoneBean.url = "mzZone";
            zoneBean.title = "买赠专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        }else if (url.contains("/useCoupon")) {
            // No query values are read; a fixed key and title are all the zone screen receives, as
            // with groupZone below.
            ZoneApartBean zoneBean = new ZoneApartBean();
            zoneBean.url = "useCoupon";
            zoneBean.title = "用券专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        }else if (url.contains("/groupZone")) {
            ZoneApartBean zoneBean = new ZoneApartBean();
            zoneBean.url = "groupZone";
            zoneBean.title = "拼团专区";
            ZoneApartActivity.start(context, zoneBean);
            return 1;
        }else if (url.contains("/combZone")) {

            // These tests look at the whole url, so "normal" or "preview" anywhere, e.g.
            // "/combZone?type=normal", picks a pack variant, and "normal" wins when both appear.
            if (url.contains("normal")) {
                //组合购常规套餐
                ZoneApartBean zoneBean = new ZoneApartBean();
                zoneBean.url = "normal_pack";
                zoneBean.title = "组合购专区";
                ZoneApartActivity.start(context, zoneBean);
            }else if (url.contains("preview")) {
                //组合购预览
                ZoneApartBean zoneBean = new ZoneApartBean();
                zoneBean.url = "pre_pack";
                zoneBean.title = "组合购预览";
                ZoneApartActivity.start(context, zoneBean);
            } else {
                //组合购专区
                ZoneApartBean zoneBean = new ZoneApartBean();
                zoneBean.url = "combZone";
                // The general combo zone sends the fixed group id "4" rather than one read from
                // the url.
                zoneBean.id = "4";
                zoneBean.title = "组合购专区";
                ZoneApartActivity.start(context, zoneBean);
            }
            return 1;
        } else if (url.contains("/nativeApp/LiveList")) {
            //直播列表
            Live06ListActivity.start(context);
            return 1;
        } else if (url.contains("/nativeApp/LiveDel")) {
            //直播详情
            HashMap<String, String> map = parseQueryParams(url);
            // Every failure throws inside the try and falls back to the live list: no "?" so the
            // map is null, no roomId key, or a non-integer value; a room id of 0 does the same,
            // while "/nativeApp/LiveDel?roomId=12" plays room 12.
            int roomId = 0;
            try {
                roomId = Integer.parseInt(map.get("roomId").trim());
            } catch (Exception e) {
                Live06ListActivity.start(context);
                return 1;
            }
            if (roomId == 0) {
                Live06ListActivity.start(context);
                return 1;
            }
            // The room id is stored on the LiveRoomManager singleton before the play screen
            // starts, since the start call itself passes no id.
            LiveRoomManager.getInstance().setRoomId(roomId);
            Live06PlayActivity.start(context);
            return 1;
        }else if (url.contains("/liveGiftRecords")) {
            // "url": "/liveGiftRecords", 中奖记录
            LiveWinListActivity.start(context);
            return 1;
        }
        // Reached only when no fragment matched, so nothing has been opened.
        return 0;
    }


    //target_type：1/4 打开网页，3 商品列表，5 使用专属路由跳转

    public static void openByTargetType(Context context, int targetType, String url) {
        // Handles types 1, 3, 4 and 5; type 2 opens nothing because no id is available, and the
        // type 3 list title comes from the parsed words rather than a name.
        if (targetType == 1 || targetType == 4) {
            CommonWebActivity.startWithTitle(context, "", url);
        } else if (targetType == 5) {
            // No params are available at this entry point, so null is passed.
            routeUrl(context, url, null);
        } else if (targetType == 3) {
            if (TextUtils.isEmpty(url))
                return;
            GoodsWords goodsWords = parseGoodsWords(url);
            if (goodsWords != null) {
                GoodListActivity.start(context, goodsWords.title, goodsWords);
            }
        }
    }

    /**
     * Needs a "?" after index 0; the text after it is split on "&", each piece at its first "=",
     * then key and value are trimmed and stored, so a later duplicate key replaces an earlier one
     * and "a=b=c" stores "b=c" under a, while pieces such as "=5" or "flag" are dropped.
     */
    public static GoodsWords parseGoodsWordsFromUrl(String url) {
        //url=/nativeApp/goodsList?title=&columnType=0&searchType=1&keyWords=698&brandId=&manufacturer=&preferential=0&containEphedra=0&pharmaCategoryId=0&specialSale=0&label=5&chineseHerb=0

        int k1 = url.indexOf("?");
        if (k1 > 0) {
            GoodsWords bean = new GoodsWords();
            String sub = url.substring(k1 + 1);
            String[] partsStr = sub.split("&");
            HashMap<String, String> map = new HashMap<>();
            for (int k = 0; partsStr != null && k < partsStr.length; k++) {
                int k2 = partsStr[k].indexOf("=");
                if (k2 > 0) {
                    String key = partsStr[k].substring(0, k2).trim();
                    String value = partsStr[k].substring(k2 + 1).trim();
                    map.put(key, value);
                }
            }
            Log.e("解析后的参数", map.toString());

            //解析到了，往bean中设置吧
            if (!TextUtils.isEmpty(map.get("title"))) {
                try {
                    bean.title = map.get("title");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("columnType"))) {
                try {
                    bean.columnType = Integer.parseInt(map.get("columnType"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("searchType"))) {
                try {
                    bean.searchType = Integer.parseInt(map.get("searchType"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("keyWords"))) {
                try {
                    bean.keyWords = map.get("keyWords");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("brandId"))) {
                try {
                    bean.brandId = map.get("brandId");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("manufacturer"))) {
                try {
                    bean.manufacturer = map.get("manufacturer");
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("preferential"))) {
                try {
                    bean.preferential = Integer.parseInt(map.get("preferential"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("containEphedra"))) {
                try {
                    bean.containEphedra = Integer.parseInt(map.get("containEphedra"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("pharmaCategoryId"))) {
                try {
                    bean.pharmaCategoryId = Integer.parseInt(map.get("pharmaCategoryId"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("specialSale"))) {
                try {
                    bean.specialSale = Integer.parseInt(map.get("specialSale"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("label"))) {
                try {
                    bean.label = Integer.parseInt(map.get("label"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("chineseHerb"))) {
                try {
                    bean.chineseHerb = Integer.parseInt(map.get("chineseHerb"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("categoryLabel"))) {
                try {
                    bean.categoryLabel = map.get("categoryLabel");
                } catch (Exception e) {

                }
            }
            //customizedLabel=0&
            if (!TextUtils.isEmpty(map.get("customizedLabel"))) {
                try {
                    bean.customizedLabel = Integer.parseInt(map.get("customizedLabel"));
                } catch (Exception e) {

                }
            }

            //临床分类id
            if (!TextUtils.isEmpty(map.get("clinicCategoryId"))) {
                try {
                    bean.clinicCategoryId = Integer.parseInt(map.get("clinicCategoryId"));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(map.get("medicDevCatalogId"))) {
                try {
                    bean.medicDevCatalogId = Integer.parseInt(map.get("medicDevCatalogId"));
                } catch (Exception e) {

                }
            }

            // A query with no recognised keys still yields a non-null bean holding only defaults.
            return bean;
        }
        return null;
    }

    //例子：/combZone?groupId=17
    public static HashMap<String, String> parseQueryParams(String url) {
        // Uses the same splitting as parseGoodsWordsFromUrl but returns the raw map:
        // "/combZone?groupId=17" gives {groupId=17}, a url without "?" past index 0 gives null,
        // and a query with no key=value piece gives an empty map.
        int k1 = url.indexOf("?");
        if (k1 > 0) {
            String sub = url.substring(k1 + 1);
            String[] partsStr = sub.split("&");
            HashMap<String, String> map = new HashMap<>();
            for (int k = 0; partsStr != null && k < partsStr.length; k++) {
                int k2 = partsStr[k].indexOf("=");
                if (k2 > 0) {
                    String key = partsStr[k].substring(0, k2).trim();
                    String value = partsStr[k].substring(k2 + 1).trim();
                    map.put(key, value);
                }
            }
            return map;
        } else {
            return null;
        }
    }
}

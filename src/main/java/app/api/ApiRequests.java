/*
 * Builds the HTTP requests the app sends to its pharmacy backend and to a separate live-room host.
 * Each public static method creates a new CommonModel, sets the HTTP verb and endpoint, adds
 * parameters with put (or a whole body with setContent), and returns it as a RequestModel for the
 * caller to run. The class keeps no state of its own, but the search builders onCondition,
 * onConditionNoNull and searchOnCondition can change the GoodsWords passed to them. The SMS
 * senders add a random salt and a sign computed from that salt. Pagination differs between
 * methods: many turn a zero-based pageIndex into a one-based pageNumber, and others pass the page
 * through unchanged.
 */
package app.api;

import android.text.TextUtils;

import com.lornelio.xbase.qk.model.CommonModel;
import com.valrovex.yipei.bean.cart_bean.CheckGoods;
import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.common.CartZhInfoBean;
import com.valrovex.yipei.bean.common.FlashGoods;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.UpBean;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.bean.live_bean.ImSendBean;
import com.valrovex.yipei.tools.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import request.RequestModel;

/**
 * Holds only static factory methods and no fields, so each call is independent and two calls never
 * share a model. A caller that needs the same request twice must call the method twice or reuse
 * the returned object.
 */
public class ApiRequests {

    /**
     * <p>
     * 高品质积分和商品
     *
     * @param pageIndex 当前页码
     */
    public static RequestModel highQualityPoints(int pageIndex) {
        // The page number goes into the URL path, not into a parameter. pageIndex is zero-based,
        // so pageIndex 0 produces a path ending in /1 and pageIndex 4 a path ending in /5.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api//HighQualityPoints/highQualityPointsAndItem/" + (pageIndex + 1));
        return model;
    }

    /**
     * <p>
     * 商品说明书
     *
     * @param goodsId 商品编号
     */
    public static RequestModel goodsInstruction(int goodsId, GoodsWords words) {

        // Only goodsId is sent, under the key id. The GoodsWords argument is not read here, so
        // passing null for it does not affect the request.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/instruction");
        model.put("id", goodsId);
        return model;
    }

    /**
     * <p>
     * 红包明细
     *
     * @param pageIndex 当前页码
     */
    public static RequestModel hongbaoPage(int pageIndex) {
        // This endpoint uses page and per_page rather than the pageNumber and pageSize keys most
        // list calls here use. pageIndex 2 becomes page 3, with up to 40 rows per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getHongbao");
        model.put("page", pageIndex + 1);
        model.put("per_page", 40);
        return model;
    }

    /**
     * <p>
     * 提交抽奖
     *
     * @param TOTAL_AMOUNT 抽奖金额
     * @param orderNumber  订单编号
     * @param orderId      订单id
     */
    public static RequestModel submitDraw(String TOTAL_AMOUNT, String orderId, String orderNumber) {

        // The three values are sent as the strings given, with no parsing. The signature takes the
        // order id second and the order number third, which differs from the Javadoc order, so
        // callers must follow the signature.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/draw/toDraw");
        model.put("TOTAL_AMOUNT", TOTAL_AMOUNT);
        model.put("orderNumber", orderNumber);
        model.put("orderId", orderId);
        return model;
    }

    /**
     * <p>
     * 搜索生产厂家或品牌
     */
    public static RequestModel searchBrandsByCondition(String brand, int pageIndex) {

        // POST search for manufacturers or brands by free text. A zero-based pageIndex of 0
        // becomes pageNumber 1, with 20 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/goods/area/brandByCondition");
        model.put("keyWords", brand);
        model.put("pageNumber", pageIndex + 1);
        model.put("pageSize", 20);
        return model;
    }

    /**
     * <p>
     * 获取红包页面信息
     */
    public static RequestModel buyHongbaoInfo() {

        // No parameters are added, so the request is just a GET on the endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/coupon/buyHongbaoInfo");

        return model;
    }

    /**
     * <p>
     * 账户资产
     */
    public static RequestModel accountAssets() {

        // Parameterless GET, and the server decides whose assets to return.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getAssets");
        return model;
    }

    /**
     * <p>
     * 银联支付
     *
     * @param orderId   订单编号
     * @param pay_type  支付渠道
     */
    public static RequestModel unionPay(String orderId, int pay_type) {

        // POST with the order id as given and the numeric payment channel sent as an int under
        // pay_type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/pay/unionpay");
        model.put("orderId", orderId);
        model.put("pay_type", pay_type);
        return model;
    }

    /**
     * <p>
     * 购买优惠券
     *
     * @param id 优惠券id
     */
    public static RequestModel buyCoupons(int id) {

        // Uses a JSON body. channel is put as the string "1", while several other builders here
        // put channel as the int 1, so the value keeps whichever type each endpoint receives.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api//placeOrder/buyCoupons");
        model.put("id", id);
        model.put("channel", "1");
        return model;
    }

    /**
     * <p>
     * 购买红包
     *
     * @param hongbao_id 红包id
     */
    public static RequestModel hongbaoOrder(int hongbao_id) {

        // POST that sends one int id under hongbao_id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/coupon/hongbaoOrder");
        model.put("hongbao_id", hongbao_id);
        return model;
    }

    /**
     * <p>
     * 通过用户名注册
     *
     * @param phone        手机号
     * @param account      用户名
     * @param pwd          密码
     * @param name         姓名
     * @param legalEntity  法人
     * @param province     省
     * @param city         市
     * @param town         区
     * @param detailedAddr 详细地址
     * @param wxData       微信授权信息(openid、nickname、profilePicture、unionid)，可为空
     */
    public static RequestModel userRegister(String phone, String account, String pwd, String name,
                                            String legalEntity, int province, int city, int town, String detailedAddr, Map<String, String> wxData) {

        // Builds a registration form from the typed fields. The town argument is sent under the
        // key district, and province, city and town go out as ints, not names.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/register/userRegister");
        model.put("username", account);
        model.put("mobile", phone);
        model.put("password", pwd);
        model.put("legalEntity", legalEntity);
        model.put("name", name);
        model.put("province", province);
        model.put("city", city);
        model.put("district", town);
        model.put("address", detailedAddr);
        // When wxData is null, no WeChat keys are added and the account registers without a WeChat
        // link. When the map lacks one of the four keys, Map.get gives null for that key, and null
        // is put as its value.
        if (wxData != null) {
            model.put("openid", wxData.get("openid"));
            model.put("nickname", wxData.get("nickname"));
            model.put("profilePicture", wxData.get("profilePicture"));
            model.put("unionid", wxData.get("unionid"));
        }
        return model;
    }

    /**
     * <p>
     * 用户PK图片
     */
    public static RequestModel userPkImage() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/userpk/img");
        return model;
    }

    /**
     * <p>
     * 提交预支付订单
     *
     * @param id id
     */
    public static RequestModel submitPrepaid(int id) {

        // Same shape as buyCoupons: a JSON body with the id and channel as the string "1".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api//placeOrder/submitPrepaid");
        model.put("id", id);
        model.put("channel", "1");
        return model;
    }

    /**
     * 搜索热词
     */
    public static RequestModel hotWords() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/search/hotWords");
        return model;
    }

    /**
     * <p>
     * 发送注册短信验证码
     *
     * @param phone 手机号
     */
    public static RequestModel sendRegisterSms(String phone) {
        // Asks the server to send a registration SMS. The phone goes out inside a one-element
        // list, not as a bare string.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/register/sendSms");
        model.put("phone", Arrays.asList(phone));
        // Math.random() is in [0,1), so the product is in [100000, 1000000) and the cast truncates
        // it to a six-digit int from 100000 to 999999. For example 0.5 gives (4.5 + 1) * 100000 =
        // 550000.
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        model.put("salt", random);
        // The sign is computed by Md5Utils from this same salt, so salt and sign must come from
        // the one draw. Drawing a second random number for the sign would break their pairing.
        model.put("sign", Md5Utils.md5OfSaltedId(random));
        return model;
    }

    /**
     * 获取购物车商品
     */
    public static RequestModel cartAllBasket() {
        // Parameterless GET for the whole basket.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/cart/getAllBasketApp");
        return model;
    }

    /**
     * 搜索关联词
     *
     * @param type     搜索类型
     * @param keyWords 搜索关键字
     */
    public static RequestModel searchSuggest(int type, String keyWords) {
        // Type 0 gets the tag huntHint0 and any other type gets huntHint1, both with the value
        // 600L, so suggestion requests of the same kind share one tag.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        if (type == 0) {
            model.setTag("huntHint0", 600L);
        } else {
            model.setTag("huntHint1", 600L);
        }
        model.setUrl("https://www.pharmacy.example/api/search/suggest");
        // channelType is fixed at 2, and type is also sent as searchType, so the one argument sets
        // both the tag and the search mode.
        model.put("channelType", 2);
        model.put("searchType", type);
        model.put("keyWords", keyWords);
        return model;
    }

    /**
     * <p>
     * 验证短信
     *
     * @param mobile 手机号
     * @param smsBox 短信验证码
     */
    public static RequestModel registerVerification(String mobile, String smsBox) {

        // POST that sends the phone and the SMS code the user typed.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/register/verification");
        model.put("phone", mobile);
        model.put("code", smsBox);
        return model;
    }

    /**
     * <p>
     * 提现
     */
    public static RequestModel withdrawCash(double money, String bank, String bankNumbers, String name) {
        // Uses PUT, unlike the other account endpoints in this class. amount is sent as a double
        // exactly as given, with no rounding to cents here.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.PUT);
        model.setUrl("https://www.pharmacy.example/api/user/account/withdrawCash");
        model.put("amount", money);
        model.put("bankName", bank);
        model.put("accountNumber", bankNumbers);
        model.put("accountName", name);
        return model;
    }

    /**
     * 首页广告页
     */
    public static RequestModel indexAds() {
        // Shares its ad endpoint with clinicAds, promotionalAd, instrumentAdPage, detailAd and
        // adByPageName. Only pageName differs, here index, and clientType is fixed at 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "index");
        return model;
    }

    /**
     * 常购商品
     *
     * @param pageIndex 当前页码
     */
    public static RequestModel frequentPurchase(int pageIndex) {
        // Zero-based pageIndex plus 1 gives pageNumber, with 20 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/transaction/frequentPurchase");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 提现记录
     *
     * @param pageIndex 当前页码
     */
    public static RequestModel withdrawalRecord(int pageIndex) {
        // Same paging as frequentPurchase: pageIndex 0 asks for pageNumber 1 with 20 rows.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getWithdrawalRecordApp");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 登录失效
     */
    public static RequestModel invalidLogin() {
        // POST with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/login/invalid");
        return model;
    }

    /**
     * 组合购/满赠促销列表
     */
    public static RequestModel combinationSaleList() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api//CombinationSale/list");
        return model;
    }

    /**
     * 静态菜单
     */
    public static RequestModel staticMenu() {
        // Parameterless GET for the static menu.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/GoodsCate/staticMenu/app");
        return model;
    }

    /**
     * <p>
     * 中奖公示
     */
    public static RequestModel awardPublicity(int draw_id) {
        // Sends the draw id with a fixed channel of 1, the same pair prizeDraw sends.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/draw/award_publicity");
        model.put("draw_id", draw_id);
        model.put("channel", 1);
        return model;
    }

    /**
     * 满赠促销详情 (组合购详情)
     */
    public static RequestModel combinationGoodsList(String saleId, String orderColumn, String orderRule, String keywords, int pageIndex) {
        // The three sort and keyword strings go out as given. clientType is 3 here, while the ad
        // builders send 1. pageIndex 1 becomes pageNumber 2, with 20 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api//api/goods/listCombinationGoods");
        model.put("combinationSaleId", saleId);
        model.put("orderColumn", orderColumn);
        model.put("orderRule", orderRule);
        model.put("keywords", keywords);
        model.put("pageSize", 20);
        model.put("clientType", 3);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * <p>
     * 手机号和用户名
     */
    public static RequestModel findMobile() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/password/findMobile");
        return model;
    }

    /**
     * <p>
     * 参团
     */
    public static RequestModel joinGroup(int group_purchase_goods_id, int number) {
        // POST with the group-purchase goods id and the quantity to join with.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/promotion/groupPurchase/joinGroup");
        model.put("number", number);
        model.put("group_purchase_goods_id", group_purchase_goods_id);
        return model;
    }


    /**
     * 生产厂家
     */
    public static RequestModel manufacturersSearch(GoodsWords mWords) {
        // mWords is dereferenced at once, so it must not be null. Its fields are copied to keys of
        // the same name, with no change to their values.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/search/manufacturers");

        model.put("columnType", mWords.columnType);
        model.put("searchType", mWords.searchType);
        model.put("keyWords", mWords.keyWords);
        model.put("sortType", mWords.sortType);
        model.put("sortOrder", mWords.sortOrder);
        model.put("brandId", mWords.brandId);
        model.put("manufacturer", mWords.manufacturer);
        model.put("preferential", mWords.preferential);
        model.put("specification", mWords.specification);
        model.put("dosageForm", mWords.dosageForm);
        model.put("containEphedra", mWords.containEphedra);

        // pharmaCategoryId is sent only when it is zero or more. A negative value, for example -1,
        // leaves the key out of the request entirely.
        if (mWords.pharmaCategoryId >= 0) {
            model.put("pharmaCategoryId", mWords.pharmaCategoryId);
        }
        model.put("specialSale", mWords.specialSale);
        model.put("label", mWords.label);
        model.put("chineseHerb", mWords.chineseHerb);
        model.put("categoryLabel", mWords.categoryLabel);
        model.put("customizedLabel", mWords.customizedLabel);

        return model;
    }


    /**
     * <p>
     * 信用类型
     */
    public static RequestModel findCreditType() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/findCreditType");
        return model;
    }


    /**
     * <p>
     * 参团商品列表
     */
    public static RequestModel groupGoodsList(int page, int id) {
        // page is sent as given, not plus one, unlike the pageIndex methods, so callers pass the
        // number the server expects. Each page holds up to 30 items.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/groupPurchase/listGoodsNew");
        model.put("page", page);
        model.put("page_size", 30);
        model.put("id", id);
        return model;
    }


    /**
     * 剂型
     */
    public static RequestModel dosageFormSearch(GoodsWords mWords) {
        // Sends the same GoodsWords fields as manufacturersSearch plus channelType 2, to the
        // dosage-form endpoint. The same rule applies: a negative pharmaCategoryId is left out.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/search/dosageForm");

        model.put("channelType", 2);
        model.put("columnType", mWords.columnType);
        model.put("searchType", mWords.searchType);
        model.put("keyWords", mWords.keyWords);
        model.put("sortType", mWords.sortType);
        model.put("sortOrder", mWords.sortOrder);
        model.put("brandId", mWords.brandId);//品牌
        model.put("manufacturer", mWords.manufacturer);//生产商
        model.put("preferential", mWords.preferential);
        model.put("specification", mWords.specification);//规格
        model.put("dosageForm", mWords.dosageForm);//剂型
        model.put("containEphedra", mWords.containEphedra);//含麻黄碱
        if (mWords.pharmaCategoryId >= 0) {
            model.put("pharmaCategoryId", mWords.pharmaCategoryId);
        }
        model.put("specialSale", mWords.specialSale);
        model.put("label", mWords.label);

        model.put("chineseHerb", mWords.chineseHerb);  //中草药
        model.put("categoryLabel", mWords.categoryLabel);
        model.put("customizedLabel", mWords.customizedLabel);

        return model;
    }


    /**
     * 门诊ad图
     */

    public static RequestModel clinicAds() {
        // Same ad endpoint as indexAds, with pageName clinic.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "clinic");
        return model;
    }


    /**
     * <p>
     * 用户登录
     *
     * @param username 用户名
     * @param password 密码
     */

    public static RequestModel userLogin(String username, String password) {
        // POST login with the plain username and password as given.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/login/userLogin");
        model.put("username", username);
        model.put("password", password);
        //有效期
        model.put("timeout", 30 * 24 * 60 * 60);// 30天
        return model;
    }


    /**
     * <p>
     * 秒杀结果
     */
    public static RequestModel flashSaleResult(String flashSaleInfoId) {
        // The id is appended to the path by string concatenation, so a null id becomes the text
        // null in the path.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/flashSale/result/" + flashSaleInfoId);
        return model;
    }

    /**
     * 门诊菜单
     */
    public static RequestModel clinicMenu() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/GoodsCate/clinicMenu");
        return model;
    }


    /**
     * <p>
     * 微信登陆
     */

    public static RequestModel wxLogin(String code) {
        // Sends the code from WeChat authorization for the server to use.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/login/wxLogin");
        model.put("code", code);
        return model;
    }


    /**
     * 秒杀商品数量
     */
    public static RequestModel flashSaleQuantity(List<FlashGoods> list) {
        // The list goes into a JSON body under data.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/flashsale/getFlashSaleGoodQuantity");
        model.setContentType(CommonModel.ContentType.json);
        model.put("data", list);
        return model;
    }


    /**
     * <p>
     * 添加商品
     */
    public static RequestModel addCartGoods(List<Integer> list) {
        // The id list goes under goodsId, and no JSON content type is set.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/cart/addGoodsCart");
        model.put("goodsId", list);
        return model;
    }


    /**
     * <p>
     * 绑定微信号
     *
     * @param mobile   手机号
     * @param password 密码
     * @param wxData   微信授权信息(openid、nickname、profilePicture、unionid)，可为空
     */

    public static RequestModel wxBind(String mobile, String password, Map<String, String> wxData) {

        // The mobile argument goes under username. channel is the int 2 here, and wxData is
        // handled as in userRegister.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/login/wxBind");
        model.put("username", mobile);
        model.put("password", password);
        if (wxData != null) {
            model.put("openid", wxData.get("openid"));
            model.put("nickname", wxData.get("nickname"));
            model.put("profilePicture", wxData.get("profilePicture"));
            model.put("unionid", wxData.get("unionid"));
        }
        model.put("channel", 2);
        return model;
    }

    /**
     * 规格
     */
    public static RequestModel specificationSearch() {
        // Sends fixed values only: channelType 1 and columnType 0.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/search/specification");
        model.put("channelType", 1);
        model.put("columnType", 0);
        return model;
    }


    /**
     * <p>
     * 删除收藏商品
     */

    public static RequestModel delFavoriteGoods(List<Integer> goodslist) {
        // Deletes favourites through the endpoint the toggle methods use for removal, with type
        // fixed at 1 and no JSON content type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/favorites/delGoods");
        model.put("ids", goodslist);
        model.put("type", 1);
        return model;
    }


    /**
     * <p>
     * 退出登陆
     */

    public static RequestModel logout(String licenseId) {
        // The only DELETE in this class. licenseId is appended to the path, so a null value
        // becomes the text null.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.DELETE);
        model.setUrl("https://www.pharmacy.example/api/user/login/logout/" + licenseId);
        return model;
    }


    /**
     * <p>
     * 购物车结算
     */
    public static RequestModel settleAccount(List<ChoiceGoods> list) {
        // JSON body with the chosen goods under list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/cart/settleAccount");
        model.put("list", list);
        return model;
    }


    /**
     * <p>
     * 收藏商品
     */
    public static RequestModel myCollectionGoods(int pageIndex) {
        // pageIndex 0 gives pageNumber 1, with 20 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/info/myCollectionGoods");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * <p>
     * 积分明细
     */
    public static RequestModel memberPointsUse(int pageIndex) {
        // Same paging as myCollectionGoods.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getMemberPointsUse");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * <p>
     * 购物车结算-指定支付方式
     */
    public static RequestModel settleAccountWithPayment(List<ChoiceGoods> list, int paymentMethod) {
        // Same endpoint and list as settleAccount, plus paymentMethod as an int.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/cart/settleAccount");
        model.put("paymentMethod", paymentMethod);
        model.put("list", list);
        return model;
    }

    /**
     * GET
     * 查看投诉列表
     */
    public static RequestModel complainList(int page) {
        // Goes to the live-room host. page is sent unchanged, with 30 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.pharmacy.example/api/addons/live/live/complainList");
        model.put("page", page);
        model.put("pageSize", 30);
        return model;
    }

    /**
     * <p>
     * 获取会员积分
     */
    public static RequestModel memberPoints() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getMemberPoints");
        return model;
    }


    /**
     * <p>
     * 上传图片后提交资质
     */

    public static RequestModel submitQualification(int applyType, UpBean.ApplyInfo userInfo, List<UpBean.ImgInfo> imgInfo) {

        // JSON body with the user type, the applicant info object and the certificate image list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/qualification/submitQualification");
        model.setContentType(CommonModel.ContentType.json);
        model.put("userType", applyType);
        model.put("applicantInformation", userInfo);
        model.put("certificates", imgInfo);
        return model;
    }


    /**
     * <p>
     * 优惠券商品列表
     *
     * @param pageNumber 当前页面
     * @param mWords     关键字
     */
    public static RequestModel couponGoodsList(int pageNumber, GoodsWords mWords) {
        // pageNumber is sent as given, not plus one.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/CouponGoodsList");
        model.put("pageNumber", pageNumber);
        model.put("pageSize", 20);
        // TextUtils.isEmpty is true for both null and "", so keyWords is always a string and never
        // null. mWords itself must be non-null.
        model.put("keyWords", TextUtils.isEmpty(mWords.keyWords) ? "" : mWords.keyWords);
        return model;
    }

    /**
     * 获取用户未读消息数
     */
    public static RequestModel unreadMessageCount() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/message/getUnreadMessageNumber");
        return model;
    }

    /**
     * 根据消息id查看系统信息详情
     *
     * @param id 消息id
     */
    public static RequestModel readSystemMessage(String type, String id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // type and id are written into the query string of the URL as given, and no put parameters
        // are added.
        String url = "https://www.pharmacy.example/api/user/message/readSystemMessage?type=" + type + "&&id=" + id + "&&";
        model.setUrl(url);
        return model;
    }


    /**
     * <p>
     * 订单未领取提示
     */

    public static RequestModel notReceivedTips() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/coupon/orderNotReceivedTips");
        return model;
    }

    /**
     * <p>
     * 我的建议消息
     *
     * @param pageIndex 页数
     */

    public static RequestModel proposalMessage(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Paging lives in the URL. pageIndex 0 gives pageNumber=1, and pageSize is fixed at 20.
        String url = "https://www.pharmacy.example/api/user/message/proposalMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&";
        model.setUrl(url);
        return model;
    }

    /**
     * <p>
     * 解绑微信
     */

    public static RequestModel wxUnbind() {
        // POST with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/info/wxUnbind");
        return model;
    }


    /**
     * <p>
     * 领取优惠券
     *
     * @param couponId 优惠券容器
     */

    public static RequestModel getCoupon(List<Integer> couponId) {
        // Sends the list of coupon ids under couponId, to the same endpoint getCouponById uses.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/coupon/getCoupon");
        model.put("couponId", couponId);
        return model;
    }

    /**
     * <p>
     * 我的反馈
     *
     * @param pageIndex 页数
     */

    public static RequestModel feedbackMessage(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Same URL-based paging as proposalMessage: pageIndex 3 gives pageNumber=4.
        String url = "https://www.pharmacy.example/api/user/message/feedbackMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&";
        model.setUrl(url);
        return model;
    }

    /**
     * <p>
     * 上传图片
     *
     * @param data 图片文件
     * @param type 图片类型
     */

    public static RequestModel uploadPicture(File data, int type) {
        // Puts the File object itself under the key image[] with the numeric type. How the file is
        // encoded is up to CommonModel.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/common/uploadPicture");
        model.put("image[]", data);
        model.put("type", type);
        return model;
    }

    /**
     * <p>
     * 未领取优惠券提示
     */
    public static RequestModel notReceivedCoupon() {

        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/coupon/notReceivedTips");
        return model;
    }

    /**
     * 标记已读
     */
    public static RequestModel readMessage(int type, int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // type picks the endpoint: 0 for system messages, 1 for proposal messages, and any other
        // value, for example 2 or -1, for feedback messages. The id goes into the query string.
        if (type == 0) {
            model.setUrl("https://www.pharmacy.example/api/user/message/readSystemMessage?id=" + id + "&");

        } else if (type == 1) {

            model.setUrl("https://www.pharmacy.example/api/user/message/readProposalMessage?id=" + id + "&");

        } else {
            model.setUrl("https://www.pharmacy.example/api/user/message/readFeedbackMessage?id=" + id + "&");
        }
        return model;
    }


    /**
     * 修改购物车商品数量
     *
     * @param number 修改后的商品数量
     */
    public static RequestModel updateGoodsCart(CartGoods goods, int number) {
        // JSON body. The cart goods' current basket type is sent twice, as type and as
        // oldBasketType, so both carry the same value.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/cart/updateGoodsCart");
        model.put("type", goods.getBasketType());
        model.put("goodsId", goods.getId());
        model.put("number", number);
        model.put("oldBasketType", goods.getBasketType());
        return model;
    }

    /**
     * 未领取的优惠券
     */
    public static RequestModel unreceivedCouponList() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/coupon/notReceivedCoupon");
        return model;
    }

    /**
     * 我的奖励
     *
     * @param pageIndex 页码
     */
    public static RequestModel myAward(int pageIndex) {
        // page is sent unchanged with a fixed channel of 1 and 20 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/draw/my_award");
        model.put("channel", 1);
        model.put("page", pageIndex);
        model.put("pageSize", 20);
        return model;
    }


    /**
     * <p>
     * 修改密码短信验证
     *
     * @param mobile  手机号
     * @param smsBox  短信验证码
     * @param comfirm 新密码
     */
    public static RequestModel modifyPasswordVerification(String mobile, String smsBox, String comfirm) {
        // comfirm is sent as the new password and smsBox as the code.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/password/modifyVerification");
        model.put("phone", mobile);
        model.put("password", comfirm);
        model.put("code", smsBox);
        return model;
    }

    /**
     * 根据id领取优惠券
     */
    public static RequestModel getCouponById(String id) {
        // Wraps one String id in a new list so the body matches getCoupon, which sends a list
        // under couponId. Here the list holds a String, not an Integer.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/coupon/getCoupon");

        List<String> couponIds = new ArrayList<>();
        couponIds.add(id);
        model.put("couponId", couponIds);
        return model;
    }


    /**
     * 个人中心界面数据
     */
    public static RequestModel myHomePage() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/info/myHomePage");
        return model;
    }

    /**
     * <p>
     * 修改密码短信验证码
     *
     * @param phone 手机号
     */
    public static RequestModel modifyPasswordSms(String phone) {
        // Same salt and sign scheme as sendRegisterSms: a six-digit random salt and a sign
        // computed from it, with the phone in a one-element list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/password/modifySendSms");
        model.put("phone", Arrays.asList(phone));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        model.put("salt", random);
        model.put("sign", Md5Utils.md5OfSaltedId(random));

        return model;
    }


    /**
     * <p>
     * 优惠券首页
     */

    public static RequestModel couponHomePage() {
        // Asks for the first page with a page size of 9999, so one response holds up to 9999
        // coupons.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/coupon/couponHomePage");
        model.put("pageSize", 9999);
        model.put("pageNumber", 1);
        return model;
    }

    /**
     * 奖励记录
     *
     * @param pageIndex 页码
     */
    public static RequestModel zbAward(int pageIndex) {
        // Same shape as myAward: page unchanged, channel 1, 20 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/draw/zbAward");
        model.put("channel", 1);
        model.put("page", pageIndex);
        model.put("pageSize", 20);

        return model;
    }

    /**
     * <p>
     * 更新购物车选中状态
     */
    public static RequestModel updateSelect(List<CheckGoods> goodsBean) {
        // JSON body with the check states under list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/cart/updateSelect");
        model.put("list", goodsBean);
        return model;
    }


    /**
     * <p>
     * 当前用户优惠券列表
     *
     * @param status       优惠券状态
     * @param couponClinic 当前页码（从0开始）
     */

    public static RequestModel getCouponList(int status, int couponClinic) {
        // couponClinic is the zero-based page, so 0 becomes pageNumber 1. status filters the
        // coupons.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getCoupon");

        model.put("pageSize", 20);
        model.put("pageNumber", couponClinic + 1);
        model.put("status", status);
        return model;
    }

    /**
     * <p>
     * 门诊 生产厂家
     */
    public static RequestModel manufacturersList(GoodsWords mWords) {
        // Copies the same GoodsWords fields as manufacturersSearch, including the
        // negative-pharmaCategoryId skip, but posts to a different endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/search/manufacturersList");

        model.put("columnType", mWords.columnType);
        model.put("searchType", mWords.searchType);
        model.put("keyWords", mWords.keyWords);
        model.put("sortType", mWords.sortType);
        model.put("sortOrder", mWords.sortOrder);
        model.put("brandId", mWords.brandId);
        model.put("manufacturer", mWords.manufacturer);
        model.put("preferential", mWords.preferential);
        model.put("specification", mWords.specification);
        model.put("dosageForm", mWords.dosageForm);
        model.put("containEphedra", mWords.containEphedra);

        if (mWords.pharmaCategoryId >= 0) {
            model.put("pharmaCategoryId", mWords.pharmaCategoryId);
        }
        model.put("specialSale", mWords.specialSale);
        model.put("label", mWords.label);
        model.put("chineseHerb", mWords.chineseHerb);
        model.put("categoryLabel", mWords.categoryLabel);
        model.put("customizedLabel", mWords.customizedLabel);


        return model;
    }


    /**
     * <p>
     * 用户PK首页
     */
    public static RequestModel userPkIndex() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/UserPk/index");
        return model;
    }


    /**
     * <p>
     * 开始直播
     */
    public static RequestModel createLive(int live_type, String shareMessage) {
        // Goes to the live-room host. The share message is sent as remark.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.pharmacy.example/api/addons/live/live/create");
        model.put("type", live_type);
        model.put("remark", shareMessage);
        return model;

    }

    /**
     * 系统信息列表
     */
    public static RequestModel systemMessage(int pageIndex) {
        // pageIndex 0 gives pageNumber 1, with 20 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/message/systemMessage");
        model.put("pageNumber", pageIndex + 1);
        model.put("pageSize", 20);

        return model;
    }

    /**
     * <p>
     * 收货地址
     */
    public static RequestModel deliveryAddress() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/info/deliveryAddress");
        return model;
    }


    /**
     * @param pageIndex 页码
     */
    public static RequestModel creditUse(int pageIndex) {
        // Standard paging: pageIndex plus 1, 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getCreditUse");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * <p>
     * 指定账户支付
     *
     * @param ordernumer 订单编号
     * @param money      支付钱数
     */

    public static RequestModel deduction(String ordernumer, double money) {
        // The order number and a double amount are sent as given.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api//DeductionAccount/deduction");
        model.put("orderNumber", ordernumer);
        model.put("amount", money);
        return model;
    }


    /**
     * <p>
     * 用户资质列表
     */

    public static RequestModel userQualifyList() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/qualification/getUserQualifyList");
        return model;
    }


    /**
     * <p>
     * 首页弹窗广告
     */

    public static RequestModel indexPopupAds() {
        // POST that picks ads by a fixed position name rather than a page name.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/adIndexByPosition");
        model.put("position", "indexPopup");
        return model;
    }

    /**
     * <p>
     * 信用额度
     */
    public static RequestModel getCredit() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getCredit");
        return model;
    }


    /**
     * <p>
     * 再次订购
     */

    public static RequestModel addGoods(String order_id) {
        // The order_id argument is sent under orderNumber.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/cart/addGoods");
        model.put("orderNumber", order_id);
        return model;
    }

    /**
     * 安卓版本信息
     */
    public static RequestModel androidAppInfo() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/appInfo/getAndroidAppInfo");
        return model;

    }


    /**
     * 活动商品列表
     */
    public static RequestModel activityGoodsList(int type) {
        // POST with a single int type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/goods/activityGoodsList");
        model.put("type", type);
        return model;

    }

    /**
     * <p>
     * 删除购物车商品
     *
     * @param batch 批量删除的商品
     */
    public static RequestModel delBasket(List<ChoiceGoods> batch) {
        // JSON body with the items to delete under list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/cart/delBasket");
        model.put("list",batch);
        return model;
    }


    /**
     * <p>
     * 取消未付款订单
     *
     * @param order_id 订单编号
     */


    public static RequestModel cancelOrder(String order_id) {
        // Sends the order under orderNumber with orderType fixed at 0.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api//CancelOrder/cancel");
        model.put("orderNumber", order_id);
        model.put("orderType", 0);
        return model;
    }

    /**
     * <p>
     *
     * 绑定微信
     * @param code 微信返回得code值
     */

    public static RequestModel wxBindInfo(String code) {
        // Uses a different endpoint from wxBind and sends only the WeChat code, with no
        // credentials.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/info/wxBind");
        model.put("code",code);
        return model;
    }

    /**
     * <p>
     *添加赠品
     */

    public static RequestModel addDiscountGift(CartZhInfoBean bean) {
        // JSON body built field by field from the bean, so bean must be non-null.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/goods/combinations/addDiscountGift");
        model.put("combinationId",bean.combinationId);
        model.put("discountId",bean.discountId);
        model.put("goodsId",bean.goodsId);
        model.put("discountType",bean.discountType);
        model.put("name",bean.name);
        model.put("number",bean.number);
        model.put("giftPrice",bean.giftPrice);
        return model;
    }

    /**
     * <p>
     *我的求购
     */

    public static RequestModel myProposal(int pageIndex) {
        // Standard paging: pageIndex plus 1, 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/info/myProposal");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;

    }


    /**
     * <p>
     *采购记录
     */
    public static RequestModel transactionOrderItem(String orderNumber) {
        // GET filtered by one order number.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/transaction/getOrderItem");
        model.put("orderNumber", orderNumber);
        return model;
    }

    /**
     * <p>
     * 验证码登陆
     */
    public static RequestModel codeLogin(String phone, String loginSms) {
        // Logs in with an SMS code and asks for the same 2,592,000-second timeout as userLogin.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/login/codeLogin");
        model.put("mobile", phone);
        model.put("code", loginSms);
        model.put("timeout", 30 * 24 * 60 * 60);// 30天
        return model;
    }


    /**
     * <p>
     *
     * 判读是否多重会员
     */

    public static RequestModel multipleMembers() {


        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/multiple/members");
        return model;
    }

    /**
     * <p>
     * 最新折扣
     */

    public static RequestModel discountValue() {


        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/discountValue");
        return model;
    }

    /**
     * <p>
     *采购记录的商品列表
     */
    public static RequestModel transactionGoods(String orderNumbers) {
        // Same key as transactionOrderItem, but a different endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/transaction/goods");
        model.put("orderNumber", orderNumbers);
        return model;
    }

    /**
     * <p>
     * 拼团活动列表
     */

    public static RequestModel listActivityNew() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/groupPurchase/listActivityNew");
        return model;
    }

    /**
     *<p>
     * 多重会员切换
     */
    public static RequestModel changeMember(String username) {

        // POST that sends the username of the member to switch to.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/multiple/changeMember");
        model.put("username",username);
        return model;
    }


    /**
     * <p>
     *获取抽奖信息
     */

    public static RequestModel drawList(int id) {
        // The id argument is sent under type, with channel fixed at 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/draw");
        model.put("type", id);
        model.put("channel", 1);
        return model;
    }

    /**
     * <p>
     * 线上订单-- 订单列表信息（药品商品）
     *
     * @param order_status 订单状态
     * @param page         当前页面
     * @param filter       关键字
     */

    public static RequestModel goodsOrderList(int order_status, int page, String filter) {
        // order_status is sent as type and filter as keyword. page 0 becomes pageNumber 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/transaction/getGoodsOrderList");
        model.put("type", order_status);
        model.put("pageSize", 20);
        model.put("pageNumber", page + 1);
        model.put("keyword", filter);
        return model;
    }

    /**
     * <p>
     * 支付列表
     */
    public static RequestModel payList() {

        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/pay/payList");
        return model;
    }

    /**
     * <p>
     * 秒杀分组和商品
     */

    public static RequestModel groupAndGoods() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/flashsale/getGroupAndGoods");
        return model;
    }


    /**
     * <p>
     *金币兑换
     */

    public static RequestModel exchangeGoldCoins(int goldcion) {
        // JSON body with the gold-coin amount as an int.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api//ExchangeGoldCoins/exchange");
        model.put("goldCoins",goldcion);
        return model;
    }

    /**
     * @param page 页码
     */
    public static RequestModel creditOrders(int page) {
        // page plus 1 gives pageNumber, with 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getCreditOrders");
        model.put("pageSize", 20);
        model.put("pageNumber", page + 1);
        return model;
    }


    /**
     * <p>
     * 发送登陆验证码
     *
     * @param phone 手机号
     */

    public static RequestModel sendLoginSms(String phone) {

        // Same salt and sign scheme as the other SMS senders, posted to the login SMS endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/login/sendSms");
        model.put("phone", Arrays.asList(phone));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        model.put("salt", random);
        model.put("sign", Md5Utils.md5OfSaltedId(random));
        return model;
    }


    /**
     * <p>
     * 采购列表
     */

    public static RequestModel purchaseList() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api//CouponCollectionCenter/purchaseList");
        return model;

    }

    /**
     * 票劵
     */
    public static RequestModel vogueCoinItem(int pageIndex) {
        // Standard paging: pageIndex plus 1, 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getVogueCoinItem");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * <p>
     * 充值包交易记录
     */

    public static RequestModel rechargePackageOrder(int type, int logistic) {
        // The parameter named logistic is the zero-based page: logistic 0 becomes pageNumber 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/transaction/rechargePackageOrder");
        model.put("type", type);
        model.put("pageSize", 20);
        model.put("pageNumber", logistic + 1);
        return model;
    }

    /**
     * <p>
     *开启拼包购
     */

    public static RequestModel openCombination(CartItem bean) {
        // JSON body. bean.getGiftPool() is dereferenced, so it must not be null.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/goods/combinations/open");
        model.put("combinationId",bean.getCombinationId());
        model.put("status",bean.getGiftPool().openStatus);
        return model;

    }


    /**
     * 充值包
     */
    public static RequestModel rechargePackage() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/transaction/getRechargePackage");
        return model;
    }

    /**
     * 顺势币
     */
    public static RequestModel vogueCoin() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getVogueCoin");
        return model;
    }

    /**
     * 商品包列表
     */
    public static RequestModel packList(int page, int cart_state) {
        // page is sent unchanged with 5 items per page, and cart_state is sent under is_pre.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/pack/list");
        model.put("pageNumber", page);
        model.put("pageSize", 5);
        model.put("is_pre", cart_state);
        return model;
    }

    /**
     * <p>
     * 庆典活动
     */
    public static RequestModel celebration() {
        // POST with client_type fixed at 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/promotion/celebration");
        model.put("client_type", 1);
        return model;
    }


    /**
     * <P>
     *折扣活动专区
     *@param discountClass 折扣
     */
    public static RequestModel discountActivityList(int page,int drugclass,int discountClass) {
        // page plus 1 gives pageNumber, with 30 per page. drugclass is sent as drugType and
        // discountClass as discount.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api//promotion/discountActivityList");
        model.put("pageNumber",page + 1);
        model.put("pageSize",30);
        model.put("drugType",drugclass);
        model.put("discount",discountClass);
        return model;
    }

    /**
     * <p>
     * 重置密码
     */
    public static RequestModel verifyResetPassword(String phone, String verification, String comfirm) {

        // The argument order is phone, code, new password, and the code and password go out under
        // code and password.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/password/verifyResetPassword");
        model.put("phone", phone);
        model.put("password", comfirm);
        model.put("code", verification);
        return model;

    }

    /**
     * 支付可用优惠券
     */
    public static RequestModel payCouponList() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/pay/payCouponList");

        return model;
    }

    /**
     * 获取房间聊天记录
     *
     * @param pageNum 页码
     * @param room_id 房间号
     */
    public static RequestModel chatLog(int pageNum, int room_id) {
        // Goes to the live-room host. pageNum is sent unchanged with 45 messages per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.pharmacy.example/api/addons/live/live/chatLog");
        model.setContentType(CommonModel.ContentType.json);
        model.put("room_id", room_id);
        model.put("pageSize", 45);
        model.put("pageNumber", pageNum);

        return model;
    }

    /**
     * 阶梯价列表搜索
     */
    public static RequestModel ladderPriceSearch(int isChoose, String keyWords, int pageNum) {
        // pageNum plus 1 gives pageNumber, with 10 items per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/ladderPrice/searchList");
        model.put("isChoose", isChoose);
        model.put("keyWords", keyWords);
        model.put("pageSize", 10);
        model.put("pageNumber", pageNum + 1);
        return model;
    }

    /**
     * <p>
     * 发送重置密码短信验证码
     *
     * @param phone 手机号
     */

    public static RequestModel resetPasswordSms(String phone) {
        // Same salt and sign scheme as the other SMS senders.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/password/resetSendSms");
        model.put("phone", Arrays.asList(phone));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        model.put("salt", random);
        model.put("sign", Md5Utils.md5OfSaltedId(random));
        return model;
    }

    /**
     * <p>
     * 查询支付状态
     */

    public static RequestModel paymentStatus(String orderId,String orderNumber, int payType) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // payType 4 checks the red-packet payment status endpoint, and every other value checks
        // the general one. Both get the same two parameters.
        if(payType == 4){
            //红包
            model.setUrl("https://www.pharmacy.example/api/pay/paymentHongbaoStatus");
        }else{
            model.setUrl("https://www.pharmacy.example/api/pay/paymentStatus");
        }
        model.put("orderNumber", orderNumber);
        model.put("orderId", orderId);
        return model;
    }

    /**
     * 领取红包
     * @param room_id 房间号
     * @param brand_id id
     */
    public static RequestModel getGift(int room_id,int brand_id) {
        // brand_id is sent under the key id, together with the room id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.pharmacy.example/api/addons/live/live/getGift");
        model.put("room_id", room_id);
        model.put("id", brand_id);
        return model;
    }

    /**
     *<p>
     * 商品专区接口
     *
     * @param isActivityPromotion  为1时传1，否则传0
     */


    public static RequestModel promotionActivity(String keywords, int type, int categoryLabel, int isActivityPromotion, int page) {
        // categoryLabel is sent as isChoose, isGift is fixed at 0, and no pageSize is added, so
        // the page size is whatever the server uses.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/promotion/promotionActivity");
        model.put("keywords", keywords);
        model.put("drugType", type);
        model.put("isChoose", categoryLabel);
        model.put("isGift", 0);
        model.put("pageNumber", page + 1);
        // Maps 1 to 1 and every other value to 0. For example, 2 is sent as 0.
        model.put("isActivityPromotion",isActivityPromotion==1?1:0);
        return model;
    }


    /**
     * 获取购物车商品数量
     */
    public static RequestModel basketCount() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/cart/getBasketCount");
        return model;
    }

    /**
     *<p>
     * 支付接口，微信支付
     *
     * @param payableAmount 实付金额
     * @param orderNumber 订单编号
     * @param orderId 订单id
     */
    public static RequestModel weChatPay(String orderId,String orderNumber, double payableAmount) {
        // POST with the order id, the order number and the payable amount as a double.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/pay/weChatPay");
        model.put("orderId", orderId);
        model.put("payableAmount", payableAmount);
        model.put("orderNumber", orderNumber);
        return model;
    }

    /**
     * 获取直播商品
     */
    public static RequestModel liveGoodsList(int liveRoomId,String keyword) {
        // Goes to the live-room host, filtered by room and keyword.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.pharmacy.example/api/addons/live/goods/list");
        model.put("liveRoomId", liveRoomId);
        model.put("keyword", keyword);
        return model;
    }

    /**
     * 商品推广获取图文广告
     *
     * @param adId 图文id
     */
    public static RequestModel adContent(int adId) {
        // GET with one ad id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/ad/adContent");
        model.put("adId", adId);
        return model;
    }
    /**
     *<p>
     * 智能运营商品列表
     *
     * @param page   页码
     * @param mWords 标签和关键字
     */
    public static RequestModel autoGoodsList(int page, GoodsWords mWords) {
        // customizedLabel is sent as tag_id. page is unchanged, with 30 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/promotion/autoGoodsList");
        model.put("tag_id", mWords.customizedLabel);

        model.put("pageSize", 30);
        model.put("pageNumber", page);
        // A null or empty keyword is sent as "", so the key is always present.
        model.put("keyWords", TextUtils.isEmpty(mWords.keyWords) ? "" : mWords.keyWords);
        return model;
    }

    /**
     *<p>
     * 支付接口，支付宝支付
     *
     * @param payableAmount 实付金额
     * @param orderNumber 订单编号
     * @param orderId 订单id
     */
    public static RequestModel alipay(String orderId,String orderNumber, double payableAmount) {
        // Same fields as weChatPay, posted to the Alipay endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/pay/alipay");
        model.put("orderId", orderId);
        model.put("payableAmount", payableAmount);
        model.put("orderNumber", orderNumber);
        return model;
    }

    /**
     * 直播商品加入购物车
     */
    public static RequestModel addLiveCart(int live_goods_id,int room_id,double quantity,int goods_id,String number) {
        // Sends both quantity as a double and number as a String, with type fixed at 7.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.pharmacy.example/api/addons/live/goods/addCart");
        model.put("id", live_goods_id);
        model.put("liveRoomId", room_id);
        model.put("quantity", quantity);
        model.put("goodsId",goods_id);
        model.put("number",number);
        model.put("type", 7);
        return model;
    }

    /**
     *
     * 添加购物车
     *
     * @param goods_id 商品id
     * @param channelType 商品数量
     * @param type 商品类型
     */
    public static RequestModel addCart(int goods_id, int channelType, int type) {
        // JSON body. The argument named channelType is sent under number, and type is sent as
        // given.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/cart/addCart");
        model.put("goodsId", goods_id);
        model.put("type", type);
        model.put("number", channelType);
        return model;
    }

    /**
     *<p>
     * 促销菜单
     */

    public static RequestModel promotionMenus() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/getMenus");
        return model;

    }


    /**
     * 获取联系人
     */
    public static RequestModel contactInfo() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/info/contactInfo");
        return model;
    }

    /**
     * 获取直播房间信息
     */
    public static RequestModel liveInfo(int room_id) {
        // GET on the live-room host for one room.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.pharmacy.example/api/addons/live/live/info");
        model.put("room_id", room_id);
        return model;
    }

    /**
     * 秒杀商品加入购物车
     *
     * @param goodsId 商品id
     * @param quantity 购买数量
     * @param flashSaleInfoId 秒杀id
     */
    public static RequestModel addFlashSaleBasket(long goodsId, int quantity, int flashSaleInfoId) {
        // JSON body with snake_case keys. goodsId is a long, while the other ids are ints.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/flashsale/addFlashSaleBasket");
        model.put("goods_id", goodsId);
        model.put("quantity", quantity);
        model.put("flash_sale_info_id", flashSaleInfoId);
        return model;
    }

    /**
     *<p>
     * 按分组获取菜单
     * @param  groupId  分组id
     */

    public static RequestModel promotionMenusById(String groupId) {
        // GET with the group id as a string.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/getMenusById");
        model.put("groupId", groupId);
        return model;

    }

    /**
     * 修改联系人
     */
    public static RequestModel updateContact(String contactNumber, String mail, String qq) {
        // The mail argument is sent under email.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/info/updateContact");
        model.put("contactNumber", contactNumber);
        model.put("email", mail);
        model.put("qq", qq);
        return model;

    }

    /**
     * 直播房间列表
     */
    public static RequestModel liveNewList() {
        // Asks for page 1 with 1000 rows.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.pharmacy.example/api/addons/live/live/newList");
        model.put("page", 1);
        model.put("rows", 1000);
        return model;
    }

    /**
     * <p>
     * 提交求购
     */

    public static RequestModel addProposal(proposal.DemandRequest demandRequest) {
        // Copies each DemandRequest field to a key of the same name, so demandRequest must be
        // non-null.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/info/addProposal");
        model.put("name", demandRequest.name);
        model.put("specification", demandRequest.specification);
        model.put("manufacturer", demandRequest.manufacturer);
        model.put("leaveMessage", demandRequest.leaveMessage);
        model.put("price", demandRequest.price);
        model.put("quantity", demandRequest.quantity);
        model.put("picture", demandRequest.picture);
        model.put("expirationTime", demandRequest.expirationTime);
        return model;
    }

    /**
     *<P>
     * 满赠专区
     *
     */
    public static RequestModel giftList(int page, GoodsWords words){
        // GiftType is added only when spwName is non-empty, and keyWords only when non-empty.
        // Empty or null values leave the key out.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/GiftList");

        if (!TextUtils.isEmpty(words.spwName))
            model.put("GiftType", words.spwName);
        model.put("pageSize", 30);
        model.put("pageNumber", page);
        if (!TextUtils.isEmpty(words.keyWords))
            model.put("keyWords", words.keyWords);
        return model;
    }


    /**
     * 生成订单
     */
    public static RequestModel submitOrder(List<ChoiceGoods> cartParams , int invoice, int accountType, String mRemark, String referralCode) {
        // JSON body. accountType is sent as type, and channel is fixed at 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.pharmacy.example/api/settlement/submitOrder");
        model.put("cartParams", cartParams);
        model.put("invoice", invoice);
        model.put("type", accountType);
        model.put("remark", mRemark);
        model.put("referralCode", referralCode);
        model.put("channel", 1);
        return model;
    }

    /**
     * 关注检查
     */
    public static RequestModel focusCheck(int room_id) {
        // GET on the live-room host with a JSON content type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.pharmacy.example/api/addons/live/focus/check");
        model.setContentType(CommonModel.ContentType.json);
        model.put("room_id", room_id);
        return model;
    }

    /**
     * <p>
     * 提交反馈
     */

    public static RequestModel addFeedback(feedback.FeedbackRequest feedbackRequest) {
        // Copies the four FeedbackRequest fields one to one.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/info/addFeedback");
        model.put("type", feedbackRequest.type);
        model.put("content", feedbackRequest.content);
        model.put("mobile", feedbackRequest.mobile);
        model.put("picture", feedbackRequest.picture);
        return model;
    }

    /**
     *<P>
     * 特价专区
     *
     */
    public static RequestModel specialList(int page, GoodsWords words){
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/specialList");

        // Same pattern as giftList, but spwName goes under SpecialType.
        if (!TextUtils.isEmpty(words.spwName))
            model.put("SpecialType", words.spwName);
        model.put("pageSize", 30);
        model.put("pageNumber", page);
        if (!TextUtils.isEmpty(words.keyWords))
            model.put("keyWords", words.keyWords);
        return model;
    }

    /**
     *预告促销
     */
    public static RequestModel prePromotion(int page){
        // POST with the page unchanged and 30 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/goods/prePromotion");
        model.put("pageNumber", page);
        model.put("pageSize", 30);
        return model;
    }



    /**
     * <p>
     * 首页banner
     */

    public static RequestModel adIndexByApp() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/adIndexByApp");
        return model;

    }


    /**
     * 地区
     */
    public static RequestModel districtList(int pid) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // pid is placed in the query string of the URL rather than added with put.
        model.setUrl("https://www.pharmacy.example/api/common/district?pid=" + pid + "&");
        return model;
    }

    /**
     * 金币明细
     *
     * @param pageIndex 当前页码
     */
    public static RequestModel goldCoinUse(int pageIndex) {
        // Standard paging: pageIndex plus 1, 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getGoldCoinUse");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);

        return model;
    }

    /**
     * <p>
     * 开奖接口
     *
     * @param draw_id 抽奖id
     */
    public static RequestModel prizeDraw(int draw_id) {
        // Same parameters as awardPublicity, sent to the prize-draw endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/draw/prize_draw");
        model.put("draw_id", draw_id);
        model.put("channel", 1);

        return model;

    }


    /**
     * <p>
     * 器械ad广告
     */

    public static RequestModel instrumentAd() {
        // Uses a dedicated instrument endpoint, not the shared byPage one that instrumentAdPage
        // uses.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/instrument");
        model.put("clientType", 1);
        return model;

    }

    /**
     * <p>
     * 按页面名获取ad广告
     */

    public static RequestModel adByPageName(String name) {
        // General form of the byPage ad builders, where the caller gives the page name.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", name);
        return model;

    }


    /**
     * 金币
     */
    public static RequestModel goldCoin() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getGoldCoin");
        return model;
    }


    /**
     * <p>
     * 促销页ad广告
     */

    public static RequestModel promotionalAd() {
        // byPage ad request with pageName promotional.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "promotional");
        return model;

    }

    /**
     * <p>
     * 器械页ad广告
     */

    public static RequestModel instrumentAdPage() {
        // byPage ad request with pageName instrument.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "instrument");
        return model;

    }


    /**
     * 账户使用日志
     *
     * @param pageIndex 页码
     * @param type      来源
     */
    public static RequestModel useLog(int pageIndex, List<Integer> type) {
        // The type list is sent as given. Paging uses page and per_page, so pageIndex 0 gives page
        // 1 with 40 rows.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/account/useLog");
        model.put("type", type);
        model.put("per_page", 40);
        model.put("page", pageIndex + 1);
        return model;
    }

    /**
     * <p>
     * 关注或取消关注商品
     *
     * @param id        id
     * @param goodsLike 1关注，其他取消
     * @param type      类型
     */

    public static RequestModel favoriteGoodsToggle(int id, int goodsLike, int type, GoodsWords mWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        // goodsLike 1 adds the favourite, and any other value, 0 or 2 for example, removes it.
        if (goodsLike == 1) {
            model.setUrl("https://www.pharmacy.example/api/favorites/addGoods");

        } else {
            model.setUrl("https://www.pharmacy.example/api/favorites/delGoods");
        }
        // Wraps the single id in a one-element list so both endpoints receive ids as a list.
        model.put("ids", Arrays.asList(id));
        model.put("type", type);
        return model;
    }

    /**
     *<p>
     * 商品列表
     *
     * @param page        页码（从0开始）
     * @param conditionLike      页面类型
     * @param columnType      分类
     */


    public static RequestModel listGoods(int page, int conditionLike, int columnType) {
        // keywords is always sent empty. conditionLike is sent as pageType, and page 0 becomes
        // pageNumber 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/goods/listGoods");
        model.put("pageSize", 20);
        model.put("pageNumber", page + 1);
        model.put("columnType", columnType);
        model.put("pageType", conditionLike);
        model.put("keywords", "");

        return model;
    }


    /**
     * <p>
     * 器械菜单
     */

    public static RequestModel instrumentMenu() {

        // GET with clientType fixed at 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goodsCate/instrumentMenu");
        model.put("clientType", 1);
        return model;
    }

    /**
     * <p>
     * 促销背景
     */

    public static RequestModel promotionBackground() {


        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/promotion/background");
        return model;
    }


    /**
     * <p>
     * 批量关注或取消关注商品
     *
     * @param type      类型
     */

    public static RequestModel favoriteToggleList(int goodsLike, int type, List<Integer> goodslist, GoodsWords mWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        // Same add-or-remove choice as favoriteGoodsToggle, but sends the caller's whole id list.
        if (goodsLike == 1) {
            model.setUrl("https://www.pharmacy.example/api/favorites/addGoods");

        } else {
            model.setUrl("https://www.pharmacy.example/api/favorites/delGoods");
        }
        model.put("type", type);
        model.put("ids", goodslist);
        return model;
    }

    /**
     * 优惠券领取
     */

    public static RequestModel couponList() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/CouponCollectionCenter/getCouponList");
        return model;
    }

    /**
     * 未领取的红包弹窗
     */
    public static RequestModel hongbaoPop() {
        // Sends client_type 1, while receiveHongbao sends 0.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/coupon/notReceivedHongbaoPop");
        model.put("client_type", 1);
        return model;
    }

    /**
     * 账户明细
     */
    public static RequestModel accountUse(int pageIndex) {
        // Standard paging: pageIndex plus 1, 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getAccountUse");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }


    /**
     * 商品详情
     *
     * @param goodsId 商品id
     */
    public static RequestModel goodsDetail(int goodsId,String max_unit_price,GoodsWords words) {

        // Only goodsId is sent.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/goods/goodsDetail");
        model.put("goodsId",goodsId);
        return model;
    }

    /**
     * 秒杀广告牌
     */

    public static RequestModel flashSaleAd(String keywords, int type) {
        // keywords is sent under keyword and type under cartType.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api//ad/extend/flashSale");
        model.put("keyword", keywords);
        model.put("cartType", type);
        return model;

    }


    /**
     * 其他模块的接口
     */
    public static RequestModel otherIndex() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/common/otherIndex");
        return model;
    }



    /**
     * 账户资金
     */
    public static RequestModel getAccount() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getAccount");
        return model;

    }


    /**
     * <p>
     * 商品详情界面广告
     */
    public static RequestModel detailAd(int pageIndex) {
        // byPage ad request with pageName detail.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "detail");
        return model;
    }


    /**
     * <p>
     * 需要的资质
     */

    public static RequestModel needQualification() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/qualification/getNeedQualification");
        return model;
    }


    /**
     * <p>
     * 兑换红包
     *
     * @param packet_id 红包id
     */

    public static RequestModel redPacketExchange(String packet_id) {
        // A GET that carries the packet id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/person/redPacket/exchange");
        model.put("packet_id", packet_id);
        return model;
    }


    /**
     * <p>
     * 手机号短信验证
     *
     * @param mobile 手机号
     * @param smsBox 短信验证码
     */
    public static RequestModel mobileVerification(String mobile, String smsBox) {
        // Same keys as registerVerification, sent to a different endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/password/mobileVerification");
        model.put("phone", mobile);
        model.put("code", smsBox);
        return model;
    }


    /**
     * 条件搜索
     */
    public static RequestModel onCondition(int pageIndex, GoodsWords mWords) {
        // Writes to the caller's GoodsWords: with a positive clinicCategoryId, columnType is set
        // to 0 and stays 0 after the call. For example, clinicCategoryId 5 and columnType 2
        // becomes columnType 0.
        if (mWords.clinicCategoryId > 0) {
            mWords.columnType = 0;
        }

        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/search/onCondition");
        // channelType is put here as 2 and put again as 1 at the end of this method.
        model.put("channelType", 2);
        model.put("pageSize", 30);
        // pageIndex plus 1 gives pageNumber, with 30 per page.
        model.put("pageNumber", pageIndex + 1);
        model.put("columnType", mWords.columnType);
        model.put("searchType", mWords.searchType);
        model.put("keyWords", mWords.keyWords);

        model.put("sortType", mWords.sortType);
        model.put("sortOrder", mWords.sortOrder);
        model.put("brandId", mWords.brandId);
        model.put("manufacturer", mWords.manufacturer);
        model.put("preferential", mWords.preferential);
        model.put("specification", mWords.specification);
        model.put("dosageForm", mWords.dosageForm);
        model.put("containEphedra", mWords.containEphedra);//含麻黄碱
        // A negative pharmaCategoryId leaves the key out.
        if (mWords.pharmaCategoryId >= 0) {
            model.put("pharmaCategoryId", mWords.pharmaCategoryId);
        }
        model.put("specialSale", mWords.specialSale);
        model.put("label", mWords.label);

        model.put("chineseHerb", mWords.chineseHerb);  //中草药
        model.put("categoryLabel", mWords.categoryLabel);

        model.put("medicDevCatalogId", mWords.medicDevCatalogId);
        // customizedLabel and clinicCategoryId are sent only when above zero, so 0 or a negative
        // value omits each key.
        if (mWords.customizedLabel > 0) {
            model.put("customizedLabel", mWords.customizedLabel);
        }
        if (mWords.clinicCategoryId > 0) {
            model.put("clinicCategoryId", mWords.clinicCategoryId);
        }
        model.put("discountType", mWords.discountType);
        model.put("discount", mWords.discount);


        model.put("channelType", 1);
        return model;
    }


    /**
     * 资质确认
     */
    public static RequestModel qualificationConfirm() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/qualification/confirm");
        return model;
    }

    /**
     * 红包首页
     */
    public static RequestModel hongbaoHomePage() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/person/PointsHomePage/hongbao");
        return model;
    }


    /**
     * <p>
     * 发送手机号短信验证码
     *
     * @param mobile 手机号
     */
    public static RequestModel mobileSendSms(String mobile) {
        // Same salt and sign scheme as the other SMS senders.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/password/mobileSendSms");
        model.put("phone", Arrays.asList(mobile));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        model.put("salt", random);
        model.put("sign", Md5Utils.md5OfSaltedId(random));
        return model;
    }

    /**
     * 条件搜索商品，条件为空时返回空请求
     */
    public static RequestModel onConditionNoNull(int pageIndex, GoodsWords words) {

        // With null words, this returns a bare CommonModel with no method, URL or parameters set.
        if (words == null) {
            return new CommonModel();
        }

        // Like onCondition, this sets the caller's columnType to 0 when clinicCategoryId is
        // positive.
        if (words.clinicCategoryId > 0) {
            words.columnType = 0;
        }

        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/search/onCondition");
        model.put("channelType", 2);
        // Asks for up to 9999 items, and pageIndex is sent unchanged, not plus one as in
        // onCondition.
        model.put("pageSize", 9999);
        model.put("pageNumber", pageIndex);
        model.put("columnType", words.columnType);
        model.put("searchType", words.searchType);
        model.put("keyWords", words.keyWords);
        model.put("sortType", words.sortType);
        model.put("sortOrder", words.sortOrder);
        model.put("brandId", words.brandId);
        model.put("manufacturer", words.manufacturer);
        model.put("preferential", words.preferential);
        model.put("specification", words.specification);//规格
        model.put("dosageForm", words.dosageForm);//剂型
        model.put("containEphedra", words.containEphedra);//含麻黄碱

        model.put("medicDevCatalogId", words.medicDevCatalogId);

        if (words.pharmaCategoryId >= 0) {
            model.put("pharmaCategoryId", words.pharmaCategoryId);
        }
        model.put("specialSale", words.specialSale);
        model.put("label", words.label);

        model.put("chineseHerb", words.chineseHerb);
        model.put("categoryLabel", words.categoryLabel);

        if (words.customizedLabel > 0) {
            model.put("customizedLabel", words.customizedLabel);
        }
        if (words.clinicCategoryId > 0) {
            model.put("clinicCategoryId", words.clinicCategoryId);
        }

        model.put("discountType", words.discountType);
        model.put("discount", words.discount);

        return model;
    }

    /**
     * 根据条码搜索商品
     */
    public static RequestModel barCode(String code) {
        // GET with the scanned bar code.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/goods/barCode");
        model.put("barCode", code);
        return model;
    }

    /**
     * 领取红包
     */
    public static RequestModel receiveHongbao() {
        // client_type is 0 here, while hongbaoPop sends 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/coupon/receiveHongbao");
        model.put("client_type", 0);
        return model;

    }



    /**
     * <p>
     * 发送手机号短信验证码
     *
     * @param mobile 手机号
     */
    public static RequestModel mobileSmsCode(String mobile) {
        // Builds the same request as mobileSendSms, to the same endpoint, with a new salt on each
        // call.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/password/mobileSendSms");
        model.put("phone", Arrays.asList(mobile));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        model.put("salt", random);
        model.put("sign", Md5Utils.md5OfSaltedId(random));
        return model;
    }


    /**
     * 普通单品列表条件搜索
     */
    public static RequestModel searchOnCondition(int pageIndex, GoodsWords mWords) {

        // Same rule as onCondition: a positive clinicCategoryId forces the caller's columnType to
        // 0.
        if (mWords.clinicCategoryId > 0)
            mWords.columnType = 0;


        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/search/onCondition");
        model.put("channelType", 2);
        model.put("pageSize", 30);
        // pageIndex is sent unchanged with 30 per page, unlike onCondition, which adds 1.
        model.put("pageNumber", pageIndex);
        model.put("columnType", mWords.columnType);
        model.put("searchType", mWords.searchType);
        model.put("keyWords", mWords.keyWords);
        model.put("sortType", mWords.sortType);
        model.put("sortOrder", mWords.sortOrder);
        model.put("brandId", mWords.brandId);
        model.put("manufacturer", mWords.manufacturer);
        model.put("preferential", mWords.preferential);
        model.put("specification", mWords.specification);//规格
        model.put("dosageForm", mWords.dosageForm);//剂型
        model.put("containEphedra", mWords.containEphedra);//含麻黄碱
        model.put("medicDevCatalogId", mWords.medicDevCatalogId);
        if (mWords.pharmaCategoryId >= 0)
            model.put("pharmaCategoryId", mWords.pharmaCategoryId);
        model.put("specialSale", mWords.specialSale);
        model.put("label", mWords.label);

        model.put("chineseHerb", mWords.chineseHerb);
        model.put("categoryLabel", mWords.categoryLabel);
        if (mWords.customizedLabel > 0)
            model.put("customizedLabel", mWords.customizedLabel);
        if (mWords.clinicCategoryId > 0)
            model.put("clinicCategoryId", mWords.clinicCategoryId);

        model.put("discountType", mWords.discountType);
        model.put("discount", mWords.discount);
        model.put("channelType", 1);

        return model;
    }

    /**
     * <p>
     * 借记明细
     */
    public static RequestModel debitUse(int pageIndex) {
        // Standard paging: pageIndex plus 1, 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getDebitUse");
        model.put("pageSize", 20);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 发送直播消息
     *
     * @param sendBean ImSendBean
     */
    public static RequestModel sendChat(ImSendBean sendBean) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.pharmacy.example/api/addons/live/live/chat");
        model.setContentType(CommonModel.ContentType.json);
        // The whole ImSendBean becomes the JSON body through setContent, and no individual put
        // keys are added.
        model.setContent(sendBean);
        return model;

    }

    /**
     * <p>
     * 更换手机号
     *
     * @param oldMobile 原手机号，为空时传"未绑定"
     * @param mobile 新手机号
     * @param smsBox 短信验证码
     */
    public static RequestModel mobileChange(String oldMobile, String mobile,String smsBox) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/user/password/mobileChange");

        // TextUtils.isEmpty is true for null and "", so a missing old number is sent as the
        // placeholder label from the Javadoc.
        model.put("oldPhone", TextUtils.isEmpty(oldMobile)?"未绑定":oldMobile);
        model.put("newPhone", mobile);
        model.put("code", smsBox);
        return model;
    }

    /**
     *查询商品列表
     * @param goodsIdList 商品容器
     * @param isMedic     为true时传inVogue，否则传分类和标签
     */
    public static RequestModel goodsList(List<String> goodsIdList, boolean isMedic,GoodsWords mWords) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.pharmacy.example/api/goods/goodsList");
        model.put("goodsIdList", goodsIdList);

        // When isMedic is true, only inVogue 1 is added and mWords is never read, so it may be
        // null. When false, mWords supplies columnType and customizedLabel.
        if (isMedic)
            model.put("inVogue", 1);
        else {
            model.put("columnType", mWords.columnType);
            model.put("customizedLabel", mWords.customizedLabel);

        }

        return model;
    }

    /**
     * <p>
     * 借记额度
     */
    public static RequestModel debit() {
        // Parameterless GET.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.pharmacy.example/api/user/account/getDebit");
        return model;
    }


    /**
     * <p>
     * 关注或者取消
     *
     * @param id        房间id
     * @param goodsLike 是否关注
     */

    public static RequestModel focusToggle(boolean goodsLike, int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // true follows the room and false unfollows it. Both send room_id as JSON to the live-room
        // host.
        if (goodsLike ) {
            model.setUrl("https://live.pharmacy.example/api/addons/live/focus/add");

        } else {
            model.setUrl("https://live.pharmacy.example/api/addons/live/focus/del");
        }

        model.setContentType(CommonModel.ContentType.json);
        model.put("room_id", id);
        return model;
    }

}

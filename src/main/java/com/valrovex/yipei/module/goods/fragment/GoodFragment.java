/*
 * Shows one product's detail page. onCreate reads the goods id from the arguments, and
 * onCreateView inflates the layout once, binds views, wires the banner and retry listeners, then
 * starts three independent requests for the detail, the recommendations and the HTML instructions.
 * A successful detail response is stored through onDetailLoaded, and showGoodsDetail then fills
 * the media banner, price and promotion rows, stock, quantity input and attribute table from it.
 * The stored detail is shared state that the favorite toggle, quantity buttons, brand and bundle
 * jumps and add-to-cart all read. numInputHelper exists only after the detail has been bound, so
 * addToCart sends nothing before then.
 */
package com.valrovex.yipei.module.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.UserData;
import com.valrovex.yipei.bean.common.GoodsMedia;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.goods.GoodsDetail;
import com.valrovex.yipei.bean.goods.GoodsDetailDesc;
import com.valrovex.yipei.module.goods.adapter.MideaAdapter;
import com.valrovex.yipei.module.goods.adapter.RecommendAdapter;
import com.valrovex.yipei.module.goods.pop.GoodsJoinPop;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.module.relation.RelationDetailActivity;
import com.valrovex.yipei.tools.CartNumHelper;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.HtmlImageGetter;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.PurchaseQuantity;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;
import com.valrovex.yipei.tools.xx_tool.xxbase.ImageFdPop;
import com.valrovex.yipei.ui.activits.CartActivity;
import com.valrovex.yipei.views.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import dialog.DialogHelper;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.startup.ToastUtil;

import account.AccountManager;

/**
 * 商品详情Fragment
 */
public class GoodFragment extends Fragment {

    /**
     * Last detail delivered by a successful loadDetail; null until then. The favorite toggle reads
     * it and flips its favoriteStatus only after the server confirms.
     */
    private GoodsDetail goodsDetail;
    /**
     * Cached so that onCreateView inflates, binds and loads only on the first call; later calls on
     * the same instance return this same tree.
     */
    private View rootView;
    /**
     * Looked up by id in initViews rather than bound, and must be set before bindListeners and
     * loadDetail use it.
     */
    private DefaultLoadView loadView;
    /**
     * Read in onCreate: -1 when the arguments lack the key, and 0 when there are no arguments at
     * all.
     */
    private int goodsId;

    @BindView(R.id.v_banner)
    Banner banner;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.tv_price_sell)
    TextView tvPriceSell;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tl_content)
    TableLayout tlContent;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    /**
     * Receives the whole detail in bindDetailViews so that it can build its own promotion tabs.
     */
    @BindView(R.id.gdel_tabs_view)
    GoodsXTabView gdel_tabs_view;
    @BindView(R.id.gdel_tabs_color_view)
    GoodsXTabColorView gdel_tabs_color_view;

    /***********************收藏***********************************/

    @BindView(R.id.tv_collect)
    TextView tvCollect;

    @BindView(R.id.detail_lyout)
    LinearLayout detailLyout;

    /**
     * Created with the same mediaList instance that showGoodsDetail later refills in place.
     */
    private MideaAdapter mediaAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Refilled in place by showGoodsDetail with clear and addAll, so the adapter and banner keep
     * pointing at this one list.
     */
    private List<GoodsMedia> mediaList = new ArrayList<>();

    @BindView(R.id.et_num_in)
    EditText etNumIn;
    /**
     * Recreated on each bindStockViews. addToCart compares the typed number with its getLastNum to
     * decide the direction of the change.
     */
    private CartNumHelper numInputHelper;

    /**
     * 1 while a favorite request is in flight and 0 otherwise. Both callbacks reset it, and
     * updateChangeCollect ignores taps while it is 1.
     */
    private int collecting = 0;

    /**
     * Puts the video first as type 1, built from the video URL and cover, when hasVideo is 1. Each
     * picture then follows as type 2 with its watermark URL. A detail with a video and three
     * pictures gives four items with the video at position 0, and the banner click handler relies
     * on that type.
     */
    private List<GoodsMedia> buildMediaList(GoodsDetail goodsDetail) {
        List<GoodsMedia> goodsMedias = new ArrayList<>();
        if (goodsDetail.getHasVideo() == 1) goodsMedias.add(new GoodsMedia(1, "", goodsDetail.getVideo(), goodsDetail.getCover()));
        List<Goods.Img> pictures = goodsDetail.getPictures();
        for (Goods.Img img : pictures) {
            goodsMedias.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        return goodsMedias;
    }


    /**
     * @return 返回商品详情Fragment
     */
    public static GoodFragment newInstance(int goodsId) {
        // Stores the id under the same key that onCreate reads back, so both places must use the
        // same key.
        Bundle args = new Bundle();
        GoodFragment fragment = new GoodFragment();
        args.putInt("", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ll_buy_fixed)
    LinearLayout llBuyFixed;
    @BindView(R.id.tv_buy_fixed)
    TextView tvBuyFixed;

    /*************************活动*************************/
    @BindView(R.id.ll_activit_info)
    LinearLayout llActivitInfo;

    //优惠券
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.detail_cprice)
    TextView detail_cprice;

    //除去优惠券，用户端促销说明
    @BindView(R.id.tv_buy_huodong)
    TextView tv_buy_huodong;

    //赠送规则
    @BindView(R.id.ll_activit_cx)
    LinearLayout llActivitCx;
    @BindView(R.id.tv_activit_cx_title)
    TextView tvActivitCxTitle;
    @BindView(R.id.tbv_activit_cx)
    TextBannerView tbvActivitCx;

    //百搭币
    @BindView(R.id.ll_activit_bpj)
    LinearLayout llActivitBpj;
    @BindView(R.id.tbv_activit_bpj)
    TextBannerView tbvActivitBpj;
    //折后购
    @BindView(R.id.ll_activit_zhg)
    LinearLayout llActivitZhg;
    @BindView(R.id.tv_activit_zhg)
    TextView tvActivitZhg;

    //品牌馆
    @BindView(R.id.ll_activit_pp)
    LinearLayout llActivitPP;
    @BindView(R.id.img_activit_pp)
    ImageView imgActivitPP;
    @BindView(R.id.tv_activit_pp_text)
    TextView tvActivitPPtext;

    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout llactivitPPlyout;

    //规格、有效期
    @BindView(R.id.ll_buy_spe)
    LinearLayout llbuySpe;
    @BindView(R.id.tv_buy_spetext)
    TextView tvbuySpetext;
    @BindView(R.id.tv_buy_efftext)
    TextView tvbuyEfftext;

    //指定阶梯价
    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;

    //单位
    @BindView(R.id.tv_dw)
    TextView tv_dw;

    //购物车加车
    @BindView(R.id.tv_btn_addcart)
    TextView tvBtnAddCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;

    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;
    @BindView(R.id.tv_price_cost)
    TextView tvPriceCost;
    @BindView(R.id.ll_price_shop)
    LinearLayout llPriceShop;

    @BindView(R.id.tv_maxBuy)
    TextView tvXG;
    @BindView(R.id.ll_ladder_price_cost)
    LinearLayout llLadderPriceCost;
    @BindView(R.id.tv_ladder_price_cost)
    TextView tvLadderPriceCost;

    /**
     * The three requests run independently with no ordering between them. Recommendations and
     * instructions fill their own sections whether or not the detail has arrived.
     */
    private void loadAllData() {
        loadDetail();//商品详情
        loadRecommend();//商品推荐
        loadDetailHtml();//商品说明
    }

    private void bindListeners() {
        // Each banner item carries its GoodsMedia as the click data.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {//轮播点击事件
                // Any exception from the cast or from opening the popup is swallowed, so a failing
                // click simply does nothing.
                try {
                    GoodsMedia tvcell = (GoodsMedia) data;
                    // Type 1 items are videos and open no preview. Every other item opens the
                    // full-size image popup with its URL.
                    if (tvcell.getType() != 1) {//非视频的点击事件
                        ImageFdPop imageFdPop = new ImageFdPop(getContext(), tvcell.getUrl());//有点击大图事件
                        imageFdPop.showPopup();
                    }
                } catch (Exception e) {
                }
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is 0-based, so the counter shows position + 1 ahead of the banner's
                // real item count. Page 0 of 4 shows index 1 and a total of 4.
                tvImgNum.setText((position + 1) + "" + banner.getRealCount());
                // Pauses whatever video player is playing, so a video does not keep running after
                // it is swiped away.
                Jzvd.goOnPlayOnPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The retry button reloads only the detail; recommendations and instructions are not
        // requested again.
        loadView.setLoadRefresh(() -> reloadDetail());

    }

    private void initViews() {
        loadView = rootView.findViewById(R.id.v_load);

        // Strikes through the retail price text, which bindDetailViews shows only when it is above
        // the selling price.
        tvPriceCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mediaAdapter = new MideaAdapter(getContext(), banner, mediaList);
        banner.setAdapter(mediaAdapter);
        // Auto-loop is off, so pages change only by swiping even though a 3000 ms interval is set.
        banner.isAutoLoop(false);
        banner.setLoopTime(3000);

        // Recommendations scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(linearLayoutManager);
        recommendAdapter = new RecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);

    }

    private void reloadDetail() {
        loadDetail();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to -1 when the key is absent. Without arguments goodsId stays at its field
            // default of 0.
            goodsId = args.getInt("", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            // Binding must come before initViews and bindListeners, because both touch bound views
            // such as banner, tvPriceCost and rvRecommend.
            ButterKnife.bind(this, rootView);
            initViews();
            bindListeners();
            loadAllData();
        }
        return rootView;
    }

    /**
     * 获取商品详情
     */
    private void loadDetail() {
        // Shows the loading state until a callback hides it or switches it to failure.
        loadView.showLoad();
        ApiRequests.goodsDetail(goodsId, null, null).submit(new ResponseCallback<ResponseData<GoodsDetail>>() {
            @Override
            public void onError(ERR err) {
                // A transport error shows the failure state, whose refresh action bindListeners
                // wired to reloadDetail.
                ToastUtil.logInfo(getContext(), "");
                loadView.showFail();
            }

            @Override
            public void onSuccess(ResponseData<GoodsDetail> jsonData) {
                // "000000" is the success code checked by every request in this class; only then
                // is the content treated as a detail.
                if (jsonData.getCode().equals("000000")) {
                    loadView.hideAll();
                    onDetailLoaded(jsonData.getContent());
                    return;
                } else {
                    ToastUtil.logInfo(getContext(), jsonData.getMessage());
                    // A business error closes the hosting activity. The failure view is shown only
                    // when the fragment is no longer attached.
                    Activity ac = getActivity();
                    if (ac == null)
                        loadView.showFail();
                    else {
                        ac.finish();
                    }
                }
            }
        });
    }

    /**
     * Does nothing without a loaded detail or without an attached context, since every later step
     * needs both.
     */
    private void showGoodsDetail() {
        Context context = getContext();
        if (goodsDetail == null)
            return;
        if (context == null)
            return;
        // A status other than 1 queues an alert 300 ms later while the page still renders below
        // it. Positive goes back through the host activity; negative only dismisses the alert and
        // leaves the page open.
        if (goodsDetail.getGoodsStatus() != 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showAlert(getActivity(), "", "", new DialogHelper.DialogCallback() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            ((Activity) context).onBackPressed();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }, 300);

        }

        // Replaces the list contents rather than the list itself, because the adapter holds this
        // same instance.
        mediaList.clear();
        mediaList.addAll(buildMediaList(goodsDetail));
        tvImgNum.setText("" + banner.getRealCount());
        banner.setDatas(mediaList);
        banner.start();
        //数据部分
        bindDetailViews(context);
        bindStockViews(context);
        // Inflates one key/value row per description entry and appends it to the attribute table.
        for (GoodsDetailDesc map : goodsDetail.getDesc_r()) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
            TextView tvKey = v.findViewById(R.id.tv_key);
            TextView tvVal = v.findViewById(R.id.tv_val);
            tvKey.setText(map.name);
            tvVal.setText(map.value);
            tlContent.addView(v);
        }
        // The initial favorite icon follows the server's status; any value other than 1 counts as
        // not favorited.
        updateCollectIcon(context, goodsDetail.getFavoriteStatus());
    }

    /**
     * 获取商品相关推荐
     */

    public void loadRecommend() {
        // Shows the recommendation strip only on the success code and only when the unit read from
        // the content map has at least one item. Otherwise, and on errors, the strip keeps its
        // layout visibility.
        ApiRequests
                .detailAd(goodsId)
                .submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> jsonData) {
                        if (jsonData.getCode().equals("000000")) {
                            HomeUnit unit = jsonData.getContent().get("");
                            if (unit.getItems().size() > 0) {
                                llRecommend.setVisibility(View.VISIBLE);
                                recommendAdapter.setItems(unit.getItems());
                            }
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                    }
                });
    }

    /**
     * Fills the instructions text with HTML from the server. HtmlImageGetter is given tvInfo so
     * that embedded images load into that view.
     */
    public void loadDetailHtml() {
        ApiRequests
                .goodsInstruction(goodsId, null)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> jsonData) {
                        if (jsonData.getCode().equals("000000")) {
                            // Empty content and content that is a single space both leave the
                            // section hidden.
                            if (!TextUtils.isEmpty(jsonData.getContent()) && !jsonData.getContent().equals(" ")) {
                                Spanned span = Html.fromHtml(jsonData.getContent(), new HtmlImageGetter(tvInfo), null);
                                tvInfo.setText(span);
                                detailLyout.setVisibility(View.VISIBLE);
                            }
                        }


                    }

                    @Override
                    public void onError(ERR err) {
                    }
                });
    }


    /**
     * Entry point for a loaded detail: the detail is stored first because showGoodsDetail and its
     * helpers read the field rather than a parameter.
     */
    public void onDetailLoaded(GoodsDetail goods) {
        goodsDetail = goods;
        showGoodsDetail();
    }

    /**
     * 切换收藏
     */
    @OnClick(R.id.tv_collect)
    public void updateChangeCollect() {
        // Ignores taps while a toggle is in flight or before the detail has loaded.
        if (collecting == 1 || goodsDetail == null) return;
        collecting = 1;
        // Flips the icon optimistically while the stored status stays unchanged, and sends the
        // target state. With status 0 the icon shows favorited and 1 is sent; on success the
        // status becomes 1, and on failure the icon reverts to 0.
        updateCollectIcon(getContext(), goodsDetail.getFavoriteStatus() == 1 ? 0 : 1);
        ApiRequests.favoriteGoodsToggle(goodsId, goodsDetail.getFavoriteStatus() != 1 ? 1 : 0, 1, null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                // Restores the icon from the unchanged stored status, then picks the message by
                // that status.
                updateCollectIcon(getContext(), goodsDetail.getFavoriteStatus());
                if (goodsDetail.getFavoriteStatus() == 1)
                    ToastUtil.logInfo(getContext(), "");
                else
                    ToastUtil.logInfo(getContext(), "");
                // Unlocks further toggles after a failure; onSuccess does the same on both of its
                // branches.
                collecting = 0;
            }

            @Override
            public void onSuccess(ResponseData<String> jsonData) {
                if (jsonData.getCode().equals("000000")) {
                    // The stored status changes only here, after the server accepts the toggle.
                    goodsDetail.setFavoriteStatus(goodsDetail.getFavoriteStatus() == 1 ? 0 : 1);
                } else {
                    updateCollectIcon(getContext(), goodsDetail.getFavoriteStatus());
                    ToastUtil.logInfo(getContext(), jsonData.getMessage());
                }
                collecting = 0;
            }
        });
    }

    /**
     * Any value other than 1 draws the uncollected icon. Does nothing when the context is null,
     * for example after detaching.
     */
    public void updateCollectIcon(Context context, int collected) {
        if (context == null) return;
        if (collected != 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            tvCollect.setText("");
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_collect), null, null);
            tvCollect.setText("");
        }
    }


    /**
     * 获取商品属性基本数据
     */
    public void bindDetailViews(Context context) {
        // Fills name, unit, price, promotion, coupon, market price, specification and activity
        // rows from goodsDetail, which must already be set.
        tvName.setText(goodsDetail.getName());
        tv_dw.setText(goodsDetail.getUnit());
        tv_buy_huodong.setText(goodsDetail.getPreferentialMessage());
        tv_buy_huodong.setVisibility(TextUtils.isEmpty(goodsDetail.getPreferentialMessage()) ? View.GONE : View.VISIBLE);

        // A non-empty tier list switches to the ladder layout and hides the normal price row;
        // otherwise the ladder rows are hidden.
        if (goodsDetail.getTieredPricingList() != null && goodsDetail.getTieredPricingList().size() > 0) {
            llLadderPrice.setVisibility(View.VISIBLE);
            llLadderPriceCost.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
            // Keeps the first child and removes the rest, so tier rows from an earlier bind do not
            // pile up.
            for (int i = llLadderPrice.getChildCount() - 1; i > 0; i--) {
                llLadderPrice.removeViewAt(i);
            }
            // Adds one row per tier with its formatted price and its quantity.
            for (LadderPrice ladderPrice : goodsDetail.getTieredPricingList()) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_ladder_price, llLadderPrice, false);
                TextView tvPrice = v.findViewById(R.id.tv_price);
                TextView tvNum = v.findViewById(R.id.tv_num);
                tvPrice.setText(PriceFormatter.format(ladderPrice.getPrice()));
                tvNum.setText(ladderPrice.getQuantity() + "");
                llLadderPrice.addView(v);
            }
            // With tiers, the selling price appears in the ladder cost row instead of the normal
            // price row.
            tvLadderPriceCost.setText(PriceFormatter.format(goodsDetail.getSellingPrice()));
        } else {//普通销售价格
            llLadderPrice.setVisibility(View.GONE);
            llLadderPriceCost.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            // When pricing is disabled the selling price text is replaced, so no price is shown.
            if (goodsDetail.isPriceEnable()) {
                tvPriceSell.setText(PriceFormatter.formatPriceWithUnit(goodsDetail.getSellingPrice(), goodsDetail.getUnit(), 14));//显示单价
            } else {
                tvPriceSell.setText("");
            }
            // The selling price arrives as a string. An unparseable value leaves 0, which fails
            // the next check and hides the struck-through price.
            double sellingPriceInt = 0;
            try {
                sellingPriceInt = Double.parseDouble(goodsDetail.getSellingPrice());
            } catch (Exception e) {
            }
            // The struck-through retail price needs a non-null retail price, a selling price above
            // 0.009 (at least one cent) and a retail price above the selling price. Selling
            // "12.50" with retail 15.0 shows it; selling "0" hides it.
            if (goodsDetail.getRetailPrice() != null &&
                    sellingPriceInt > 0.009d &&
                    goodsDetail.getRetailPrice() > sellingPriceInt) {
                tvPriceCost.setVisibility(View.VISIBLE);
                tvPriceCost.setText(PriceFormatter.format(goodsDetail.getRetailPrice()));
            } else {
                tvPriceCost.setVisibility(View.GONE);
            }
        }
        ///促销活动、赠品折扣等
        gdel_tabs_view.setTabDel(goodsDetail);
        // Both promotion views read gifts, discounts and similar tags directly from the detail.
        gdel_tabs_color_view.setTabDel(goodsDetail);

        //优惠券信息
        if (goodsDetail.isPriceEnable() && !TextUtils.isEmpty(goodsDetail.getCouponMsg())) {
            // The coupon row needs both pricing enabled and a non-empty coupon message.
            llCouponInfo.setVisibility(View.VISIBLE);
            detail_cprice.setText(goodsDetail.getCouponMsg());
        } else {
            llCouponInfo.setVisibility(View.GONE);
        }

        //市场价格
        if (goodsDetail.getMarketPrice() != null && goodsDetail.getMarketPrice() > 0) {
            // The market price row appears only for a non-null price above 0.
            llPriceShop.setVisibility(View.VISIBLE);
            tvPriceShop.setText(PriceFormatter.format(goodsDetail.getMarketPrice()));
        } else {
            tvPriceShop.setVisibility(View.GONE);
        }

        //规格、有效期
        if (goodsDetail.getExpirationDate() != null && goodsDetail.getSpecification() != null) {
            // The specification row needs both specification and expiration date to be non-null;
            // an empty date is shown as empty text.
            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText("" + goodsDetail.getSpecification());
            String data = TextUtils.isEmpty(goodsDetail.getExpirationDate()) ? "" : goodsDetail.getExpirationDate();
            tvbuyEfftext.setText("" + data);
            // Turns the expiry text red when DateUtil reports the date is within 240 days.
            if (DateUtil.isWithin240Days(goodsDetail.getExpirationDate())) {//有效期临近时文字标红
                tvbuyEfftext.setTextColor(context.getResources().getColor(R.color.C1));
            }
        } else {
            llbuySpe.setVisibility(View.GONE);
        }

        // The fixed buy bar is always hidden by this binding.
        llBuyFixed.setVisibility(View.GONE);


        //根据标签显示赠送活动
        if (goodsDetail.getLabel() != null) {
            // The first branch needs two label markers and each later branch one; only the first
            // match applies. Every match shows the gift row with its title and the gift rule in
            // the scrolling banner. A non-null label with no match leaves the row's visibility
            // unchanged.
            if (goodsDetail.getLabel().contains("") && goodsDetail.getLabel().contains("")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("");
                tbvActivitCx.setDatas(Arrays.asList(goodsDetail.getGiftRule() + ""));
                tbvActivitCx.startDelayed();
            } else if (goodsDetail.getLabel().contains("")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("");
                tbvActivitCx.setDatas(Arrays.asList(goodsDetail.getGiftRule() + ""));
                tbvActivitCx.startDelayed();
            } else if (goodsDetail.getLabel().contains("")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("");
                tbvActivitCx.setDatas(Arrays.asList(goodsDetail.getGiftRule() + ""));
                tbvActivitCx.startDelayed();
            }
        } else {
            llActivitCx.setVisibility(View.GONE);
        }

        //百搭币
        if (goodsDetail.getInVogueCoin() > 0 && !TextUtils.isEmpty(goodsDetail.getInVogueDesc())) {
            // The coin row needs a positive coin count and a non-empty description.
            llActivitBpj.setVisibility(View.VISIBLE);
            tbvActivitBpj.setDatas(Arrays.asList(goodsDetail.getInVogueDesc() + ""));
            tbvActivitBpj.startDelayed();
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }

        //折后购优惠
        if (goodsDetail.getLabel() != null && goodsDetail.getLabel().contains("") && !TextUtils.isEmpty(goodsDetail.getDescription())) {
            // The discounted-bundle row needs a non-null label containing its marker and a
            // non-empty description.
            llActivitZhg.setVisibility(View.VISIBLE);
            tvActivitZhg.setText(goodsDetail.getDescription());
        } else {
            llActivitZhg.setVisibility(View.GONE);
        }

        //品牌
        if (!TextUtils.isEmpty(goodsDetail.getBrandName()) && goodsDetail.getBrandId() > 0) {
            // The brand row needs a non-empty brand name and a brand id above 0, the same pair the
            // brand click checks. The logo loads with a placeholder.
            llActivitPP.setVisibility(View.VISIBLE);

            ImageLoadHelper.loadWithPlaceholder(imgActivitPP,
                    goodsDetail.getLogo());
            tvActivitPPtext.setText(goodsDetail.getBrandName() + "");

        } else {
            llActivitPP.setVisibility(View.GONE);
        }
    }

    public void bindStockViews(Context context) {
        // Quantities above 800 show a fixed label instead of the count, so 500 shows its number
        // and 1000 does not.
        tvStock.setText("" + (goodsDetail.getQuantity() > 800 ? "" : goodsDetail.getQuantity() + ""));
        // Limit text is shown only when maximum is above 0 and the restriction flag equals 1;
        // otherwise it is replaced with fixed text.
        if (goodsDetail.getMaximum() > 0 && goodsDetail.isRestriction() == 1) {
            tvXG.setText(goodsDetail.getMaximum() + "" + "");
        } else {
            tvXG.setText("");
        }

        //添加初始化
        etNumIn.setText("" + PurchaseQuantity.getDefaultQuantity(goodsDetail));
        // The default quantity is written first, then the helper is built around the field and the
        // current detail.
        numInputHelper = new CartNumHelper(context, etNumIn, goodsDetail);
    }

    public void addToCart() {
        int num = 0;
        try {
            // Non-numeric or empty input shows a message and stops before any validation or
            // request.
            num = Integer.parseInt(etNumIn.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.logInfo(getContext(), "");
            return;
        }
        // Before the detail is bound there is no helper, so nothing is sent.
        if (numInputHelper == null)
            return;
        // A positive change validates in the increasing direction, and zero or a negative change
        // in the decreasing one. Last 5 and typed 8 give a change of 3 and direction 1.
        int changedVal = num - numInputHelper.getLastNum();
        //需要校验一次
        PurchaseQuantity.QuantityResult qr = PurchaseQuantity.validateQuantity(getContext(), goodsDetail, num, changedVal > 0 ? 1 : -1);
        // Writes a corrected quantity back into the field and moves the cursor to its end.
        if (qr.num != num) {
            etNumIn.setText(qr.num + "");
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }
        // Rejects a typed value of zero or less; the request below sends the validated qr.num, not
        // the raw input.
        if (num <= 0) {
            ToastUtil.logInfo(getContext(), "");
            return;
        }
        // The cart basket type comes from the detail, so items go into the basket that the server
        // assigned.
        ApiRequests.addCart(goodsDetail.getId(), qr.num, goodsDetail.getCartBasketType()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> jsonData) {
                if (jsonData.getCode().equals("000000")) {
                    //加车成功
                    ToastUtil.logInfo(getContext(), "");
                } else {
                    ToastUtil.logInfo(getContext(), jsonData.getMessage());
                }
            }
        });
    }

    /**
     * Handles the quantity stepper, brand and bundle jumps, add-to-cart and cart navigation in one
     * click handler.
     */
    @OnClick({R.id.iv_btn_add, R.id.iv_btn_cut, R.id.ll_activit_pp_lyout, R.id.ll_activit_zhg, R.id.tv_btn_addcart, R.id.tv_cart})
    public void onViewClicked(View view) {
        int num = 0;
        switch (view.getId()) {
            case R.id.iv_btn_add: {
                try {
                    // Unparseable input leaves num at 0, which is then passed to increaseQuantity;
                    // the cut button does the same with decreaseQuantity.
                    num = Integer.parseInt(etNumIn.getText().toString());
                } catch (Exception e) {
                }
                PurchaseQuantity.QuantityResult qr = PurchaseQuantity.increaseQuantity(getContext(), goodsDetail, num);
                // The stepper writes back whatever PurchaseQuantity returns and keeps the cursor
                // at the end.
                etNumIn.setText(qr.num + "");
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            }
            case R.id.iv_btn_cut: {
                try {
                    num = Integer.parseInt(etNumIn.getText().toString());
                } catch (Exception e) {
                }
                PurchaseQuantity.QuantityResult qr = PurchaseQuantity.decreaseQuantity(getContext(), goodsDetail, num);
                etNumIn.setText(qr.num + "");
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            }
            case R.id.ll_activit_pp_lyout:
                // Returns without navigating unless both brand name and brand id are present.
                if (TextUtils.isEmpty(goodsDetail.getBrandName()) || goodsDetail.getBrandId() == 0)
                    return;
                GoodsWords words = new GoodsWords();
                words.brandId = goodsDetail.getBrandId() + "";
                // Opens the goods list titled with the brand name and filtered by the brand id as
                // a string.
                GoodListActivity.start(getContext(), goodsDetail.getBrandName(), words);

                break;
            case R.id.ll_activit_zhg://折后购详情,如果获取不到就不跳转_点击跳转页面和标题
                // Returns when the bundle id is 0 or its name is empty, so no empty detail page
                // opens.
                if (goodsDetail.getCombinationSaleId() == 0 || TextUtils.isEmpty(goodsDetail.getCombinationSaleName()))
                    return;
                RelationDetailActivity.start(getContext(), goodsDetail.getCombinationSaleId() + "", goodsDetail.getCombinationSaleName());
                break;
            case R.id.tv_btn_addcart: {
                if (goodsDetail == null) break; // the detail has not come yet
                UserData userData = AccountManager.getInstance().getUserInfo();
                // A label marker combined with a user whose join flag is false shows the join
                // popup instead of adding to the cart.
                if (goodsDetail.getLabel() != null && goodsDetail.getLabel().contains("") && !userData.join) {
                    new GoodsJoinPop(getActivity()).showPopup();
                } else
                    addToCart();
                break;
            }
            case R.id.tv_cart:
                // Opens the cart page whether or not the detail has loaded.
                CartActivity.start(getContext());
                break;
        }
    }
}

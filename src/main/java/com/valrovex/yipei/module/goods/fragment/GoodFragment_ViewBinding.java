/*
 * Binds the goods-detail fragment's layout to its fields and click handlers, and undoes that
 * binding. The constructor looks up each view in the given root by resource id and writes it into
 * a field of the target fragment. A missing view or one of the wrong class makes ButterKnife's
 * Utils throw, with the quoted field text in the message. Seven views also get debounced click
 * listeners that call back into the fragment; this object keeps those views in its own fields so
 * unbind can detach the listeners later. The constructor must run on the UI thread with a fully
 * inflated root, and unbind may succeed only once.
 */
package com.valrovex.yipei.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;
import com.valrovex.yipei.views.TextBannerView;
import com.youth.banner.Banner;

public class GoodFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set in the constructor and nulled by unbind, which uses that null to
     * detect a second call.
     */
    private GoodFragment target;

    /**
     * Views that received a click listener, kept here rather than read back from the fragment
     * because two of them, the cut and add buttons, have no fragment field at all; unbind clears
     * the listener on each.
     */
    private View tvCartView;
    private View tvCollectView;
    private View tvBtnAddCartView;
    private View llActivitZhgView;
    private View llActivitPPlyoutView;
    private View ivBtnCutView;
    private View ivBtnAddView;

    /**
     * All binding happens eagerly in the constructor: source is the inflated root, and the
     * target's fields are written directly from this class, so they cannot be private in
     * GoodFragment.
     */
    @UiThread
    public GoodFragment_ViewBinding(final GoodFragment target, View source) {
        this.target = target;

        // Each lookup casts the found view to the class passed in, so a layout whose view under an
        // id is not that class fails here at bind time rather than later at first use.
        target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
        target.tvLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_ladder_price_cost, "field 'tvLadderPriceCost'", TextView.class);
        target.llLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price_cost,"field 'llLadderPriceCost'", LinearLayout.class);
        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
        target.tvPriceSell = Utils.findRequiredViewAsType(source, R.id.tv_price_sell, "field 'tvPriceSell'", TextView.class);
        target.tvPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_price_cost, "field 'tvPriceCost'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.detail_cprice=Utils.findRequiredViewAsType(source, R.id.detail_cprice, "field 'detail_cprice'", TextView.class);
        target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
        target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
        target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
        target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
        target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
        target.llActivitInfo = Utils.findRequiredViewAsType(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
        target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "", TextView.class);
        target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.tv_dw = Utils.findRequiredViewAsType(source, R.id.tv_dw, "", TextView.class);
        target.llActivitCx = Utils.findRequiredViewAsType(source, R.id.ll_activit_cx, "field 'llActivitCx'", LinearLayout.class);
        target.tvActivitCxTitle = Utils.findRequiredViewAsType(source, R.id.tv_activit_cx_title, "field 'tvActivitCxTitle'", TextView.class);
        target.tbvActivitCx = Utils.findRequiredViewAsType(source, R.id.tbv_activit_cx, "field 'tbvActivitCx'", TextBannerView.class);
        target.llActivitBpj = Utils.findRequiredViewAsType(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
        target.tbvActivitBpj = Utils.findRequiredViewAsType(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextBannerView.class);
        target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
        target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
        target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
        target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
        target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
        target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
        target.tv_buy_huodong = Utils.findRequiredViewAsType(source, R.id.tv_buy_huodong, "field 'tv_buy_huodong'", TextView.class);
        target.gdel_tabs_view = Utils.findRequiredViewAsType(source, R.id.gdel_tabs_view, "field 'gdel_tabs_view'", GoodsXTabView.class);
        target.gdel_tabs_color_view = Utils.findRequiredViewAsType(source, R.id.gdel_tabs_color_view, "field 'gdel_tabs_color_view'", GoodsXTabColorView.class);


        // For a view that is both a field and a click target, the view is found once and then
        // cast, so the same instance ends up in the fragment field and in llActivitZhgView for
        // unbind.
        View local = Utils.findRequiredView(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
        target.llActivitZhg =Utils.castView(local,R.id.ll_activit_zhg,"field 'llActivitZhg'",LinearLayout.class);
        llActivitZhgView = local;
        // DebouncingOnClickListener filters rapid repeat taps before doClick runs; the handler
        // passes the clicked view on so onViewClicked can tell its targets apart by id.
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // A plain lookup placed between two clickable bindings; its position changes nothing,
        // since each lookup is independent of the others.
        target.tvActivitZhg = Utils.findRequiredViewAsType(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);

        local = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
        target.llactivitPPlyout = Utils.castView(local,R.id.ll_activit_pp_lyout,"field 'llactivitPPlyout'",LinearLayout.class);
        llActivitPPlyoutView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        local = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        // The fragment gets the view cast to TextView, while tvCartView keeps the same instance as
        // a plain View for listener removal.
        target.tvCart = Utils.castView(local,R.id.tv_cart,"field 'tvCart'", TextView.class);
        tvCartView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // Unlike the other targets, the collect view calls updateChangeCollect with no argument,
        // so that method does not receive the clicked view.
        local = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
        target.tvCollect = Utils.castView(local,R.id.tv_collect,"field 'tvCollect'", TextView.class);
        tvCollectView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.updateChangeCollect();
            }
        });

        local = Utils.findRequiredView(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
        target.tvBtnAddCart = Utils.castView(local,R.id.tv_btn_addcart,"field 'tvBtnAddCart'", TextView.class);
        tvBtnAddCartView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // The cut and add buttons are bound only for clicks: no fragment field receives them, so
        // the fragment reaches them only through onViewClicked's view argument.
        local = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
        ivBtnCutView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        // Same pattern as the cut button; both share onViewClicked, which has to distinguish them
        // by view id.
        local = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
        ivBtnAddView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    /**
     * this.target is cleared before anything else, so a second call finds null and throws instead
     * of clearing the fragment twice.
     */
    @Override
    public void unbind() {
        GoodFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the view tree; fragment code that
        // runs after unbind sees null in every field cleared here.
        target.banner = null;
        target.tvImgNum = null;
        target.tvName = null;
        target.llLadderPrice = null;
        target.tvLadderPriceCost = null;
        target.llLadderPriceCost = null;
        target.tvPriceInfo = null;
        target.tvPriceSell = null;
        target.tvPriceCost = null;
        target.llPrice = null;
        target.detail_cprice = null;
        target.llCouponInfo = null;
        target.tvPriceShop = null;
        target.llPriceShop = null;
        target.tvBuyFixed = null;
        target.llBuyFixed = null;
        target.llActivitInfo = null;
        target.etNumIn = null;
        target.tvStock = null;
        target.tvXG = null;
        target.tlContent = null;
        target.rvRecommend = null;
        target.llRecommend = null;
        target.tv_dw = null;
        target.llActivitCx = null;
        target.tvActivitCxTitle = null;
        target.tbvActivitCx = null;
        target.llActivitBpj = null;
        target.tbvActivitBpj = null;
        target.llActivitPP = null;
        target.imgActivitPP = null;
        target.tvActivitPPtext = null;
        target.llbuySpe = null;
        target.tvbuySpetext = null;
        target.tvbuyEfftext = null;
        target.tvInfo = null;
        target.detailLyout = null;
        target.tv_buy_huodong = null;
        target.gdel_tabs_view = null;
        target.gdel_tabs_color_view = null;
        target.llActivitZhg = null;
        target.tvActivitZhg = null;
        target.llactivitPPlyout = null;
        target.tvCart = null;
        target.tvCollect = null;
        target.tvBtnAddCart = null;

        // Listeners are removed from the saved views so the anonymous listeners stop holding the
        // fragment, and then the saved references are dropped; the target check above keeps a
        // repeat call from reaching these now-null fields.
        tvCartView.setOnClickListener(null);
        tvCartView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        tvBtnAddCartView.setOnClickListener(null);
        tvBtnAddCartView = null;
        llActivitZhgView.setOnClickListener(null);
        llActivitZhgView = null;
        llActivitPPlyoutView.setOnClickListener(null);
        llActivitPPlyoutView = null;
        ivBtnCutView.setOnClickListener(null);
        ivBtnCutView = null;
        ivBtnAddView.setOnClickListener(null);
        ivBtnAddView = null;
    }
}

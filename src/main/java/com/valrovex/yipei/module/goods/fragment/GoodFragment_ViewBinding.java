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

import c.b_2;
import c.c_2;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.item.GoodsXTabColorView;
import com.valrovex.yipei.tools.item.GoodsXTabView;
import com.valrovex.yipei.views.TextBannerView;
import com.youth.banner.Banner;

public class GoodFragment_ViewBinding implements Unbinder {
    private GoodFragment target;

    private View tvCartView;
    private View tvCollectView;
    private View tvBtnAddCartView;
    private View llActivitZhgView;
    private View llActivitPPlyoutView;
    private View ivBtnCutView;
    private View ivBtnAddView;

    @UiThread
    public GoodFragment_ViewBinding(final GoodFragment target, View source) {
        this.target = target;

        target.banner = c_2.c(source, R.id.v_banner, "field 'banner'", Banner.class);
        target.tvImgNum = c_2.c(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
        target.tvName = c_2.c(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llLadderPrice = c_2.c(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
        target.tvLadderPriceCost = c_2.c(source, R.id.tv_ladder_price_cost, "field 'tvLadderPriceCost'", TextView.class);
        target.llLadderPriceCost = c_2.c(source, R.id.ll_ladder_price_cost,"field 'llLadderPriceCost'", LinearLayout.class);
        target.tvPriceInfo = c_2.c(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
        target.tvPriceSell = c_2.c(source, R.id.tv_price_sell, "field 'tvPriceSell'", TextView.class);
        target.tvPriceCost = c_2.c(source, R.id.tv_price_cost, "field 'tvPriceCost'", TextView.class);
        target.llPrice = c_2.c(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.detail_cprice=c_2.c(source, R.id.detail_cprice, "field 'detail_cprice'", TextView.class);
        target.llCouponInfo = c_2.c(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
        target.tvPriceShop = c_2.c(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
        target.llPriceShop = c_2.c(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
        target.tvBuyFixed = c_2.c(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
        target.llBuyFixed = c_2.c(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
        target.llActivitInfo = c_2.c(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
        target.etNumIn = c_2.c(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
        target.tvStock = c_2.c(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.tvXG = c_2.c(source, R.id.tv_maxBuy, "", TextView.class);
        target.tlContent = c_2.c(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
        target.rvRecommend = c_2.c(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.llRecommend = c_2.c(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.tv_dw = c_2.c(source, R.id.tv_dw, "", TextView.class);
        target.llActivitCx = c_2.c(source, R.id.ll_activit_cx, "field 'llActivitCx'", LinearLayout.class);
        target.tvActivitCxTitle = c_2.c(source, R.id.tv_activit_cx_title, "field 'tvActivitCxTitle'", TextView.class);
        target.tbvActivitCx = c_2.c(source, R.id.tbv_activit_cx, "field 'tbvActivitCx'", TextBannerView.class);
        target.llActivitBpj = c_2.c(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
        target.tbvActivitBpj = c_2.c(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextBannerView.class);
        target.llActivitPP = c_2.c(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
        target.imgActivitPP = c_2.c(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
        target.tvActivitPPtext = c_2.c(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
        target.llbuySpe = c_2.c(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
        target.tvbuySpetext = c_2.c(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
        target.tvbuyEfftext = c_2.c(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
        target.tvInfo = c_2.c(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.detailLyout = c_2.c(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
        target.tv_buy_huodong = c_2.c(source, R.id.tv_buy_huodong, "field 'tv_buy_huodong'", TextView.class);
        target.gdel_tabs_view = c_2.c(source, R.id.gdel_tabs_view, "field 'gdel_tabs_view'", GoodsXTabView.class);
        target.gdel_tabs_color_view = c_2.c(source, R.id.gdel_tabs_color_view, "field 'gdel_tabs_color_view'", GoodsXTabColorView.class);


        View local = c_2.b(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
        target.llActivitZhg =c_2.a(local,R.id.ll_activit_zhg,"field 'llActivitZhg'",LinearLayout.class);
        llActivitZhgView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });

        target.tvActivitZhg = c_2.c(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);

        local = c_2.b(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
        target.llactivitPPlyout = c_2.a(local,R.id.ll_activit_pp_lyout,"field 'llactivitPPlyout'",LinearLayout.class);
        llActivitPPlyoutView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });

        local = c_2.b(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = c_2.a(local,R.id.tv_cart,"field 'tvCart'", TextView.class);
        tvCartView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });

        local = c_2.b(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
        target.tvCollect = c_2.a(local,R.id.tv_collect,"field 'tvCollect'", TextView.class);
        tvCollectView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.updateChangeCollect();
            }
        });

        local = c_2.b(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
        target.tvBtnAddCart = c_2.a(local,R.id.tv_btn_addcart,"field 'tvBtnAddCart'", TextView.class);
        tvBtnAddCartView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });

        local = c_2.b(source, R.id.iv_btn_cut, "method 'onViewClicked'");
        ivBtnCutView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });

        local = c_2.b(source, R.id.iv_btn_add, "method 'onViewClicked'");
        ivBtnAddView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });
    }
}

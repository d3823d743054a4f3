/*
 * Binds each HomeXActTitle row of the home activity list using the same layout as HomeActView: a
 * goods banner, a right-hand link, a backdrop image and a backdrop colour. Goods are cut into
 * pages of 3, which fill one row of three cells in the four-column page grid of
 * GoodsActListBannerAdapter. Every bind creates a new banner adapter, so a recycled row shows only
 * the current item's goods.
 */
package com.valrovex.yipei.main.xhome.view.act_list;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.BannerActBean;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.youth.banner.Banner;

import app.api.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 主界面的活动横向列表
 */
public class HomeActlAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {

    public HomeActlAdapter(@Nullable List<HomeXActTitle> data) {
        super(R.layout.view_home_actlist, data);
    }

    private void bindBanner(BaseViewHolder holder, List<HomeXGoods> goods, HomeXActTitle title) {
        Banner banner = holder.getView(R.id.view_actl_banner);
        List<List<HomeXGoods>> g = ListUtils.partition(goods, 3);
        List<BannerActBean> data = new ArrayList<>();
        for (int i = 0; i < g.size(); i++) {
            data.add(new BannerActBean(g.get(i)));
        }
        // mContext has to be a LifecycleOwner for this cast to succeed.
        banner.setAdapter(new GoodsActListBannerAdapter(data)).addBannerLifecycleObserver((LifecycleOwner) mContext);
        banner.setLoopTime(5000);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeXActTitle item) {
        bindBanner(helper, item.list, item);//绑定商品信息列表
        // The listener is replaced on every bind, so a recycled row opens the url of the item it
        // now shows.
        helper.getView(R.id.view_actl_right).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Rows without a url ignore the tap.
                if (TextUtils.isEmpty(item.url)) {
                    return;
                }
                BannerRouter.openByTargetType(mContext, 5, item.url);
            }
        });
        ImageLoadHelper.loadMedium(helper.getView(R.id.actview_img), item.img_backdrop);//背景图
        helper.getView(R.id.actview_bg).setBackground(CommonUtil.colorDrawableFromHex(mContext, R.drawable.icon_radius_c7_act_10dp, item.color_backdrop));//背景色的设置
    }
}

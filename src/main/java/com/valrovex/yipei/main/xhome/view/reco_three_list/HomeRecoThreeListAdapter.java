/*
 * Binds each HomeXActTitle into a section card. The card has a hidden title, a backdrop image with
 * a background color, a clickable header, and a nested horizontal RecyclerView of at most three
 * goods. The header and every goods tile route through BannerRouter using the section's own
 * target_type and url, so tapping goods never opens a per-goods destination.
 */
package com.valrovex.yipei.main.xhome.view.reco_three_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoadHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import java.util.List;

public class HomeRecoThreeListAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {
    public HomeRecoThreeListAdapter(@Nullable List<HomeXActTitle> data) {
        super(R.layout.re_reco_one_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeXActTitle item) {
        helper.setText(R.id.re_hdre_name, item.title);
        // The title text is assigned but then hidden with setGone false.
        helper.setGone(R.id.re_hdre_name, false);

        ImageView bg = (ImageView) helper.getView(R.id.actview_img);
        ImageLoadHelper.loadOrClear(bg, item.img_backdrop);

        // The color is set as the background of the same view that holds the backdrop image, so it
        // shows wherever the image does not cover.
        helper.getView(R.id.actview_img).setBackgroundColor(CommonUtil.parseColorOrTransparent(item.color_backdrop));

        LinearLayout more = (LinearLayout) helper.getView(R.id.re_hdre_lyout);
        more.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BannerRouter.openByTargetType(mContext, item.target_type, item.url);
            }
        });

        bindGoodsList(helper, item);
    }

    /**
     * Builds a new item adapter and layout manager on every bind.
     */
    private void bindGoodsList(BaseViewHolder helper, HomeXActTitle item) {

        final HomeXActTitle actTitle = item;

        // Replaces item.list itself with a three-element subList, so later binds of the same item
        // see at most three goods.
        if (item.list.size() > 3) {
            item.list = item.list.subList(0, 3);
        }

        RecyclerView re = (RecyclerView) helper.getView(R.id.re_hdre_re);
        BaseQuickAdapter<HomeXGoods, BaseViewHolder> adapter = new HomeRecoThreeItemAdapter(item.list);
        re.setAdapter(adapter);
        LinearLayoutManager rebLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        re.setLayoutManager(rebLayoutManager);
        re.setNestedScrollingEnabled(false);

        // The click ignores position, so every tile opens the section's target.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BannerRouter.openByTargetType(mContext, actTitle.target_type, actTitle.url);
            }
        });
    }
}

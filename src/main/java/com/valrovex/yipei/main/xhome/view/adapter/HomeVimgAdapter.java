/*
 * Binds each HomeBanner to one image view in item_home_view_vimg by loading its img through
 * ImageLoadHelper's banner loader; no click handling is set here, so taps are left to whoever owns
 * the adapter.
 */
package com.valrovex.yipei.main.xhome.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeBanner;

import app.api.ImageLoadHelper;

import java.util.List;

public class HomeVimgAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {

    public HomeVimgAdapter(@Nullable List<HomeBanner> data) {
        super(R.layout.item_home_view_vimg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImageLoadHelper.loadBanner((ImageView) helper.getView(R.id.vimg_img),item.img);
    }
}

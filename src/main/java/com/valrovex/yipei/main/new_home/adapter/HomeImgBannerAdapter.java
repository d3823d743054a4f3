/*
 * Turns a list of image strings into banner pages. Each created page inflates view_img_banner_img,
 * and each bind loads the string at that position into the page's iv_img with rounded corners.
 */
package com.valrovex.yipei.main.new_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.youth.banner.adapter.BannerAdapter;

import app.api.ImageLoadHelper;

import java.util.List;

/**
 * 首页图片
 */
public class HomeImgBannerAdapter extends BannerAdapter<String, HomeImgBannerAdapter.HomeImgBannerHolder> {

    public HomeImgBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(HomeImgBannerHolder holder, String data, int position, int size) {
        ImageLoadHelper.loadRounded(holder.imageView,data);
    }


    @Override
    public HomeImgBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeImgBannerHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.view_img_banner_img, parent, false));
    }


    /**
     * Keeps the iv_img view found when the page is created, so onBindView only has to start the
     * image load on it.
     */
    class HomeImgBannerHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public HomeImgBannerHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}

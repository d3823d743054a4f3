/*
 * Supplies banner pages from a list of image strings. onCreateHolder inflates view_home_banner_img
 * and wraps it in a holder, and onBindView loads the string for that position into the holder's
 * image with rounded corners.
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
public class HomeImageAdapter extends BannerAdapter<String, HomeImageAdapter.HomeImageHolder> {

    public HomeImageAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(HomeImageHolder holder, String data, int position, int size) {
        ImageLoadHelper.loadRounded(holder.imageView,data);
    }


    @Override
    public HomeImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new  HomeImageHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.view_home_banner_img,parent,false));
    }



    /**
     * Finds iv_img once per inflated page, so every later bind reuses the cached ImageView instead
     * of searching the view tree again.
     */
    class HomeImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public HomeImageHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}

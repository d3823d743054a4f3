/*
 * Feeds a banner carousel from a list of image source strings. Each page inflates
 * view_zoom_banner_img, and binding loads that page's string into the iv_img image view through
 * ImageLoadHelper.loadBitmap.
 */
package com.valrovex.yipei.module.zone_all.adapter;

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

public class HomeBannerAdapter extends BannerAdapter<String, HomeBannerAdapter.BannerImageViewHolder> {

    public HomeBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, String data, int position, int size) {
        // Holders are reused as the banner pages, so the image is loaded again on every bind. The
        // view always shows the string for the current position, not one from an earlier page.
        ImageLoadHelper.loadBitmap(holder.imageView, data);
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_zoom_banner_img, parent, false));
    }

    /**
     * Looks up iv_img once when the holder is created, so each bind can reach the image view
     * without searching the layout again.
     */
    class BannerImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_img);
        }
    }
}

/*
 * Supplies a Banner with one full-page image per HomeItem, loading each item's image with a
 * placeholder. onCreateHolder builds a bare ImageView that fills the page, and onBindView only
 * swaps its image, so holders are reused as pages scroll.
 */
package com.valrovex.yipei.module.Join.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.bean.common.HomeItem;
import com.youth.banner.adapter.BannerAdapter;

import app.api.ImageLoadHelper;

import java.util.List;

public class ImgBannerAdapter extends BannerAdapter<HomeItem, ImgBannerAdapter.ImageViewHolder> {
    public ImgBannerAdapter(List<HomeItem> list) {
        super(list);
    }

    @Override
    public void onBindView(ImageViewHolder holder, HomeItem data, int position, int size) {
        ImageLoadHelper.loadWithPlaceholder(holder.imageView, data.getImg());
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page's size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageViewHolder(imageView);
    }


     /**
      * Holds the ImageView as a typed field so binding needs no view lookup.
      */
     class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}

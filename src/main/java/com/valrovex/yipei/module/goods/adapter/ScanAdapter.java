/*
 * Feeds a banner of zoomable photos, one PhotoView page per media item, and loads each item's URL
 * through the shared image helper. There is only one view type, so every holder it creates is a
 * PhotoViewHolder.
 */
package com.valrovex.yipei.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsMedia;
import com.youth.banner.adapter.BannerAdapter;

import app.api.ImageLoadHelper;

import java.util.List;

public class ScanAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    private Context context;

    public ScanAdapter(Context context, List<GoodsMedia> datas) {
        super(datas);
        this.context = context;
    }

    /**
     * The cast relies on onCreateHolder returning a PhotoViewHolder for every view type.
     */
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        ((PhotoViewHolder)holder).bind(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_scan_img, parent, false);
        return new PhotoViewHolder(view);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private PhotoView photoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.photo_view);
        }

        public void bind(GoodsMedia media) {
            // The PhotoView goes to the same loader as plain image views, while zooming is handled
            // by the view itself.
            ImageLoadHelper.loadDefault(photoView, media.getUrl());
        }

    }
}

/*
 * Banner adapter that shows one image per URL string. onCreateHolder inflates the image item
 * layout, and onBindView loads each URL into that item's ImageView through
 * ImageLoadHelper.loadUncachedImage.
 */
package com.valrovex.yipei.main.new_home.pop;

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

public class HomeAdvImageAdapter extends BannerAdapter<String, HomeAdvImageAdapter.ImageViewHolder> {

    public HomeAdvImageAdapter(List<String> data) {
        super(data);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ImageViewHolder(@NonNull View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
        }
    }

    @Override
    public void onBindView(ImageViewHolder holder, String data, int Pos, int Size) {
        ImageLoadHelper.loadUncachedImage(holder.imageView,data);

    }

    /**
     * The item is inflated with attachToRoot set to false because the RecyclerView attaches item
     * views itself.
     */
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 直接返回自定义的ImageViewHolder
        ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_adv_banner_img, parent, false));
        return holder;
    }
}

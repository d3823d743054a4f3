/*
 * Banner adapter that turns a list of image URL strings into pages, each inflating a single image
 * view and loading its URL with rounded corners.
 */
package com.valrovex.yipei.module.apparatus_list.adapter;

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

public class ApparImageAdapter extends BannerAdapter<String, ApparImageAdapter.ImageHolder> {
    public ApparImageAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ImageHolder holder, String url, int position, int size) {
        ImageLoadHelper.loadRounded(holder.imageView, url);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the pager adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_appar_banner_img, parent, false);
        return new ImageHolder(view);
    }

    /**
     * Holds the image view, looked up once per inflated page, so binding only loads the new URL.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.iv_img);
        }
    }
}

/*
 * Shows a list of image URLs as a grid of thumbnails in a RecyclerView and opens a full preview
 * when one is tapped. The adapter keeps the caller's list itself, not a copy. A caller that
 * changes that list and then calls notifyDataSetChanged therefore sees the grid redrawn. Each
 * holder remembers the URL it was last bound to, so its click handler knows which image to
 * preview.
 */
package com.valrovex.yipei.module.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.ui.activits.PicturePreviewActivity;

import app.api.ImageLoadHelper;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private Context context;
    private List<String> imageUrls;

    public ImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.ImageViewHolder holder, int position) {
        holder.bind(imageUrls.get(position));
    }

    @NonNull
    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageAdapter.ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_img_1, parent, false));
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;

        String url;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            imageView.setOnClickListener(this);
        }

        /**
         * Stores the URL before loading so that a later tap previews the image now shown. The same
         * drawable serves as both the placeholder and the error image.
         */
        public void bind(String url) {
            this.url = url;
            ImageLoadHelper.loadWithPlaceholderAndError(imageView, url, R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
        }

        @Override
        public void onClick(View v) {
            // A null or empty URL makes the tap do nothing.
            if(!TextUtils.isEmpty(url)) {
                PicturePreviewActivity.start(context, url);
            }
        }
    }
}

/*
 * Supplies images for Html.fromHtml text in a TextView. Each src returns an empty placeholder at
 * once, and Glide fills it later at 60% size with full disk caching. When the bitmap arrives, the
 * placeholder takes the bitmap's bounds, and the TextView is redrawn and has its text set again so
 * the span is laid out at the new size.
 */
package com.valrovex.yipei.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ImageLoadHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlImageGetter implements Html.ImageGetter {
        TextView textView;
        public  HtmlImageGetter( TextView textView){
            this.textView=textView;
        }
        @Override
        public Drawable getDrawable(String s) {
            HtmlBitmapDrawable drawable=new HtmlBitmapDrawable();
            Glide.with(textView.getContext())
                    .asBitmap()
                    .sizeMultiplier(0.6f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(ImageLoadHelper.resolveModel(s))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            drawable.bitmap=resource;
                            drawable.setBounds(0,0,resource.getWidth(),resource.getHeight());
                            textView.invalidate();
                            textView.setText(textView.getText());
                        }
                    });
            // Returned before loading finishes and with empty bounds, so it takes no space until
            // onResourceReady sets them.
            return drawable;
        }
        public class HtmlBitmapDrawable extends BitmapDrawable{
            protected Bitmap bitmap;
            @Override
            public void draw(@NonNull Canvas canvas) {
                // Draws nothing until a bitmap has been set.
                if (bitmap!=null){
                    canvas.drawBitmap(bitmap,0,0,getPaint());
                }
            }
        }
    }

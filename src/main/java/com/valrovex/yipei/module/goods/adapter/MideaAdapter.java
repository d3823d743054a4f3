/*
 * Feeds a goods media banner that mixes still images and video players. Each item's type picks the
 * holder: type 1 inflates a video holder and any other value an image holder, and binding then
 * goes by the holder's class. Video holders tie playback to the banner passed to the adapter. A
 * video state callback stops the banner's auto-scroll, and a player state change can start it
 * again, so pages do not flip away while a clip plays.
 */
package com.valrovex.yipei.module.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.squareup.picasso.Picasso;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsMedia;
import com.valrovex.yipei.views.MyJzvdStd;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import app.api.ImageLoadHelper;

import listener.OnVideoStateListener;

import player.VideoState;

import java.util.List;

import cache.VideoProxyCache;

public class MideaAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Banner whose auto-scroll the video holders stop and restart from their player callbacks.
     */
    private Banner banner;

    public MideaAdapter(Context context, Banner banner, List<GoodsMedia> datas) {
        super(datas);
        this.banner = banner;
        this.context = context;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        // The holder class, not data.getType(), decides how to bind, so each holder gets the
        // binding that matches the layout onCreateHolder created for it.
        if(holder instanceof ImageViewHolder) {
            ((ImageViewHolder)holder).bind(data);
        } else if(holder instanceof VideoViewHolder) {
            ((VideoViewHolder)holder).bindVideo(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the video layout; types 0 and 2, for example, both fall through to the
        // image layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_video, parent, false);
            return new VideoViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter position is first mapped to an index into the data list with
        // getRealPosition, then that media item's type is returned as the view type.
        return getData(getRealPosition(position)).getType();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
        }

        public void bind(GoodsMedia media) {
            ImageLoadHelper.loadDefault(imageView, media.getUrl());
        }

    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements OnVideoStateListener {

        MyJzvdStd videoView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            videoView = itemView.findViewById(R.id.video);

            // Runs for every video holder that is created, using the adapter's context, before
            // bindVideo asks the cache for a proxy URL.
            VideoProxyCache.init(context);
        }

        @Override
        public void onStateChanged() {
            // restart banner auto-play unless the current player is in state 0
            if(Jzvd.CURRENT_JZVD.state != 0) {
                banner.start();
            }
        }

        @Override
        public void onVideoChanged(VideoState state) {
            // Any video state report halts banner auto-scroll, so the current page stays in place
            // while the clip is handled.
            banner.stop();
        }

        public void bindVideo(GoodsMedia media) {

            // A media item without a URL gets no player setup, no poster and no listener.
            if (TextUtils.isEmpty(media.getUrl()))
                return;
            String originUrl = media.getUrl();
            // The player is given the cache's proxy address instead of the original URL, so
            // playback goes through VideoProxyCache.
            String proxyUrl = VideoProxyCache.getInstance().getProxyUrl(originUrl);

            videoView.setUp(proxyUrl, "");
            videoView.setKeepScreenOn(true);
            // The poster is loaded only when getSpan holds a non-empty cover URL.
            if (!TextUtils.isEmpty(media.getSpan())) {
                Picasso.get().load(media.getSpan()).into(videoView.posterImageView);
            }
            // Registering this holder links the player's callbacks to the banner stop and start
            // above.
            videoView.setOnVideoStateListener(this);

        }


    }
}

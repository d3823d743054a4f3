/*
 * Shows a list of ShortBean shortcut entries in a RecyclerView, with every item forced to one
 * pixel width given when the adapter is built. onCreateViewHolder inflates the item layout and
 * overrides its width, and onBindViewHolder hands off to the holder's bind, which fills in the
 * title, the label visibility and the icon. An icon string that starts with "res:" is looked up by
 * name as a drawable in the app package, and one that starts with "url:" is loaded remotely. A tap
 * reports the last bound position to the listener set through setListener, if there is one.
 */
package com.valrovex.yipei.main.home.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ShortBean;

import app.api.ImageLoadHelper;

import java.util.List;

public class GridShortAdpater extends RecyclerView.Adapter<GridShortAdpater.ShortcutViewHolder> {
    private Context context;
    /**
     * The caller's list is kept as the same reference, so size and item lookups always read its
     * current contents.
     */
    private List<ShortBean> shortBeans;
    private OnItemClickListener listener;
    /**
     * Width in pixels written into each inflated item's layout params, replacing the width from
     * the layout file.
     */
    private int itemWidth;

    public GridShortAdpater(Context context, List<ShortBean> data, int width) {
        this.context = context;
        this.shortBeans = data;
        this.itemWidth = width;
    }

    public ShortBean getItem(int position) {
        return shortBeans.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ShortcutViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ShortcutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the root view layout params that
        // match the parent type, so the width override below has params to change.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_home_shortcut, parent, false);
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.width = itemWidth;
        layout.setLayoutParams(lp);
        return new ShortcutViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return shortBeans.size();
    }

    class ShortcutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * 图标
         */
        private ImageView iconView;
        /**
         * 标题
         */
        private TextView titleView;

        /**
         * 标签
         */
        private ImageView labelView;

        /**
         * Set on each bind so that a click reports the adapter position of the data this holder
         * currently shows.
         */
        private int position;

        public ShortcutViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder itself handles taps on the whole item view.
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            labelView = itemView.findViewById(R.id.iv_label);
        }

        private void bind(int position) {
            this.position = position;
            ShortBean shortBean = shortBeans.get(position);
            titleView.setText(shortBean.getTitle());
            if (shortBean.getTitle().equals("") || shortBean.getTitle().equals("")) {
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
            // For example, "res:ic_home" becomes "ic_home" after substring(4) and is resolved with
            // getIdentifier as a drawable in this package.
            if (shortBean.getIcon().startsWith("res:")) {
                int id = context.getResources().getIdentifier(shortBean.getIcon().substring(4), "drawable", context.getPackageName());
                iconView.setImageResource(id);
            }
            // The four-character "url:" prefix is dropped and the rest is passed to the image
            // loader, which shows a placeholder while it loads.
            if (shortBean.getIcon().startsWith("url:")) {
                ImageLoadHelper.loadWithPlaceholder(iconView, shortBean.getIcon().substring(4));
            }
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, so taps do nothing until setListener has been called.
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Lists recommended goods on a detail page. Each row shows an image, a name, a specification and,
 * when enabled, a selling price and a struck-through retail price. setItems replaces the whole
 * list and refreshes it, and every row uses the same layout and holder. Tapping a row opens the
 * detail screen for that row's goods id.
 */
package com.valrovex.yipei.module.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;

import app.api.ImageLoadHelper;

import com.valrovex.yipei.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list, filled by setItems and never reassigned, so the caller's list object
     * is not kept.
     */
    private List<HomeItem> items = new ArrayList<>();
    private Context context;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<HomeItem> datas) {
        // Passing null or an empty list clears every row; otherwise the new items replace the old
        // ones rather than being appended.
        items.clear();
        if(datas != null) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder builds only GoodsViewHolder rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GoodsViewHolder)holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_recommend_goods, parent, false));
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Last bound goods, read by onClick so a recycled row opens the goods it currently shows.
         */
        HomeItem item;
        ImageView imageView;
        TextView nameView;
        TextView modelView;
        TextView costPriceView;
        TextView sellPriceView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_img);
            nameView = itemView.findViewById(R.id.tv_name);
            modelView = itemView.findViewById(R.id.tv_model);
            sellPriceView = itemView.findViewById(R.id.tv_price_sell);
            costPriceView = itemView.findViewById(R.id.tv_price_cost);
            // The retail price is drawn struck through; this is set once here because the paint
            // stays with the view across rebinds.
            costPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.setOnClickListener(this);
        }

        public void bind(HomeItem item) {
            this.item = item;
            ImageLoadHelper.loadDefault(imageView, item.getImg());
            nameView.setText(item.getName());
            modelView.setText(item.getSpecification());
            // Both prices are blanked when pricing is off, because a recycled row would otherwise
            // keep the prices of the goods it showed before.
            if(item.priceEnable) {
                sellPriceView.setText(PriceFormatter.format(item.getSellingPrice()));
                costPriceView.setText(PriceFormatter.format(item.getRetailPrice()));
            } else {
                sellPriceView.setText("");
                costPriceView.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            // Uses the adapter's context to start the detail screen for the bound item's id.
            GoodsDetailActivity.start(context, item.getId());
        }
    }
}

/*
 * Shows a list of HomeItem goods, one row each with image, formatted selling price, name and
 * specification, and opens the goods detail screen when a row is tapped. The adapter keeps a
 * reference to the list given to its constructor, so getItemCount always reads that list's current
 * size; whoever changes the list must also notify the adapter. Each view holder remembers the item
 * it last bound, and its click handler uses that item's id.
 */
package com.valrovex.yipei.module.columnclinic.adapter;

import android.content.Context;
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
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.List;

public class ClinicGoodsAdapter extends RecyclerView.Adapter<ClinicGoodsAdapter.ClinicGoodsViewHolder> {
    private Context context;
    private List<HomeItem> goods;

    public ClinicGoodsAdapter(Context context, List<HomeItem> goods) {
        this.context = context;
        this.goods = goods;
    }

    @NonNull
    @Override
    public ClinicGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while the parent still
        // supplies the row's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_area_clinic_goods, parent, false);
        return new ClinicGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClinicGoodsViewHolder holder, int position) {
        holder.bind(goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ClinicGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView priceView;
        TextView nameView;
        TextView modelView;
        /**
         * Holds the item from the most recent bind; onClick reads its id, so after recycling a
         * click opens the newly bound item, not the old one.
         */
        HomeItem goods;

        public ClinicGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            modelView = (TextView) itemView.findViewById(R.id.tv_model);
            // The whole row is the click target, with the holder itself as the listener.
            itemView.setOnClickListener(this);
        }

        public void bind(HomeItem goods) {
            this.goods = goods;
            ImageLoadHelper.loadDefault(image, goods.getImg());
            priceView.setText(PriceFormatter.format(goods.getSellingPrice()));
            nameView.setText(goods.getName());
            modelView.setText(goods.getSpecification());
        }

        @Override
        public void onClick(View view) {
            GoodsDetailActivity.start(context, goods.getId());
        }
    }
}

/*
 * Shows a three-column list of recommended goods on top of the shared activity-fragment base
 * class. showUnit hands the unit's items to the base through setGoodsItems, and the base calls
 * back into createGoodsHolder and bindGoodsHolder for each row. Each row shows the item's image,
 * name, formatted selling price and specification. A tap passes the bound item to the base's
 * onItemClick.
 */
package com.valrovex.yipei.main.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoadHelper;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.ArrayList;

public class RecommendFragment extends BaseActivitFrament{
    @Override
    protected void initSubViews() {
        setTitle("为你推荐","");
    }

    @Override
    protected int getColumnCount() {
        return 3;
    }

    @Override
    public void onReceiveClick() {

    }

    @Override
    public void onMoreAction() {

    }

    /**
     * A null unit, or a unit without items, is passed on as an empty ArrayList, so the list is
     * cleared rather than left showing the previous items.
     */
    public void showUnit(HomeUnit homeUnit){
        if(homeUnit != null && homeUnit.getItems() != null){
            setGoodsItems(homeUnit.getItems());
        }else{
            setGoodsItems(new ArrayList<>());
        }
    }

    @Override
    public void bindGoodsHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both casts assume every holder came from createGoodsHolder and every goods item is a
        // HomeItem; any other type throws ClassCastException here.
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        HomeItem item = (HomeItem) getGoodsItem(position);
        viewHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_activit_centent_recommend,parent,false);
        return new RecommendViewHolder(view);
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private HomeItem item;
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView modelView;
    
        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            modelView = itemView.findViewById(R.id.tv_model);

            itemView.setOnClickListener(this);
        }

        public void bind(HomeItem homeItem){
            // The item is kept so that the click listener, registered once in the constructor,
            // reports whichever item this recycled holder currently shows.
            item = homeItem;

            ImageLoadHelper.loadDefault(imageView,homeItem.getImg());
            nameView.setText(homeItem.getName());
            priceView.setText(PriceFormatter.format(homeItem.getSellingPrice()));
            modelView.setText(homeItem.getSpecification());
        }

        @Override
        public void onClick(View v) {
            onItemClick(item);
        }
    }

}

/*
 * Shows one home unit's items as a list of goods cells, each with image, name, specification,
 * selling price and retail price. bindUnit stores the unit's items as the goods list kept by
 * BaseActivitFrament. The base adapter builds cells through createGoodsHolder and fills them
 * through bindGoodsHolder. A tap hands the bound item to onItemClick.
 */
package com.valrovex.yipei.main.home.activity;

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
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.ArrayList;

public class DayDayFragment extends BaseActivitFrament {
    private Context context;
    @Override
    protected void initSubViews() {
        context=getContext();
        setTitle("","");
    }

    @Override
    public void onMoreAction() {

    }

    public void bindUnit(HomeUnit unit) {

        // Only a null unit is swapped for an empty list; for any other unit, its item list is
        // stored exactly as returned.
        if (unit == null ) {
            setGoodsItems(new ArrayList<>());
        } else
            setGoodsItems(unit.getItems());
    }

    @Override
    public void bindGoodsHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Matches createGoodsHolder, which creates only DayDayViewHolder.
        DayDayViewHolder viewHolder=(DayDayViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_home_day,parent,false);
        DayDayViewHolder holder=new DayDayViewHolder(view);
        return holder;
    }

    @Override
    protected int getColumnCount() {
        return 0;
    }

    @Override
    public void onReceiveClick() {

    }



    class DayDayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private HomeItem item;
        private ImageView imageView;
        private TextView nameView;
        private TextView modelView;
        private TextView priceView;
        private TextView retailPriceView;
        public DayDayViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView=itemView.findViewById(R.id.iv_img);
            nameView=itemView.findViewById(R.id.tv_name);
            modelView=itemView.findViewById(R.id.tv_model);
            priceView=itemView.findViewById(R.id.tv_price);
            retailPriceView=itemView.findViewById(R.id.tv_price_0);
        }

        public void bind(int position) {
            // Stores the item so that onItemClick receives the entry this cell currently shows.
            item= (HomeItem) DayDayFragment.this.getGoodsItem(position);
            ImageLoadHelper.loadDefault(imageView,item.getImg());
            nameView.setText(item.getName());
            priceView.setText(PriceFormatter.format(item.getSellingPrice()));
            retailPriceView.setText(PriceFormatter.format(item.getRetailPrice()));
            // Set each time a cell is bound, after the retail text. NewGoodFragment sets the same
            // paint flag once per holder, in its constructor instead.
            retailPriceView.getPaint().setFlags(16);
            modelView.setText(item.getSpecification());
        }

        @Override
        public void onClick(View v) {
            onItemClick(item);
        }
    }
}

/*
 * Shows a two-column grid of goods, plus a carousel list, both picked from one home unit's
 * subtopics by position tag. bindUnit fills the goods and advert lists kept by BaseActivitFrament.
 * The base adapter builds cells through createGoodsHolder and binds them through bindGoodsHolder.
 * No item cap is applied here, so the cell count is whatever the base class reports. A tap on a
 * cell passes its item to onItemClick.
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

public class ChineGoodFragment extends BaseActivitFrament {
    /**
     * Used by createGoodsHolder for inflation; it is only assigned in initSubViews, so that call
     * has to come first.
     */
    private Context context;
    @Override
    protected void initSubViews() {
        context=getContext();
        setTitle("","");
    }

    @Override
    public void onMoreAction() {

    }

    /**
     * A null unit or null subtopic list empties both lists. Otherwise chineseMedicineItems feeds
     * the goods grid and chineseMedicineCarousel feeds the adverts. A repeated tag keeps its later
     * list, and an absent tag leaves that list unchanged.
     */
    public void bindUnit(HomeUnit unit) {

        if (unit == null || unit.getSubTopic() == null) {
            setGoodsItems(new ArrayList<>());
            setAdvItems(new ArrayList<>());
            return;
        }

        // 分析 subTopic
        for (HomeUnit unit1 : unit.getSubTopic()) {
            if ("chineseMedicineItems".equals(unit1.getPosition()))
                setGoodsItems(unit1.getItems());
            else if ("chineseMedicineCarousel".equals(unit1.getPosition()))
                setAdvItems(unit1.getItems());
        }
    }

    @Override
    public void bindGoodsHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created here is a ChineGoodViewHolder, so this cast matches
        // createGoodsHolder.
        ChineGoodViewHolder viewHolder=(ChineGoodViewHolder)holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_activit_centent_zyyp,parent,false);
        ChineGoodViewHolder holder=new ChineGoodViewHolder(view);
        return holder;
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    public void onReceiveClick() {

    }



    /**
     * bind reads the goods item at its adapter position and fills the image, name, specification
     * and selling price, using PriceFormatter for the price.
     */
    class ChineGoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private HomeItem item;
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView modelView;
        public ChineGoodViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_img);
            nameView=itemView.findViewById(R.id.tv_name);
            priceView=itemView.findViewById(R.id.tv_price);
            modelView=itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            // The stored item is what onClick later passes on, so a tap always refers to the most
            // recently bound goods entry.
            item= (HomeItem) ChineGoodFragment.this.getGoodsItem(position);
            ImageLoadHelper.loadDefault(imageView,item.getImg());
            nameView.setText(item.getName());
            modelView.setText(item.getSpecification());
            priceView.setText(PriceFormatter.format(item.getSellingPrice()));
        }

        @Override
        public void onClick(View v) {
            onItemClick(item);
        }
    }
}

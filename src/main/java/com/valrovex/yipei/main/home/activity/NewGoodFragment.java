/*
 * Shows new goods as list cells, each with image, name, specification, selling price and retail
 * price, plus a carousel list. Both come from one home unit's subtopics, picked by position tag.
 * bindUnit fills the goods and advert lists kept by BaseActivitFrament. The base adapter creates
 * cells through createGoodsHolder and binds them through bindGoodsHolder. The count comes from the
 * base class, and a tap hands the item to onItemClick.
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

public class NewGoodFragment extends BaseActivitFrament {
    /**
     * Assigned in initSubViews and needed by createGoodsHolder for inflation, so holders can only
     * be built after that setup.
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

    public void bindUnit(HomeUnit unit) {

        // A null unit or a null subtopic list empties both lists. Otherwise newArrivalsItems feeds
        // the goods and newArrivalsCarousel feeds the adverts. The last of any repeated tag wins,
        // and a list whose tag is absent keeps its earlier contents.
        if (unit == null || unit.getSubTopic() == null) {
            setGoodsItems(new ArrayList<>());
            setAdvItems(new ArrayList<>());
            return;
        }

        // 分析 subTopic
        for (HomeUnit unit1 : unit.getSubTopic()) {
            if ("newArrivalsItems".equals(unit1.getPosition()))
                setGoodsItems(unit1.getItems());
            else if ("newArrivalsCarousel".equals(unit1.getPosition()))
                setAdvItems(unit1.getItems());
        }
    }

    @Override
    public void bindGoodsHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every goods holder comes from createGoodsHolder as NewGoodViewHolder, so the cast is
        // consistent with it.
        NewGoodViewHolder viewHolder=(NewGoodViewHolder)holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_activit_centent_xpsj,parent,false);
        NewGoodViewHolder holder=new NewGoodViewHolder(view);
        return holder;
    }

    @Override
    protected int getColumnCount() {
        return 0;
    }

    @Override
    public void onReceiveClick() {

    }



    class NewGoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private HomeItem item;
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView modelView;
        private TextView retailPriceView;
        public NewGoodViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_img);
            nameView=itemView.findViewById(R.id.tv_name);
            modelView=itemView.findViewById(R.id.tv_model);
            priceView=itemView.findViewById(R.id.tv_price);
            retailPriceView=itemView.findViewById(R.id.tv_price_0);
            // The paint flag is set once per holder here, so bind only needs to update the text
            // when a cell is reused.
            retailPriceView.getPaint().setFlags(16);
            itemView.setOnClickListener(this);

        }

        public void bind(int position) {
            // Stored for onClick, which passes this same entry to onItemClick.
            item= (HomeItem) NewGoodFragment.this.getGoodsItem(position);
            ImageLoadHelper.loadDefault(imageView,item.getImg());
            nameView.setText(item.getName());
            priceView.setText(PriceFormatter.format(item.getSellingPrice()));
            // The retail price is formatted the same way as the selling price, and is shown next
            // to it with the paint flag set in the constructor.
            retailPriceView.setText(PriceFormatter.format(item.getRetailPrice()));
            modelView.setText(item.getSpecification());
        }

        @Override
        public void onClick(View v) {
            onItemClick(item);
        }
    }
}

/*
 * Shows a two-column grid of promotion goods, at most six cells, taken from the items of one home
 * unit. bindUnit stores those items as the goods list kept by BaseActivitFrament. The base adapter
 * then creates holders through createGoodsHolder and fills them through bindGoodsHolder. Each cell
 * shows the image, name, specification and formatted selling price, and a tap hands the item to
 * onItemClick. The more action opens the promotion screen.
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
import com.valrovex.yipei.module.columncx.PromotionActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.ArrayList;

public class BuyGiftFragment extends BaseActivitFrament {
    /**
     * Captured in initSubViews and used to inflate cells in createGoodsHolder, so it must be set
     * before the first holder is built.
     */
    private Context context;
    @Override
    protected void initSubViews() {
        context=getContext();
        setTitle("","");
    }

    @Override
    public void onMoreAction() {
        PromotionActivity.start(getContext());

    }

    public void bindUnit(HomeUnit unit) {

        // A null unit or a null item list becomes a new empty list, so the grid shows nothing
        // rather than keeping older goods.
        if (unit == null || unit.getItems() == null) {
            setGoodsItems(new ArrayList<>());
        }
        else
            setGoodsItems( unit.getItems());
    }

    @Override
    public int getItemCount() {
        // Reads goodsItems directly and caps the count at six, which is three rows of two. For
        // example, 4 items give 4 cells and 9 items give 6.
        if (goodsItems.size()<=6)
            return goodsItems.size();
        else
            return 6;
    }

    @Override
    public void bindGoodsHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because createGoodsHolder only returns BuyGiftViewHolder.
        BuyGiftViewHolder viewHolder=(BuyGiftViewHolder)holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_activit_centent_mzhg,parent,false);
        BuyGiftViewHolder holder=new BuyGiftViewHolder(view);
        return holder;
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    public void onReceiveClick() {

    }



    class BuyGiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private HomeItem item;
        private ImageView imageView;
        private TextView nameView;
        private TextView modelView;
        private TextView priceView;
        private TextView tagView;
        public BuyGiftViewHolder( @NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView=itemView.findViewById(R.id.iv_img);
            nameView=itemView.findViewById(R.id.tv_name);
            modelView=itemView.findViewById(R.id.tv_model);
            tagView=itemView.findViewById(R.id.tv_tag);
            priceView=itemView.findViewById(R.id.tv_price);
            // bind never writes the tag view, so every cell keeps the text set here.
            tagView.setText("");
        }

        public void bind(int position) {
            // Stores the bound item so that a tap hands onItemClick the same item that is shown.
            item= (HomeItem) BuyGiftFragment.this.getGoodsItem(position);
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

/*
 * Shows a brand grid on the home activity page. bindUnit splits one home unit's subtopics by their
 * position tag into the goods list and the advert list kept by BaseActivitFrament. The base
 * adapter then builds each goods cell through createGoodsHolder and fills it through
 * bindGoodsHolder. The grid has four columns and at most twelve cells, each showing only a brand
 * image. Tapping a cell opens the goods list filtered by that item's id as brand id; the more
 * action opens the brand area screen.
 */
package com.valrovex.yipei.main.home.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.module.columnbrand.BrandAreaActivity;
import com.valrovex.yipei.module.product.GoodListActivity;

import app.api.ImageLoadHelper;

import java.util.ArrayList;

public class BrandFragment extends BaseActivitFrament {

    /**
     * Set in initSubViews and used by createGoodsHolder to inflate cells, so holders must only be
     * created after initSubViews has run.
     */
    private Context context;
    @Override
    protected void initSubViews() {
        context = getContext();
        setTitle("","");
    }

    @Override
    public void onMoreAction() {
        BrandAreaActivity.start(getContext());
    }

    /**
     * A null unit or a null subtopic list resets both lists to empty. Otherwise the subtopic
     * tagged brandAdvert feeds the goods grid and the one tagged brandZone feeds the adverts. If a
     * tag appears twice, the later list wins; if a tag never appears, that list keeps whatever it
     * held before.
     */
    public void bindUnit(HomeUnit unit) {

        if (unit == null || unit.getSubTopic() == null) {
            setGoodsItems(new ArrayList<>());
            setAdvItems(new ArrayList<>());
            return;
        }

        // 分析 subTopic
        for (HomeUnit unit1 : unit.getSubTopic()) {
            if ("brandAdvert".equals(unit1.getPosition()))
                setGoodsItems(unit1.getItems());
            else if ("brandZone".equals(unit1.getPosition()))
                setAdvItems(unit1.getItems());
        }
    }

    @Override
    public int getItemCount() {
        // Caps the base count at twelve, which is three full rows of the four columns. With 15
        // goods the grid shows 12; with 7 it shows 7.
        int count = super.getItemCount();
        if (count > 12)
            return 12;
        else
            return count;
    }

    @Override
    public void bindGoodsHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createGoodsHolder in this class builds only BrandViewHolder
        // instances.
        BrandViewHolder holder1 = (BrandViewHolder) holder;
        holder1.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_activit_centent_brand,parent,false);
        BrandViewHolder holder=new BrandViewHolder(view);
        return holder;
    }


    @Override
    protected int getColumnCount() {
        return 4;
    }

    @Override
    public void onReceiveClick() {

    }


    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private HomeItem item;
        private ImageView imageView;
        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_brand);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            // Keeps the item so that onClick reads the id and name of the cell as it was last
            // bound.
            item= (HomeItem) BrandFragment.this.getGoodsItem(position);
            ImageLoadHelper.loadWithPlaceholder(imageView,item.getImg());
        }

        @Override
        public void onClick(View v) {
            GoodsWords goodsWords=new GoodsWords();
            // The numeric id is turned into a string and passed as the brand filter, with the item
            // name as the list title.
            goodsWords.brandId=item.getId()+"";
            GoodListActivity.start(getContext(),item.getName(),goodsWords);
        }
    }
}

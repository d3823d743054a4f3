/*
 * Shows weekly picks in a three-column grid split into two tabs fed by the home data. setData
 * sorts sub-topic items into the west and chinese lists by their position. refreshList copies the
 * list for selectedType into displayedItems, which the adapter reads, and a radio-group listener
 * changes selectedType and refreshes. Data may arrive before the view exists; refreshList then
 * fills displayedItems but skips all view work because adapter is still null, and setupViews
 * refreshes again once the views are built.
 */
package com.valrovex.yipei.main.home.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoadHelper;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.module.columncx.PromotionActivity;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class WeekGoodsFragment extends Fragment {

    private View rootView;

    private RecyclerView goodsList;
    private WeekGoodAdapter adapter;

    private RadioGroup typeGroup;
    private RadioButton westTab;
    private RadioButton chineseTab;

    /**
     * 1 shows westItems; any other value shows chineseItems.
     */
    private int selectedType;

    private List<HomeItem> displayedItems = new ArrayList<>();
    private List<HomeItem> westItems = new ArrayList<>();
    private List<HomeItem> chineseItems = new ArrayList<>();

    private void onPromotionClick(View view) {
        PromotionActivity.start(getContext());
    }

    private void refreshList() {
        displayedItems.clear();
        if (selectedType == 1) {
            displayedItems.addAll(westItems);
        } else {
            displayedItems.addAll(chineseItems);
        }

        // adapter is set only in setupViews, so this null check keeps refreshList from touching
        // views before onCreateView has run.
        if (adapter != null) {
            if (westItems.size() == 0 && chineseItems.size() == 0) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);

                // A tab with no items is hidden, and if it was the checked one the other tab is
                // checked instead. That check fires the group listener, which switches
                // selectedType and runs refreshList again. For example, west empty, four chinese
                // items and west checked ends with the chinese tab checked and four items shown.
                westTab.setVisibility(westItems.size() == 0 ? View.GONE : View.VISIBLE);
                chineseTab.setVisibility(chineseItems.size() == 0 ? View.GONE : View.VISIBLE);
                if (westTab.getVisibility() == View.GONE) {
                    if (westTab.isChecked()) {
                        chineseTab.setChecked(true);
                    }
                }
                if (chineseTab.getVisibility() == View.GONE) {
                    if (chineseTab.isChecked()) {
                        westTab.setChecked(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setupViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        goodsList.setLayoutManager(layoutManager);
        goodsList.setNestedScrollingEnabled(false);
        adapter = new WeekGoodAdapter();
        goodsList.setAdapter(adapter);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_type_2, including -1 when the group is cleared,
                // maps to the west type 1.
                if (checkedId == R.id.rb_type_2) {
                    selectedType = 2;
                } else {
                    selectedType = 1;
                }
                refreshList();
            }
        });

        rootView.findViewById(R.id.tv_btn_scan).setOnClickListener(this::onPromotionClick);

        // Starts on the west list; this does not itself check a radio button.
        selectedType = 1;
        refreshList();
    }

    private void findViews() {
        goodsList = rootView.findViewById(R.id.rc_goods);
        typeGroup = rootView.findViewById(R.id.rg_type);
        westTab = rootView.findViewById(R.id.rb_type_1);
        chineseTab = rootView.findViewById(R.id.rb_type_2);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;
        private ImageView imageView;
        private TextView modelView;
        private TextView retailPriceView;
        private TextView sellingPriceView;

        HomeItem item;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_img);
            nameView = itemView.findViewById(R.id.tv_name);
            modelView = itemView.findViewById(R.id.tv_model);
            retailPriceView = itemView.findViewById(R.id.tv_price_0);
            sellingPriceView = itemView.findViewById(R.id.tv_price);

            // Draws the retail price text struck through, while the selling price beside it is
            // drawn normally.
            retailPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Both the whole card and the add icon open the same goods detail page for the bound
            // item's id.
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.iv_add).setOnClickListener(this);
        }


        public void bind(int position) {
            // Reads displayedItems by position, so it stays valid only while getItemCount reads
            // the same list and notifyDataSetChanged follows every change to it.
            item = displayedItems.get(position);

            ImageLoadHelper.loadWithPlaceholderAndError(imageView, item.getImg(), R.drawable.icon_default_goods, R.drawable.icon_default_goods);
            nameView.setText(item.getName());
            modelView.setText(item.getSpecification());
            retailPriceView.setText(PriceFormatter.format(item.getRetailPrice()));
            sellingPriceView.setText(PriceFormatter.format(item.getSellingPrice()));
        }

        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(getContext(), item.getId());
        }
    }

    public class WeekGoodAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activit_centent_1, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return displayedItems.size();
        }
    }

    /**
     * Both lists are rebuilt from scratch, and sub-topics with any other position are ignored.
     * Repeated positions append, so two westSelection topics of 2 and 3 items give 5 west items.
     */
    public void setData(HomeUnit homeUnit) {
        westItems.clear();
        chineseItems.clear();
        if (homeUnit != null && homeUnit.getSubTopic() != null) {
            List<HomeUnit> subTopics = homeUnit.getSubTopic();
            for (HomeUnit subTopic : subTopics) {
                if ("westSelection".equals(subTopic.getPosition())) {
                    westItems.addAll(subTopic.getItems());
                } else if ("chineseSelection".equals(subTopic.getPosition())) {
                    chineseItems.addAll(subTopic.getItems());
                }
            }
        }
        refreshList();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the views only on the first call and returns the cached root
        // afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_weekgoods, container, false);
            findViews();
            setupViews();
        }
        return rootView;
    }
}

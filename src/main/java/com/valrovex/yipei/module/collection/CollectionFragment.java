/*
 * Paged list of the user's favourited goods, with per-row checkboxes, a select-all checkbox and a
 * bottom bar for deleting or buying every checked item. Each CollectionGoods carries its own
 * checked flag: row checkboxes write to it, and the select-all box writes to every item.
 * updateCheckAllState then recomputes the select-all box and the bar visibility from those flags.
 * Deletion removes the confirmed ids from the local list instead of reloading it.
 * setCheckAllChecked and ItemViewHolder.bind detach listeners before setting a checkbox, so
 * programmatic changes never run the user-toggle logic.
 */
package com.valrovex.yipei.module.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.CollectionGoods;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.startup.ToastUtil;

public class CollectionFragment extends BaseListFragment implements CompoundButton.OnCheckedChangeListener {

    public static CollectionFragment newInstance() {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both fields are null until createBottomView runs, and updateCheckAllState and
     * setCheckAllChecked dereference them.
     */
    private CheckBox checkAll;

    private View bottomBar;

    private void onCancelClicked(View v) {
        deleteSelected();
    }

    private void onBuyClicked(View v) {
        buySelected();
    }

    /**
     * Sends the ids to the cart request and shows the outcome or the server message as a toast;
     * the collection list itself is left unchanged.
     */
    private void buyGoods(List<Integer> ids) {
        ApiRequests.addCartGoods(ids).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "购买失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> bean) {
                if (bean.getCode().equals("000000")) {
                    ToastUtil.logInfo(getContext(), "购买成功");

                } else {
                    ToastUtil.logInfo(getContext(), bean.getMessage());
                }
            }
        });
    }


    private void deleteGoods(List<Integer> ids) {
        ApiRequests.delFavoriteGoods(ids).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "删除失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> bean) {
                if (bean.getCode().equals("000000")) {
                    ToastUtil.logInfo(getContext(), "删除成功");

                    // Items are removed locally only after the server confirms. For example, ids
                    // [3, 5] over rows 3, 5 and 7 leave only row 7.
                    List<CollectionGoods> list = getItems();
                    for (int i = 0; i < list.size(); i++) {
                        CollectionGoods goods = list.get(i);
                        if (ids.contains(goods.getId())) {
                            removeItem(goods);
                            // the removed item shifted the rest down, so look at this index again
                            i--;
                        }
                    }

                    // Re-run because the removal may leave the list empty, which hides the bar, or
                    // may leave only checked rows.
                    updateCheckAllState();

                } else {
                    ToastUtil.logInfo(getContext(), bean.getMessage());
                }
            }
        });
    }


    /**
     * Builds the empty-state layout with its own hint text and returns it as the content view.
     */
    @Override
    protected View createContentView(ViewGroup parent) {

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView hintView = emptyView.findViewById(R.id.tv_hint);
        hintView.setText("暂无收藏~");
        return emptyView;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        CollectionGoods goods = (CollectionGoods) getItem(position);
        ((ItemViewHolder) holder).bind(goods);
    }

    @Override
    protected View createBottomView(ViewGroup parent) {
        bottomBar = LayoutInflater.from(getContext()).inflate(R.layout.layout_collect_bottom, parent, false);
        checkAll = (CheckBox) bottomBar.findViewById(R.id.check_all);
        bottomBar.findViewById(R.id.tv_btn_cancel).setOnClickListener(v -> onCancelClicked(v));
        bottomBar.findViewById(R.id.tv_btn_buy).setOnClickListener(v -> onBuyClicked(v));
        checkAll.setOnCheckedChangeListener(this);
        // Hidden until updateCheckAllState sees at least one item.
        bottomBar.setVisibility(View.GONE);
        return bottomBar;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_collection, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void loadData(int pageIndex) {
        // pageIndex is passed through to onDataLoaded in every branch, including the error branch.
        ApiRequests.myCollectionGoods(pageIndex).submit(new ResponseCallback<ResponseData<JpfPageResult<CollectionGoods>>>() {
            @Override
            public void onError(ERR err) {

                // null marks a failed load, unlike the empty list used for the 200948 code.
                onDataLoaded(pageIndex, null);
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CollectionGoods>> bean) {

                if (bean.getCode().equals("000000")) {
                    onDataLoaded(pageIndex, bean.getContent().getData());
                    // Runs after onDataLoaded so the select-all box and the bar reflect the newly
                    // added page.
                    updateCheckAllState();
                } else if (bean.getCode().equals("200948")) {
                    onDataLoaded(pageIndex, new ArrayList<>());
                } else {
                    onDataLoaded(pageIndex, null);
                    ToastUtil.logInfo(getContext(), bean.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void buySelected() {
        List<Integer> ids = getCheckedIds();
        // getCheckedIds never returns null, so in practice the size check is what stops an empty
        // request.
        if (ids == null || ids.size() < 1) {
            ToastUtil.logInfo(getContext(), "请选择要删除的商品");
            return;
        }

        buyGoods(ids);
    }

    public void updateCheckAllState() {
        // Starts true only when there is at least one item, and then any unchecked item makes it
        // false. Three items with two checked gives false; an empty list gives false and also
        // hides the bar.
        boolean checked = getItems().size() > 0;
        for (CollectionGoods goods : this.<CollectionGoods>getItems()) {
            if (!goods.isChecked()) {
                checked = false;
                break;
            }
        }
        setCheckAllChecked(checked);
        if (getItems().size() < 1) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }


    public void deleteSelected() {
        List<Integer> ids = getCheckedIds();
        if (ids == null || ids.size() < 1) {
            ToastUtil.logInfo(getContext(), "请选择要删除的商品");
            return;
        }

        deleteGoods(ids);
    }

    /**
     * Collects, in list order, the ids of items whose checked flag is set; when none are checked
     * it returns an empty list.
     */
    public List<Integer> getCheckedIds() {
        List<Integer> list = new ArrayList<>();
        for (CollectionGoods goods : this.<CollectionGoods>getItems()) {
            if (goods.isChecked()) {
                list.add(goods.getId());
            }
        }
        return list;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user toggles reach here, because setCheckAllChecked detaches this listener while it
        // sets the box.
        for (CollectionGoods goods : this.<CollectionGoods>getItems()) {
            goods.setChecked(isChecked);
        }
        // Refreshes the rows so their checkboxes show the new flags; bind sets each box without
        // firing the row listeners.
        notifyDataChanged();
    }

    // sets the box without triggering the select-all listener
    public void setCheckAllChecked(boolean checked) {
        // Without detaching, unchecking one row would call setCheckAllChecked(false), which would
        // fire onCheckedChanged(false) and clear every other row too.
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(checked);
        checkAll.setOnCheckedChangeListener(this);
    }


    /**
     * Holds one row. goods is the item last bound, and both the checkbox listener and the click
     * handler act on it.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        @BindView(R.id.check_0)
        CheckBox check0;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Set once here; bind detaches and restores it around every programmatic setChecked.
            check0.setOnCheckedChangeListener(this);
        }

        CollectionGoods goods;

        private void bind(CollectionGoods goods) {
            this.goods = goods;

            // Detached so that setting the recycled row's box to the item's stored state is not
            // treated as a user toggle. Otherwise each bound row would rewrite its flag and
            // recompute the select-all box.
            check0.setOnCheckedChangeListener(null);
            check0.setChecked(goods.isChecked());
            check0.setOnCheckedChangeListener(this);
            // Shows the thumbnail of the first image; goods with no images fall back to the
            // default drawable.
            if (goods.getList().size() > 0) {
                ImageLoadHelper.loadDefault(ivImg, goods.getList().get(0).getThumbnail());
            } else {
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }
            tvName.setText(goods.getName());
            tvModel.setText(goods.getSpecification());
            tvPrice.setText(PriceFormatter.format(goods.getSellingPrice()));


        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Checking one row may complete the selection, so all items are rescanned. Unchecking
            // one row means not all items are checked, so select-all is simply cleared.
            if (isChecked) {
                goods.setChecked(true);
                updateCheckAllState();
            } else {
                goods.setChecked(false);
                setCheckAllChecked(false);
            }
        }


        @OnClick({R.id.iv_btn_del, R.id.iv_btn_buy, R.id.v_btn_scan})
        public void onViewClicked(View view) {
            // Per-row delete and buy send a single-id list through the same requests the bottom
            // bar uses.
            switch (view.getId()) {
                case R.id.iv_btn_del:
                    deleteGoods(Arrays.asList(goods.getId()));
                    break;
                case R.id.iv_btn_buy:
                    buyGoods(Arrays.asList(goods.getId()));
                    break;
                case R.id.v_btn_scan:

                    GoodsDetailActivity.start(getContext(), goods.getId());

                    break;
            }
        }
    }
}

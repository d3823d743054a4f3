/*
 * Shows the goods of one combination-sale activity as a paged, sortable and searchable list.
 * newInstance stores the activity id in the arguments, and onCreate reads it back before any page
 * is loaded. loadPage sends the id, sort field, sort order and keyword with the page number, then
 * hands the goods to finishLoad and the sale info to a RelationDetailActivity host. setKeyword and
 * setSort change those query fields and call reload. bindItem fills each row, a row tap opens the
 * goods detail, and a tap on the add button opens the buy dialog only when the item has stock.
 */
package com.valrovex.yipei.module.relation.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.new_list.YygBaseListFragment;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.RelationDetail;
import com.valrovex.yipei.dialog.NewBuyGoodsDialog;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.relation.RelationDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class RelationGoodsFragment extends YygBaseListFragment {

    /**
     * Query state sent with every page request; activityId comes from the arguments and the other
     * three change through setKeyword and setSort.
     */
    private String activityId = "";
    private String sortField = "";
    private String sortOrder = "desc";
    private String keyword = "";

    public static RelationGoodsFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        // The key is spelled "activitId", and onCreate must read it with exactly the same spelling
        // or activityId ends up null.
        bundle.putString("activitId", id);
        RelationGoodsFragment relationFragment = new RelationGoodsFragment();
        relationFragment.setArguments(bundle);
        return relationFragment;
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        // Child clicks arrive only from views that bindItem registers through addOnClickListener,
        // and here only the add button is handled.
        getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_btn_add) {
                    RelationDetail.GoodsListBean bean = (RelationDetail.GoodsListBean) getItem(position);
                    // Out-of-stock items show no dialog, which matches the other add icon and the
                    // stock tag that bindItem shows for them.
                    if (bean.getStockNum() > 0) {
                        NewBuyGoodsDialog dialog = new NewBuyGoodsDialog(getActivity(), bean);
                        dialog.showPopup();
                    }
                }
            }
        });
        getAdapter().setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position) {
                RelationDetail.GoodsListBean bean = (RelationDetail.GoodsListBean) getItem(position);
                GoodsDetailActivity.start(getContext(), bean.getGoodsId());
            }
        });
    }

    @Override
    protected void loadPage(int page) {
        // Every response path calls finishLoad for this page, with null on error or on a
        // non-success code, so the list's loading state always ends.
        ApiRequests.combinationGoodsList(activityId, sortField, sortOrder, keyword, page).submit(new ResponseCallback<ResponseData<RelationDetail>>() {
            @Override
            public void onError(ERR err) {
                finishLoad(page, null);
            }

            @Override
            public void onSuccess(ResponseData<RelationDetail> data) {
                // "000000" is the only code treated as success; any other code ends the load empty
                // and passes the server message to ToastUtil.logInfo.
                if (data.getCode().equals("000000")) {
                    finishLoad(page, data.getContent().getGoodsList());
                    FragmentActivity activity = getActivity();
                    // The sale info goes up only when the host is a RelationDetailActivity, so in
                    // any other host the fragment still lists goods.
                    if (activity instanceof RelationDetailActivity) {
                        RelationDetailActivity demandActivity = (RelationDetailActivity) activity;
                        demandActivity.bindDetail(data.getContent().getCombinationSaleInfo());
                    }
                } else {
                    finishLoad(page, null);
                    ToastUtil.logInfo(RelationGoodsFragment.this.getContext(), data.getMessage());
                }
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    /**
     * sort picks the field: 0 clears it, 1 is sales volume and 2 is selling price, and any other
     * value keeps the current field. type 2 means descending and every other type means ascending.
     * For example, setSort(2, 1) asks for SELLING_PRICE in asc order and then reloads from the
     * first page.
     */
    public void setSort(int sort, int type) {
        if (sort == 0) {
            sortField = "";
        } else if (sort == 1) {
            sortField = "SALES_VOLUME";
        } else if (sort == 2) {
            sortField = "SELLING_PRICE";
        }

        if (type == 2) {
            sortOrder = "desc";
        } else {
            sortOrder = "asc";
        }
        reload();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void bindItem(BaseRvViewHolder holder, int position) {
        // The spacer view shows only above the first row.
        if (position == 0) {
            holder.getView(R.id.v_span).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.v_span).setVisibility(View.GONE);
        }
        RelationDetail.GoodsListBean bean = (RelationDetail.GoodsListBean) getItem(position);
        // The first image's thumbnail is used; with no images the default goods picture shows.
        if (bean.getList() != null && bean.getList().size() > 0) {
            ImageLoadHelper.loadDefault((ImageView) holder.getView(R.id.iv_icon), bean.getList().get(0).getThumbnail());
        } else {
            ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_default_goods);
        }

        // Stock decides both the out-of-stock tag and which add icon is drawn.
        if (bean.getStockNum() > 0) {
            holder.getView(R.id.tv_stock_tag).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add);
        } else {
            holder.getView(R.id.tv_stock_tag).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add_un);
        }

        holder.setText(R.id.tv_name, bean.getName());
        // The marketing authorization holder is shown when present; otherwise the manufacturer
        // name is used.
        if (TextUtils.isEmpty(bean.getMarketingAuthorizationHolder())) {
            holder.setText(R.id.tv_company, bean.getManufacturerName());
        } else {
            holder.setText(R.id.tv_company, bean.getMarketingAuthorizationHolder());
        }

        holder.setText(R.id.tv_model, "规格：" + bean.getSpecification());

        if (TextUtils.isEmpty(bean.getExpirationDate())) {
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, "效期：" + bean.getExpirationDate());
        }

        holder.setText(R.id.tv_price, PriceFormatter.format(bean.getSellingPrice()));
        // The selling price is a string, and if it cannot be parsed, pr stays 0, so any retail
        // price above 0.009 then shows.
        double pr = 0d;
        try {
            pr = Double.parseDouble(bean.getSellingPrice());
        } catch (Exception e) {

        }
        // The struck-through retail price appears only when it is above 0.009 and higher than the
        // selling price. With selling "12.50" and retail 15.0 it shows 15.0; with retail 10.0 it
        // is hidden.
        if (bean.getRetailPrice() > 0.009 && bean.getRetailPrice() > pr) {
            holder.setText(R.id.tv_price_cost, PriceFormatter.format(bean.getRetailPrice()));
            holder.getView(R.id.tv_price_cost).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_price_cost)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.getView(R.id.tv_price_cost).setVisibility(View.GONE);
        }
        // Registers the add button so that its taps reach the child-click listener set in
        // initLoadView.
        holder.addOnClickListener(R.id.iv_btn_add);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null)
            activityId = bundle.getString("activitId");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_relation;
    }
}

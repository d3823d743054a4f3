/*
 * Shows the clinic area as a refreshable list whose rows are product sections. BaseListFragment
 * calls loadData with a page index. loadData requests the clinic ads, keeps only the four named
 * sections that hold items, and hands them to onDataLoaded; on failure it hands over null and logs
 * a message. Each row is a UnitViewHolder that shows the section's goods in a three-column grid,
 * refilled in place on bind. Refresh is enabled and load more is disabled, so each load is a
 * single request for the whole list.
 */
package com.valrovex.yipei.module.columnclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.bean.goods.ClinicBean;
import com.valrovex.yipei.module.columnclinic.adapter.ClinicGoodsAdapter;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class ClinicAreaFragment extends BaseListFragment {


    @Override
    protected View createContentView(ViewGroup parentView) {
        // Inflated without attaching it to the parent. The hint text is set on tv_hint before the
        // view is returned.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parentView, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_hint);
        textView.setText("暂无相关商品~");
        return view;
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }


    /**
     * The arguments are an empty bundle, so nothing is passed into the fragment this way.
     */
    public static ClinicAreaFragment newInstance() {

        Bundle args = new Bundle();

        ClinicAreaFragment fragment = new ClinicAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void loadData(final int pageIndex) {
        ApiRequests.clinicAds()
                .submit(new ResponseCallback<ResponseData<ClinicBean>>() {
                    @Override
                    public void onError(ERR err) {
                        // A network error passes null in place of a list, the same as a response
                        // whose code does not match.
                        onDataLoaded(pageIndex, null);
                        ToastUtil.logInfo(getContext(),
                                "");
                    }

                    @Override
                    public void onSuccess(ResponseData<ClinicBean> clinicBeanResponseData) {
                        // Only a response whose code equals this fixed code string is unpacked.
                        // Any other code takes the else branch, which passes null and shows the
                        // server's message.
                        if (clinicBeanResponseData.getCode().equals("000000")) {
                            List<HomeUnit> results = new ArrayList();

                            // Only sections that contain items are listed
                            HomeUnit unit1 = clinicBeanResponseData.getContent().clinicCarefullyChosen;
                            // Each kept section has its name replaced through setName before it is
                            // listed, so the row title shown by bind comes from here and not from
                            // the response.
                            if (unit1 != null && unit1.getItems().size() > 0) {
                                unit1.setName("");
                                results.add(unit1);
                            }

                            HomeUnit unit2 = clinicBeanResponseData.getContent().clinicNewArrivals;
                            if (unit2 != null && unit2.getItems().size() > 0) {
                                unit2.setName("");
                                results.add(unit2);
                            }

                            HomeUnit unit3 = clinicBeanResponseData.getContent().clinicHotSale;
                            if (unit3 != null && unit3.getItems().size() > 0) {
                                unit3.setName("");
                                results.add(unit3);
                            }

                            HomeUnit unit4 = clinicBeanResponseData.getContent().clinicRecommend;
                            if (unit4 != null && unit4.getItems().size() > 0) {
                                unit4.setName("");
                                results.add(unit4);
                            }
                            // The sections keep a fixed order: carefully chosen, new arrivals, hot
                            // sale, recommend. For example, if only new arrivals and recommend
                            // have items, results holds those two in that order. If no section has
                            // items, an empty list is passed rather than null.
                            onDataLoaded(pageIndex, results);
                        } else {
                            onDataLoaded(pageIndex, null);
                            ToastUtil.logInfo(getContext(), clinicBeanResponseData.getMessage());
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
        return false;
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder itemViewHolder, int position) {
        // The casts hold because createItemViewHolder returns a UnitViewHolder whatever the
        // viewType, and loadData lists only HomeUnit sections.
        UnitViewHolder holder = (UnitViewHolder) itemViewHolder;
        holder.bind((HomeUnit) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext())
                .inflate(R.layout.item_area_clinic_unit, parent, false));
    }


    /**
     * A non-static inner class, so it can call the fragment's getContext.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView goodsList;
        private ClinicGoodsAdapter goodsAdapter;
        private List<HomeItem> items = new ArrayList<>();

        public UnitViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rv_goods);

            // A vertical grid with three columns, measured automatically so that it takes its full
            // content height inside the outer row.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);


            goodsList.setLayoutManager(layoutManager);
            // Nested scrolling is turned off on the inner grid, so it does not take part in
            // scrolling; the outer list handles scroll gestures.
            goodsList.setNestedScrollingEnabled(false);

            // The adapter is given the items list that belongs to this holder, and bind refills
            // that same list instead of replacing it.
            goodsAdapter = new ClinicGoodsAdapter(context, items);
            goodsList.setAdapter(goodsAdapter);

        }

        public void bind(HomeUnit unit) {
            titleView.setText(unit.getName());
            // Clearing first means a recycled holder shows only the new section's goods.
            items.clear();
            items.addAll(unit.getItems());
            goodsAdapter.notifyDataSetChanged();
        }
    }

}

/*
 * Shows a paged, refreshable list of records from ApiRequests.useLog, filtered by the type list
 * [3, -3], with one row per NewMeans2 entry. BaseListFragment drives the flow: it calls
 * loadData(page), and this class answers through onDataLoaded(page, list), passing null on any
 * failure. The base class then builds rows with createItemViewHolder and fills them with bindItem.
 * createContentView supplies the empty-state view with its hint text.
 */
package com.valrovex.yipei.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.NewMeans2;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class HongBaoLogsFragment extends BaseListFragment {

    /**
     * No arguments are put into the Bundle, and this class never reads any back.
     */
    public static HongBaoLogsFragment newInstance() {
        Bundle args = new Bundle();
        HongBaoLogsFragment fragment = new HongBaoLogsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, container, false);
        TextView tvHint = contentView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关记录~");
        return contentView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The background colour is applied after the base setup in super.initViews() has run.
        setListBackgroundColor(getResources().getColor(R.color.C6));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns a MeansViewHolder for every
        // viewType, and getItem is assumed to hold NewMeans2 objects.
        MeansViewHolder viewHolder = (MeansViewHolder) holder;
        Object item = getItem(position);
        viewHolder.bind((NewMeans2) item);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MeansViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void loadData(final int page) {
        List<Integer> l = new ArrayList<>();
        l.add(3);
        l.add(-3);
        // The page number and the type list go to useLog, and the callback reports back to the
        // base list with the same page.
        ApiRequests.useLog(page, l).submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans2>>>() {
            @Override
            public void onError(ERR err) {
                // Passing null still ends the load for this page, so the list does not stay in a
                // loading state after a network error.
                onDataLoaded(page, null);
                ToastUtil.logInfo(HongBaoLogsFragment.this.getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans2>> response) {
                // Only the code "000000" counts as success; any other code is treated like an
                // error, except that the server's message is shown.
                if (response.getCode().equals("000000")) {
                    onDataLoaded(page, response.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.logInfo(HongBaoLogsFragment.this.getContext(), response.getMessage());
                }
            }
        });
    }

    /**
     * Looks up the four TextViews once per inflated row, so bind only has to set text and colour
     * when rows are recycled.
     */
    class MeansViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;

        public MeansViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans2 means) {
            // The title is the remark text before the first ASCII colon, so "Refund:xyz" shows
            // "Refund". A colon at index 0, or no colon at all, shows the whole remark.
            if (!TextUtils.isEmpty(means.remark)) {
                int index = means.remark.indexOf(":");
                if (index > 0) {
                    String title = means.remark.substring(0, index);
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText(means.remark);
                }
            } else {
                tvTitle.setText("");
            }
            // Order numbers shorter than two characters are handled like a missing one and get the
            // fallback label.
            if (!TextUtils.isEmpty(means.orderNumber) && means.orderNumber.length() >= 2) {
                tvInfo.setText("" + means.orderNumber);
            } else {
                tvInfo.setText("订单编号：无");
            }
            // A positive type shows the amount with a "- " prefix in colour C1, so type 3 gives "-
            // …". Zero or a negative type such as -3 gives "+ " in colour C2.
            if (means.getType() > 0) {
                tvPrice.setText("- " + means.getNumerical_value());
                tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.C1));
            } else {
                tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.C2));
                tvPrice.setText("+ " + means.getNumerical_value());
            }
            tvTime.setText(means.create_time);
        }
    }
}

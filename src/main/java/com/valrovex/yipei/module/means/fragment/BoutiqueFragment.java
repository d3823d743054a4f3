/*
 * Shows a points total with its usage log as a paged list under a header. Unlike the balance page,
 * each page request returns both the total and that page's log entries, so every successful load
 * also rewrites the header number. createHeaderView caches that number view and hides the unit
 * label, so the header must exist before any reply arrives. Log rows use the same title,
 * order-number and sign rules as the balance records.
 */
package com.valrovex.yipei.module.means.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.Means;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

/**
 * 精品积分
 */
public class BoutiqueFragment extends BaseListFragment {

    public static BoutiqueFragment newInstance() {
        Bundle args = new Bundle();
        BoutiqueFragment fragment = new BoutiqueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in createHeaderView and written by the loadData callback.
     */
    private TextView pointsText;

    @Override
    protected View createContentView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) view.findViewById(R.id.tv_hint)).setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int rawPosition) {
        BoutiqueLogHolder logHolder = (BoutiqueLogHolder) holder;
        // The cast assumes the list holds only the Means.LogItem entries that loadData passes from
        // getUseLogs.
        Means.LogItem item = (Means.LogItem) getItem(rawPosition);
        logHolder.bind(item);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BoutiqueLogHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        pointsText = (TextView) headerView.findViewById(R.id.tv_num);

        ImageView headerIcon = (ImageView) headerView.findViewById(R.id.iv_img);
        TextView headerTitle = (TextView) headerView.findViewById(R.id.tv_title);
        headerIcon.setImageResource(R.drawable.icon_means_top_img_4);
        headerTitle.setText("");
        // The points total is shown without the unit label that the shared header layout carries.
        headerView.findViewById(R.id.tv_unit).setVisibility(View.GONE);

        return headerView;
    }

    @Override
    protected void loadData(int page) {
        // A success code updates the header first and then hands that page's log entries to
        // onDataLoaded. A non-success code or a network error passes null for the same page and
        // shows a toast.
        ApiRequests.highQualityPoints(page)
                .submit(new ResponseCallback<ResponseData<Means>>() {
                    @Override
                    public void onSuccess(ResponseData<Means> means) {
                        if (means.getCode().equals("000000")) {
                            pointsText.setText(PriceFormatter.format(means.getContent().getPoints()));
                            onDataLoaded(page, means.getContent().getUseLogs());
                        } else {
                            onDataLoaded(page, null);
                            ToastUtil.logInfo(getContext(), means.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        onDataLoaded(page, null);
                        ToastUtil.logInfo(getContext(), "");
                    }
                });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    class BoutiqueLogHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public BoutiqueLogHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        /**
         * Example: remark "Gift:bonus", order number "A1", type 0 and value 20 show the title
         * "Gift", "A1" with the layout's empty prefix, and "+ 20" in C8.
         */
        public void bind(Means.LogItem item) {

            if (!TextUtils.isEmpty(item.getRemark())) {
                int symIdx = item.getRemark().indexOf(":");
                if (symIdx > 0) {
                    String title = item.getRemark().substring(0, symIdx);
                    titleView.setText(title);
                } else {
                    titleView.setText(item.getRemark());
                }
            } else {
                titleView.setText("");
            }

            if (!TextUtils.isEmpty(item.getOrderNumber()) && item.getOrderNumber().length() >= 2) {
                infoView.setText("" + item.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }


            if (item.getType() > 0) {
                priceView.setText("- " + item.getNumericalValue());
                priceView.setTextColor(itemView.getResources().getColor(R.color.C1));
            } else {
                priceView.setTextColor(itemView.getResources().getColor(R.color.C8));
                priceView.setText("+ " + item.getNumericalValue());
            }
            timeView.setText(item.getCreateTime());

        }
    }
}

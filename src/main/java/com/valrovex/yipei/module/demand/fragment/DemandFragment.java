/*
 * Shows the current user's demand requests as a paged list with pull-to-refresh and load-more,
 * using the list machinery of BaseListFragment. loadData requests one page from the server and
 * passes the items, or null, back through onDataLoaded. Each row is bound by ItemViewHolder, and a
 * tap opens the detail screen for that row's DemandData. A result for request code 22 reloads the
 * list.
 */
package com.valrovex.yipei.module.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.DemandData;
import com.valrovex.yipei.module.msg.detail.DemandDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class DemandFragment extends BaseListFragment {

    /**
     * The arguments bundle is empty; it is set only so that getArguments() returns a bundle rather
     * than null.
     */
    public static DemandFragment newInstance() {
        Bundle args = new Bundle();

        DemandFragment fragment = new DemandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parentView) {
        // The view is inflated with attachToRoot false, so parentView only supplies layout params;
        // the fixed hint says there are no purchase requests yet.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parentView, false);
        TextView tvHint = rootView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无求购信息~");
        return rootView;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * This assumes every list item is a DemandData and every holder comes from
     * createItemViewHolder.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder) viewHolder).bindData((DemandData) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_demand_list, parent, false));
    }

    @Override
    protected void loadData(final int page) {

        // The page number passed in is handed back unchanged to onDataLoaded, so the base list
        // knows which page the result belongs to.
        ApiRequests.myProposal(page).submit(new ResponseCallback<ResponseData<JpfPageResult<DemandData>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<DemandData>> responseData) {
                // "000000" is the success code; the page's item list inside the content is passed
                // on.
                if (responseData.getCode()
                        .equals("000000")) {
                    onDataLoaded(page,
                            responseData.getContent()
                                    .getData());
                } else {
                    // For any other code the page is still reported, with null items, and the
                    // server's message is shown.
                    onDataLoaded(page,
                            null);
                    ToastUtil.logInfo(getContext(),
                            responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // A transport error is reported the same way as a failed code, with null items for
                // this page.
                onDataLoaded(page,
                        null);
                ToastUtil.logInfo(getContext(),
                        "");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,
                resultCode,
                data);
        // Request code 22 triggers refresh() so the list shows changes made on the screen that
        // returned the result.
        if (requestCode == 22) {
            if (requestCode == 22) {
                refresh();
            }
        }
    }

    /**
     * An inner, non-static class, so it can call the fragment's getContext() and getString().
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        /**
         * Holds the item last passed to bindData and is read by onClick; it is null until the
         * first bind.
         */
        DemandData demand;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding before any of them is used
            // in bindData.
            ButterKnife.bind(this,
                    itemView);
            itemView.setOnClickListener(this);
        }

        private void bindData(DemandData demand) {
            this.demand = demand;
            tvName.setText(demand.getName());
            tvCompany.setText(demand.getManufacturer());
            tvModel.setText(demand.getSpecification());
            // Appending "" turns the quantity into text; if quantity is numeric, passing it alone
            // would select the setText overload that expects a string resource id.
            tvNum.setText(demand.getQuantity() + "");
            tvTime.setText(demand.getExpirationTime());
            tvPrice.setText(PriceFormatter.format(demand.getPrice()));

            // The reply row appears only for a non-empty reply, prefixed with the app name; GONE
            // removes its space from the row.
            if (!TextUtils.isEmpty(demand.getReply())) {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setText(getString(R.string.app_name) + "" + demand.getReply());
            } else {
                tvReply.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            DemandDetailActivity.start(getContext(),
                    demand);
        }
    }
}

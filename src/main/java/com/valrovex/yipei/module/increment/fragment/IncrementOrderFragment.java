/*
 * Lists paged orders of one kind, chosen by the type argument that onCreate reads from the
 * arguments bundle. Each page request sends the type and page number. The page's data, or null on
 * any failure, goes to the base class. Each row shows order details, with colors and pay-button
 * visibility chosen from the order's status and payment fields. Tapping pay opens the
 * payment-state display for that order's number and price.
 */
package com.valrovex.yipei.module.increment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.PageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.OrderRecharge;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import app.request.ResponseCallback;

import java.util.Arrays;

import app.startup.ToastUtil;

public class IncrementOrderFragment extends BaseListFragment {
    // 1000: recharge pack orders, 1001: coupon orders
    private int type = 0;

    public static IncrementOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        IncrementOrderFragment fragment = new IncrementOrderFragment();
        // Stored under the key "type", which onCreate reads back.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = (TextView) emptyView.findViewById(R.id.tv_hint);
        // Depends on type, which onCreate fills from the arguments.
        if (type == 1000) {
            tvHint.setText("暂无充值包订单~");
        } else if (type == 1001) {
            tvHint.setText("暂无购券订单~");
        } else {
            tvHint.setText("暂无相关订单~");
        }
        return emptyView;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder returns only this holder type; every item is
        // assumed to be an OrderRecharge.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.bind((OrderRecharge) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_increment_order_recharge, parent, false));
    }

    @Override
    protected void loadData(final int page) {
        // Both type and page go to the server, so with load-more enabled each page is fetched
        // separately.
        ApiRequests.rechargePackageOrder(type, page).submit(new ResponseCallback<ResponseData<PageResult<OrderRecharge>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderRecharge>> responseData) {
                // A success code with null content is treated as a failure and shows the server
                // message. This avoids calling getData on null.
                if (responseData.getCode().equals("000000") && responseData.getContent() != null) {
                    onDataLoaded(page, responseData.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.logInfo(getContext(), responseData.getMessage());
                }

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default of 0 applies when the key is missing.
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_title)
        TextView tvPriceTitle;
        @BindView(R.id.tv_btn_pay)
        TextView tvBtnPay;
        private OrderRecharge orderRecharge;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each branch below resets the status color, the price colors and the pay button's
         * visibility, so a recycled row does not keep the previous order's look.
         */
        private void bind(OrderRecharge orderRecharge) {
            this.orderRecharge = orderRecharge;
            tvTime.setText(orderRecharge.getCreateTime());
            tvOrder.setText("" + orderRecharge.getOrderNumber());
            tvName.setText(orderRecharge.getName());
            tvPrice.setText(PriceFormatter.format(orderRecharge.getSellingPrice()));
            // Negative status is checked before payment. For example, status -1 with payment 0
            // takes this branch, not the last one, so the pay button stays hidden.
            if (orderRecharge.getStatus() < 0) {
                tvStatus.setText("");
                tvPriceTitle.setText("");
                tvStatus.setTextColor(getResources().getColor(R.color.C1));
                tvPrice.setTextColor(getResources().getColor(R.color.C4));
                tvPriceTitle.setTextColor(getResources().getColor(R.color.C4));
                tvBtnPay.setVisibility(View.GONE);
            } else if (orderRecharge.getPayment() == 1) {
                tvStatus.setText("");
                tvStatus.setTextColor(getResources().getColor(R.color.C1));
                tvPrice.setTextColor(getResources().getColor(R.color.C1));
                tvPriceTitle.setTextColor(getResources().getColor(R.color.C1));
                tvBtnPay.setVisibility(View.GONE);
            } else {
                tvStatus.setText("");
                tvStatus.setTextColor(getResources().getColor(R.color.C11));
                tvPrice.setTextColor(getResources().getColor(R.color.C11));
                tvPriceTitle.setTextColor(getResources().getColor(R.color.C11));
                tvBtnPay.setVisibility(View.VISIBLE);
            }
            // For any other type, the image keeps whatever the layout or an earlier bind set.
            if (type == 1000) {
                ivImg.setImageResource(R.drawable.icon_increment_2);
            } else if (type == 1001) {
                ivImg.setImageResource(R.drawable.icon_increment_1);
            }
        }

        @OnClick(R.id.tv_btn_pay)
        public void onViewClicked() {
            // Passes the order's number as both identifier arguments, along with its selling
            // price. The button is visible only for orders with a non-negative status whose
            // payment is not 1.
            CommonUtil.fetchAndShowPayStates(getActivity(), 3, orderRecharge.getOrderNumber(), orderRecharge.getOrderNumber(), orderRecharge.getSellingPrice(), Arrays.asList(1, 2));
        }
    }
}

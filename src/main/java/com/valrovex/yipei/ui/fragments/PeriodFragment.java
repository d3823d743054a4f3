/*
 * Shows a paged, refreshable list of credit orders from ApiRequests.creditOrders. Each row shows
 * the order number, the formatted payable amount, the time and a pay button. BaseListFragment
 * calls loadData(page), and the callback returns the page to it through onDataLoaded, passing null
 * on failure. lastLoadTime links loadData and onResume, so coming back to the screen reloads only
 * when the last request began more than three seconds earlier. Tapping pay passes that row's order
 * to CommonUtil.fetchAndShowPayStatesAlt.
 */
package com.valrovex.yipei.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.request.ResponseCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.PageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.OrderPeriod;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.Arrays;

import app.startup.ToastUtil;

public class PeriodFragment extends BaseListFragment {

    /**
     * Holds the start time in milliseconds of the latest loadData call. Its value of 0 before any
     * load makes the first resume check pass.
     */
    private long lastLoadTime = 0;

    public static PeriodFragment newInstance() {
        Bundle args = new Bundle();
        PeriodFragment fragment = new PeriodFragment();
        fragment.setArguments(args);
        return fragment;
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
    protected View createContentView(ViewGroup container) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, container, false);
        TextView tvHint = contentView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无应还账期订单~");
        return contentView;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Object item = getItem(position);
        itemViewHolder.bind((OrderPeriod) item);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_order_period, parent, false));
    }

    @Override
    protected void loadData(final int page) {
        // It is stamped when the request starts, not when it answers, and for every page, so a
        // load-more also resets the three-second window.
        lastLoadTime = System.currentTimeMillis();
        ApiRequests.creditOrders(page).submit(new ResponseCallback<ResponseData<PageResult<OrderPeriod>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.logInfo(PeriodFragment.this.getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderPeriod>> response) {
                // Only the code "000000" is treated as success; any other code hands null to the
                // list and shows the server's message.
                if (response.getCode().equals("000000")) {
                    onDataLoaded(page, response.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.logInfo(PeriodFragment.this.getContext(), response.getMessage());
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_btn_pay)
        TextView tvBtnPay;
        @BindView(R.id.tv_time)
        TextView tvTime;

        /**
         * The order is kept from the last bind so the click handler acts on the order this
         * recycled row currently shows.
         */
        private OrderPeriod order;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // This goes through PeriodFragment$ItemViewHolder_ViewBinding, which fills the
            // @BindView fields and wires the pay button to onViewClicked.
            ButterKnife.bind(this, itemView);
        }

        private void bind(OrderPeriod order) {
            this.order = order;
            tvOrder.setText("" + order.getOrderNumber());
            tvPrice.setText(PriceFormatter.format(order.getPayableAmount()));
            tvTime.setText(order.getCreateTime());
        }

        @OnClick(R.id.tv_btn_pay)
        public void onViewClicked() {
            // The bound order's id, number and payable amount are passed along with the fixed
            // arguments 2 and [1, 2, 3].
            CommonUtil.fetchAndShowPayStatesAlt(PeriodFragment.this.getActivity(), 2, order.getOrderId(), order.getOrderNumber(),
                    order.getPayableAmount(), Arrays.asList(1, 2, 3));
        }

    }

    /**
     * For example, with the last load at 10,000 ms, a resume at 12,500 ms gives a gap of 2,500 and
     * no reload. A resume at 13,500 ms gives 3,500, which is over 3,000, so the list reloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        // reload when the last load is more than 3 seconds old
        if (System.currentTimeMillis() - lastLoadTime > 3000L) {
            showLoadingAndReload();
        }
    }
}

/*
 * Shows a paged list of demand messages, with BaseListFragment driving the calls made here.
 * loadData fetches one page through ApiRequests.proposalMessage and hands onDataLoaded the page
 * data, an empty list or null. createItemViewHolder inflates each row, and bindItem fills it from
 * the DemandData at that position. Tapping a row's scan button opens DemandDetailActivity and
 * marks the item read in memory. onResume then calls notifyDataChanged, so the unread dot is gone
 * when the user comes back.
 */
package com.valrovex.yipei.module.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.PageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.DemandData;
import com.valrovex.yipei.module.msg.detail.DemandDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;

import app.startup.ToastUtil;

/**
 * @Description 求购消息列表
 */
public class DemandMsgFragment extends BaseListFragment {


    /**
     * The arguments Bundle is left empty; nothing else configures this fragment.
     */
    public static DemandMsgFragment newInstance() {
        Bundle args = new Bundle();

        DemandMsgFragment fragment = new DemandMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Empty-state layout with its hint text set, inflated with attachToRoot false so the
        // caller decides where it is added.
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) mEmptyView.findViewById(R.id.tv_hint)).setText("暂无相关消息~");
        return mEmptyView;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The cast holds because loadData only passes pages of DemandData to onDataLoaded.
        viewHolder.bind((DemandData) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.item_msg_demand, parent, false));
    }

    /**
     * A non-static inner class, so bind and onViewClicked can call the fragment's getString and
     * getContext.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_btn_scan)
        TextView tvBtnScan;
        /**
         * The item last bound, read by onViewClicked; each bind replaces it as RecyclerView reuses
         * the holder for other positions.
         */
        DemandData data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DemandData item) {
            data = item;

            tvTime.setText(item.getCreateTime());//时间
            tvName.setText(item.getName());
            // vPot is the unread dot. It is hidden only when read equals 1, so any other value, 0
            // included, shows it.
            if (item.getRead() == 1) {
                vPot.setVisibility(View.GONE);
            } else {
                vPot.setVisibility(View.VISIBLE);
            }
            tvPrice.setText(PriceFormatter.format(item.getPrice()));//心意价格
            tvCompany.setText(item.getManufacturer());//厂家
            tvModel.setText(item.getSpecification());//型号
            // Appending an empty string turns the value into text. If the getter returns an int,
            // passing it directly would select setText's resource-id overload instead.
            tvNum.setText(item.getQuantity() + "");
            tvDate.setText(item.getExpirationTime() + "");
            //答复
            if (TextUtils.isEmpty(item.getReply())) {
                tvBtnScan.setText(getString(R.string.app_name) + "");
            } else {
                tvBtnScan.setText(getString(R.string.app_name) + "" + item.getReply());
            }
        }

        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            // Opens the detail screen first, then changes read from 0 to 1 on the same object. The
            // dot disappears once onResume rebinds the rows.
            DemandDetailActivity.start(getContext(), data);
            if (data.getRead() == 0) {
                data.setRead(1);
            }
        }
    }

    @Override
    protected void loadData(final int page) {
        // page is final so both callbacks can pass it back to onDataLoaded.
        ApiRequests.proposalMessage(page)
                .submit(new ResponseCallback<ResponseData<PageResult<DemandData>>>() {
                    @Override
                    public void onError(ERR err) {
                        // A failed request reports null for this page and shows a toast.
                        onDataLoaded(page, null);
                        ToastUtil.logInfo(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<DemandData>> data) {
                        // There are three outcomes: code "000000" passes the page's data on, the
                        // second literal code passes an empty list, and any other code passes null
                        // and shows the server's message.
                        if (data.getCode().equals("000000")) {
                            onDataLoaded(page, data.getContent().getData());
                        } else {
                            if ("".equals(data.getCode())) {
                                onDataLoaded(page, new ArrayList<DemandData>());
                            } else {
                                onDataLoaded(page, null);
                                ToastUtil.logInfo(getContext(), data.getMessage());
                            }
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


    @Override
    public void onResume() {
        super.onResume();
        // Rebinding the rows picks up read flags that onViewClicked changed while the detail
        // screen was open.
        notifyDataChanged();
    }
}

/*
 * Shows the account balance as a list page: a header with the current balance and two buttons,
 * above a paged list of balance records. startLoad fetches the balance separately, while loadData
 * fetches one page of records at a time. createHeaderView stores the TextView that the balance
 * reply later fills, so the header must exist before that reply arrives. The withdraw button opens
 * the cash screen only after a balance has been parsed.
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
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.NewMeans;
import com.valrovex.yipei.module.means.other.CashActivity;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.activits.CommonListActivity;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

/**
 * 余额
 */
public class BalanceFragment extends BaseListFragment {

    /**
     * -1.0 means no balance has been loaded yet; any parsed value above -1.0 lets the withdraw tap
     * through.
     */
    private double balance = -1.0;

    private TextView balanceText;

    private void onWithdrawClick(View v) {
        if (balance > -1.0)
            CashActivity.start(getContext(), balance);
    }

    private void onRecordClick(View v) {
        CommonListActivity.start(getContext(), 3, true);
    }

    /**
     * Takes no parameters; the arguments bundle is set but left empty.
     */
    public static BalanceFragment newInstance() {
        Bundle args = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Empty-state view with a fixed hint, used when the list has nothing to show.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) view.findViewById(R.id.tv_hint)).setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void startLoad() {
        // The base load runs first, and the balance request is sent after it.
        super.startLoad();

        ApiRequests.getAccount()
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        if (response.getCode().equals("000000")) {
                            // parseDouble throws NumberFormatException if the content is not
                            // numeric. The display uses the raw string passed through
                            // PriceFormatter, not the parsed double.
                            balance = Double.parseDouble(response.getContent());
                            balanceText.setText(PriceFormatter.format(response.getContent()));
                        } else {
                            ToastUtil.logInfo(getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        ToastUtil.logInfo(getContext(), "");
                    }
                });
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int rawPosition) {
        // The casts assume every loaded item is a NewMeans, which holds as long as loadData only
        // passes lists from accountUse.
        BalanceRecordHolder balanceRecordHolder = (BalanceRecordHolder) holder;
        NewMeans means = (NewMeans) getItem(rawPosition);
        balanceRecordHolder.bind(means);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BalanceRecordHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_means_recharge, parent, false));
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
    protected View createHeaderView(ViewGroup parent) {
        // Caches the number view for the balance callback. The left button starts withdrawal and
        // the right one opens the withdrawal record list.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        balanceText = (TextView) headerView.findViewById(R.id.tv_num);

        ImageView headerIcon = (ImageView) headerView.findViewById(R.id.iv_img);
        TextView headerTitle = (TextView) headerView.findViewById(R.id.tv_title);
        headerIcon.setImageResource(R.drawable.icon_means_top_img_1);
        headerTitle.setText("");

        TextView withdrawBtn = (TextView) headerView.findViewById(R.id.tv_btn_left);
        TextView recordBtn = (TextView) headerView.findViewById(R.id.tv_btn_right);

        withdrawBtn.setText("");
        withdrawBtn.setVisibility(View.VISIBLE);
        withdrawBtn.setOnClickListener(this::onWithdrawClick);
        recordBtn.setText("查看提现记录");
        recordBtn.setVisibility(View.VISIBLE);
        recordBtn.setOnClickListener(this::onRecordClick);

        return headerView;
    }

    @Override
    protected void loadData(int page) {
        // Every outcome reports the same page number back through onDataLoaded; a non-success code
        // or a network error reports null data and shows a toast.
        ApiRequests.accountUse(page)
                .submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans>>>() {
                    @Override
                    public void onSuccess(ResponseData<JpfPageResult<NewMeans>> response) {
                        if (response.getCode().equals("000000")) {
                            onDataLoaded(page, response.getContent().getData());
                        } else {
                            onDataLoaded(page, null);
                            ToastUtil.logInfo(getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        onDataLoaded(page, null);
                        ToastUtil.logInfo(getContext(), "");
                    }
                });
    }

    /**
     * One row per record, bound from the four text views in item_means_recharge.
     */
    class BalanceRecordHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public BalanceRecordHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans item) {

            // The title is the remark up to its first colon when that colon is past index 0. For
            // example, "Refund:No. 12" shows "Refund", while ":abc" or a remark with no colon
            // shows the whole remark.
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

            // Order numbers shorter than two characters get the same fallback text as missing
            // ones.
            if (!TextUtils.isEmpty(item.getOrderNumber()) && item.getOrderNumber().length() >= 2) {
                infoView.setText("" + item.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }


            // A type above 0 shows the value with "- " in color C1. A type of 0 or below shows it
            // with "+ " in C8; for example, type 1 and value 5 shows "- 5".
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

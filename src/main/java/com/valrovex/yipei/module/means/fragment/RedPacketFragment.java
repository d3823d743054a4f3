/*
 * Shows the red packet balance in a header and a paged list of red packets below it. The balance
 * comes from the account assets request in startLoad, which reads only the hongbao field of
 * AssetsBean. loadData feeds pages of RedPacketBean, or null on failure, into onDataLoaded.
 * RedPacketHolder renders each packet's original amount, remaining amount, start and end times,
 * and shows its state through status. The header's right button opens CommonListActivity through
 * openUsageRecord.
 */
package com.valrovex.yipei.module.means.fragment;

import android.os.Bundle;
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
import com.valrovex.yipei.bean.common.AssetsBean;
import com.valrovex.yipei.bean.common.RedPacketBean;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.activits.CommonListActivity;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class RedPacketFragment extends BaseListFragment {

    /**
     * Assigned in createHeaderView and written by the assets callback.
     */
    private TextView balanceText;

    /**
     * Passes the fixed arguments shown to CommonListActivity.start. Its (View) signature lets it
     * serve as the header button's click listener.
     */
    private void openUsageRecord(View view) {
        CommonListActivity.start(getContext(), 5, true
        );
    }

    public static RedPacketFragment newInstance() {
        // An empty Bundle is set so that getArguments() is non-null.
        Bundle args = new Bundle();
        RedPacketFragment fragment = new RedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,
                container, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void startLoad() {
        super.startLoad();
        // The balance comes from the general account assets call rather than a balance-only
        // request, and only its hongbao field is used.
        ApiRequests.accountAssets().submit(new ResponseCallback<ResponseData<AssetsBean>>() {

            @Override
            public void onSuccess(ResponseData<AssetsBean> responseData) {
                // Concatenating with "" turns the hongbao field into the String that
                // PriceFormatter.format takes.
                balanceText.setText(PriceFormatter.format("" + responseData.getContent().hongbao));
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Items are RedPacketBean here, not NewMeans, matching the type that loadData passes to
        // onDataLoaded.
        RedPacketFragment.RedPacketHolder redPacketHolder = (RedPacketFragment.RedPacketHolder) holder;
        redPacketHolder.bind((RedPacketBean) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses a red packet row layout, which, unlike the other screens' rows, also contains the
        // status icon.
        return new RedPacketFragment.RedPacketHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_meas_hong_bao,
                parent, false));
    }


    @Override
    protected View createHeaderView(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, container, false);
        balanceText = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ivImg.setImageResource(R.drawable.icon_means_top_img_5);
        tvTitle.setText("");
        TextView tvBtn = view.findViewById(R.id.tv_btn_right);
        tvBtn.setVisibility(View.VISIBLE);
        tvBtn.setText("查看使用记录");
        // The right-hand button is made visible, labeled and wired to openUsageRecord.
        tvBtn.setOnClickListener(this::openUsageRecord);
        return view;
    }

    @Override
    protected void loadData(int page) {
        // Non-success codes and errors both call onDataLoaded with null for the requested page.
        ApiRequests.hongbaoPage(page).submit(new ResponseCallback<ResponseData<JpfPageResult<RedPacketBean>>>() {

            @Override
            public void onSuccess(ResponseData<JpfPageResult<RedPacketBean>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    onDataLoaded(page, responseData.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.logInfo(getContext(), responseData.getMessage());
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

    /**
     * Holds the row's four text views plus the status icon, which are looked up once in the
     * constructor.
     */
    class RedPacketHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView infoText;
        TextView priceText;
        TextView timeText;
        ImageView statusIcon;

        public RedPacketHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            infoText = itemView.findViewById(R.id.tv_info);
            priceText = itemView.findViewById(R.id.tv_price);
            timeText = itemView.findViewById(R.id.tv_time);
            statusIcon = itemView.findViewById(R.id.iv_status_out);
        }

        /**
         * oriMoney, money, endTime and startTime are shown as their string forms, without any
         * formatting.
         */
        public void bind(RedPacketBean redPacketBean) {
            titleText.setText("" + redPacketBean.oriMoney);
            priceText.setText("剩余可用金额：" + redPacketBean.money);
            timeText.setText("" + redPacketBean.endTime);
            infoText.setText("开始使用时间：" + redPacketBean.startTime);

            // Status 0 colors the start-time line C8, and every other status uses C4. Both
            // branches set the color so that a recycled row does not keep the old one.
            if (redPacketBean.status == 0) {
                // getContext() here is the enclosing fragment's, because the holder is an inner
                // class.
                infoText.setTextColor(getContext().getColor(R.color.C8));
            } else {
                infoText.setTextColor(getContext().getColor(R.color.C4));
            }

            // status 2 shows the status icon
            if (redPacketBean.status == 2) {
                statusIcon.setVisibility(View.VISIBLE);
            } else {
                // Hiding the icon in the else branch matters because a row reused from a status-2
                // packet would otherwise keep showing it.
                statusIcon.setVisibility(View.GONE);
            }
        }
    }
}

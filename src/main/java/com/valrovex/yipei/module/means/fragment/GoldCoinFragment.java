/*
 * Shows a gold coin balance above a paged list of gold coin records, using BaseListFragment's view
 * and load hooks. createHeaderView inflates the header and keeps its number view in balanceText.
 * The balance request started from startLoad later fills that view. loadData fetches one page at a
 * time and passes the records, or null on any failure, back through onDataLoaded. bindItem renders
 * each NewMeans record with GoldCoinHolder, and the header's left button opens
 * GoldCoinChangeActivity.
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

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.NewMeans;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.activits.GoldCoinChangeActivity;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class GoldCoinFragment extends BaseListFragment {

    /**
     * Kept from the header so the asynchronous balance callback can write to it. It is null until
     * createHeaderView has run, and the callback uses it without a null check.
     */
    private TextView balanceText;

    public static GoldCoinFragment newInstance() {
        // Attaches an empty Bundle so that getArguments() returns a bundle even though no
        // arguments are passed.
        Bundle args = new Bundle();
        GoldCoinFragment fragment = new GoldCoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // Inflated with attachToRoot false so that the caller adds it to the container. This is
        // the empty-state view, and its hint text is set below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,
                container, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("");
        return view;
    }

    @Override
    protected void startLoad() {
        // The base load runs first. The balance is then fetched apart from the list pages, so the
        // header figure and the first page can arrive in either order.
        super.startLoad();
        ApiRequests.goldCoin().submit(new ResponseCallback<ResponseData<String>>() {

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Only response code "000000" takes the success path, and its content string goes
                // through PriceFormatter.format before display. Any other code leaves the previous
                // balance and shows the server message.
                if (responseData.getCode().equals("000000")) {
                    balanceText.setText(PriceFormatter.format(responseData.getContent()));
                } else {
                    ToastUtil.logInfo(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }
        });
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns only GoldCoinHolder. Items are cast
        // to NewMeans because loadData supplies only NewMeans lists.
        GoldCoinFragment.GoldCoinHolder rechargeHolder = (GoldCoinFragment.GoldCoinHolder) holder;
        rechargeHolder.bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GoldCoinFragment.GoldCoinHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge,
                parent, false));
    }


    @Override
    protected View createHeaderView(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, container, false);
        // Captured here for startLoad's callback. Building the header again replaces the reference
        // with the new view.
        balanceText = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvBtn = view.findViewById(R.id.tv_btn_left);
        ivImg.setImageResource(R.drawable.icon_means_top_img_8);
        tvTitle.setText("");
        tvBtn.setText("");
        tvBtn.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldCoinChangeActivity.start(getContext());
            }
        });

        return view;
    }

    @Override
    protected void loadData(int page) {
        // Every branch below calls onDataLoaded with the page that was requested. A non-success
        // code or a transport error passes null instead of a list.
        ApiRequests.goldCoinUse(page).submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans>>>() {

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> responseData) {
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
     * Looks up the row's four text views once in the constructor, so bind only sets values.
     */
    class GoldCoinHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView infoText;
        TextView priceText;
        TextView timeText;

        public GoldCoinHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            infoText = itemView.findViewById(R.id.tv_info);
            priceText = itemView.findViewById(R.id.tv_price);
            timeText = itemView.findViewById(R.id.tv_time);
        }

        /**
         * Every branch sets both text and color, because RecyclerView reuses holders and a row
         * would otherwise keep the previous record's values.
         */
        public void bind(NewMeans rechargeBean) {
            // the title is the remark up to the separator, if there is one
            if (!TextUtils.isEmpty(rechargeBean.getRemark())) {
                int fen = rechargeBean.getRemark().indexOf("");
                if (fen > 0) {
                    String title = rechargeBean.getRemark().substring(0, fen);
                    titleText.setText(title);
                } else {
                    titleText.setText(rechargeBean.getRemark());
                }
            } else {
                titleText.setText("");
            }
            // An order number shorter than two characters, such as "7", is treated like a missing
            // one and gets the fallback text.
            if (TextUtils.isEmpty(rechargeBean.getOrderNumber()) || rechargeBean.getOrderNumber().length() < 2) {
                infoText.setText("");
            } else {
                infoText.setText("" + rechargeBean.getOrderNumber());
            }
            // Positive types draw the value in color C1. Zero or negative types use C8, and the
            // text is built the same way in both cases.
            if (rechargeBean.getType() > 0) {
                priceText.setText("" + rechargeBean.getNumericalValue());
                priceText.setTextColor(itemView.getResources().getColor(R.color.C1));
            } else {
                priceText.setTextColor(itemView.getResources().getColor(R.color.C8));
                priceText.setText("" + rechargeBean.getNumericalValue());
            }
            timeText.setText(rechargeBean.getCreateTime());
        }
    }

}

/*
 * Shows a paged list of feedback messages, following the same flow as the other message lists.
 * BaseListFragment calls loadData with a page number, and the response from
 * ApiRequests.feedbackMessage is handed to onDataLoaded. Each row is inflated and filled from a
 * FeedbackBean. Tapping the scan button opens FeedbackDetailActivity and sets the item's read
 * flag, and onResume refreshes the rows so the unread dot matches.
 */
package com.valrovex.yipei.module.msg.fragment;

import android.os.Bundle;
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
import com.valrovex.yipei.bean.common.FeedbackBean;
import com.valrovex.yipei.module.msg.detail.FeedbackDetailActivity;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;

import app.startup.ToastUtil;

/**
 * @Description 反馈消息列表
 */
public class FeedbackMsgFragment extends BaseListFragment {


    public static FeedbackMsgFragment newInstance() {
        Bundle args = new Bundle();

        FeedbackMsgFragment fragment = new FeedbackMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Empty-state view with a hint text, inflated without attaching it to parent.
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) mEmptyView.findViewById(R.id.tv_hint)).setText("暂无相关消息~");
        return mEmptyView;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Items are FeedbackBean because loadData only supplies pages of FeedbackBean.
        viewHolder.bind((FeedbackBean) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.item_msg_feedback, parent, false));
    }

    @Override
    protected void loadData(final int page) {
        // The request completes asynchronously, and exactly one of the two callbacks reports this
        // page back.
        ApiRequests.feedbackMessage(page)
                .submit(new ResponseCallback<ResponseData<PageResult<FeedbackBean>>>() {
                    @Override
                    public void onError(ERR err) {
                        // A failed page is reported as null, together with a toast.
                        onDataLoaded(page, null);
                        ToastUtil.logInfo(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<FeedbackBean>> data) {
                        // Code "000000" passes the page data on, the second literal code passes an
                        // empty list, and any other code passes null and shows the server's
                        // message.
                        if (data.getCode().equals("000000")) {
                            onDataLoaded(page, data.getContent().getData());
                        } else {
                            if (data.getCode().equals("")) {
                                onDataLoaded(page, new ArrayList<>());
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

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_btn_scan)
        TextView tvBtnScan;
        /**
         * The item last bound, used by onViewClicked when the button is tapped.
         */
        private FeedbackBean data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FeedbackBean item) {
            data = item;

            // Only types 0 to 6 set the title. Any other type leaves whatever title text this
            // reused holder showed for its previous item.
            int type = item.getType();
            if (type == 0) {
                tvTitle.setText("");
            } else if (type == 1) {
                tvTitle.setText("");
            } else if (type == 2) {
                tvTitle.setText("");
            } else if (type == 3) {
                tvTitle.setText("");
            } else if (type == 4) {
                tvTitle.setText("");
            } else if (type == 5) {
                tvTitle.setText("");
            } else if (type == 6) {
                tvTitle.setText("");
            }
            // The dot is visible unless read is exactly 1.
            if (item.getRead() == 1) {
                vPot.setVisibility(View.GONE);
            } else {
                vPot.setVisibility(View.VISIBLE);
            }
            tvTime.setText(item.getCreateTime());
            tvContent.setText(item.getContent());
            // The button text is the app-name string followed by the reply.
            tvBtnScan.setText(getString(R.string.app_name) + "" + item.getReply());
        }

        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            // Opens the detail screen, then marks the bean read in memory; notifyDataChanged in
            // onResume later hides its dot.
            FeedbackDetailActivity.start(getContext(), data);
            if (data.getRead() == 0) {
                data.setRead(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding after returning from the detail screen applies the read flag set in
        // onViewClicked.
        notifyDataChanged();
    }
}

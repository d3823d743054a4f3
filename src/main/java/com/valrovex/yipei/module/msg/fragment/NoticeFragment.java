/*
 * Shows a paged list of system notices. BaseListFragment asks loadData for a page; loadData calls
 * ApiRequests.systemMessage and passes onDataLoaded the page data, an empty list or null. Each row
 * is inflated and filled from a NoticeData. A row shows an optional picture, HTML content, an
 * unread dot, and an ongoing or ended badge chosen by comparing the notice's end time with the
 * current time. Tapping the scan button opens NoticeDetailActivity and sets read to 1, and
 * onResume rebinds the rows so the change shows.
 */
package com.valrovex.yipei.module.msg.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.valrovex.yipei.bean.common.NoticeData;
import com.valrovex.yipei.module.msg.detail.NoticeDetailActivity;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.startup.ToastUtil;

/**
 * @Description 通知消息列表
 */
public class NoticeFragment extends BaseListFragment {


    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();

        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) mEmptyView.findViewById(R.id.tv_hint)).setText("暂无相关消息~");
        return mEmptyView;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because loadData supplies only pages of NoticeData.
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        holder1.bind((NoticeData) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.item_msg_notice, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.fl_img)
        FrameLayout flImg;
        @BindView(R.id.tv_status_going)
        TextView tvStatusGo;
        @BindView(R.id.tv_status_end)
        TextView tvStatusEnd;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_content)
        TextView tvContent;
        /**
         * The item last bound, read by onViewClicked.
         */
        NoticeData data;
        SimpleDateFormat dateFormat;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One formatter per holder, reused on every bind. End-time strings must match this
            // pattern, or parsing throws into the catch in bind.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        public void bind(NoticeData item) {
            data = item;
            tvTime.setText(item.getCreatTime());
            tvTitle.setText(item.getTitle());
            // With no picture the whole image frame is hidden. Otherwise the image loads with the
            // same drawable as both placeholder and error image.
            if (TextUtils.isEmpty(item.getPicture())) {
                flImg.setVisibility(View.GONE);
            } else {
                ImageLoadHelper.loadWithPlaceholderAndError(ivImg, item.getPicture(), R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
                flImg.setVisibility(View.VISIBLE);
            }
            // A null content becomes an empty string before Html.fromHtml parses it.
            Spanned spanned = Html.fromHtml(item.getContent() == null ? "" : item.getContent());
            tvContent.setText(spanned);
            if (item.getRead() == 1) {
                vPot.setVisibility(View.GONE);
            } else {
                vPot.setVisibility(View.VISIBLE);
            }
            // If the current time in milliseconds is later than the parsed end time, the ended
            // badge shows; an equal or later end time shows the ongoing badge.
            try {
                long ms = System.currentTimeMillis();
                long ms2 = dateFormat.parse(item.getEndTime()).getTime();
                if (ms > ms2) {
                    tvStatusEnd.setVisibility(View.VISIBLE);
                    tvStatusGo.setVisibility(View.GONE);
                } else {
                    tvStatusEnd.setVisibility(View.GONE);
                    tvStatusGo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A null or unparseable end time lands here and hides both badges.
                tvStatusEnd.setVisibility(View.GONE);
                tvStatusGo.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            // Opens the detail screen, then sets read from 0 to 1 so the next rebind hides the
            // dot.
            NoticeDetailActivity.start(getContext(), data);
            if (data.getRead() == 0) {
                data.setRead(1);
            }
        }
    }

    @Override
    protected void loadData(final int page) {
        ApiRequests.systemMessage(page)
                .submit(new ResponseCallback<ResponseData<PageResult<NoticeData>>>() {
                    @Override
                    public void onError(ERR err) {
                        // A failed request reports null for this page and shows a toast.
                        onDataLoaded(page, null);
                        ToastUtil.logInfo(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<NoticeData>> data) {
                        // Code "000000" passes the page data on, the second literal code passes an
                        // empty list, and any other code passes null and shows the server's
                        // message.
                        if (data.getCode().equals("000000")) {
                            onDataLoaded(page, data.getContent().getData());
                        } else {
                            if ("".equals(data.getCode())) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding the rows shows read flags that onViewClicked changed while the detail screen
        // was open.
        notifyDataChanged();
    }
}

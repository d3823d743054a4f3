package com.valrovex.yipei.module.means.fragment;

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

import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * An asset tab of MeansActivity: a header with the current amount over a paged list of records,
 * each row drawn in item_means_recharge.
 */
public abstract class MeansLogFragment extends BaseListFragment {
    /**
     * Null until createHeaderView runs; the amount callbacks write into it.
     */
    protected TextView amountText;

    /**
     * Drawable put into the header's image view.
     */
    protected abstract int iconRes();

    /** Requests the header amount and puts it into amountText. */
    protected abstract void loadAmount();

    @Override
    protected void startLoad() {
        // Every list load start also requests the header amount.
        super.startLoad();
        loadAmount();
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, container, false);
    }

    @Override
    protected View createHeaderView(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, container, false);
        amountText = view.findViewById(R.id.tv_num);
        ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(iconRes());
        return view;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The holder is always a Row, since createItemViewHolder builds nothing else. Subclasses
        // change only how a row is filled, through bindRow.
        bindRow((Row) holder, getItem(position));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /** Hands a page answer to the list: its rows on success, a failure otherwise. */
    protected void onPage(int page, ResponseData<? extends JpfPageResult<?>> data) {
        // A non-success code or missing content still ends the page with null, so the list leaves
        // its loading state. The server message is then toasted.
        if ("000000".equals(data.getCode()) && data.getContent() != null) {
            onDataLoaded(page, data.getContent().getData());
        } else {
            onDataLoaded(page, null);
            ToastUtil.logInfo(getContext(), data.getMessage());
        }
    }

    /** A log row (NewMeans): a spending (type > 0) shows as a minus in one colour, an income as a plus in another. */
    protected void bindRow(Row row, Object item) {
        NewMeans means = (NewMeans) item;
        String remark = means.getRemark() == null ? "" : means.getRemark();
        // The title is the remark up to its first colon: "Refund:A1" shows "Refund". With no
        // colon, or a colon at index 0, the whole remark is kept.
        int cut = remark.indexOf(":");
        row.titleText.setText(cut > 0 ? remark.substring(0, cut) : remark);
        row.infoText.setText(means.getOrderNumber());
        // Type 0 and negative types count as income.
        boolean out = means.getType() > 0;
        row.priceText.setText((out ? "- " : "+ ") + means.getNumericalValue());
        row.priceText.setTextColor(getResources().getColor(out ? R.color.C1 : R.color.C4));
        row.timeText.setText(means.getCreateTime());
    }

    /** Hands a page of log rows to the list (onPage); a failed request ends the page empty. */
    protected class LogCallback extends ResponseCallback<ResponseData<JpfPageResult<NewMeans>>> {
        private final int page;

        protected LogCallback(int page) {
            this.page = page;
        }

        @Override
        public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
            onPage(page, data);
        }

        @Override
        public void onError(ERR err) {
            // An error ends the page with null and shows no toast, unlike a non-success answer in
            // onPage.
            onDataLoaded(page, null);
        }
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView infoText;
        public final TextView priceText;
        public final TextView timeText;

        public Row(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            infoText = itemView.findViewById(R.id.tv_info);
            priceText = itemView.findViewById(R.id.tv_price);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}

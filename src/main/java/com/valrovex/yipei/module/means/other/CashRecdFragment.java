/*
 * Lists past withdrawals grouped by month, on top of a base paging list fragment. loadData
 * requests one page of monthly groups. On success, flattenRecords turns them into a single list of
 * month header strings, each followed by that month's record items, and passes it to onDataLoaded.
 * getItemType, createItemViewHolder and bindItem together use the runtime class of each entry to
 * choose between a month header row and a record row. Errors and unsuccessful codes report null
 * for the page and show a toast.
 */
package com.valrovex.yipei.module.means.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CashRecd;
import com.valrovex.yipei.tools.PriceFormatter;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class CashRecdFragment extends BaseListFragment {
    /**
     * Creates the fragment with an empty argument bundle; it takes no parameters.
     */
    public static CashRecdFragment newInstance() {
        Bundle args = new Bundle();

        CashRecdFragment fragment = new CashRecdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Each non-empty month becomes a header string followed by its records
    private void flattenRecords(int page, List<CashRecd> list) {
        // Example: a March group with two records and an April group with none gives ["March", r1,
        // r2]. Because empty months are skipped, no header appears without rows under it.
        List<Object> output = new ArrayList<>();
        for (CashRecd val : list) {
            if (val.getRecordList().size() > 0) {
                output.add(val.getCreateMonth());
                output.addAll(val.getRecordList());
            }
        }

        onDataLoaded(page, output);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Builds the view the base class shows when the list has no rows: the shared empty layout
        // with its hint text replaced.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_base_empty, parent, false);

        TextView tvText = view.findViewById(R.id.tv_hint);
        tvText.setText("\u6682\u65e0\u76f8\u5173\u8bb0\u5f55~");

        return view;
    }

    // 1 = record row, 0 = month header
    @Override
    protected int getItemType(int position) {
        // The type codes must match createItemViewHolder. Anything that is not a record item, in
        // practice the month strings, gets the header layout.
        if (getItem(position) instanceof CashRecd.Item) {
            return 1;
        }

        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sets the list background once, after the base class has created its views.
        setListBackgroundColor(getResources().getColor(R.color.C6));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The dispatch uses the holder's class rather than the type code; both holder types check
        // the item's class again before binding.
        if (viewHolder instanceof MonthViewHolder) {
            MonthViewHolder holder = (MonthViewHolder) viewHolder;
            holder.bind(getItem(position));

        } else if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.bind(getItem(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Type 1 gets the record layout, and every other type gets the month header layout.
        if (type == 1) {
            return new ItemViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_cashrecd_item, parent, false));
        }

        return new MonthViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_cashrecd_month, parent, false));
    }

    @Override
    protected void loadData(final int page) {
        ApiRequests.withdrawalRecord(page)
                .submit(new ResponseCallback<ResponseData<JpfPageResult<CashRecd>>>() {
                    @Override
                    public void onError(ERR err) {
                        // Passes null so that the base list can end this page's load even though
                        // the request failed.
                        onDataLoaded(page, null);
                        ToastUtil.logInfo(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<JpfPageResult<CashRecd>> response) {
                        if (response.getCode().equals("000000")) {
                            // Only the code "000000" is treated as data. The page's data list is
                            // flattened before it reaches the base list.
                            flattenRecords(page, response.getContent().getData());
                        } else {
                            // Any other code ends the load with null and shows the server's
                            // message.
                            onDataLoaded(page, null);
                            ToastUtil.logInfo(getContext(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * Header row that shows the month label taken from a flattened String entry.
     */
    class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView monthView;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);

            monthView = itemView.findViewById(R.id.tv_month);
        }

        public void bind(Object data) {
            if (data instanceof String) {
                monthView.setText((String) data);
            }
        }
    }

    /**
     * Row for a single withdrawal record, showing the account, the time and the formatted amount.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView priceView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            priceView = itemView.findViewById(R.id.tv_price);
        }

        public void bind(Object data) {
            if (data instanceof CashRecd.Item) {
                CashRecd.Item item = (CashRecd.Item) data;

                // Replaces a null account number with an empty string on the item itself, so later
                // binds of the same item see the empty value too.
                if (item.getAccountNumber() == null) {
                    item.setAccountNumber("");
                }

                // For example, name "A" with number "123" gives "A(123)". A missing number gives
                // "A()".
                titleView.setText("" + item.getAccountName()
                        + "(" + item.getAccountNumber() + ")");

                timeView.setText(item.getCreateTime());
                priceView.setText(PriceFormatter.format(item.getAmount()));
            }
        }
    }
}

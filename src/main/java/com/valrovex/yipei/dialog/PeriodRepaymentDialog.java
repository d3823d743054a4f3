/*
 * Dialog listing repayment instalments, each row showing a repayment date and its formatted
 * amount. The constructor keeps the caller's list. initView sets up a vertical RecyclerView whose
 * inner adapter reads that list directly for its count and rows. The close and OK buttons both
 * just dismiss, and the row holders get their views through ButterKnife.
 */
package com.valrovex.yipei.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CreditList;
import com.valrovex.yipei.tools.PriceFormatter;

import base.BaseDialog;

import java.util.List;

public class PeriodRepaymentDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Caller's list, used as is by the adapter; it must be non-null, and later changes show only
     * after the adapter is told to refresh.
     */
    private List<CreditList> creditList;
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    /**
     * Kept so the adapter can inflate row layouts.
     */
    private Activity activity;

    public PeriodRepaymentDialog(Activity context, List<CreditList> creditList) {
        super(context, R.style.dialog_common_down);
        activity = context;
        this.creditList = creditList;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.tv_btn_ok).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_coupon);
        LinearLayoutManager mgr = new LinearLayoutManager(getContext());
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mgr);
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_period;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:
            // Both buttons fall through to the same dismiss.
            case R.id.tv_btn_ok:
                dismiss();
                break;
        }
    }

    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @NonNull
        @Override
        public CouponAdapter.CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PeriodRepaymentDialog.CouponAdapter.CouponViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dialog_period, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponAdapter.CouponViewHolder holder, int position) {
            // Positions come from getItemCount, so each index is within the list.
            holder.bind(creditList.get(position));
        }

        @Override
        public int getItemCount() {
            return creditList.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_time)         TextView tvTime;
            @BindView(R.id.tv_price)        TextView tvPrice;

            CreditList credit;

            public CouponViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills tvTime and tvPrice through the matching binding class; without this call
                // both fields stay null and bind() would fail.
                ButterKnife.bind(this, itemView);
            }

            public void bind(CreditList credit){
                this.credit = credit;
                // Concatenation turns the date into text whatever its type.
                tvTime.setText(credit.repaymentDate+"");
                tvPrice.setText(PriceFormatter.format(credit.repaymentAmount));
            }
        }

        @OnClick(R.id.tv_btn_receive)
        public void onViewClicked() {

        }
    }
}

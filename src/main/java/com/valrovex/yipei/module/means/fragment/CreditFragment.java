/*
 * Shows the available credit in the shared MeansLogFragment header and the credit use log as its
 * list, with rows drawn by the base NewMeans binding. loadAmount keeps the whole CreditBean in
 * credit, and the plan button reads it later. The repayment dialog can therefore open only after a
 * successful credit answer.
 */
package com.valrovex.yipei.module.means.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.ApiRequests;
import app.request.ResponseCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CreditBean;
import com.valrovex.yipei.dialog.PeriodRepaymentDialog;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.activits.CommonListActivity;

/**
 * The credit (payment period) tab: available credit, its use records, the credit orders (left
 * button) and the repayment plan (right button).
 */
public class CreditFragment extends MeansLogFragment {
    /**
     * Set only by a successful getCredit answer and null until then. The plan button ignores taps
     * while it is null.
     */
    private CreditBean credit;

    public static CreditFragment newInstance() {
        return new CreditFragment();
    }

    @Override
    protected int iconRes() {
        return R.drawable.icon_means_top_img_2;
    }

    @Override
    protected View createHeaderView(ViewGroup container) {
        View view = super.createHeaderView(container);
        TextView orders = view.findViewById(R.id.tv_btn_left);
        orders.setText(R.string.mods_credit_orders);
        orders.setVisibility(View.VISIBLE);
        orders.setOnClickListener(v -> CommonListActivity.start(getContext(), 4, true));
        TextView plan = view.findViewById(R.id.tv_btn_right);
        plan.setText(R.string.mods_credit_plan);
        plan.setVisibility(View.VISIBLE);
        plan.setOnClickListener(v -> {
            // Ignores a tap that comes before the credit answer, when the bean has no repayment
            // list, or when the fragment is no longer attached to an activity.
            if (credit != null && credit.creditRepaymentList != null && getActivity() != null) {
                new PeriodRepaymentDialog(getActivity(), credit.creditRepaymentList).show();
            }
        });
        return view;
    }

    @Override
    protected void loadAmount() {
        ApiRequests.getCredit().submit(new ResponseCallback<ResponseData<CreditBean>>() {
            @Override
            public void onSuccess(ResponseData<CreditBean> data) {
                // A code other than "000000", or empty content, keeps the old credit and the old
                // header text. Errors are ignored in the same way.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    credit = data.getContent();
                    amountText.setText(PriceFormatter.format(credit.availableCredit));
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Override
    protected void loadData(int page) {
        // Log pages go through LogCallback, which hands the rows to onPage and ends a failed page
        // empty.
        ApiRequests.creditUse(page).submit(new LogCallback(page));
    }
}

/*
 * Wires OrderPlaceActivity's layout to its eight view fields and its two click handlers, in the
 * form ButterKnife.bind uses. The constructor looks up each id and assigns the typed field where
 * the activity declares one. It attaches debouncing listeners that call onViewClicked for pay and
 * scan, and onViewClickedSkip for more, back and the two bottom buttons. Each clickable view is
 * kept in its own field so unbind can later remove its listener.
 */
package com.valrovex.yipei.module.place;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

/**
 * These fields hold the six views that received listeners. The views are kept even where the
 * activity has no field for them, such as back and the two bottom buttons.
 */
public class OrderPlaceActivity_ViewBinding implements Unbinder {
    private OrderPlaceActivity target;
    private View viewBtnMore;
    private View viewScan1;
    private View viewPay1;
    private View viewBtnBack;
    private View viewBtn1;
    private View viewBtn2;

    /**
     * Every lookup requires the id to be present in activity_order_commit_finish. A missing id
     * throws, naming the field or method in the message.
     */
    @UiThread
    public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
        this.target = target;
        View viewByTag;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // This view acts both as a field and as a click source. It is found once as a plain View,
        // then castView checks that it is an ImageView before it is stored in ivBtnMore.
        viewByTag = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClickedSkip'");
        target.ivBtnMore = Utils.castView(viewByTag, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        this.viewBtnMore = viewByTag;
        viewByTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
        target.tvOrderCode1 = Utils.findRequiredViewAsType(source, R.id.tv_order_code_1, "field 'tvOrderCode1'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
        target.tvPayFinish1 = Utils.findRequiredViewAsType(source, R.id.tv_payf_1, "field 'tvPayFinish1'", TextView.class);
        // The pay view goes to onViewClicked, not onViewClickedSkip. That handler guards against a
        // null placeOrder before opening the pay dialog.
        viewByTag = Utils.findRequiredView(source, R.id.tv_pay_1, "field 'tvPay1' and method 'onViewClicked'");
        target.tvPay1 = Utils.castView(viewByTag, R.id.tv_pay_1, "field 'tvPay1'", TextView.class);
        this.viewPay1 = viewByTag;
        viewByTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Scan uses the same cast-then-listen steps as pay and also goes to onViewClicked.
        viewByTag = Utils.findRequiredView(source, R.id.tv_scan_1, "field 'tvScan1' and method 'onViewClicked'");
        target.tvScan1 = Utils.castView(viewByTag, R.id.tv_scan_1, "field 'tvScan1'", TextView.class);
        this.viewScan1 = viewByTag;
        viewByTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // clUnit1 is only looked up and typed, with no listener attached.
        target.clUnit1 = Utils.findRequiredViewAsType(source, R.id.cl_unit_1, "field 'clUnit1'", ConstraintLayout.class);
        // The back, tv_btn_1 and tv_btn_2 views have no activity field, so they are found only to
        // attach listeners.
        viewByTag = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClickedSkip'");
        this.viewBtnBack = viewByTag;
        viewByTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
        viewByTag = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClickedSkip'");
        this.viewBtn1 = viewByTag;
        viewByTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
        viewByTag = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClickedSkip'");
        this.viewBtn2 = viewByTag;
        viewByTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
    }

    /**
     * target is cleared first, so a repeated call does nothing. After that, all eight activity
     * fields are set to null and every stored view has its listener removed before its reference
     * is dropped.
     */
    @CallSuper
    public void unbind() {
        OrderPlaceActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitleCenter = null;
            target.ivBtnMore = null;
            target.tvOrderCode1 = null;
            target.tvPrice1 = null;
            target.tvPayFinish1 = null;
            target.tvPay1 = null;
            target.tvScan1 = null;
            target.clUnit1 = null;
            // Each listener is removed before its reference is dropped. Otherwise a view could
            // still call into a destroyed activity.
            this.viewBtnMore.setOnClickListener(null);
            this.viewBtnMore = null;
            this.viewPay1.setOnClickListener(null);
            this.viewPay1 = null;
            this.viewScan1.setOnClickListener(null);
            this.viewScan1 = null;
            this.viewBtnBack.setOnClickListener(null);
            this.viewBtnBack = null;
            this.viewBtn1.setOnClickListener(null);
            this.viewBtn1 = null;
            this.viewBtn2.setOnClickListener(null);
            this.viewBtn2 = null;
        }
    }
}

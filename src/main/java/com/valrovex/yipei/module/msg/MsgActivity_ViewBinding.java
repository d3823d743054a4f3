/*
 * Connects MsgActivity's annotated fields and click handler to the views in its layout, and
 * disconnects them again. The constructor finds each required view, assigns the view fields on the
 * activity, and routes clicks on the more button, the back button and the three category rows to
 * onViewClicked. The clickable views are kept in fields here so that unbind can remove their
 * listeners. unbind releases the fields and listeners, and a second call throws.
 */
package com.valrovex.yipei.module.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class MsgActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind uses a null value to detect a repeated
     * call.
     */
    private MsgActivity target;

    /**
     * References kept only for unbind, which detaches the click listener from each of these views.
     */
    private View moreView;
    private View backView;
    private View msg1View;
    private View msg2View;
    private View msg3View;

    @UiThread
    public MsgActivity_ViewBinding(final MsgActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The more button is both a field and a click target. It is looked up once, cast for the
        // field and also kept for its listener.
        View view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        moreView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap opens one detail screen
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_1, "field 'tvMsg1'", TextView.class);
        target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg2'", TextView.class);
        target.tvMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg3'", TextView.class);
        // Binds the three badge views that refreshBadges shows and hides. A layout without these
        // ids fails here when the activity binds.
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_1, "field 'tvNum1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_2, "field 'tvNum2'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_3, "field 'tvNum3'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The category rows have no field on the activity; they exist here only as click targets.
        msg1View = Utils.findRequiredView(source, R.id.cl_msg_1, "method 'onViewClicked'");
        msg1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        msg2View = Utils.findRequiredView(source, R.id.cl_msg_2, "method 'onViewClicked'");
        msg2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        msg3View = Utils.findRequiredView(source, R.id.cl_msg_3, "method 'onViewClicked'");
        msg3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulls target before clearing the fields, so that a repeated unbind throws
        // IllegalStateException instead of running twice.
        MsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view reference on the activity, including the badge views.
        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.tvMsg1 = null;
        target.tvMsg2 = null;
        target.tvMsg3 = null;
        target.tvNum1 = null;
        target.tvNum2 = null;
        target.tvNum3 = null;

        // Detaches all five listeners, so none of these views can still call back into the
        // activity.
        moreView.setOnClickListener(null);
        moreView = null;
        backView.setOnClickListener(null);
        backView = null;
        msg1View.setOnClickListener(null);
        msg1View = null;
        msg2View.setOnClickListener(null);
        msg2View = null;
        msg3View.setOnClickListener(null);
        msg3View = null;
    }
}

/*
 * Binds the detail screen: each annotated field is assigned from the source view by id with a type
 * check, and the back and more buttons are routed to onViewClicked through debouncing listeners.
 * The two clickable views are kept in fields so unbind can remove their listeners. Field views on
 * the target are assigned once here and are not touched again by this class.
 */
package com.valrovex.yipei.module.relation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.nest.ChildView;
import com.lornelio.xbase.nest.ParentScrollView;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.valrovex.yipei.R;
import com.valrovex.yipei.module.relation.view.GoodsTimeView;

public class RelationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses it to reject a second call.
     */
    private RelationDetailActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View backButton;
    private View moreButton;

    @UiThread
    public RelationDetailActivity_ViewBinding(final RelationDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class; the description text names the field in that message.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in_unit, "field 'llIn'", LinearLayout.class);
        target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
        target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", EditText.class);
        target.tvBtnHunt = Utils.findRequiredViewAsType(source, R.id.tv_btn_hunt, "field 'tvBtnHunt'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ParentScrollView.class);
        target.childView = Utils.findRequiredViewAsType(source, R.id.childview, "field 'childView'", ChildView.class);
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.gvTime = Utils.findRequiredViewAsType(source, R.id.gtv_time, "field 'gvTime'", GoodsTimeView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.sortMenu = Utils.findRequiredViewAsType(source, R.id.sortmenu, "field 'sortMenu'", SortScreenMenu.class);
        // The local view variable is reused for each click-bound view, and each button is also
        // stored in its own field for unbind.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backButton = view;
        // The debouncing wrapper ignores further debounced clicks until the next frame, so a
        // double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
        moreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind runs once: the first call clears target, and any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Only the listeners and this class's own references are cleared; the view fields assigned
        // on target stay as they are.
        backButton.setOnClickListener(null);
        backButton = null;
        moreButton.setOnClickListener(null);
        moreButton = null;
    }
}

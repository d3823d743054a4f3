/*
 * Binds BuyLadderGoodsDialog's views and clicks. The constructor assigns each annotated field from
 * the view with the matching id and routes the close, minus, plus and submit buttons to
 * onViewClicked. ButterKnife.bind creates it for the dialog's decor view during initData.
 * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing, so the layout
 * must contain every listed id.
 */
package com.valrovex.yipei.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class BuyLadderGoodsDialog_ViewBinding implements Unbinder {
    /**
     * Kept so the click listeners below can call back into the dialog.
     */
    private BuyLadderGoodsDialog target;

    /**
     * The clickable views, kept after their listeners are attached.
     */
    private View btnClose;
    private View btnCut;
    private View btnAdd;
    private View btnSubmit;

    @UiThread
    public BuyLadderGoodsDialog_ViewBinding(BuyLadderGoodsDialog target, View source) {
        this.target = target;

        View view;
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
        target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
        target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "", EditText.class);
        // Each button gets a DebouncingOnClickListener, which drops a click that follows another
        // too quickly. All four forward to the same onViewClicked, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        btnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
        btnCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
        btnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
        btnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        throw new AbstractMethodError();
    }
}

/*
 * Lets the user pick one payment type from those allowed. The constructor forwards its arguments
 * to BaseXPopup, and initParams takes the first one as the list of allowed integer codes. initView
 * hides all four options and their dividers, then shows again only those whose code is in the
 * list. Tapping a shown option reports its code to the popup's listener through onViewChange and
 * closes the popup, while the confirm button closes it without reporting anything.
 */
package com.valrovex.yipei.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

public class PlaceSurePayTypeDialog extends BaseXPopup {

    private TextView typeZqView;
    private TextView typeZxView;
    private TextView typeZzView;
    private TextView typeHdView;
    private TextView confirmView;

    /**
     * Allowed codes: 0, 1, 3 and 4 map to the zz, zx, hd and zq rows, and other values show
     * nothing. initParams must set this before initView reads it.
     */
    private List<Integer> payTypes;

    public PlaceSurePayTypeDialog(Context context, Object... objs) {
        super(context, 1, objs);
    }

    @Override
    public void initParams(Object... objs) {
        super.initParams(objs);
        // The first argument must be a List; the cast is unchecked, so element types are not
        // verified here, and calling with no arguments throws an index error.
        payTypes = (List<Integer>) objs[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_placesure_paytype;
    }

    @Override
    protected void initListener() {
        super.initListener();
        typeZxView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Each row sends its own code, and the codes match the contains checks in
                // initView.
                getListener().onViewChange(1);
                dismissPopup();
            }
        });

        typeZzView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(0);
                dismissPopup();
            }
        });

        typeHdView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(3);
                dismissPopup();
            }
        });

        typeZqView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(4);
                dismissPopup();
            }
        });

        // Confirm only closes; no code is reported.
        confirmView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        typeZqView = findView(R.id.tv_type_zq);
        typeZxView = findView(R.id.tv_type_zx);
        typeZzView = findView(R.id.tv_type_zz);
        typeHdView = findView(R.id.tv_type_hd);
        confirmView = findView(R.id.tv_bnt);

        // Everything starts hidden so only the listed codes appear; e.g. payTypes [1, 4] shows the
        // zx and zq rows with their dividers.
        typeZzView.setVisibility(View.GONE);
        typeZxView.setVisibility(View.GONE);
        typeHdView.setVisibility(View.GONE);
        typeZqView.setVisibility(View.GONE);
        findView(R.id.tv_type_zz_line).setVisibility(View.GONE);
        findView(R.id.tv_type_zx_line).setVisibility(View.GONE);
        findView(R.id.tv_type_hd_line).setVisibility(View.GONE);
        findView(R.id.tv_type_zq_line).setVisibility(View.GONE);

        if (payTypes.contains(0)) {
            typeZzView.setVisibility(View.VISIBLE);
            findView(R.id.tv_type_zz_line).setVisibility(View.VISIBLE);
        }
        if (payTypes.contains(1)) {
            typeZxView.setVisibility(View.VISIBLE);
            findView(R.id.tv_type_zx_line).setVisibility(View.VISIBLE);
        }
        if (payTypes.contains(3)) {
            typeHdView.setVisibility(View.VISIBLE);
            findView(R.id.tv_type_hd_line).setVisibility(View.VISIBLE);
        }
        if (payTypes.contains(4)) {
            typeZqView.setVisibility(View.VISIBLE);
            findView(R.id.tv_type_zq_line).setVisibility(View.VISIBLE);
        }
    }
}

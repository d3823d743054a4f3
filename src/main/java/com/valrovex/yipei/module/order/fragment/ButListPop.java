/*
 * Shows a popup list of strings through ButListAdapter and reports either the user's pick or a
 * clear request to the popup's listener. Constructor params reach initParams, and initData builds
 * the adapter from them. initView then attaches the adapter to the RecyclerView and initListener
 * wires the clicks. Because of this, the adapter must exist before initView and initListener run.
 */
package com.valrovex.yipei.module.order.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.event_bean.EventCode;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class ButListPop extends BaseXPopup {

    private RecyclerView recyclerView;

    private ButListAdapter adapter;

    private List<String> items;

    private TextView clearButton;

    /**
     * Starts as the empty string, so that without a second param the adapter compares rows against
     * a non-null value.
     */
    private String selectedValue = "";


    public ButListPop(Context context, Object... parms) {
        super(context, 1, parms);
    }

    @Override
    public void initParams(Object... params) {
        super.initParams(params);
        // The first param is taken as the list of options; when CommonUtil.sizeOf reports two
        // params, the second is the preselected value.
        items = (List<String>) params[0];
        if (CommonUtil.sizeOf(params) == 2) {
            selectedValue = (String) params[1];
        } else {
            selectedValue = "";
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing or empty list becomes an empty one, so the adapter and the item clicks both
        // work on a non-null list.
        if (ListUtils.isEmpty(items)) {
            items = new ArrayList<>();
        }

        adapter = new ButListAdapter(items);
        adapter.setSelectedItem(selectedValue);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The callback's own adapter parameter shadows the field, hence ButListPop.this.adapter.
        // The selection is updated and redrawn, the listener gets the chosen value and its
        // position, and then the popup closes.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButListPop.this.adapter.setSelectedItem(items.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();
                getListener().onViewChange(EventCode.POP_BLIST, items.get(position), position);
                dismissPopup();
            }
        });

        // Clearing closes the popup first and then notifies the listener, with no value attached.
        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
                getListener().onViewChange(EventCode.POP_BLIST_CLEAR);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();

        recyclerView = (RecyclerView) findView(R.id.hc_re);
        clearButton = (TextView) findView(R.id.hc_clear);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getPopupContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_hcenter_but;
    }
}

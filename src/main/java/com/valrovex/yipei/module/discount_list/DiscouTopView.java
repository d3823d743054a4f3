/*
 * Shows the discount values as a horizontal, single-select tab strip. iniCreate builds the list,
 * adapter and layout manager, and iniView attaches them to the RecyclerView, so iniCreate must run
 * first. getTopData loads the tabs, selects the first one and reports it to the listener with
 * change type 101; each tap on a different tab moves the selection, scrolls to it and reports it
 * the same way. The isClick flag on each DisTopBean holds the selection and is read through
 * topList by both the adapter and the click handler.
 */
package com.valrovex.yipei.module.discount_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.DisTopBean;
import com.valrovex.yipei.module.discount_list.adapter.DiscouTopAdapter;
import com.valrovex.yipei.tools.CenterLayoutManager;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class DiscouTopView extends BaseXViewGroup {

    private RecyclerView recyclerView;

    private DiscouTopAdapter adapter;

    private CenterLayoutManager layoutManager;

    /**
     * This list is given to the adapter at creation; getTopData replaces it with the server list
     * and passes that list to setNewData, so the click handler's positions index the adapter's
     * data.
     */
    private List<DisTopBean> topList;

    public DiscouTopView(@NonNull Context context) {
        super(context);
    }

    public DiscouTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscouTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_disc_top;
    }

    public void getTopData() {
        ApiRequests.discountValue().submit(new ResponseCallback<ResponseData<List<DisTopBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<DisTopBean>> listResponseData) {

                if ("000000".equals(listResponseData.getCode())) {
                    topList = listResponseData.getContent();
                    // The first tab is preselected; this assumes the server list has at least one
                    // entry.
                    topList.get(0).isClick = true;
                    adapter.setNewData(topList);
                    // Reporting the first tab right away lets the listener start loading goods
                    // without a tap.
                    getListener().onViewChange(101, topList.get(0));
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        topList = new ArrayList<>();
        adapter = new DiscouTopAdapter(topList);
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.view_disp_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for the strip.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the tab that is already selected is ignored, so it does not trigger
                // another report and reload.
                if (topList.get(position).isClick) return;
                // Every flag is cleared before the tapped one is set, so exactly one tab is
                // selected afterwards.
                for (int i = 0; i < topList.size(); i++) {
                    topList.get(i).isClick = false;
                }
                topList.get(position).isClick = true;
                DiscouTopView.this.adapter.notifyDataSetChanged();
                // The strip scrolls to the tapped tab, using a fresh RecyclerView.State.
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);

                getListener().onViewChange(101, topList.get(position));
            }
        });
    }
}

/*
 * Shows a vertical list of JoinLiatAll sections inside a BaseXViewGroup and relays their tap
 * events outward. iniCreate builds the adapter with this view as its listener, and iniView
 * attaches it to the RecyclerView, so iniCreate must run first. Strip taps arrive from
 * JoinTopAdapter as 101 and leave unchanged, banner taps arrive as 102 and leave as 104, each
 * carrying the tapped item, through the listener that getListener returns.
 */
package com.valrovex.yipei.module.Join.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.JoinLiatAll;
import com.valrovex.yipei.module.Join.adapter.JoinTopAdapter;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ViewChangeListener so it can receive its own adapter's events.
 */
public class JoinTopView extends BaseXViewGroup implements ViewChangeListener {
    private RecyclerView recyclerView;
    private List<JoinLiatAll> listItems;
    private JoinTopAdapter adapter;

    public JoinTopView(Context context) {
        super(context);
    }

    public JoinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // Item clicks (101) pass through unchanged; banner clicks (102) are reported as 104
    @Override
    public void onViewChange(int type, Object... obj) {
        // Only the first payload element is passed on; any other type code is ignored.
        switch (type) {
            case 101:
                getListener().onViewChange(101, obj[0]);
                break;
            case 102:
                getListener().onViewChange(104, obj[0]);
                break;
        }
    }

    @Override
    public void iniCreate(Context mContext) {
        super.iniCreate(mContext);
        listItems = new ArrayList<>();
        // Passing this routes every tap in the sections to onViewChange above.
        adapter = new JoinTopAdapter(this,listItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_top;
    }

    @Override
    public void iniData() {
        super.iniData();
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = (RecyclerView) findViewBy(R.id.join_top_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(List<JoinLiatAll> items) {
        // The field now refers to the caller's list rather than a copy, and the list built in
        // iniCreate is dropped.
        listItems = items;
        adapter.setNewData(items);
    }
}

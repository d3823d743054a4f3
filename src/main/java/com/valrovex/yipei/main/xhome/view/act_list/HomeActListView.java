/*
 * Shows a vertical list of activity sections, one per HomeXActTitle, with each row laid out by
 * HomeActlAdapter and given its own goods banner. The view is hidden from creation and becomes
 * visible only when setData receives a non-empty list, whose items then replace the adapter's
 * data.
 */
package com.valrovex.yipei.main.xhome.view.act_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeActListView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private HomeActlAdapter adapter;
    private List<HomeXActTitle> titles;

    public HomeActListView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        titles = new ArrayList<>();
        adapter = new HomeActlAdapter(titles);
        // Hidden from the start, so an empty section takes no space until data arrives.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.view_actlv_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so this list does not scroll separately from a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(List<HomeXActTitle> list) {
        // Null or empty input hides the section but leaves the adapter's previous rows in place.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.titles = list;
        adapter.setNewData(list);
    }

    public HomeActListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_actlist_view;
    }
}

/*
 * Wraps a vertical, non-nested-scrolling RecyclerView that lists HomeDiyTitle cards through
 * HomeRecoAdapter. iniCreate builds the adapter over an empty list, and iniView attaches it, so
 * iniCreate must run first. The view starts hidden and becomes visible only after setData receives
 * a non-empty list.
 */
package com.valrovex.yipei.main.xhome.view.reco_one_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeDiyTitle;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoView extends BaseXViewGroup {

    private RecyclerView re;
    private List<HomeDiyTitle> titles;

    private HomeRecoAdapter adapter;

    public HomeRecoView(@NonNull Context context) {
        super(context);
    }

    public HomeRecoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_list;
    }

    /**
     * Returns null until iniView has looked up the RecyclerView.
     */
    public RecyclerView getRe() {
        return re;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        titles = new ArrayList<HomeDiyTitle>();
        adapter = new HomeRecoAdapter(titles);
    }

    @Override
    public void iniView() {
        super.iniView();

        re = (RecyclerView)findViewById(R.id.view_reco_list);
        re.setAdapter(adapter);
        LinearLayoutManager rebLayoutManager = new LinearLayoutManager(getContext());
        re.setLayoutManager(rebLayoutManager);
        // With nested scrolling off, an enclosing scrolling parent handles the scroll.
        re.setNestedScrollingEnabled(false);

        // Hidden until setData supplies cards.
        this.setVisibility(GONE);
    }

    /**
     * A null or empty list hides the view and leaves the adapter's previous data untouched.
     * Otherwise the adapter's data is replaced and the view is shown.
     */
    public void setData(List<HomeDiyTitle> data) {
        if (ListUtils.isEmpty(data)) { this.setVisibility(GONE); return; }
        titles = data;
        adapter.setNewData(data);
        this.setVisibility(VISIBLE);
    }
}

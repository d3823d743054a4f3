/*
 * Shows a section of banner items in a two-column grid, hidden until setData receives a non-empty
 * list, and passes a tapped item to BannerRouter.openBanner. The adapter is built in iniCreate
 * over an initially empty list, so iniCreate has to run before iniView binds it to the
 * RecyclerView. setData points both the banners field and the adapter at the same list, which
 * keeps click positions aligned with the items shown.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.main.xhome.view.adapter.HomeVimgAdapter;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeVimgView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private HomeVimgAdapter adapter;
    private List<HomeBanner> banners;

    public HomeVimgView(@NonNull Context context) {
        super(context);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        banners = new ArrayList<>();
        adapter = new HomeVimgAdapter(banners);
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewBy(R.id.vimg_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is turned off so the grid does not scroll separately from a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Hidden until setData is given items.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes banners rather than the adapter; setData gives both the same list, so
                // the position matches the tapped item.
                HomeBanner h = banners.get(position);

                BannerRouter.openBanner(getContext(), h);
            }
        });
    }

    public void setData(List<HomeBanner> data) {
        // A null or empty list only hides the view; the adapter keeps whatever items it held
        // before.
        if (ListUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        this.banners = data;
        adapter.setNewData(data);
        setVisibility(VISIBLE);
    }

    public HomeVimgView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeVimgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_vimg;
    }
}

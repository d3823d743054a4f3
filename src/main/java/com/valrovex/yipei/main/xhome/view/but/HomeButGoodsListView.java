/*
 * Builds a home-screen section that pairs a horizontal row of three fixed tab titles with a
 * two-column grid of recommendation items. iniCreate creates the lists and adapters that iniView
 * and initListener then dereference, so it must run before them. Tapping a tab marks it as the
 * only selected title, stores its type and reports the title object to the view listener with code
 * 100. Taps on goods cards open the goods detail screen or the add-to-cart popup, looking the
 * goods up in goodsList, the same list the grid adapter displays.
 */
package com.valrovex.yipei.main.xhome.view.but;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.home_bean.HomeButListBase;
import com.valrovex.yipei.bean.home_bean.HomeButTitleInfo;
import com.valrovex.yipei.dialog.GoodsAddPop;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class HomeButGoodsListView extends BaseXViewGroup{


    //当前加载数据的类型
    private int page = 0;
    /**
     * Holds the type of the currently selected tab; it starts at 1 to match the first tab, which
     * is preselected.
     */
    private int type = 1;

    public int getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    /**
     * page is only changed through this setter; nothing in this class reads or advances it.
     */
    public void setPage(int page) {
        this.page = page;
    }

    private RecyclerView goodsRecycler;
    private RecyclerView titleRecycler;

    private HomeButGoodsAdapter goodsAdapter;
    private HomeButTitleAdapter titleAdapter;

    /**
     * The same list instance is handed to goodsAdapter, so an adapter position indexes directly
     * into it in the click handler.
     */
    private List<HomeButListBase> goodsList;
    private List<HomeButTitleInfo> titleList;

    public HomeButGoodsListView(@NonNull Context context) {
        super(context);
    }

    public HomeButGoodsListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButGoodsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        // The adapter is built over the still-empty goodsList, so it shows whatever that list
        // holds when it is notified.
        goodsAdapter = new HomeButGoodsAdapter(goodsList);

        titleList = new ArrayList<>();
        titleList.add(new HomeButTitleInfo("推荐商品", 1));
        titleList.add(new HomeButTitleInfo("常购清单", 2));
        titleList.add(new HomeButTitleInfo("区域热销", 3));
        // The first tab starts selected, consistent with type being set to 1 below.
        titleList.get(0).isChack = true;
        titleAdapter = new HomeButTitleAdapter(titleList);
        type = 1;
    }

    @Override
    public void iniView() {
        super.iniView();

        goodsRecycler = findViewById(R.id.tjbut_re);
        goodsRecycler.setAdapter(goodsAdapter);
        // Goods are laid out two per row.
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off, so the enclosing scroll container does the scrolling for both
        // lists.
        goodsRecycler.setNestedScrollingEnabled(false);

        titleRecycler = findViewById(R.id.tjbut_title_re);
        titleRecycler.setAdapter(titleAdapter);
        titleRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        titleRecycler.setNestedScrollingEnabled(false);

    }

    @Override
    public void initListener() {
        super.initListener();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so exactly one title stays selected after the click.
                for (int i = 0; i < titleList.size(); i++) {
                    titleList.get(i).isChack = false;
                }
                HomeButTitleInfo v = titleList.get(position);
                v.isChack = true;
                type = v.type;
                // The listener gets event code 100 with the chosen title, whose type field tells
                // it which list was picked.
                getListener().onViewChange(100, v);
                // A full refresh is needed because the previously selected tab must also redraw as
                // unselected.
                titleAdapter.notifyDataSetChanged();
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.home_but_lyout: {
                        Goods chapterInfo = goodsList.get(position).goodsList;
                        // A goods id of 0 is treated as no goods, so a toast is shown instead of
                        // opening the detail screen.
                        if (chapterInfo.getId() == 0) {
                            ToastUtil.logInfo(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), chapterInfo.getId());
                        break;
                    }
                    case R.id.home_but_add: {
                        //商品弹窗
                        Goods chapterInfo = goodsList.get(position).goodsList;
                        // The add popup only opens when stock is positive; otherwise the user gets
                        // a "暂无库存" toast.
                        if (chapterInfo.getQuantity() > 0 ) {
                            new GoodsAddPop(getContext(), GoodsAddPop.toPopAddBean(chapterInfo)).showPopup();
                        }else{
                            ToastUtil.logInfo(getContext(), "暂无库存");
                        }
                    }
                    break;
                }
            }
        });
    }


}

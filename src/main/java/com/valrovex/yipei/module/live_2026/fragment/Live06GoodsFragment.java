/*
 * Hosts the live room's product tab, made up of a search view and a goods list view. A search
 * keyword (event 100) is passed to the list. A tap on a row's cart button opens an add-to-cart
 * popup, and any change it reports reloads the list. Whenever the list reports its data (event
 * 100), or a product is pinned through setGoodsTop, the data is forwarded to a hosting
 * Live06PlayActivity. Only one popup is kept in addPop at a time. Both refresh paths return early
 * until the view and list exist.
 */
package com.valrovex.yipei.module.live_2026.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.LiveGoods;
import com.valrovex.yipei.module.live_2026.Live06PlayActivity;
import com.valrovex.yipei.module.live_2026.fragment.view.Live06GoodsListView;
import com.valrovex.yipei.module.live_2026.fragment.view.LiveGoodsSearchView;
import com.valrovex.yipei.module.live_2026.pop.Live06GoodsAddPop;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import logging.ErrorLogger;

import live.LiveRoomManager;

import java.util.List;
import java.util.Random;

public class Live06GoodsFragment extends BaseXFragment {
    private LiveGoodsSearchView searchView;
    private Live06GoodsListView goodsListView;
    /**
     * Holds the most recently opened add-to-cart popup, so it can be dismissed before a new one
     * opens or on refresh.
     */
    private Live06GoodsAddPop addPop;

    @Override
    protected void initListener() {
        super.initListener();

        //添加商品列表
        goodsListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // The adapter's data is looked up by the clicked position, so the position must match
            // the current list.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                LiveGoods dataBean = (LiveGoods) adapter.getData().get(position);
                if (view.getId() == R.id.ll_goods_ok) {
                    // An already open popup is closed first, which keeps at most one popup on
                    // screen.
                    if (addPop != null && addPop.isShowing()) {
                        addPop.dismissPopup();
                    }
                    //购物车
                    dataBean.setSequence(position + 1);
                    addPop = new Live06GoodsAddPop(getContext(), dataBean);
                    // Any event from the popup triggers refreshList, which also dismisses the
                    // popup.
                    addPop.setOnViewChangeListener(new ViewChangeListener() {
                        @Override
                        public void onViewChange(int event, Object... data) {
                            refreshList();
                        }
                    });
                    addPop.showPopup();



                }

            }
        });

        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int event, Object... data) {
                // Event 100 carries the keyword in data[0]. A missing or non-string value is
                // swallowed, and the keyword is left unchanged.
                if (event == 100) {
                    try {
                        String keyWord = (String) data[0];
                        goodsListView.setKeyword(keyWord);
                    } catch (Exception e) {

                    }
                }
            }
        });

        goodsListView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int event, Object... data) {
                // The unchecked cast trusts that event 100 carries a List<LiveGoods>. The list is
                // forwarded only when the host activity is a Live06PlayActivity.
                if (event == 100) {
                    List<LiveGoods> dataBeans = (List<LiveGoods>) data[0];
                    if (getActivity() instanceof Live06PlayActivity) {
                        ((Live06PlayActivity) getActivity()).setTopGoods(Live06GoodsFragment.this, dataBeans);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        searchView = (LiveGoodsSearchView) findView(R.id.view_06live_search);
        goodsListView = (Live06GoodsListView) findView(R.id.view_06live_goods);
    }

    /**
     * Pins or unpins one product by id and keeps the list and the host activity in step. If the
     * list is empty, nothing happens and nothing is forwarded.
     */
    public void setGoodsTop(int goods_id, int top) {
        if (goodsListView != null && goodsListView.getAdapter() != null) {
            List<LiveGoods> data = goodsListView.getAdapter().getData();
            if (ListUtils.isEmpty(data)) {
                return;
            }
            // The top flag is cleared on every item first, so at most one item is flagged once
            // this method finishes.
            for (LiveGoods item : data) {
                item.setIs_top(0);
            }
            // Only the first item with a matching id is used. If no item matches, pos stays -1,
            // the list is not redrawn, and the data is still forwarded below.
            int pos = -1;
            for (int i = 0; i < data.size(); i++) {
                LiveGoods item = data.get(i);
                if (item.getGoods_id() == goods_id) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                LiveGoods item8 = data.get(pos);
                item8.setIs_top(top);
                // With top 1, the item moves to the front. For example, the item at index 3 is
                // removed and reinserted at 0, shifting indices 0 to 2 down by one, and the list
                // scrolls back to the top. Any other top value leaves the item in place.
                if (top == 1) {
                    if (pos != 0) {
                        data.remove(pos);
                        data.add(0, item8);
                    }
                    goodsListView.getAdapter().notifyDataSetChanged();
                    goodsListView.getRecy().scrollToPosition(0);
                } else {
                    goodsListView.getAdapter().notifyDataSetChanged();
                }
            }

            // The data is forwarded whether or not a match was found, as long as the list was not
            // empty.
            if (getActivity() instanceof Live06PlayActivity) {
                ((Live06PlayActivity) getActivity()).setTopGoods(this, data);
            }


        }
    }

    /**
     * Does nothing before the view and goods list exist. Otherwise it closes any open popup and
     * then asks the list to reload.
     */
    public void refreshList() {

        if (getView() == null || goodsListView == null) {
            return;
        }

        if (addPop != null && addPop.isShowing()) {
            addPop.dismissPopup();
        }
        goodsListView.reloadGoods();
    }


    /**
     * Delays a refresh by a random number of milliseconds below the room's sleep_time. For
     * example, a sleep_time of 5000 gives a delay between 0 and 4999.
     */
    public void scheduleRefresh() {
        if (getView() == null || goodsListView == null) {
            return;
        }
        // A random delay under 2000 ms is kept if reading the room info throws, or if nextInt
        // rejects a sleep_time that is zero or negative.
        int sleep_time = new Random().nextInt(2000);
        try {
            Random random = new Random();
            sleep_time = random.nextInt(LiveRoomManager.getInstance().getRoomInfo().sleep_time);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached while the delay was pending, so this is
                // checked again before refreshing.
                if (!isAdded() || goodsListView == null) {
                    return;
                }
                refreshList();
            }
        }, sleep_time);
    }

    /**
     * The goods list is first loaded here, once initView has assigned the views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //第一次显示列表
        refreshList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_06live_goods;
    }
}

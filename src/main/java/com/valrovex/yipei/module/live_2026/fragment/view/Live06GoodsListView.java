/*
 * Shows the goods of the live room the user is currently in, optionally filtered by a keyword, in
 * a list that scrolls inside a nested scroll parent. The paging flow lives in BaseLitsViewGroup.
 * loadData reads the current room from LiveRoomManager and requests that room's goods with the
 * keyword. It passes the whole result to setData2 as a single page and also hands it to the
 * listener as event 100.
 */
package com.valrovex.yipei.module.live_2026.fragment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.live_bean.LiveGoods;
import com.valrovex.yipei.module.live_2026.adapter.Live06GoodsListAdapter;
import app.startup.ToastUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;

import live.LiveRoomManager;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class Live06GoodsListView extends BaseLitsViewGroup {

    /**
     * Empty by default, so the first request is unfiltered. Whatever is stored here goes out with
     * every later request.
     */
    private String keyword = "";

    public Live06GoodsListView(@NonNull Context context) {
        super(context);
    }

    public Live06GoodsListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Live06GoodsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reloadGoods() {
        loadInitialData();
    }

    public void setKeyword(String keyword) {
        // Stored before retryLoad so that the reload already uses the new keyword.
        this.keyword = keyword;
        retryLoad();
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    @Override
    protected void loadData(int pageNo) {
        // Outside a room there is no room id to query, but finishLoading still has to run so the
        // loading state ends.
        if (!LiveRoomManager.getInstance().isInRoom()) {
            finishLoading();
            return;
        }
        ApiRequests.liveGoodsList(LiveRoomManager.getInstance().getRoom().id, keyword).submit(new ResponseCallback<ResponseData<List<LiveGoods>>>() {
            @Override
            public void onError(ERR err) {
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<List<LiveGoods>> listResponseData) {
                finishLoading();
                if (listResponseData.getCode().equals("200")) {
                    // The response is a plain list with no paging fields, so 0 and 0 are given as
                    // the current and last page.
                    setData2(listResponseData.getContent(), 0, 0);
                    // Event 100 carries the loaded list to whoever listens on this view.
                    getListener().onViewChange(100,listResponseData.getContent());

                } else {
                    // A non-200 code shows the server's message, while onError above only ends
                    // loading.
                    ToastUtil.logInfo(getContext(), listResponseData.getMessage());
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new Live06GoodsListAdapter(new ArrayList<>());
    }
}

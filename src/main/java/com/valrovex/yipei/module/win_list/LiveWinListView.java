/*
 * Paged list view for the zbAward request. The base class asks loadData for a page number. The
 * callback ends the loading state and, when the response code equals "000000", passes the page's
 * items with its current and last page numbers to setData2. Load-more and nested scrolling are
 * switched on, and rows are drawn by a LiveWinListAdapter.
 */
package com.valrovex.yipei.module.win_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageData;
import com.valrovex.yipei.bean.live_bean.WheLiveMy;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.request.ResponseCallback;

import java.util.ArrayList;

public class LiveWinListView extends BaseLitsViewGroup {
    public LiveWinListView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void loadData(int page) {
        ApiRequests
                .zbAward(page)
                .submit(new ResponseCallback<ResponseData<XPageData<WheLiveMy>>>() {

                    @Override
                    public void onError(ERR err) {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<XPageData<WheLiveMy>> response) {
                        // finishLoading runs first in both callbacks, so the loading state also
                        // ends when the code does not match and no data is set.
                        finishLoading();
                        if (response.getCode().equals("000000")) {
                            setData2(response.getContent().data, response.getContent().current_page, response.getContent().last_page);
                        }
                    }
                });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // A fresh ArrayList gives the adapter an empty, growable list to start from.
        return new LiveWinListAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    public LiveWinListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWinListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Shows a list of live video entries fetched by ApiRequests.liveNewList inside a
 * BaseLitsViewGroup. The base class gets the adapter from createAdapter and the data from
 * loadData. The request callback ends the loading state and hands the entries back with setData2.
 * refresh starts over through the inherited loadInitialData.
 */
package com.valrovex.yipei.module.live_2026.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.home_bean.PageList;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.live_bean.Video06ListBean;
import com.valrovex.yipei.module.live_2026.adapter.Live06ListAdapter;
import app.startup.ToastUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class Live06ListView extends BaseLitsViewGroup  {


    public Live06ListView(@NonNull Context context) {
        super(context);
    }

    public void refresh() {
        loadInitialData();
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        // Returning true tells the base class to enable nested scrolling for this list.
        return true;
    }

    @Override
    protected void loadData(int page) {
        ApiRequests.liveNewList()
                .submit(new ResponseCallback<ResponseData<PageList<Video06ListBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<PageList<Video06ListBean>> response) {
                        // finishLoading runs first on both the success and the error path, so the
                        // loading state ends whatever the server returns.
                        finishLoading();
                        // Only a code equal to the string "200" counts as success. Any other code
                        // passes the server message to ToastUtil.logInfo and leaves the current
                        // rows untouched.
                        if (response.getCode().equals("200")) {
                            List<Video06ListBean> list = response.getContent().getData();
                            setData2(list,0,0);
                        } else {
                            ToastUtil.logInfo(getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        finishLoading();
                    }
                });

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with an empty mutable list, and rows arrive later through setData2.
        return new Live06ListAdapter(new ArrayList<>());
    }


    public Live06ListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Live06ListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

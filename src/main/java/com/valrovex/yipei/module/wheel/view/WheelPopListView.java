/*
 * Paged list of WheMy award records fetched with ApiRequests.myAward and shown through
 * WheePopAdapter. The base list group calls loadData with a page number; a successful reply hands
 * the page's items and page numbers to setData2, and every other outcome calls finishLoading. When
 * the list is empty, a tappable view that retries the load takes its place.
 */
package com.valrovex.yipei.module.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageData;
import com.valrovex.yipei.bean.wheel_bean.WheMy;
import com.valrovex.yipei.module.wheel.adapter.WheePopAdapter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;

public class WheelPopListView extends BaseLitsViewGroup {

    public WheelPopListView(@NonNull Context context) {
        super(context);
    }


    private View getErrorView(){
        // A new view is inflated on each call; a tap anywhere on it calls retryLoad.
        View moneyView = FrameLayout.inflate(getContext(), R.layout.re_pop_wheel_error,null);
        moneyView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                retryLoad();
            }
        });
        return moneyView;
    }

    @Override
    protected void loadData(int currentPage) {
        ApiRequests.myAward(currentPage).submit(new ResponseCallback<ResponseData<XPageData<WheMy>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<WheMy>> data) {

                // Only the code "000000" counts as success. For any other code no data is passed
                // on and the list stays as it was; a network error only ends the loading.
                if (data.getCode().equals("000000")){
                    setData2(data.getContent().data,data.getContent().current_page,data.getContent().last_page);
                } else {
                    finishLoading();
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
        // The adapter starts with an empty list; rows arrive only through loaded pages.
        return new WheePopAdapter(new ArrayList<WheMy>());
    }

    @Override
    protected View getEmptyView() {
        // The error layout serves as the empty view, so a list with no records also shows the
        // retry prompt.
        return getErrorView();
    }

    public WheelPopListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelPopListView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Both refresh and load-more are switched on for this list.
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


}

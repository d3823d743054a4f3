/*
 * A paged list of the user's complaints and suggestions, built on BaseLitsViewGroup, which calls
 * loadData with a page number. Each page comes from complainList and goes to setData2 with the
 * server's current_page and last_page. When there are no records, the layout_list_empty_ts view is
 * shown.
 */
package com.valrovex.yipei.module.live_2026.live_ts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageData;
import app.startup.ToastUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;

import app.model.TextBundle;

import app.request.ResponseCallback;

import java.util.ArrayList;

public class LiveTsListView extends BaseLitsViewGroup {
    public LiveTsListView(@NonNull Context context) {
        super(context);
    }

    public LiveTsListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTsListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View getEmpView() {
        // A fresh empty view is inflated on each call, with no parent.
        View view = View.inflate(getContext(), R.layout.layout_list_empty_ts, null);
        return view;
    }

    @Override
    protected View getEmptyView() {
        return getEmpView();
    }


    @Override
    protected void loadData(int pageNo) {
        // pageNo is supplied by the base class and sent unchanged to the request.
        ApiRequests.complainList(pageNo).submit(new ResponseCallback<ResponseData<XPageData<TextBundle>>>() {
            @Override
            public void onError(ERR err) {
                // A failure only ends loading and shows no message.
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageData<TextBundle>> response) {
                finishLoading();
                if (response.getCode().equals("200")) {
                    // Passes the page's rows with the server's paging position, for example
                    // current_page 2 with last_page 3.
                    setData2(response.getContent().data, response.getContent().current_page, response.getContent().last_page);
                } else {
                    // A non-200 code ends loading and shows the server's message as a toast.
                    ToastUtil.logInfo(getContext(), response.getMessage());
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ListTsAdapter(new ArrayList<>());
    }
}

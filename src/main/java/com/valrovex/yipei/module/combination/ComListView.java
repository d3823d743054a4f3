/*
 * Loads bundle offers page by page into a ComBinAdapter through BaseLitsViewGroup, with load-more
 * and nested scrolling switched on. Each loadData call requests one page and finishes the loading
 * state first, on both success and error. It then either hands the list with its current and last
 * page numbers to setData2 or shows a toast. Before the list is handed over, every bean's quantity
 * is preset to its minimum, which is the starting count ComAddPop later edits.
 */
package com.valrovex.yipei.module.combination;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageList;
import com.valrovex.yipei.bean.common.ComBean;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;

import app.startup.ToastUtil;

public class ComListView extends BaseLitsViewGroup {
    public ComListView(@NonNull Context context) {
        super(context);
    }

    public ComListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    @Override
    protected void loadData(int page) {
        // The page number comes from the base class, and the second argument is fixed at 0 for
        // every request.
        ApiRequests.packList(page, 0)
                .submit(new ResponseCallback<ResponseData<XPageList<ComBean>>>() {

                    @Override
                    public void onError(ERR error) {
                        // Loading is finished before anything else so the indicator stops even
                        // when the request fails.
                        finishLoading();
                        ToastUtil.logInfo(getContext(),"");
                    }

                    @Override
                    public void onSuccess(ResponseData<XPageList<ComBean>> data) {
                        finishLoading();
                        if ( data.getCode().equals("000000") ) {
                            // Example: a bean with minimum 3 starts at num 3, so the popup's first
                            // total is 3 times its price.
                            for (int i = 0; i < data.getContent().list.size(); i++) {
                                data.getContent().list.get(i).num= data.getContent().list.get(i).minimum;
                            }
                            setData2(data.getContent().list, data.getContent().current_page, data.getContent().last_page);
                        } else {
                            // A non-matching response code shows the server message and adds no
                            // rows.
                            ToastUtil.logInfo(getContext(),data.getMessage());
                        }
                    }
                });

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts empty, and rows arrive only through setData2.
        return new ComBinAdapter(new ArrayList<>());
    }
}

/*
 * Paged list of pre-promotion goods shown by SpecialListActivity, with nested scrolling and
 * load-more turned on. loadData requests one page through ApiRequests.prePromotion. On the success
 * code it passes the page's goods with the current and last page numbers to setData2.
 * createAdapter supplies a SpecialAdapter that starts empty and is filled by those loads.
 */
package com.valrovex.yipei.module.special_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageList;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;

/**
 * 特价预览
 */
public class SpecialListView extends BaseLitsViewGroup {

    public SpecialListView(@NonNull Context context) {
        super(context);
    }

    public SpecialListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void loadData(int page) {
        ApiRequests.prePromotion(page).submit(new ResponseCallback<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // The loading state is ended on both error and success, before the response is
                // checked.
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                finishLoading();
                // A non-success code only ends the loading state: no data is added and no message
                // is shown.
                if (data.getCode().equals("000000")) {
                    // The current and last page numbers go along with the goods list.
                    setData2(data.getContent().list, data.getContent().current_page, data.getContent().last_page);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SpecialAdapter(new ArrayList<Goods>());
    }
}

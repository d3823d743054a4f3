/*
 * Paged list of ComBean items fetched with packList using a second argument of 0 and shown through
 * ZoneComAdapter. The base class calls loadData with a page number, and each response is passed to
 * setData2 together with the server's current and last page. Header and footer use colors C7 and
 * C2, load more and nested scrolling are on, and no empty view is shown.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageList;
import com.valrovex.yipei.bean.common.ComBean;
import com.valrovex.yipei.module.zone_all.adapter.ZoneComAdapter;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;
import app.request.ResponseCallback;

import java.util.ArrayList;

import app.startup.ToastUtil;

public class ZoneComListView extends BaseLitsViewGroup {
    public ZoneComListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneComListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComListView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getHeaderPrimaryColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int getFooterPrimaryColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int getHeaderAccentColor() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.C2);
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
    protected boolean isEmptyViewEnabled() {
        return false;
    }

    @Override
    protected void loadData(int page) {
        ApiRequests.packList(page, 0).submit(new ResponseCallback<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onError(ERR err) {
                // Loading is finished first so the indicator stops on failure as well.
                finishLoading();
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> data) {
                finishLoading();
                try {
                    // Only code "000000" counts as success; any other code clears the list with
                    // pages 0 and 0 and shows the server message.
                    if(data.getCode().equals("000000")) {
                        // start each item's quantity at its minimum
                        for(int i=0;i<data.getContent().list.size();i++) {
                            data.getContent().list.get(i).num = data.getContent().list.get(i).minimum;
                        }
                        // The server's current_page and last_page go along with the items.
                        setData2(data.getContent().list,data.getContent().current_page,data.getContent().last_page);
                    }else {
                        setData2(new ArrayList<>(), 0,0);
                        ToastUtil.logInfo(getContext(), data.getMessage());
                    }
                }catch (Exception e) {
                    // Any exception, such as a null content or list, ends in the same empty state
                    // as a failing code, but without a message.
                    setData2(new ArrayList<>(), 0,0);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts empty; items arrive only through setData2.
        return new ZoneComAdapter(new ArrayList<>());
    }
}

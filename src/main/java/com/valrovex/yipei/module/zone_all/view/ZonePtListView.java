/*
 * Paged list of group goods selected by a numeric type id, fetched with groupGoodsList and drawn
 * by a ZonePtAdapter. Unlike the GoodsWords lists it has no idle state: typeId starts at 0 and
 * loadData always calls the server with whatever id is stored. setTypeId stores a new id and calls
 * retryLoad. On success every item's num is set from its minimum before the page is passed on, and
 * the page numbers come from XPageData's current_page and last_page. Headers and footers use C7
 * with a fixed hex accent color, and loading is transparent.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageData;
import com.valrovex.yipei.bean.zone_bean.ZPtListBean;
import com.valrovex.yipei.module.zone_all.adapter.ZonePtAdapter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;

import app.startup.ToastUtil;

public class ZonePtListView extends BaseLitsViewGroup {

    /**
     * Public and read directly by loadData; assigning it without setTypeId changes the next
     * request but does not start a reload.
     */
    public int typeId;
    public ZonePtListView(@NonNull Context context) {
        super(context);
    }

    public ZonePtListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    @Override
    protected int getLoadingColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getHeaderPrimaryColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int getHeaderAccentColor() {
        // Same fixed accent color as the footer, parsed from a hex literal rather than a color
        // resource.
        return Color.parseColor("#FA735D");
    }

    @Override
    protected int getFooterPrimaryColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int getFooterAccentColor() {
        return Color.parseColor("#FA735D");
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ZonePtAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Inflates simple_empty_view, makes its simple_empty_lyout background transparent and makes a
     * tap on the whole view call retryLoad through a SafeClickListener.
     */
    private View getEmpView(){
        View inflate = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout linearLayout = inflate.findViewById(R.id.simple_empty_lyout);
        linearLayout.setBackgroundColor(getContext().getColor(R.color.transparent));
        inflate.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                retryLoad();
            }
        });
        return inflate;
    }

    @Override
    protected boolean isEmptyViewEnabled() {
        // With this false, the base class is told not to use an empty view.
        return false;
    }

    /**
     * Every call reloads through retryLoad, even for the id already stored.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
        retryLoad();
    }

    @Override
    protected void loadData(int page) {
        // No guard here: the int typeId is always sent, 0 when it was never set.
        ApiRequests.groupGoodsList(page,typeId)
                .submit(new ResponseCallback<ResponseData<XPageData<ZPtListBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<XPageData<ZPtListBean>> responseData) {
                        finishLoading();
                        if(responseData.getCode().equals("000000")){
                            // each item starts at its minimum quantity
                            for (int i = 0; i < responseData.getContent().data.size(); i++) {
                                responseData.getContent().data.get(i).num = responseData.getContent().data.get(i).minimum;
                            }
                            // XPageData names its fields data, current_page and last_page instead
                            // of list, pageNumber and totalPage, e.g. current_page 3 and last_page
                            // 4 give setData2(items, 3, 4).
                            setData2(responseData.getContent().data,responseData.getContent().current_page,responseData.getContent().last_page);
                        }else{
                            // A non-success code gives an empty item list with page 0 of 0 plus
                            // the server message through ToastUtil.logInfo.
                            setData2(new ArrayList<>(),0,0);
                            ToastUtil.logInfo(getContext(), responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        // On error only finishLoading runs; no items or message are passed on.
                        finishLoading();

                    }
                });
    }

}

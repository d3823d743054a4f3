/*
 * Shows a title and search bar above a goods list for one promotion group; the group id and an
 * optional background colour come from the arguments. A single GoodsWords object carries the
 * filter: a chosen title sets spwName to that title's url, a search sets keyWords, and each change
 * re-sends the whole object to the list view, so the other field keeps its last value. The first
 * title is applied automatically after the menu loads. If the load fails or returns no titles,
 * this code never gives the list view a filter.
 */
package com.valrovex.yipei.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.zone_bean.ZTitleItemBean;
import com.valrovex.yipei.module.zone_all.view.ZoneSearchView;
import com.valrovex.yipei.module.zone_all.view.ZoneTjGoodsListView;
import com.valrovex.yipei.tools.item.GoodsClickHandler;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.List;

public class ZoneTJGoodsFragment extends ZoneBaseFragment {
    private ZoneTjGoodsListView goodsListView;
    private LinearLayout rootLayout;
    private ZoneSearchView searchView;
    private List<ZTitleItemBean> titleList;

    private String groupId;

    private String backgroundColor;

    /**
     * Created once in onContentCreated and reused for every update, so title and keyword choices
     * add up instead of replacing each other.
     */
    private GoodsWords goodsWords;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods_tj;
    }

    /**
     * Both strings are stored under the keys that onContentCreated reads; a null or empty colour
     * leaves the default background.
     */
    public static ZoneTJGoodsFragment newInstance(String groupId, String backgroundColor) {
        Bundle args = new Bundle();
        args.putSerializable("groupId", groupId);
        args.putSerializable("color", backgroundColor);
        ZoneTJGoodsFragment fragment = new ZoneTJGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContentCreated(View root) {
        super.onContentCreated(root);
        goodsWords = new GoodsWords();
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = (String) bundle.getSerializable("groupId");
            backgroundColor = (String) bundle.getSerializable("color");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadTitles();
    }

    private void loadTitles() {
        showLoading();
        // The loading indicator is hidden whether the request succeeds or fails.
        ApiRequests.promotionMenusById(groupId).submit(new ResponseCallback<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> responseData) {
                hideLoading();
                if (responseData.getCode().equals("000000")) {
                    titleList = responseData.getContent();
                    // Only a "000000" response with at least one title changes anything: the first
                    // title is marked checked, and its url becomes the initial spwName.
                    if (!ListUtils.isEmpty(titleList)) {
                        searchView.setData(titleList);
                        titleList.get(0).isCheck = true;
                        goodsWords.spwName = titleList.get(0).url;
                        goodsListView.setGoodsWords(goodsWords);
                    }
                }
            }

            @Override
            public void onError(ERR err) {
                hideLoading();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... values) {
                switch (code) {
                    // Code 100 carries the chosen ZTitleItemBean in values[0], and code 101
                    // carries the search text; other codes are ignored.
                    case 100:
                        ZTitleItemBean titleItemBean = (ZTitleItemBean) values[0];
                        goodsWords.spwName = titleItemBean.url;
                        goodsListView.setGoodsWords(goodsWords);
                        break;
                    case 101:
                        String search = (String) values[0];
                        goodsWords.keyWords = search;
                        goodsListView.setGoodsWords(goodsWords);
                        break;
                }
            }
        });
        goodsListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's Goods is looked up by position in the adapter's data and passed to
                // GoodsClickHandler together with the clicked child view.
                Goods goods = (Goods) goodsListView.getAdapter().getData().get(position);
                GoodsClickHandler.handleClick(getContext(), view, goods);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rootLayout = (LinearLayout) findView(R.id.view_zone_lyout);
        searchView = (ZoneSearchView) findView(R.id.view_zone_search);
        goodsListView = (ZoneTjGoodsListView) findView(R.id.view_zone_goods);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // colour must be in a form such as "#RRGGBB".
        if (!TextUtils.isEmpty(backgroundColor)) {
            rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }
}

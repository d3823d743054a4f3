/*
 * Shows a row of tabs and, below it, a horizontal list of goods cards loaded from the server for
 * the selected tab. Tapping a tab marks only that tab as selected, stores its type in selectedType
 * and calls loadBangData. loadBangData requests activityGoodsList for that type and rebuilds
 * bangList from the reply: type 3 yields up to two cards, group purchase and flash, and other
 * types yield one card. bangList and titleList are created once in iniCreate, handed to the
 * adapters and then changed in place, so iniCreate must run before iniView and initListener use
 * the adapters.
 */
package com.valrovex.yipei.module.hunt_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.hunt_bean.HuntBangBean;
import com.valrovex.yipei.bean.hunt_bean.HuntBangTitleBean;
import com.valrovex.yipei.bean.hunt_bean.HuntHttpBean;
import com.valrovex.yipei.module.activits.SeckillActivity;
import com.valrovex.yipei.module.hunt_list.adapter.HuntBangAdapter;
import com.valrovex.yipei.module.hunt_list.adapter.HuntBangTitleAdapter;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.valrovex.yipei.web.CommonWebActivity;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class HuntBangView extends BaseXViewGroup {
    //--------View Start----------
    private RecyclerView listRecycler;
    private RecyclerView topRecycler;
    //--------View End----------
    private List<HuntBangBean> bangList;
    private List<HuntBangTitleBean> titleList;
    private HuntBangAdapter bangAdapter;
    private HuntBangTitleAdapter titleAdapter;
    /**
     * Starts at 1 to match the first tab, which iniCreate marks as selected.
     */
    private int selectedType = 1;

    public HuntBangView(@NonNull Context context) {
        super(context);
    }

    public HuntBangView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntBangView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_bang;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        titleList = new ArrayList<>();
        titleList.add(new HuntBangTitleBean("热销趋势", 1));
        titleList.add(new HuntBangTitleBean("爆款商品", 2));
        titleList.add(new HuntBangTitleBean("活动专区", 3));
        titleList.get(0).isChack = true;
        titleAdapter = new HuntBangTitleAdapter(titleList);
        bangList = new ArrayList<>();
        // bangList stays empty until a loadBangData reply arrives.
        bangAdapter = new HuntBangAdapter(bangList);
    }

    @Override
    public void iniView() {
        super.iniView();
        topRecycler = findViewById(R.id.view_bang_top_re);
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRecycler.setAdapter(titleAdapter);
        topRecycler.setNestedScrollingEnabled(false);

        listRecycler = findViewById(R.id.view_hbunt_re);
        listRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        listRecycler.setAdapter(bangAdapter);
        listRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        bangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The card is read from the adapter's data at the clicked position, and that data
                // is bangList.
                HuntBangBean item = (HuntBangBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rhb_list_ok:
                        // Only cards of type 3 and 4 react: type 3 opens the fixed page in
                        // CommonWebActivity, and type 4 opens SeckillActivity; taps on types 1 and
                        // 2 do nothing.
                        if (item.itemType == 3) {
                            CommonWebActivity.startWithUrl(getContext(),"http://www.shop.example:10001/#/grouping");
                        }
                        if (item.itemType == 4) {
                            SeckillActivity.start(getContext());
                        }
                        break;
                }
            }
        });
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps exactly one tab selected before the tabs are
                // redrawn.
                for (int i = 0; i < titleList.size(); i++) {
                    titleList.get(i).isChack = false;
                }
                titleList.get(position).isChack = true;
                titleAdapter.notifyDataSetChanged();

                selectedType = titleList.get(position).type;
                loadBangData();
            }
        });
    }

    public void loadBangData() {
        // The type is captured for each request, and each callback drops its reply if selectedType
        // has changed since. For example, after tapping tab 1 and then tab 2, a late reply for
        // type 1 cannot overwrite the type 2 cards.
        final int requestType = selectedType;
        switch (selectedType) {
            case 3:
                ApiRequests.activityGoodsList(selectedType).submit(new ResponseCallback<ResponseData<HuntHttpBean>>() {
                    @Override
                    public void onSuccess(ResponseData<HuntHttpBean> data) {
                        if (requestType != selectedType) {
                            return;
                        }
                        // Only code 000000 counts as success; any other code leaves the cards as
                        // they are and logs the server message.
                        if (data.getCode().equals("000000")) {
                            // The list is cleared before new cards are added, so an empty reply
                            // leaves no cards at all.
                            bangList.clear();
                            HuntHttpBean content = data.getContent();
                            if (!ListUtils.isEmpty(content.group_purchase)) {
                                padGoodsList(content.group_purchase);
                                HuntBangBean bean = new HuntBangBean();
                                bean.itemType = 3;
                                bean.goods = content.group_purchase;
                                bangList.add(bean);
                            }
                            if (!ListUtils.isEmpty(content.flash)) {
                                padGoodsList(content.flash);
                                HuntBangBean bean = new HuntBangBean();
                                bean.itemType = 4;
                                bean.goods = content.flash;
                                bangList.add(bean);
                            }
                            // When both lists are present there are two cards, and both are marked
                            // isWitch so HuntBangAdapter draws them at the narrow width; a single
                            // card is left as created.
                            if (bangList.size() > 1) {
                                for (int i = 0; i < bangList.size(); i++) {
                                    bangList.get(i).isWitch = true;
                                }
                            }
                            bangAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.logInfo(getContext(), data.getMessage());
                        }
                    }

                    // A failed request is ignored, so the cards from the previous load stay on
                    // screen.
                    @Override
                    public void onError(ERR err) {

                    }
                });
                break;

            default:
                ApiRequests.activityGoodsList(selectedType).submit(new ResponseCallback<ResponseData<List<Goods>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<Goods>> data) {
                        if (requestType != selectedType) {
                            return;
                        }
                        if (data.getCode().equals("000000")) {
                            bangList.clear();
                            if (!ListUtils.isEmpty(data.getContent())) {
                                padGoodsList(data.getContent());
                                HuntBangBean bean = new HuntBangBean();
                                // From the tabs this is 1 or 2, which HuntBangAdapter maps to the
                                // 热销趋势 or 爆款商品 styling.
                                bean.itemType = requestType;
                                bean.goods = data.getContent();
                                bangList.add(bean);
                            }
                            bangAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.logInfo(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {

                    }
                });
                break;
        }

    }

    // Fills the list up to five entries with empty goods
    private void padGoodsList(List<Goods> goods) {
        // Example: 3 goods give i = 2, so two empty Goods are appended to reach 5; 7 goods give i
        // = −2, and the list is left alone. The list from the reply is changed in place and
        // becomes the card's goods.
        int i = 5 - goods.size();
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                goods.add(new Goods());
            }
        }
    }
}

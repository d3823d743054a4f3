/*
 * Lists the combination-sale areas under a banner. Each row holds a countdown synced to server
 * time, a description, a cover and a nested strip of up to three goods. setupContent binds the
 * layout, configures the list adapter whose loadPage issues the list request, starts it with
 * refresh, wires the row button that opens the detail screen, and requests the banner. The list
 * response sets timeOffset, which every later bindItem adds to the local clock so countdowns
 * follow server time. A view-change event with code 101 resets and reloads the list.
 */
package com.valrovex.yipei.module.relation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.base.new_list.YygSuperListView;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.bean.common.RelationBean;
import com.valrovex.yipei.bean.common.RelationGoodList;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.relation.view.GoodsTimeView;
import com.valrovex.yipei.tools.DateUtil;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RelationAreaActivity extends BaseActivity implements ViewChangeListener {
    private ImageView backBT;
    private TextView titleTV;
    private ImageView tp;
    private RelativeLayout cl;
    private YygSuperListView listView;

    // 服务器时间与本地时间的差值
    private long timeOffset = 0;

    /**
     * Requests the area list. Every success branch and the error callback end in
     * listView.finishLoad, so the list always leaves its loading state.
     */
    private void requestRelationList() {
        ApiRequests.combinationSaleList().submit(new ResponseCallback<ResponseData<List<RelationBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<RelationBean>> t) {
                // Only the code "000000" counts as success; any other code finishes the load with
                // null and logs the server message through ToastUtil.
                if ((t.getCode()).equals("000000")) {
                    // On an empty or null list the loader is finished with an empty list, so the
                    // list leaves its loading state.
                    if (t.getContent() == null || t.getContent().size() == 0) {
                        listView.finishLoad(0, new ArrayList<RelationBean>());
                        return;
                    }
                    // The offset comes from the first item's now field, which must parse as a long
                    // or Long.parseLong throws. Example: server now 1000060000 and local
                    // 1000000000 give an offset of 60000, so countdowns run 60 seconds ahead of
                    // the device clock.
                    timeOffset = Long.parseLong(t.getContent().get(0).now) - DateUtil.getCurrentTime();
                    // timeOffset is set before the items reach the list, so rows bind with the new
                    // offset.
                    listView.finishLoad(0,t.getContent());
                } else {
                    listView.finishLoad(0,null);
                    ToastUtil.logInfo(RelationAreaActivity.this, t.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                listView.finishLoad(0,null);
            }
        });
    }

    /**
     * Fetches the ad slot for the page name "CombinationSale" and applies its
     * "CombinationSaleBanner" unit to the header image and its background container.
     */
    private void loadBanner() {
        ApiRequests.adByPageName("CombinationSale").submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> t) {
                if ((t.getCode()).equals("000000")) {
                    // Only the first banner item is used; nothing is shown when the banner key or
                    // its items are missing.
                    HomeUnit unit = t.getContent() == null ? null : t.getContent().get("CombinationSaleBanner");
                    if (unit == null || unit.getItems() == null || unit.getItems().isEmpty()) {
                        return;
                    }
                    List<HomeItem> cellList = unit.getItems();
                    if (!TextUtils.isEmpty(cellList.get(0).getImg())) {
                        ImageLoadHelper.loadWithPlaceholder(tp, cellList.get(0).getImg());
                    }
                    // The color arrives without a leading '#', so one is prepended;
                    // Color.parseColor throws IllegalArgumentException for a value that is not a
                    // valid color.
                    if (!TextUtils.isEmpty(cellList.get(0).getBackgroundColor())) {
                        cl.setBackgroundColor(Color.parseColor("#" + cellList.get(0).getBackgroundColor()));
                    }
                } else {
                    ToastUtil.logInfo(RelationAreaActivity.this, t.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    /**
     * A tap on a row's item_list_go_zm button opens the detail screen with that row's id, turned
     * into a string, and its name.
     */
    private void setupItemClick() {
        listView.getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position) {
                RelationBean rs = (RelationBean) listView.getItem(position);
                switch (view.getId()) {
                    case R.id.item_list_go_zm:
                        RelationDetailActivity.start(RelationAreaActivity.this, rs.id + "",rs.name);
                        break;
                }
            }
        });
    }

    /**
     * Views are looked up by id here; ButterKnife in this class only wires the click method.
     */
    private void initViews() {
        backBT = findViewById(R.id.iv_btn_back);
        titleTV = findViewById(R.id.tv_title_center);
        tp = findViewById(R.id.rela_list_top);
        cl = findViewById(R.id.rela_list_color);
        listView = findViewById(R.id.rela_list_re);
        titleTV.setText("组合购专区");

        // The adapter supplies the layout, loading and binding for the area list; because loadPage
        // calls requestRelationList, refresh and resetAndReload both end in the same request.
        listView.setEachInter(new YygSuperListView.FooterItemAdapter() {
            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_list_relation;
            }

            @Override
            protected boolean isLoadOnStart() {
                return true;
            }

            @Override
            public void loadPage(int position) {
                requestRelationList();
            }

            @Override
            protected void bindItem(BaseRvViewHolder holder, int position) {
                RelationBean detail = (RelationBean) listView.getItem(position);
                holder.setText(R.id.item_list_rel_msg, detail.description);
                GoodsTimeView goodsTimeView = (GoodsTimeView) holder.getView(R.id.item_list_rel_time);
                // The countdown starts from the device time shifted by timeOffset, so it tracks
                // the server clock rather than the local one.
                goodsTimeView.startCountdown(DateUtil.getCurrentTime() + timeOffset, detail.endDate);

                holder.addOnClickListener(R.id.item_list_go_zm);
                // Both branches set the background, and likewise the image below, so a recycled
                // row never keeps another row's color or cover.
                if (!TextUtils.isEmpty(detail.appCoverColor)) {
                    holder.getView(R.id.item_list_rel_lyout)
                            .setBackground(createBackground(detail.appCoverColor));
                } else {
                    holder.getView(R.id.item_list_rel_lyout).setBackgroundResource(R.drawable.bg_card_f1f2f6_8dp);
                }
                if (!TextUtils.isEmpty(detail.appCoverPictureUrl)) {
                    ImageLoadHelper.loadWithPlaceholder((ImageView) holder.getView(R.id.item_list_rel_img), detail.appCoverPictureUrl);
                } else {
                    ((ImageView) holder.getView(R.id.item_list_rel_img)).setImageResource(R.drawable.icon_relation_list_empty);
                }

                updateDividers(holder, position);

                // The nested strip is hidden when the entry has no goods. Otherwise it is filled
                // synchronously from detail.goods and given a click listener tied to this row's
                // detail.
                GoodsListItemView goodsListOnlyView = (GoodsListItemView) holder.getView(R.id.item_list_rel_re);
                List<RelationGoodList> data = detail.goods;
                if (data == null || data.size() == 0) {
                    goodsListOnlyView.setVisibility(View.GONE);
                } else {
                    goodsListOnlyView.setVisibility(View.VISIBLE);
                    goodsListOnlyView.finishLoadSynced(0, detail.goods,true);
                    goodsListOnlyView.getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position) {
                            switch (view.getId()) {
                                case R.id.item_list_go_xq: {
                                    GoodsDetailActivity.start(RelationAreaActivity.this, detail.goods.get(position).id);
                                }
                                break;
                            }
                        }
                    });
                }
            }

            // Builds a solid drawable with 8dp corners; backgroundColor must be a form
            // Color.parseColor accepts, such as "#RRGGBB", or it throws.
            private GradientDrawable createBackground(String backgroundColor) {
                int increase = ScreenUtils.dp2px(RelationAreaActivity.this, 8.0F);
                int color = Color.parseColor(backgroundColor);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(color);
                gradientDrawable.setCornerRadius(increase);

                return gradientDrawable;
            }

            // The top spacer shows only on the first row and the bottom spacer only on the last,
            // so a single-row list shows both.
            private void updateDividers(BaseRvViewHolder holder, int position) {

                if (position == 0) {
                    holder.getView(R.id.item_list_rel_view).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.item_list_rel_view).setVisibility(View.GONE);
                }
                if ( listView.getAllData().size()-1 == position) {
                    holder.getView(R.id.item_list_rel_butview).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.item_list_rel_butview).setVisibility(View.GONE);
                }
            }
        });
        // The adapter is set first so that refresh can reach loadPage.
        listView.refresh();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RelationAreaActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_center:
                break;
        }
    }

    /**
     * The layout must be set before initViews looks up views, and listView must exist before
     * setupItemClick reaches its adapter.
     */
    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_relation);
        ButterKnife.bind(this);
        initViews();
        setupItemClick();
        loadBanner();
    }

    /**
     * Code 101 clears the list and reruns the list request through loadPage.
     */
    @Override
    public void onViewChange(int code, Object... params) {
        if (code == 101) {
            listView.resetAndReload();
        }
    }
}

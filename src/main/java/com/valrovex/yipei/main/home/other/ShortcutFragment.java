/*
 * Shows the home page shortcut grid: a five-column RecyclerView of ShortBean entries, where each
 * tap opens the screen chosen by the entry's target id. onCreateView builds the grid and its click
 * handler, then loadData fills it with ShortcutProvider's default shortcuts. setShortBeans
 * replaces the contents of the list the adapter reads. Some targets open web pages whose address
 * is looked up by name in the HomeItem list passed to setHomeItems, so that list must be set
 * before those shortcuts are tapped.
 */
package com.valrovex.yipei.main.home.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.ShortBean;
import com.valrovex.yipei.main.home.other.adapter.GridShortAdpater;
import com.valrovex.yipei.module.Join.JoinActivity;
import com.valrovex.yipei.module.activits.ExplosiveGoldActivity;
import com.valrovex.yipei.module.columnbrand.BrandAreaActivity;
import com.valrovex.yipei.module.columnclinic.ClinicAreaActivity;
import com.valrovex.yipei.module.columncx.PromotionActivity;
import com.valrovex.yipei.module.coupon.CouponActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.CategoryCodes;
import com.valrovex.yipei.web.PointsShopWebActivity;
import com.valrovex.yipei.web.three.DzfpWebActivity;

import app.shortcut.ShortcutProvider;

import app.startup.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortcutFragment extends Fragment{
    private View rootView;
    private GridShortAdpater adapter;
    /**
     * Backing list shared with the adapter; setShortBeans clears and refills it rather than
     * replacing it.
     */
    private List<ShortBean> shortBeans = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Null until setHomeItems is called; findUrlByName treats null as nothing configured.
     */
    private List<HomeItem> homeItems;

    private void setupListener() {
        adapter.setListener(new GridShortAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShortBean item = adapter.getItem(position);
                // Target ids with no case, such as 6, do nothing when tapped.
                switch (item.getTargetId()) {
                    case 1://优惠
                        CouponActivity.start(getContext());
                        break;
                    case 2://精品
                        GoodListActivity.start(getContext(), "精品专区", CategoryCodes.getBoutiqueCode());
                        break;
                    case 3:
                        ClinicAreaActivity.start(getContext());
                        break;
                    case 4://中药
                        GoodListActivity.start(getContext(), "中药专区", CategoryCodes.getChineseMedicineCode());
                        break;
                    case 5://品牌
                        BrandAreaActivity.start(getContext());
                        break;
                    case 7://积分
                        PointsShopWebActivity.startWithUrl(getContext(), "http://points.example:10001/#/pointsMall");
                        break;
                    case 8://VIP
                        GoodListActivity.start(getContext(), "VIP专区", CategoryCodes.getVipCode());
                        break;
                    case 9://电子发票
                        // Cases 9, 10 and 12 look up their URL in homeItems by a name fragment,
                        // and open nothing when the lookup returns null or an empty string.
                        String dzfp = findUrlByName("发票");
                        if (!TextUtils.isEmpty(dzfp)) {
                            DzfpWebActivity.launch(getContext(),"电子发票",dzfp,true);
                        }
                        break;
                    case 10://首营
                        String syzl = findUrlByName("首营");
                        if (!TextUtils.isEmpty(syzl)) {
                            DzfpWebActivity.launch(getContext(),"首营资料",syzl,true);
                        }
                        break;
                    case 11://爆品
                        ExplosiveGoldActivity.start(getContext());
                        break;
                    case 12://质检报告
                        String zjbg = findUrlByName("质检");
                        if (!TextUtils.isEmpty(zjbg)) {
                            DzfpWebActivity.launch(getContext(),"质检报告",zjbg,true);
                        }
                        break;
                    case 13://保健品
                        GoodListActivity.start(getContext(), "保健品专区", CategoryCodes.getHealthProductsCode());
                        break;
                    case 14://入驻
                        JoinActivity.launch(getContext());
                        break;
                    case 15://促销
                        PromotionActivity.start(getContext());
                        break;


                }

            }
        });
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_menu);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each cell is given one fifth of the screen width, matching the five spans set below.
        adapter = new GridShortAdpater(getContext(), shortBeans, (int) (dm.widthPixels / 5f));
        recyclerView.setAdapter(adapter);
        // GridLayoutManager extends LinearLayoutManager, so the setters below apply; vertical and
        // non-reversed are already its defaults.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling leaves scrolling to an enclosing container instead of the
        // grid.
        recyclerView.setNestedScrollingEnabled(false);

    }

    private void loadData() {
        // The grid is filled at once from the default shortcuts, separately from the asynchronous
        // request started just before.
        ShortcutProvider.getShortcutsAsync();
        setShortBeans(ShortcutProvider.getDefaultShortcuts());
        emptyHook();
    }

    private void emptyHook() {

    }

    /* ----------------------------------- Public Methods ----------------------------------- */

    public static ShortcutFragment newInstance() {
        Bundle args = new Bundle();
        ShortcutFragment fragment = new ShortcutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setHomeItems(List<HomeItem> items) {
        this.homeItems = items;
    }

    /**
     * Must run after setupRecyclerView because adapter is null before then; items must not be null
     * since addAll reads it.
     */
    public void setShortBeans(List<ShortBean> items) {
        shortBeans.clear();
        shortBeans.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /* ----------------------------------- Life Cycle ----------------------------------- */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view tree is built once; later visits reuse it, so the listener and data are not set
        // up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_shortcut, container, false);

            setupRecyclerView();
            setupListener();
            loadData();
        }

        return rootView;
    }

    /**
     * Returns the URL of the first HomeItem whose name contains the given fragment; items with a
     * null name are skipped. A null list returns null silently, while an empty list or no match
     * reports a not-configured message through ToastUtil and then returns null. For example, if
     * the second and third names both contain the fragment, the second item's URL is returned.
     */
    public String findUrlByName(String name) {
        if (homeItems == null) return null;
        if (homeItems.size() == 0) {
            ToastUtil.logInfo(getContext(), "未配置，请联系客服");
            return null;
        }

        for (HomeItem item : homeItems) {
            if ((item.getName() != null && item.getName().contains(name))) {
                return item.getUrl();
            }
        }
        ToastUtil.logInfo(getContext(), "未配置，请联系客服");

        return null;
    }
}

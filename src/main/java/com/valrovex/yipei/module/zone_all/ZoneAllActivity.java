/*
 * Tabbed promotion screen that first fetches a background color and then the list of zone menus.
 * It builds one fragment per menu into a ViewPager beside a horizontal RecyclerView of titles. The
 * titles list is shared by the title adapter, the pager setup and selectTitle, whose isCheck flags
 * and banner follow the current page. Tapping a title and swiping a page both go through
 * selectTitle and scroll the title strip, so the strip and the pager stay in step. The chooseId
 * extra picks the menu shown first.
 */
package com.valrovex.yipei.module.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.zone_bean.ZTitleBean;
import com.valrovex.yipei.module.zone_all.adapter.MyPagerAdapter;
import com.valrovex.yipei.module.zone_all.adapter.ZoneTitleAdapter;
import com.valrovex.yipei.module.zone_all.view.ZoneAllBannerView;
import com.valrovex.yipei.tools.CenterLayoutManager;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class ZoneAllActivity extends BaseXActivity {
    private LinearLayout zoneLayout;
    private ZoneAllBannerView bannerView;
    private RecyclerView zoneRecycler;
    private ViewPager pager;
    private ZoneTitleAdapter titleAdapter;
    private CenterLayoutManager layoutManager;

    /**
     * selectTitle flips isCheck on this list and then only notifies titleAdapter, so the adapter's
     * data must be this same list; loadZoneTitles replaces it and passes the new one to
     * setNewData.
     */
    private List<ZTitleBean> titles;
    private MyPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> pageTitles;

    /**
     * Menu id from the start intent. A value of 0, which is also what is used when the extra is
     * absent, means the screen opens on the first page.
     */
    private int chooseId;

    /**
     * Shows the loading state that loadZoneTitles later hides. Whatever the outcome, the titles
     * are still requested: with the server color when a non-empty one arrives, and with an empty
     * color otherwise.
     */
    private void loadBannerColor() {
        showLoading();
        ApiRequests.promotionBackground().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                loadZoneTitles("");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    if (!TextUtils.isEmpty(response.getContent())) {
                        loadZoneTitles(response.getContent());
                        // The same string is passed on to each page fragment and also painted on
                        // zoneLayout.
                        zoneLayout.setBackgroundColor(Color.parseColor(response.getContent()));
                    } else {
                        loadZoneTitles("");
                    }
                } else {
                    loadZoneTitles("");
                }
            }
        });
    }

    /**
     * Maps a menu's url key to its page fragment. The default branch is written first but only
     * runs when no case matches, so unknown keys get ZoneGoodsFragment. The coupon and group pages
     * take only the color. For example, url "specialZone" with id "12" gives
     * ZoneTJGoodsFragment.newInstance("12", color).
     */
    private Fragment createFragment(String url, String id, String color) {
        switch (url) {
            default:
                return ZoneGoodsFragment.newInstance(id, color);
            case "mzZone":
                return ZoneMZGoodsFragment.newInstance(id, color);
            case "specialZone":
                return ZoneTJGoodsFragment.newInstance(id, color);
            case "useCoupon":
                return ZoneCouponsFragment.newInstance(color);
            case "groupZone":
                return ZonePtFragment.newInstance(color);
            case "combZone":
                return ZoneComRootFragment.newInstance(id, color);
        }

    }

    /**
     * Fetches the menus and builds the pager from them. An empty menu list shows a toast and
     * finishes the screen. A code other than "000000" shows the server message and sets no pager
     * adapter.
     */
    private void loadZoneTitles(String color) {
        ApiRequests
                .promotionMenus()
                .submit(new ResponseCallback<ResponseData<List<ZTitleBean>>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<ZTitleBean>> response) {
                        hideLoading();
                        if (response.getCode().equals("000000")) {
                            if (ListUtils.isEmpty(response.getContent())) {
                                ToastUtil.logInfo(ZoneAllActivity.this, "\u4fc3\u9500\u4e13\u533a\u6682\u65e0\u6570\u636e");
                                finish();
                            } else {
                                titles = response.getContent();

                                // Each loop pass adds one page title and one fragment, so pager
                                // position i matches titles.get(i).
                                fragments.clear();
                                for (int i = 0; i < titles.size(); i++) {
                                    pageTitles.add(titles.get(i).name);
                                    fragments.add(createFragment(titles.get(i).url, titles.get(i).id + "", color));
                                }

                                pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);

                                pager.setAdapter(pagerAdapter);

                                titleAdapter.setNewData(titles);

                                // Runs on a later pass of the main thread, after the adapter set
                                // just above.
                                pager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Finds the position of the menu whose id equals chooseId.
                                        // With title ids 3, 5 and 8 and chooseId 5, select is 1;
                                        // with chooseId 0 or an id not in the list, select stays
                                        // 0.
                                        int select = 0;
                                        if (chooseId != 0) {
                                            for (int i = 0; i < titles.size(); i++) {
                                                if (titles.get(i).id == chooseId) {
                                                    select = i;
                                                    break;
                                                }
                                            }
                                        }
                                        selectTitle(select);
                                        // false changes the page without animation. If
                                        // onPageSelected also fires, it calls selectTitle again
                                        // with the same position.
                                        pager.setCurrentItem(select, false);
                                        layoutManager.smoothScrollToPosition(zoneRecycler, new RecyclerView.State(), select);
                                    }
                                });
                            }
                        } else {
                            ToastUtil.logInfo(ZoneAllActivity.this, response.getMessage());
                        }
                    }
                });
    }

    /**
     * 选中位置
     */
    private void selectTitle(int position) {
        // Clears every isCheck flag and then sets the chosen one, so one title is highlighted
        // after the refresh; position must be within titles.
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).isCheck = false;
        }
        titles.get(position).isCheck = true;
        titleAdapter.notifyDataSetChanged();

        // The banner view always gets a list: one image when the menu has a non-empty banner_app,
        // and an empty list otherwise.
        List<String> banners = new ArrayList<>();
        if (!TextUtils.isEmpty(titles.get(position).banner_app))
            banners.add(titles.get(position).banner_app);
        bannerView.setData(banners);
    }

    /**
     * id becomes the chooseId extra; pass 0 to open on the first menu.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ZoneAllActivity.class);
        intent.putExtra("chooseId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        setTitleText("");
        setTopVisible(true);
        setStatusBarDark(true);

        chooseId = getIntent().getIntExtra("chooseId", 0);

        pageTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // The lists and the title adapter are created here, ahead of the view steps that attach
        // titleAdapter and the load callbacks that fill these lists.
        titleAdapter = new ZoneTitleAdapter(titles);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The load chain starts here: loadBannerColor, then loadZoneTitles from its callback. The
        // chain uses zoneLayout, pager and the adapters, so these must already be set.
        loadBannerColor();
    }

    @Override
    protected void initView() {
        super.initView();
        // A tap updates the highlight and the banner, moves the pager with animation and scrolls
        // the title strip to the tapped position.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTitle(position);
                pager.setCurrentItem(position);
                layoutManager.smoothScrollToPosition(zoneRecycler, new RecyclerView.State(), position);
            }
        });

        // A swipe takes the same path as a tap, minus setCurrentItem. This listener needs pager to
        // be found already.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
                layoutManager.smoothScrollToPosition(zoneRecycler, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        zoneLayout = findViewById(R.id.view_zone_lyout);
        bannerView = findViewById(R.id.zone_banner_view);
        zoneRecycler = findViewById(R.id.zone_re);
        pager = findViewById(R.id.zone_pager);

        zoneRecycler.setAdapter(titleAdapter);
        layoutManager = new CenterLayoutManager(this, 0, false);
        zoneRecycler.setLayoutManager(layoutManager);

        pager = findViewById(R.id.zone_pager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zone_all;
    }
}

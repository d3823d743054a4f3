/*
 * Renders each JoinLiatAll section as a header, an optional banner and a horizontal strip of
 * products. A section's units are split by their position string: units containing "Banner" feed
 * the banner, units containing "List" feed the strip, and a unit containing both feeds both. Taps
 * on the strip go to the listener as 101 and banner taps as 102, each with the tapped HomeItem.
 * mContext is cast to both LifecycleOwner and Activity, so the adapter must run in an Activity
 * that is a LifecycleOwner.
 */
package com.valrovex.yipei.module.Join.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.JoinLiatAll;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class JoinTopAdapter extends BaseQuickAdapter<JoinLiatAll, BaseViewHolder> {
    /**
     * May be null; getListener then supplies a listener that ignores events.
     */
    public ViewChangeListener listener;


    public JoinTopAdapter(ViewChangeListener listener, @Nullable List<JoinLiatAll> data) {
        super(R.layout.re_item_join_top, data);
        this.listener = listener;
    }

    private List<HomeItem> getBannerItems(JoinLiatAll item) {
        List<HomeItem> items = new ArrayList<>();
        // Items from every matching unit are joined in unit order; a null unitAllList or null
        // position string throws NullPointerException.
        for (int i = 0; i < item.unitAllList.size(); i++) {
            if (item.unitAllList.get(i).getPosition().contains("Banner")) {
                items.addAll(item.unitAllList.get(i).getItems());
            }
        }
        return items;
    }

    private List<HomeItem> getListItems(JoinLiatAll item) {
        List<HomeItem> homeItems = new ArrayList<>();
        for (int i = 0; i < item.unitAllList.size(); i++) {
            if (item.unitAllList.get(i).getPosition().contains("List")) {
                homeItems.addAll(item.unitAllList.get(i).getItems());

            }
        }
        return homeItems;
    }

    private void bindItem(BaseViewHolder helper, JoinLiatAll item) {
        List<HomeItem> listItems = getListItems(item);
        List<HomeItem> bannerItems = getBannerItems(item);
        helper.setText(R.id.join_top_item_top_name, item.name);
        helper.setImageResource(R.id.join_top_item_top_img, item.img);

        if (ListUtils.isEmpty(bannerItems)) {
            // setGone with false hides the banner, with true shows it.
            helper.setGone(R.id.join_top_item_banner, false);
        } else {
            helper.setGone(R.id.join_top_item_banner, true);
            Banner banner = helper.getView(R.id.join_top_item_banner);
            // A fresh adapter and lifecycle observer are attached on every bind, including when a
            // recycled holder is bound again.
            ImgBannerAdapter adapter = new ImgBannerAdapter(bannerItems);
            banner.setAdapter(adapter);
            // The observer lets the banner follow the host's lifecycle.
            banner.addBannerLifecycleObserver((LifecycleOwner) mContext);
            banner.start();
        }

        RecyclerView recyclerView = helper.getView(R.id.join_top_item_re);
        JoinTopItemAdapter adapter = new JoinTopItemAdapter(listItems);
        recyclerView.setAdapter(adapter);
        // A one-span staggered grid scrolling horizontally lays the products out as a single
        // sideways row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL));
        // The lambda captures this bind's listItems, so the tapped position i picks the item shown
        // at that spot.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> getListener().onViewChange(101, listItems.get(i)));
        // The banner is sized even when it is hidden: with a 1080 px wide screen, height is
        // (int)(1080 / 4.16) = 259 and width 1080.
        Banner b = helper.getView(R.id.join_top_item_banner);
        int w = ScreenUtils.getScreenWidth((Activity) mContext);
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        lp.height = (int) (w / 4.16);
        lp.width = w;
        b.setLayoutParams(lp);
        // position indexes bannerItems, the same list handed to the banner adapter above.
        b.setOnBannerListener((data, position) -> getListener().onViewChange(102, bannerItems.get(position)));

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, JoinLiatAll item) {
        bindItem(baseViewHolder, item);
    }

    /**
     * Returns a new do-nothing listener when none is set, so callers never check for null and
     * events are silently dropped.
     */
    public ViewChangeListener getListener() {
        if (listener == null) {
            return new ViewChangeListener() {
                @Override
                public void onViewChange(int type, Object... obj) {

                }
            };
        } else {
            return listener;
        }

    }
}

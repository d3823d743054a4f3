/*
 * Pager adapter for the looping image banner: each page is an image view loaded from one HomeItem,
 * and a tap routes that item through BannerRouter. The list is held by reference, so BaseAdvView
 * fills the same list in place and calls notifyDataSetChanged instead of handing over a new one.
 */
package com.valrovex.yipei.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.tools.BannerRouter;

import app.api.ImageLoadHelper;

import java.util.List;

public class AdvPagerAdapter extends LoopPagerAdapter implements View.OnClickListener {
    private Context context;
    private List<HomeItem> items;

    public AdvPagerAdapter(Context ctx, List<HomeItem> items) {
        context = ctx;
        this.items = items;
    }


    @Override
    public int getRealCount() {
        // Reads the size of the shared list on each call, so changes made by BaseAdvView are seen
        // after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpage_base_adv, container, false);
        ImageView img = view.findViewById(R.id.iv_img);
        // A negative real position means there is no item to show; no view is added to the
        // container in that case.
        int itemPosition = super.getRealPosition(position);
        if (itemPosition >= 0) {
            HomeItem item = items.get(itemPosition);
            ImageLoadHelper.loadWithPlaceholderAndError(img, item.getImg(), R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);

            // The item rides on the view's tag, so the single shared click listener knows which
            // banner was tapped.
            img.setTag(item);
            img.setOnClickListener(this);
            container.addView(view);
            return view;
        }
        return null;
    }

    /**
     * Shared by all pages, so any tap within 2000 ms of the last accepted tap is ignored; for
     * example, taps at 0 ms and 1500 ms open only the first.
     */
    long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis();
            // A failed cast or routing error is swallowed, so the tap does nothing but still
            // counts toward the 2000 ms window.
            try {
                HomeItem item = (HomeItem) v.getTag();
                BannerRouter.openHomeItem(context, item);
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Builds the top-banner pages for HomeTopAdvFragment's looping ViewPager, one image page per
 * HomeItem in the list it shares with that fragment. Each image is loaded with a default
 * home-banner drawable as placeholder and error image, and taps are routed through BannerRouter.
 */
package com.valrovex.yipei.main.home.adv.adapter;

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

public class HomeBannerPagerAdapter extends LoopPagerAdapter implements View.OnClickListener {
    private Context context;
    private List<HomeItem> items;

    public HomeBannerPagerAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getRealCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpage_home_adv, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);

        // When the position maps to no item (a negative index), nothing is added to the container
        // and null is returned as the page object.
        int index = getRealPosition(position);
        if (index >= 0) {
            HomeItem item = items.get(index);
            ImageLoadHelper.loadWithPlaceholderAndError(imageView, item.getImg(), R.drawable.icon_default_banner_home_top, R.drawable.icon_default_banner_home_top);
            // Storing the item on the view lets the single onClick find which banner was tapped.
            imageView.setTag(item);
            imageView.setOnClickListener(this);
            container.addView(view);
        } else {
            return null;
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            // The cast relies on each clickable view carrying the HomeItem tag set in
            // instantiateItem.
            BannerRouter.openHomeItem(context, (HomeItem) v.getTag());
        } catch (Exception e) {

        }
    }
}

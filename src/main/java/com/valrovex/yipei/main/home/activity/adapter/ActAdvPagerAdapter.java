/*
 * Supplies a looping ViewPager with one image page per HomeItem, using a default advert drawable
 * as both placeholder and error image. Tapping a page sends its HomeItem to BannerRouter. The list
 * is kept by reference, so the owner must call notifyDataSetChanged after changing it.
 */
package com.valrovex.yipei.main.home.activity.adapter;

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

public class ActAdvPagerAdapter extends LoopPagerAdapter implements View.OnClickListener {
    private Context context;
    private List<HomeItem> items;

    public ActAdvPagerAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getRealCount() {
        // Reads the live size of the shared list, so the count reflects edits the owner makes to
        // it.
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adv_img, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);

        // A negative index means no item maps to this position; null is then returned and nothing
        // is added to the container.
        int index = getRealPosition(position);
        if (index >= 0) {
            HomeItem item = items.get(index);
            ImageLoadHelper.loadWithPlaceholderAndError(imageView, item.getImg(), R.drawable.icon_default_adv, R.drawable.icon_default_adv);
            // The tag carries the item to onClick, letting one listener serve every page.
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
            BannerRouter.openHomeItem(context, (HomeItem) v.getTag());
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Supplies pages for a looping banner pager, with one inflated image page per HomeItem, and routes
 * a tap on an image to that item's target. getRealCount gives LoopPagerAdapter the list size, and
 * its getRealPosition maps pager positions onto list indices. Each page stores its HomeItem as the
 * image's tag, so the one shared onClick can recover the item.
 */
package com.valrovex.yipei.module.columncx.adapter;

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

public class BannerPagerAdapter extends LoopPagerAdapter implements View.OnClickListener {
	private Context context;
	private List<HomeItem> items;

	public BannerPagerAdapter(Context context, List<HomeItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getRealCount() {
		return items.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_viewpage_adv_1, container, false);
		ImageView ivImg = view.findViewById(R.id.iv_img);

		// When getRealPosition reports a negative index, nothing is added to the container and
		// null is returned; the inflated view is dropped.
		int realPosition = getRealPosition(position);
		if (realPosition < 0) {
			return null;
		}

		HomeItem item = items.get(realPosition);
		ImageLoadHelper.loadWithPlaceholderAndError(ivImg, item.getImg(), R.drawable.icon_default_banner_adv, R.drawable.icon_default_banner_adv);

		// onClick reads this tag back. The adapter itself listens on every page.
		ivImg.setTag(item);
		ivImg.setOnClickListener(this);

		container.addView(view);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Any exception from routing, including a failed cast of the tag, is caught and ignored,
		// so the tap simply does nothing.
		try {
			BannerRouter.openHomeItem(context, (HomeItem)v.getTag());
		} catch (Exception e) {

		}
	}
}

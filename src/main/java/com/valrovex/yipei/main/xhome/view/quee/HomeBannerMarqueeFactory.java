/*
 * Supplies the marquee row views for HomeMarqueeView and HomeNewMarqueeView: each HomeBanner
 * becomes an inflated view_quee_item_new row showing its name.
 */
package com.valrovex.yipei.main.xhome.view.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.HomeBanner;

public class HomeBannerMarqueeFactory extends MarqueeFactory<LinearLayout, HomeBanner> {
    private LayoutInflater inflater;

    public HomeBannerMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(HomeBanner data) {
        // Inflated with no parent, so the root's layout params from XML are not applied here.
        LinearLayout marqueeView = (LinearLayout) inflater.inflate(R.layout.view_quee_item_new, null);
        // A null entry still yields a row, with its content set INVISIBLE rather than GONE, so it
        // keeps its space in the marquee.
        if (data != null) {
            ((LinearLayout)marqueeView.findViewById(R.id.qu_one)).setVisibility(View.VISIBLE);
            ((TextView) marqueeView.findViewById(R.id.qu_name1)).setText(data.name);
        } else {
            ((LinearLayout)marqueeView.findViewById(R.id.qu_one)).setVisibility(View.INVISIBLE);
        }


        return marqueeView;
    }


}

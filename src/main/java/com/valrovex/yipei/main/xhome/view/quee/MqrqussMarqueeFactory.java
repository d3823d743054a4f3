/*
 * Supplies the marquee row views for XHomeMarqueeView: each MqrqussList entry becomes an inflated
 * view_xquee_item row showing its business_name.
 */
package com.valrovex.yipei.main.xhome.view.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.MqrqussList;

public class MqrqussMarqueeFactory extends MarqueeFactory<LinearLayout, MqrqussList> {
    private LayoutInflater inflater;

    public MqrqussMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(MqrqussList data) {
        // Inflated with no parent, so the root's XML layout params are not applied. A null entry
        // still yields a row whose content is INVISIBLE and keeps its space.
        LinearLayout marqueeView = (LinearLayout) inflater.inflate(R.layout.view_xquee_item, null);
        if (data != null) {
            ((LinearLayout) marqueeView.findViewById(R.id.qu_one)).setVisibility(View.VISIBLE);
            ((TextView) marqueeView.findViewById(R.id.qu_name1)).setText(data.business_name);
        } else {
            ((LinearLayout) marqueeView.findViewById(R.id.qu_one)).setVisibility(View.INVISIBLE);
        }


        return marqueeView;
    }


}

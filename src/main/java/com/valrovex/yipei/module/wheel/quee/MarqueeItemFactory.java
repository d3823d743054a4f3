/*
 * Builds each marquee line from a MqrqussList entry: a congratulation sentence naming the user and
 * the award, both shown in red through an HTML font tag.
 */
package com.valrovex.yipei.module.wheel.quee;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.home_bean.MqrqussList;

public class MarqueeItemFactory extends MarqueeFactory<LinearLayout, MqrqussList> {

    private LayoutInflater inflater;

    public MarqueeItemFactory(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LinearLayout generateMarqueeItemView(MqrqussList data) {

        // A new view is inflated for every entry, with no parent, so nothing is reused between
        // lines.
        LinearLayout mContentView = (LinearLayout) inflater.inflate(R.layout.view_quee_item, null);

        // names are escaped so they cannot inject markup into the HTML text
        String text = "恭喜 <font color='red'>" + TextUtils.htmlEncode(String.valueOf(data.user_name))
                + "</font> 抽中 <font color='red'>" + TextUtils.htmlEncode(String.valueOf(data.award_name)) + "</font>！";

        ((TextView) mContentView.findViewById(R.id.quee_txt))
                .setText(Html.fromHtml(text));
        return mContentView;
    }
}

/*
 * Renders a goods item's colour tips as a wrapping row of chips, one per ColorTabBean, each
 * showing the bean's name in white on the bean's own background colour. The public setters differ
 * only in where the list comes from (a Goods, a CartGoods or a bare list) and in text size. Each
 * setter clears the layout before adding chips, so repeated calls replace the chips instead of
 * appending to them.
 */
package com.valrovex.yipei.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.tools_bean.ColorTabBean;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class GoodsXTabColorView extends BaseXViewGroup {
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_tabs;
    }

    /**
     * This is looked up in iniView, and every setter needs it, so none may run before iniView.
     */
    private FlexboxLayout tabLayout;

    public GoodsXTabColorView(@NonNull Context context) {
        super(context);
    }

    public GoodsXTabColorView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsXTabColorView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void iniView() {
        super.iniView();
        tabLayout = findViewById(R.id.view_tabs_lyout);
    }

    public void setTabList(Goods bean) {
        tabLayout.removeAllViews();
        if (!ListUtils.isEmpty(bean.getErp_tips())) {
            for (int i = 0; i < bean.getErp_tips().size(); i++) {
                ColorTabBean colorTabBean = bean.getErp_tips().get(i);
                View v = createTabView(colorTabBean, 0);
                tabLayout.addView(v);
            }
        }
    }

    /**
     * Same as setTabList but with text size 13; the other setters pass 0, which keeps the size
     * from the re_tabs layout.
     */
    public void setTabDel(Goods bean) {
        tabLayout.removeAllViews();
        if (!ListUtils.isEmpty(bean.getErp_tips())) {
            for (int i = 0; i < bean.getErp_tips().size(); i++) {
                ColorTabBean colorTabBean = bean.getErp_tips().get(i);
                View v = createTabView(colorTabBean, 13);
                tabLayout.addView(v);
            }
        }
    }

    public void setTabCart(CartGoods bean) {
        tabLayout.removeAllViews();
        if (!ListUtils.isEmpty(bean.getErp_tips())) {
            for (int i = 0; i < bean.getErp_tips().size(); i++) {
                ColorTabBean colorTabBean = bean.getErp_tips().get(i);
                View v = createTabView(colorTabBean, 0);
                tabLayout.addView(v);
            }
        }
    }


    /**
     * A null or empty list, as judged by ListUtils.isEmpty, leaves the layout with no chips.
     */
    public void setTabs(List<ColorTabBean> erpTips) {
        tabLayout.removeAllViews();
        if (!ListUtils.isEmpty(erpTips)) {
            for (int i = 0; i < erpTips.size(); i++) {
                ColorTabBean colorTabBean = erpTips.get(i);
                View v = createTabView(colorTabBean, 0);
                tabLayout.addView(v);
            }
        }
    }

    /**
     * A size of 0 leaves the text size as inflated; any other value goes to setTextSize, whose
     * default unit is scaled pixels.
     */
    private View createTabView(ColorTabBean colorTabBean, int size) {
        View view = FrameLayout.inflate(getContext(), R.layout.re_tabs, null);
        TextView titleTxt = view.findViewById(R.id.tabs_text);
        if (size != 0)
            titleTxt.setTextSize(size);
        titleTxt.setText(colorTabBean.name);
        titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
        // Color.parseColor throws on a null or malformed string, and the catch then applies a
        // fixed fallback background, so the chip is still added.
        try {
            titleTxt.setBackgroundColor(Color.parseColor(colorTabBean.color));
        } catch (Exception e) {
            titleTxt.setBackgroundColor(Color.parseColor("#FD333C"));
        }
        return view;
    }
}

/*
 * Turns a goods item's label codes into a wrapping row of coloured text chips. Each entry point
 * (Goods, CartGoods or PopAddBean) first passes its codes and its zsm value through
 * buildLabelList, which puts the code "1001" in front when zsm is non-empty. showLabels then
 * clears the layout and inflates one chip per code through createLabelView. getCartLabels also
 * returns the built list, so the caller can reuse the codes it showed.
 */
package com.valrovex.yipei.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.PopAddBean;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsXTabView extends BaseXViewGroup {
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_tabs;
    }

    private FlexboxLayout tabLayout;

    public GoodsXTabView(@NonNull Context context) {
        super(context);
    }

    public GoodsXTabView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsXTabView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void iniView() {
        super.iniView();
        // This is set in iniView, and showLabels needs it, so none of the setters work before
        // iniView has run.
        tabLayout = findViewById(R.id.view_tabs_lyout);
    }

    /**
     * A text size of 0 keeps the inflated size; setTabDel below passes 13 instead.
     */
    public void setTabs(Goods bean) {
        showLabels(buildLabelList(bean.getLabel(), bean.getZsm()), 0);
    }

    public void setTabDel(Goods bean) {
        showLabels(buildLabelList(bean.getLabel(), bean.getZsm()), 13);
    }

    /**
     * Cart labels arrive as objects with a numeric type, so each one becomes its string form
     * through "" + getType() to match the codes in createLabelView. A null label list gives only
     * the optional "1001" entry.
     */
    public List<String> getCartLabels(CartGoods bean) {
        List<String> labelList = new ArrayList<>();
        if (bean.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean item : bean.getGoodsLabels()) {
                labelList.add("" + item.getType());
            }
        }
        labelList = buildLabelList(labelList, bean.getZsm());
        showLabels(labelList, 0);
        return labelList;
    }

    /**
     * PopAddBean exposes label and zsm as fields, which are read the same way as the Goods
     * getters.
     */
    public void setTabs(PopAddBean bean) {
        showLabels(buildLabelList(bean.label, bean.zsm), 0);
    }

    /**
     * Removing all views first makes each call a full replacement; a null or empty list leaves no
     * chips.
     */
    public void showLabels(List<String> labelList, int size) {
        tabLayout.removeAllViews();
        if (!ListUtils.isEmpty(labelList)) {
            for (int i = 0; i < labelList.size(); i++) {
                View v = createLabelView(labelList.get(i), size);
                tabLayout.addView(v);
            }
        }
    }

    /**
     * A null input is replaced with an empty list before ListUtils.copyOf, and a null result is
     * replaced again, so the method never returns null. Example: labels ["4", "17"] with a
     * non-empty zsm give ["1001", "4", "17"]; with an empty zsm the result is ["4", "17"].
     */
    public List<String> buildLabelList(List<String> labelList, String zsm) {
        List<String> strings = ListUtils.copyOf(labelList == null ? new ArrayList<>() : labelList);
        if (strings == null) {
            strings = new ArrayList<>();
        }
        // 有追溯码时在最前面加上追溯码标签
        if (!TextUtils.isEmpty(zsm)) {
            strings.add(0, "1001");
        }
        return strings;
    }

    /**
     * Each code maps to a fixed text, text colour and background, and some codes, such as "6" and
     * "36", share one look. The eight-digit colours are ARGB, so "#333A9B6D" is the text colour
     * "#3A9B6D" with a 0x33 alpha.
     */
    private View createLabelView(String label, int size) {
        View view = FrameLayout.inflate(getContext(), R.layout.re_tabs, null);
        TextView titleTxt = view.findViewById(R.id.tabs_text);
        if (size != 0) {
            titleTxt.setTextSize(size);
        }
        switch (label) {
            case "2":
                // 优惠
                titleTxt.setText("优惠");
                titleTxt.setTextColor(Color.parseColor("#3A9B6D"));
                titleTxt.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "3":
                // 效期
                titleTxt.setText("效期");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#9E0059"));
                break;
            case "4":
                // 买赠
                titleTxt.setText("买赠");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#349BDC"));
                break;
            case "5":
                // 阶梯
                titleTxt.setText("阶梯");
                titleTxt.setTextColor(Color.parseColor("#3A9B6D"));
                titleTxt.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "6":
            case "36":
                // 精品
                titleTxt.setText("精品");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#F06F11"));
                break;
            case "7":
                // 控销
                titleTxt.setText("控销");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#0466C8"));
                break;
            case "10":
                // 特价
                titleTxt.setText("特价");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#0CCCBD"));
                break;
            case "11":
                // 秒杀
                titleTxt.setText("秒杀");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#FF5A39"));
                break;
            case "12":
            case "141":
                // 直播
                titleTxt.setText("直播");
                titleTxt.setTextColor(Color.parseColor("#3A9B6D"));
                titleTxt.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "14":
                // 拼团
                titleTxt.setText("拼团");
                titleTxt.setTextColor(Color.parseColor("#FECA07"));
                titleTxt.setBackgroundColor(Color.parseColor("#33FECA07"));
                break;
            case "16":
            case "35":
                // 爆品
                titleTxt.setText("爆品");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#f84649"));
                break;
            case "17":
                // 换购
                titleTxt.setText("换购");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#EF476F"));
                break;
            case "18":
                // 组合购
                titleTxt.setText("组合购");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#FF5A39"));
                break;
            case "21":
                // 新人特价
                titleTxt.setText("新人特价");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#0CCCBD"));
                break;
            // This is the code buildLabelList inserts when zsm is non-empty.
            case "1001":
                // 追溯码
                titleTxt.setText("追溯码");
                titleTxt.setTextColor(Color.parseColor("#FFFFFF"));
                titleTxt.setBackgroundColor(Color.parseColor("#F6642E"));
                break;
            // An unknown code still inflates and adds a chip, but GONE hides it so it takes no
            // space in the row; the code stays in the list that getCartLabels returns.
            default:
                view.setVisibility(GONE);
        }
        return view;
    }
}

/*
 * Shows one shortcut category as its name above a shortcut grid of its subcategories, and stays
 * hidden until data with subcategories arrives.
 */
package com.valrovex.yipei.module.apparatus_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ShortCateInfo;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class ApparOneShortView extends BaseXViewGroup {
    private TextView nameView;
    private ApparShortcutView shortcutView;

    public ApparOneShortView(@NonNull Context context) {
        super(context);
    }

    public ApparOneShortView(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ApparOneShortView(@NonNull Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appar_one_short;
    }

    @Override
    public void iniView() {
        super.iniView();
        shortcutView = findViewById(R.id.appone_short_view);
        nameView = findViewById(R.id.appone_short_name);
        // Hidden by default, so a failed or short menu response leaves no empty block on the page.
        setVisibility(GONE);
    }

    public void setData(ShortCateInfo shortCateInfo) {
        // A null category or one with no subcategories hides the block. Otherwise the name is set
        // and the subcategories go to the shortcut view with 5 as its second argument.
        if (shortCateInfo == null || ListUtils.isEmpty(shortCateInfo.subList)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            nameView.setText(shortCateInfo.categoryName);
            shortcutView.setCategories(shortCateInfo.subList, 5);
        }
    }
}

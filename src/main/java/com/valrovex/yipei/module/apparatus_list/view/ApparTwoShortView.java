/*
 * Shows a titled group of sub-category shortcuts for one parent category, using an
 * ApparShortcutView in five columns. The whole view stays hidden unless setData receives a
 * category with a non-empty subList.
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

public class ApparTwoShortView extends BaseXViewGroup {


    private ApparShortcutView shortcutView;
    private TextView nameView;

    public ApparTwoShortView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void iniView() {
        super.iniView();
        shortcutView = findViewById(R.id.apptwo_short_view);
        nameView = findViewById(R.id.apptwo_short_name);

        // Starts hidden so an empty section takes no space until setData supplies content.
        setVisibility(GONE);
    }

    public ApparTwoShortView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApparTwoShortView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setData(ShortCateInfo info) {
        // A null info, or a subList that ListUtils reports as empty, hides the view again, so a
        // group shown earlier disappears when its data becomes empty.
        if (info == null || ListUtils.isEmpty(info.subList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        nameView.setText(info.categoryName);
        shortcutView.setCategories(info.subList, 5);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.appar_two_short;
    }
}

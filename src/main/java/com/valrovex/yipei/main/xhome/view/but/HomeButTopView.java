/*
 * Supplies a static header section: it inflates view_home_tjbut_top through BaseXViewGroup's
 * getLayoutId hook and adds no data binding or listeners of its own. Its three constructors simply
 * pass through to the base class.
 */
package com.valrovex.yipei.main.xhome.view.but;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class HomeButTopView extends BaseXViewGroup {
    public HomeButTopView(@NonNull Context context) {
        super(context);
    }

    public HomeButTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut_top;
    }

}

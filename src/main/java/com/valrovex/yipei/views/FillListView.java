/*
 * A ListView whose measured height covers all of its rows rather than the height its parent
 * offers.
 */
package com.valrovex.yipei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FillListView extends ListView {
    public FillListView(Context context) {
        super(context);
    }

    public FillListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重要、将原来的测量模式和宽度保留，高度自定义，之后重新计算
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        //必须重新执行一次测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Two-tab switcher whose tabs get slanted gradient backgrounds that mirror each other so they meet
 * along a diagonal. The layout is inflated through the base view group, which then runs iniView to
 * look up the views and select the left tab, and initListener to attach click handlers. Every
 * selection change, including the initial one, rebuilds both backgrounds and reports a code to the
 * base group's listener. Clicks go through SafeClickListener, and setSelection lets code choose a
 * tab by index.
 */
package com.valrovex.yipei.tools.xx_tool.check;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class XCheckRootView extends BaseXViewGroup {
    private TextView tabLeft;
    private TextView tabRight;
    private LinearLayout checkTab;
    private FrameLayout checkFrame;

    @Override
    protected int getLayoutId() {
        return R.layout.view_xcheck;
    }

    public XCheckRootView(@NonNull Context context) {
        super(context);
    }

    public XCheckRootView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCheckRootView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void iniView() {
        super.iniView();
        checkTab = findViewById(R.id.check_tab);
        checkFrame = findViewById(R.id.check_frame);
        tabLeft = findViewById(R.id.tab_left);
        tabRight = findViewById(R.id.tab_right);

        // Selecting the left tab here reports a view change during setup, so the listener from
        // getListener must already be usable at this point.
        applySelection(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        tabLeft.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                applySelection(true);
            }
        });
        tabRight.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                applySelection(false);
            }
        });
    }

    /**
     * Index 0 selects the left tab; any other value selects the right one.
     */
    public void setSelection(int selected) {
        applySelection(selected == 0);
    }

    /**
     * Creates new drawables on each call rather than reusing them, so each tab's background is
     * replaced even when the selection does not change.
     */
    private void applySelection(boolean needFirst) {
        int colorSelected = Color.parseColor("#D1F1FF");
        // Both unselected values parse to fully transparent ARGB.
        int colorUnSelected1 = Color.parseColor("#00000000");
        int colorUnSelected2 = Color.parseColor("#00000000");
        if (needFirst) {
            // The selected left tab fades from transparent at its left to the selected color at
            // its slanted right edge, placing the strongest color where the tabs meet.
            SlantedGradientDrawable drawableLeft = new SlantedGradientDrawable(
                    colorUnSelected1, colorSelected, true);
            tabLeft.setBackground(drawableLeft);
            SlantedGradientDrawable drawableRight = new SlantedGradientDrawable(
                    colorUnSelected2, false);
            tabRight.setBackground(drawableRight);
            // Reports 100 for the left tab and 101 for the right.
            getListener().onViewChange(100);
        } else {
            SlantedGradientDrawable drawableLeft = new SlantedGradientDrawable(
                    colorUnSelected2, true);
            tabLeft.setBackground(drawableLeft);
            SlantedGradientDrawable drawableRight = new SlantedGradientDrawable(
                    colorSelected, colorUnSelected1, false);
            tabRight.setBackground(drawableRight);
            getListener().onViewChange(101);
        }
    }
}

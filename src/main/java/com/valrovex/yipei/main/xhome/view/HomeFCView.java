/*
 * Shows a fixed layout with a close button and a confirm button. The close button sets the view to
 * GONE, so the view stays in its parent and a later setVisibility can show it again.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class HomeFCView extends BaseXViewGroup {
    private ImageView clearButton;
    private ImageView okButton;

    public HomeFCView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void iniView() {
        super.iniView();
        // Both ids must exist in view_home_fc, or setting the listeners below throws a
        // NullPointerException.
        clearButton = findViewById(R.id.home_fc_clear);
        okButton = findViewById(R.id.home_fc_ok);
        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                setVisibility(GONE);
            }
        });
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

            }
        });
    }

    public HomeFCView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFCView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_fc;
    }
}

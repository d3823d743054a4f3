/*
 * One tappable envelope view. Its layout is inflated through the base view group. It keeps the
 * award settings handed to it, and a click on its root layout reports code 100 with the award id
 * to the listener registered on the view.
 */
package com.valrovex.yipei.tools.xx_tool.redyu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class XXRedBaoView extends BaseXViewGroup {

    private RelativeLayout redLayout;
    private AwardConfig data;

    public XXRedBaoView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void iniView() {
        super.iniView();
        // initListener dereferences redLayout, so this lookup must run before it.
        redLayout = findViewById(R.id.red_bao_lyout);

    }

    @Override
    public void initListener() {
        super.initListener();

        redLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The id is sent as a string, or as an empty string when no data was set.
                // getListener() is used without a null check, so a listener must be registered
                // before a click.
                getListener().onViewChange(100, data != null ? data.id + "" : "");
            }
        });
    }

    public void setData(AwardConfig data) {
        this.data = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lucky_red_bao_xx;
    }

    public XXRedBaoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXRedBaoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.valrovex.yipei.module.live_2026.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.Direction;
import razerdp.util.animation.b_2;
import razerdp.util.animation.d_2;

/**
 * 直播间工具箱
 */
public class LiveMenuPop extends BasePopupWindow {

    private LinearLayout fxButton;
    private LinearLayout fkButton;

    private ViewChangeListener listener;

    public LiveMenuPop(Context context, ViewChangeListener listener) {
        super(context);

        this.listener = listener;

        V(R.layout.pop_live_tool);
    }

    @Override
    public void K(@NonNull View contentView) {
        super.K(contentView);
        // The popup aligns to a side of the anchor and opens toward its bottom right, which
        // matches the scale animations below.
        b0(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR);
        a0(Gravity.BOTTOM | Gravity.RIGHT);

        // 设置背景为透明
        R(0);
        bindClicks();
    }

    private void bindClicks() {
        fxButton = (LinearLayout) h(R.id.pop_tool_fx);
        fkButton = (LinearLayout) h(R.id.pop_tool_fk);

        fxButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The menu closes before the listener is told, so any popup the listener opens
                // does not stack under this menu; 100 and 101 tell the two tools apart.
                LiveMenuPop.this.e();
                listener.onChange(100);
            }
        });


        fkButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                LiveMenuPop.this.e();
                listener.onChange(101);
            }
        });
    }

    @Override
    protected Animation u() {
        // The show and dismiss animations mirror each other's directions with the same 250 ms, so
        // the menu grows from and shrinks back to the same corner.
        return b_2
                .a()
                .b(new d_2()
                        .l(Direction.LEFT, Direction.BOTTOM)
                        .m(Direction.RIGHT, Direction.TOP)
                        .e(250)
                ).d();
    }

    @Override
    protected Animation y() {
        return b_2
                .a()
                .b(new d_2()
                        .l(Direction.RIGHT, Direction.TOP)
                        .m(Direction.LEFT, Direction.BOTTOM)
                        .e(250)
                ).f();
    }
}

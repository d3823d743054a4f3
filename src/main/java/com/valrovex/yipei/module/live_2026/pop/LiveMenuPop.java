/*
 * A small tool menu popup shown next to an anchor view, with two entries. Each entry closes the
 * menu and then reports a code to the ViewChangeListener given to the constructor: 100 for the
 * pop_tool_fx entry and 101 for the pop_tool_fk entry. The constructor sets the layout, and
 * onViewCreated sets the position, a transparent background and the click handlers. Showing and
 * closing use 250 ms scale animations.
 */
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
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 直播间工具箱
 */
public class LiveMenuPop extends BasePopupWindow {

    private LinearLayout fxButton;
    private LinearLayout fkButton;

    private ViewChangeListener listener;

    /**
     * listener is not checked here, and both click handlers call it directly, so it must not be
     * null.
     */
    public LiveMenuPop(Context context, ViewChangeListener listener) {
        super(context);

        this.listener = listener;

        setContentView(R.layout.pop_live_tool);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Places the popup relative to the anchor it is shown against, toward the anchor's
        // bottom-right as set on the next line.
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);

        // 设置背景为透明
        setBackgroundColor(0);
        bindClicks();
    }

    private void bindClicks() {
        fxButton = (LinearLayout) findViewById(R.id.pop_tool_fx);
        fkButton = (LinearLayout) findViewById(R.id.pop_tool_fk);

        fxButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The menu starts closing before the listener is told, so whatever the listener
                // opens does not appear under this menu.
                LiveMenuPop.this.dismiss();
                listener.onViewChange(100);
            }
        });


        fkButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                LiveMenuPop.this.dismiss();
                listener.onViewChange(101);
            }
        });
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Uses the same Direction pair as the show animation in the opposite order, so the menu
        // shrinks back the way it grew, over the same 250 ms.
        return AnimationHelper
                .asAnimation()
                .withScale(new ScaleConfig()
                        .from(Direction.LEFT, Direction.BOTTOM)
                        .to(Direction.RIGHT, Direction.TOP)
                        .duration(250)
                ).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper
                .asAnimation()
                .withScale(new ScaleConfig()
                        .from(Direction.RIGHT, Direction.TOP)
                        .to(Direction.LEFT, Direction.BOTTOM)
                        .duration(250)
                ).toShow();
    }
}

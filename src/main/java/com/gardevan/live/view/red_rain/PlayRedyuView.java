/*
 * Hosts the red-rain layout, which pairs a slowly spinning icon with a TranslateSurfaceView, and
 * registers itself as that surface's listener. Event 102 carries a Boolean that shows or hides
 * this whole group and starts or ends the icon's spin. Any other event code is passed up to the
 * group's own listener. After initViews, the group and the surface both start hidden.
 */
package com.gardevan.live.view.red_rain;

import com.valrovex.yipei.R;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;


import com.gardevan.live.view.RedViewGroup;

import listener.RedMsgListener;

public class PlayRedyuView extends RedViewGroup implements RedMsgListener {
    private ImageView rotatingIcon;
    private TranslateSurfaceView redView;

    @Override
    public void dispatchEvent(int code, Object... parms) {
        switch (code) {
            case 102:
                // parms[0] must be a Boolean: another type throws ClassCastException, and null
                // throws NullPointerException when it is unboxed for setVis.
                Boolean vis = (Boolean) parms[0];
                setVis(vis);
                break;
            default:
                getListener().dispatchEvent(code, parms);
                break;
        }
    }

    @Override
    public void attachContext(Context context) {
        super.attachContext(context);
    }

    public PlayRedyuView(@NonNull Context context) {
        super(context);
    }

    public PlayRedyuView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayRedyuView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_red_rain;
    }

    @Override
    public void initViews() {
        super.initViews();
        rotatingIcon = (ImageView) findViewById(R.id.red_rain_icon);
        redView = (TranslateSurfaceView) findViewById(R.id.red_rain_surface);
        // With this set, the surface's setVis sends event 102 back here, so the group is shown or
        // hidden together with the surface.
        redView.setOnRedMsgListener(this);
        // The animator is created here so that setVis(false) on the next line has one to end.
        startRotation(rotatingIcon);
        setVis(false);
        redView.setVisibility(GONE);
    }

    public TranslateSurfaceView getRedView() {
        return redView;
    }

    private ObjectAnimator rotateAnimator;

    public void startRotation(View view) {
        // 720 degrees over 20000 ms is a steady 36 degrees per second, and it repeats until ended.
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 720f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(20000);
        rotateAnimator.start();
    }

    public void stopRotation() {
        if (rotateAnimator != null) {
            // Ending the animator leaves the icon at 720 degrees, which looks the same as its
            // start angle.
            rotateAnimator.end();
        }
    }

    public void setVis(boolean vis) {
        if (vis) {
            setVisibility(VISIBLE);
            // Each show creates and starts a new animator in place of the previous one.
            startRotation(rotatingIcon);
        } else {
            setVisibility(GONE);
            stopRotation();
        }
    }
}

/*
 * Image view that plays a frame-by-frame drawable animation and reports its start and end to a
 * listener. The end is signalled by a delayed post timed from the frame durations, not by the
 * drawable itself.
 */
package com.valrovex.yipei.tools.xx_tool.redyu;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @Description 帧动画控制
 */
public class AnimationImageView extends AppCompatImageView {

    public AnimationImageView(Context context) {
        super(context);
    }

    public interface AnimationListener {
        /**
         * 动画播放开始时的回调函数
         *
         */
        void onStart();
        /**
         * 动画播放结束时的回调函数
         *
         */
        void onEnd();
    }

    /**
     * The resource must be an animation-list, or the cast throws. onStart fires right after
     * start(). onEnd is posted on a Handler for the calling thread's looper after the sum of all
     * frame durations. For example, three 100 ms frames give onEnd after 300 ms. This delay covers
     * one pass through the frames, whatever the drawable's oneshot setting.
     */
    public void playFrames(int resId, final AnimationListener listener) {
        setImageResource(resId);
        final AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();
        animationDrawable.start();
        if (listener != null) {
            listener.onStart();
        }
        int activityDuration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            activityDuration += animationDrawable.getDuration(i);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, activityDuration);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

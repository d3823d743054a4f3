/*
 * Customises the JzvdStd video player with its own layout, a mobile-data confirmation dialog and
 * callbacks to one OnVideoStateListener. Starting playback, entering the playing state and leaving
 * fullscreen call onVideoChanged with this player. Pausing, errors and completion call
 * onStateChanged. Starting a video also marks a hosting GoodsDetailActivity as handled, and most
 * other overrides only add log lines or defer to the base class.
 */
package com.valrovex.yipei.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.valrovex.yipei.module.goods.GoodsDetailActivity;

import dialog.DialogHelper;
import player.VideoState;

public class MyJzvdStd extends JzvdStd implements VideoState {
    /**
     * Receives player events; while it is null, every callback site is skipped.
     */
    private listener.OnVideoStateListener videoStateListener;
    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();

        Log.i("JZVD", "click blank");
    }

    @Override
    public int getLayoutId() {
        return com.valrovex.yipei.R.layout.video_layout_jz;
    }

    @Override
    public void init(Context context) {
        super.init(context);

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Completion is reported only while the inherited state field is not 1.
        if (videoStateListener != null && state != 1) {
            videoStateListener.onStateChanged();
        }
    }

    @Override
    public void showWifiDialog() {
        // Casts the context to Activity, so the player must be created with an Activity context or
        // this throws ClassCastException.
        DialogHelper.showConfirm((Activity) getContext(), "温馨提示", "您当前正在使用移动网络，继续播放将消耗流量", "播放", "取消", new DialogHelper.DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
                dialog.dismiss();
                MyJzvdStd.this.clearFloatScreen();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
                MyJzvdStd.this.startVideo();
                // "播放" is the negative button: the user chose to play on mobile data, so the
                // shared static flag stops the dialog coming back.
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            }
        });
    }

    @Override
    public void startVideo() {
        // The listener is called before super.startVideo runs, so it sees the player before
        // playback begins.
        if (videoStateListener!= null) {
            videoStateListener.onVideoChanged(MyJzvdStd.this);
        }
        super.startVideo();
        Log.i("JZVD", "startVideo");
        Context context = getContext();
        // Only when the player's context is a GoodsDetailActivity is that screen told, through
        // markHandled, that playback started.
        if (context instanceof GoodsDetailActivity) {
            ((GoodsDetailActivity) context).markHandled();
        }
    }

    public void setBottomProgressBarBack(Drawable bottomProgressDrawable) {
        // bottomProgressBar and progressBar are inherited from JzvdStd and Jzvd. Calling these
        // before the layout has been inflated would throw a NullPointerException.
        bottomProgressBar.setProgressDrawable(bottomProgressDrawable);
    }

    public void setSeekBarBack(Drawable seekBarDrawable) {
        progressBar.setProgressDrawable(seekBarDrawable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Replaces any earlier listener, and passing null turns off all callbacks.
     */
    public void setOnVideoStateListener(listener.OnVideoStateListener videoStateListener) {
        this.videoStateListener = videoStateListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The base handling always runs first, but its result is dropped and false is returned, so
        // the touch is reported as not consumed by this method.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == com.valrovex.yipei.R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // These flags are read on ACTION_UP, after super.onTouch has already handled
                    // the same event.
                    if (mChangePosition) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        // Leaving fullscreen notifies the listener only after the base class has restored the
        // normal screen.
        if (videoStateListener != null) {
            videoStateListener.onVideoChanged(MyJzvdStd.this);
        }
        Log.i("JZVD", "quit Fullscreen");
    }
    @Override
    public void onStatePlaying() {
        // Here the listener is called before the base class switches to the playing state.
        if (videoStateListener != null) {
            videoStateListener.onVideoChanged(MyJzvdStd.this);
        }
        super.onStatePlaying();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();

    }

    @Override
    public void onStateError() {
        // Errors and pauses both end in onStateChanged, after the base class has handled the
        // state.
        super.onStateError();

        if (videoStateListener != null) {
            videoStateListener.onStateChanged();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();

        if (videoStateListener != null) {
            videoStateListener.onStateChanged();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }
}

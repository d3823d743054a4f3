/*
 * Rotates a list of text lines or supplied views inside a ViewFlipper, showing one at a time with
 * a configurable slide animation. initAttributes reads the XML attributes, creates the flipper and
 * starts the timer. setDatas or setDataViews fill the flipper, and FlipRunnable advances it by
 * reposting itself. The running and windowDetached flags keep at most one flip pending and stop
 * the cycle while the view is off the window. A click on the flipper reports the index of the
 * child being shown.
 */
package com.valrovex.yipei.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.valrovex.yipei.R;

import app.ui.attrs.StyleableAttrIds;
import com.valrovex.yipei.tools.ScreenUtils;

import java.util.List;

public class TextBannerView extends RelativeLayout {


    private ViewFlipper flipper;
    /**
     * Delay before the first flip; each later flip waits this plus animDuration.
     */
    private int intervalMillis = 3000;
    private boolean running, windowDetached;
    private boolean singleLine = false;
    /**
     * textSize is in sp, since it is passed to TextView.setTextSize. animStyle selects one of four
     * in/out animation pairs, and animDuration, in ms, is applied to both animations.
     */
    private int textColor = 0xFF000000, textSize = 16, gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT, animStyle = 2, animDuration = 1500;
    @AnimRes
    private int inAnim = R.anim.anim_right_in;
    @AnimRes
    private int outAnim = R.anim.anim_left_out;
    private FlipRunnable flipRunnable = new FlipRunnable();
    private ItemClickListener itemClickListener;

    public TextBannerView(Context context) {
        // Delegates with null attrs, so no XML attributes are read.
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        // Values are read by position in the StyleableAttrIds.textBannerView array: 0 duration, 1
        // anim style, 2 gravity, 3 interval, 4 single line, 5 colour, 6 text size.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.textBannerView, defStyleAttr, 0);

        intervalMillis = a.getInteger(3, intervalMillis);
        singleLine = a.getBoolean(4, false);
        textColor = a.getColor(5, textColor);
        if (a.hasValue(6)) {
            // getDimension returns pixels, so the size is converted back to sp. Without the
            // hasValue check, the default 16 would be converted as if it were pixels.
            textSize = (int) a.getDimension(6, textSize);
            textSize = (int) ScreenUtils.px2sp(context, textSize);
        }
        // Values other than 0, 1 and 2 leave the default centre-vertical left gravity.
        switch (a.getInt(2, 0)) {
            case 0:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        animDuration = a.getInt(0, animDuration);
        animStyle = a.getInt(1, animStyle);
        switch (animStyle) {
            case 0:
                inAnim = R.anim.anim_bottom_in;
                outAnim = R.anim.anim_top_out;
                break;
            case 1:
                inAnim = R.anim.anim_top_in;
                outAnim = R.anim.anim_bottom_out;
                break;
            case 2:
                inAnim = R.anim.anim_right_in;
                outAnim = R.anim.anim_left_out;
                break;
            case 3:
                inAnim = R.anim.anim_left_in;
                outAnim = R.anim.anim_right_out;
                break;
        }

        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(flipper);

        // Schedules the first flip right away. The later start call from onAttachedToWindow then
        // finds running already true and posts nothing.
        start();

        flipper.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int index = flipper.getDisplayedChild();//返回当前子视图索引值
                if (itemClickListener != null)
                    itemClickListener.onItemClick(index);
            }
        });
    }

    private void setAnimations(@AnimRes int in,@AnimRes int out) {
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), in);
        inAnimation.setDuration(animDuration);
        flipper.setInAnimation(inAnimation);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), out);
        outAnimation.setDuration(animDuration);
        flipper.setOutAnimation(outAnimation);
    }

    /**
     * 开始播放轮播动画
     */
    public void start() {
        // The running check prevents a second postDelayed, which would start a second chain and
        // make flips come twice as often.
        if (!running && !windowDetached) {
            running = true;
            postDelayed(flipRunnable, intervalMillis);
        }
    }

    /**
     * 延时开始播放轮播动画
     */
    public void startDelayed() {
        if (!running && !windowDetached) {
            running = true;
            postDelayed(flipRunnable, 100);
        }
    }

    /**
     * 停止播放轮播动画
     */
    public void stop()
    {
        if (running)
        {
            // Removing the pending callback ends the chain, since FlipRunnable is the only code
            // that reposts itself.
            removeCallbacks(flipRunnable);
            running = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        windowDetached = false;
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before stop, so any start call made while detached is refused until
        // onAttachedToWindow clears the flag.
        windowDetached = true;
        stop();
    }

    /**
     * 设置自定义view到动画
     */
    public void setDataViews(List<View> viewList) {
        // Replaces all current children. Each view must have no other parent, or
        // ViewFlipper.addView throws IllegalStateException.
        flipper.removeAllViews();
        if (viewList != null) {
            for (int i = 0; i < viewList.size(); i++) {
                flipper.addView(viewList.get(i), i);
            }
        }
    }

    /**
     * 设置文字到动画，默认样式
     */
    public void setDatas(List<String> data) {
        flipper.removeAllViews();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setText(data.get(i));
                textView.setSingleLine(singleLine);
                textView.setTextColor(textColor);
                // Each new TextView takes the colour, sp size, gravity and single-line setting
                // read in initAttributes.
                textView.setTextSize(textSize);
                textView.setGravity(gravity);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                flipper.addView(textView, i);
            }
        }
    }

    public void setItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private class FlipRunnable implements Runnable
    {

        @Override
        public void run()
        {
            // Reposting only while running keeps the chain alive. With the defaults, each later
            // flip comes 3000 + 1500 = 4500 ms after the last one.
            if (running)
            {
                setAnimations(inAnim, outAnim);
                flipper.showNext();
                postDelayed(this, intervalMillis + animDuration);
            }
            else
            {
                stop();
            }
        }
    }

}

package com.lornelio.xbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height follows its width: height = width * ratio, with ratio read from the
 * layout attribute app:ratio (height / width). Without a ratio it measures like a FrameLayout.
 */
public class RatioLayout extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private final float ratio;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read by namespace string rather than a styleable. A missing or non-float value gives 0,
        // which turns the ratio off.
        ratio = attrs == null ? 0f : attrs.getAttributeFloatValue(APP_NS, "ratio", 0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The parent's height spec is replaced. For example, width 1000 with ratio 0.5625
            // gives Math.round(562.5) = 563, exactly.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

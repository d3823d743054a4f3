package com.lornelio.xbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator for a banner: a rounded track split into count equal parts, with the part at the
 * current offset drawn solid. Nothing is drawn for fewer than two pages.
 */
public class StripSlide extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int offset;

    public StripSlide(Context context) {
        this(context, null);
    }

    public StripSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White at alpha 80 of 255, so the track shows faintly behind the solid thumb.
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        thumbPaint.setColor(Color.WHITE);
    }

    /** The number of pages. */
    public void setIcount(int count) {
        this.count = count;
        invalidate();
    }

    /** The current page, 0-based; values out of range are ignored when drawing. */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This also keeps count above zero for the division below.
        if (count < 2 || offset < 0 || offset >= count) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // For example, width 300 with count 3 gives part = 100, so offset 1 fills 100 to 200.
        float part = w / count;
        // A radius of half the height gives both ends of the track and thumb round caps.
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, trackPaint);
        canvas.drawRoundRect(part * offset, 0, part * (offset + 1), h, h / 2, h / 2, thumbPaint);
    }
}

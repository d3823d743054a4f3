// Stand-in for RLayout (com.evil.rlayout.RoundRelativeLayout): a RelativeLayout whose background
// and children are clipped to a rounded rectangle, with an optional stroke drawn along its edge.
package com.evil.rlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    /** Corner radius; the stand-in reads no XML attributes. */
    private static final float CORNER_DP = 8f;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;
    private int strokeWidth;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (strokeWidth > 0) {
            float half = strokeWidth / 2f;
            rect.set(half, half, getWidth() - half, getHeight() - half);
            float r = Math.max(0f, radius - half);
            canvas.drawRoundRect(rect, r, r, strokePaint);
        }
    }
}

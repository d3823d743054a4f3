/*
 * Draws a horizontal bar split into two coloured rectangles, with the split point moving left as
 * progress grows. setProgressColors stores the progress and both colours and schedules a redraw,
 * and onDraw paints from those fields.
 */
package com.valrovex.yipei.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DivView extends View {
    private int colorLeft = Color.parseColor("#ffffff");
    private int colorRight = Color.parseColor("#ffffff");
    private float fraction = 0.0f;
    private Paint paint;

    public DivView(Context context) {
        super(context);
    }

    public DivView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DivView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressColors(float progress, int colorLeft, int colorRight) {
        // Progress 0.25 gives a fraction of 0.75, so on a 400 px wide view the left colour fills 0
        // to 300 and the right colour fills 300 to 400.
        this.fraction = 1 - progress;
        this.colorLeft = colorLeft;
        this.colorRight = colorRight;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The Paint is built on the first draw and reused after that.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(3);
        }

        paint.setColor(colorLeft);
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);

        paint.setColor(colorRight);
        canvas.drawRect(getWidth() * fraction, 0, getWidth(), getHeight(), paint);
    }
}

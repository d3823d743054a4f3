/*
 * Draws a count badge as a Drawable added to a target view's overlay, with bounds that match the
 * target's size. bindTarget moves the drawable from any previous target to the new one and keeps
 * its bounds in step with later layouts. Each setter stores a value and calls invalidateSelf, so
 * the next draw uses it. draw builds a pill whose height comes from the text size plus padding and
 * whose width is at least that height, placed at the top-right of the bounds and moved in by the
 * offsets.
 */
package com.lornelio.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Badge drawn in the target view's overlay, so the target's layout is left as it is: a red
 * rounded label with white text at the top-right corner of the target.
 */
public class QBadgeView extends Drawable implements Badge {
    private final Context context;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private float padding;
    private float offsetX;
    private float offsetY;
    /**
     * Starts at 0, so a new badge draws nothing until a number is set.
     */
    private int number;

    public QBadgeView(Context context) {
        this.context = context;
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(toPx(TypedValue.COMPLEX_UNIT_SP, 11));
        // Defaults are 11sp text and 4dp padding, turned into pixels with the context's display
        // metrics.
        padding = toPx(TypedValue.COMPLEX_UNIT_DIP, 4);
    }

    @Override
    public Badge bindTarget(View target) {
        if (this.target != null) {
            // Removed from the old target's overlay first, so one badge is not drawn on two views.
            this.target.getOverlay().remove(this);
        }
        this.target = target;
        if (target != null) {
            target.getOverlay().add(this);
            // Starts from the target's current size, which is 0 by 0 before the first layout; the
            // layout listener corrects it later.
            setBounds(0, 0, target.getWidth(), target.getHeight());
            // Each bind adds a listener that is not removed; the check against this.target makes
            // listeners on earlier targets do nothing.
            target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (v == this.target) {
                    setBounds(0, 0, r - l, b - t);
                }
            });
        }
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSp) {
        textPaint.setTextSize(isSp ? toPx(TypedValue.COMPLEX_UNIT_SP, size) : size);
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDp) {
        this.padding = isDp ? toPx(TypedValue.COMPLEX_UNIT_DIP, padding) : padding;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDp) {
        this.offsetX = isDp ? toPx(TypedValue.COMPLEX_UNIT_DIP, offsetX) : offsetX;
        this.offsetY = isDp ? toPx(TypedValue.COMPLEX_UNIT_DIP, offsetY) : offsetY;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidateSelf();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // Hiding only sets the number to 0; the animate flag is not used.
        setBadgeNumber(0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        // Example: 5 draws 5, 150 draws 99+, and -1 draws empty text, which gives a plain dot.
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // A dot is two paddings tall. A number is one text line (descent minus ascent) plus one
        // padding, which leaves half a padding above and below the text.
        float height = number < 0 ? padding * 2 : fm.descent - fm.ascent + padding;
        // Width is at least the height, so short text gives a circle. With 4px padding and 12px of
        // text, width is 20px unless the height is larger.
        float width = Math.max(height, textPaint.measureText(text) + padding * 2);
        // Offsets move the badge left from the right edge and down from the top.
        float right = getBounds().right - offsetX;
        float top = getBounds().top + offsetY;
        RectF rect = new RectF(right - width, top, right, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        if (!text.isEmpty()) {
            // Subtracting the middle of ascent and descent puts the text's vertical center on the
            // pill's center.
            canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter applies only to the background; the text keeps its color.
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private float toPx(int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}

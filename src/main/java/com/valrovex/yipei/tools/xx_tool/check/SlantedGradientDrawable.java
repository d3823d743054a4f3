/*
 * Draws a horizontal gradient fill whose one side is a slanted S-shaped edge, made as a closed
 * path of straight lines and a single cubic curve. When flipped, the slanted edge is on the right
 * and the shape fills toward the left; otherwise the mirror image is drawn. The path and gradient
 * are rebuilt on every draw from the current bounds, so the shape follows any size change.
 */
package com.valrovex.yipei.tools.xx_tool.check;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrovex.yipei.tools.ScreenUtils;

public class SlantedGradientDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Horizontal run of the slant: the top edge stops this far short of the slanted side while the
     * bottom edge reaches it.
     */
    private float cornerRadius = ScreenUtils.dp2px(20.0f);
    /**
     * Places both curve control points along the slant's horizontal span; at 0.5 they sit at its
     * midpoint, giving a symmetric S.
     */
    private float curveRatio = 0.5f;
    private int startColor;
    private int endColor;
    private boolean flipped;

    public SlantedGradientDrawable(int color, boolean flipped) {
        // Equal start and end colors give a solid fill.
        this(color, color, flipped);
    }

    public SlantedGradientDrawable(int startColor, int endColor, boolean flipped) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.flipped = flipped;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        final float width = bounds.width();
        final float height = bounds.height();
        // Empty bounds draw nothing, which also avoids building a zero-length gradient.
        if (width <= 0 || height <= 0) {
            return;
        }

        // The gradient always runs left to right across the full width, whatever the flip, and
        // CLAMP holds the end colors outside that span.
        final LinearGradient shader = new LinearGradient(
                0f, 0f, width, 0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
        );

        paint.setShader(shader);

        path.reset();

        if (flipped) {
            path.moveTo(0f, 0f);
            path.lineTo(width - cornerRadius, 0f);
            // With width 200 px and a 60 px radius, the top ends at x 140, both control points sit
            // at x 170 (top and bottom), and the curve lands on the bottom-right corner at x 200.
            path.cubicTo(width - cornerRadius + cornerRadius * curveRatio, 0f,
                    width - cornerRadius * (1 - curveRatio), height, width, height);
            path.lineTo(0f, height);
        } else {
            path.moveTo(width, 0f);
            path.lineTo(cornerRadius, 0f);
            path.cubicTo(cornerRadius - cornerRadius * curveRatio, 0f,
                    cornerRadius * (1 - curveRatio), height, 0f, height);
            path.lineTo(width, height);
        }

        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent regardless of colors, since gradient stops and the area beside
        // the slant may be transparent.
        return PixelFormat.TRANSLUCENT;
    }
}

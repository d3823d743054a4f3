/*
 * Draws its own text line by line and stretches each non-final line to the full view width by
 * adding an equal gap after every character. onDraw takes line breaks from the superclass layout,
 * measures each line, and sends justifiable lines to drawJustifiedLine. The baseline field carries
 * the vertical position between the two methods, so onDraw sets it before each line is drawn.
 */
package com.valrovex.yipei.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义的TextView，实现对齐排版
 *
 */

public class JustifyTextView extends AppCompatTextView {
    /**
     * Refreshed from the measured width on every onDraw and used to work out the spare space per
     * line.
     */
    private int viewWidth;
    private int baseline;


    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否需要两端对齐排列
     */
    private boolean isJustifiable(String line) {
        // 非空 && 不以换行符结尾 ==> 两端对齐
        return (line != null && line.length() != 0) && line.charAt(line.length() - 1) != '\n';
    }

    /**
     * 行首是否需要空格占位
     */
    private boolean isIndented(int start, String line) {
        // Two leading ASCII spaces (char 32) on a line longer than 3 characters count as an
        // indent; start is not used.
        return line.length() > 3 && line.charAt(0) == 32 && line.charAt(1) == 32;
    }

    /**
     * 绘制两端对齐
     */
    private void drawJustifiedLine(Canvas canvas, int start, String line, float lineWidth) {
        float currentPositionX = 0f;
        if (isIndented(start, line)) {
            // The indent is drawn plainly with no gap and then cut from the line, so spacing
            // applies only to the remaining characters.
            String index = "  ";

            canvas.drawText(index, currentPositionX, baseline, getPaint());
            currentPositionX += StaticLayout.getDesiredWidth(index, getPaint());
            line = line.substring(2);
        }

        // The divisor is the character count minus one, e.g. 11 characters, a 300px view and a
        // 250px line give a gap of 50 / 10 = 5px.
        int indexOfBlank = line.length() - 1;
        int j = 0;
        // 行首两个全角空格原样绘制
        if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {
            String sub = line.substring(0, 2);
            float widths = StaticLayout.getDesiredWidth(sub, getPaint());
            canvas.drawText(sub, currentPositionX, baseline, getPaint());
            currentPositionX += widths;
            // Starting the loop at 2 keeps the two full-width spaces free of any added gap.
            j = 2;
        }
        float gap = (viewWidth - lineWidth) / indexOfBlank;
        for (; j < line.length(); j++) {
            String word = String.valueOf(line.charAt(j));
            float widths = StaticLayout.getDesiredWidth(word, getPaint());
            canvas.drawText(word, currentPositionX, baseline, getPaint());
            currentPositionX += widths + gap;
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();

        String text = getText().toString();

        baseline = 0;

        // The first baseline sits one text size below the top; padding is not added.
        baseline += getTextSize();

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height runs from ascent to descent, then is scaled by the layout spacing, e.g. 20 *
        // 1.2 + 4 = 28.
        int lineSpace = (int) Math.ceil(fm.descent - fm.ascent);
        lineSpace = (int) (lineSpace * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            // Natural width of this line, which drawJustifiedLine subtracts from the view width to
            // find the spare space.
            float d = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());

            String line = text.substring(lineStart, lineEnd);

            // The last line, and any line ending in a newline, is drawn at its natural width.
            if (i < layout.getLineCount() - 1) {
                if (isJustifiable(line)) {
                    drawJustifiedLine(canvas, lineStart, line, d);
                } else {
                    canvas.drawText(line, 0, baseline, paint);
                }
            } else {
                canvas.drawText(line, 0, baseline, paint);
            }

            // Moves down one line height for the next line.
            baseline += lineSpace;
        }
    }
}

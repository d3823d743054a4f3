/*
 * Builds one styled line of text: a prefix and middle in one colour, a suffix in a highlight
 * colour that can be bold, and an optional square icon at the end. The icon is drawn by
 * CenteredImageSpan, which places it on the vertical middle of the text and sets the line's
 * metrics around that middle so the icon fits.
 */
package com.valrovex.yipei.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class SpanUtils {


    /**
     * 构建前缀+中部+后缀+小图标
     *
     * @param context        上下文（用于获取资源）
     * @param prefix         前缀
     * @param suffix         后缀
     * @param middle         中部
     * @param color          前缀与中部颜色
     * @param highlightColor 后缀高亮颜色
     * @param iconResId      小图标资源 ID，0 表示无图标
     * @param boldSuffix     后缀是否加粗
     * @param iconSizeDp     图标大小（dp）
     * @return 构建好的 SpannableStringBuilder
     */
    public static SpannableStringBuilder buildIconLabel(
            Context context,
            String prefix,
            String suffix,
            String middle,
            int color,
            int highlightColor,
            int iconResId,
            boolean boldSuffix,
            int iconSizeDp) {

        // A null context, prefix or suffix yields an empty builder instead of throwing.
        if (context == null || prefix == null || suffix == null) {
            return new SpannableStringBuilder("");
        }

        String full;
        if (iconResId == 0){
            //没有图标
            full = prefix + middle + suffix ;
        }else {
            // Two spaces are appended so the icon span can cover the last one while the first
            // keeps a gap before the icon.
            full = prefix + middle + suffix + "  ";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(full);

        int start = 0;
        int end = prefix.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = prefix.length();
        end = prefix.length() + middle.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 高亮后缀
        start = prefix.length() + middle.length();
        end = start + suffix.length();
        builder.setSpan(
                new ForegroundColorSpan(highlightColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        if (boldSuffix) {
            builder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        if (iconResId != 0) {
            // 添加小图标
            Drawable iconDrawable = ContextCompat.getDrawable(context, iconResId);
            if (iconDrawable != null) {
                // Converts dp to pixels for the current display and truncates, e.g. 14 dp at
                // density 2.0 gives 28 px; equal bounds make the icon square.
                int sizePx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        iconSizeDp,
                        context.getResources().getDisplayMetrics()
                );
                iconDrawable.setBounds(0, 0, sizePx, sizePx);

                ImageSpan imageSpan = new CenteredImageSpan(iconDrawable);
                // The span covers only the final appended space, from full.length() - 1 to
                // full.length().
                builder.setSpan(
                        imageSpan,
                        full.length() - 1,
                        full.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        return builder;
    }

    // 与文字垂直居中对齐的图片
    public static class CenteredImageSpan extends ImageSpan{

        public CenteredImageSpan(@NonNull Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable on the midpoint of ascent and descent around baseline y: with y
            // = 100, ascent = -40, descent = 10 and a 20 px icon, the midpoint is 85 and the icon
            // spans 75 to 95.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // When the layout asks for metrics, ascent/top and descent/bottom are set around the
            // text centre to the icon height: ascent -40, descent 10 and a 60 px icon give centre
            // -15, ascent -45 and descent 15.
            if (fm != null) {
                Paint.FontMetricsInt fmp = paint.getFontMetricsInt();
                int fontHeight = fmp.descent - fmp.ascent;
                int drHeight = rect.bottom - rect.top;
                int centerY = fmp.ascent + fontHeight / 2;
                fm.ascent = centerY - drHeight / 2;
                fm.top = fm.ascent;
                fm.bottom = centerY + drHeight / 2;
                fm.descent = fm.bottom;
            }
            // The width is the drawable's right bound, which equals the icon size only because
            // buildIconLabel sets bounds starting at 0.
            return rect.right;
        }
    }
}

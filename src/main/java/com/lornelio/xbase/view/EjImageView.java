/*
 * Only the measuring step is changed; drawing and scaling stay as ImageView does them.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView that takes its full width and a height matching the image's own aspect ratio. */
public class EjImageView extends ImageView {

    public EjImageView(Context context) {
        super(context);
    }

    public EjImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EjImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Falls back to ImageView measuring with no drawable, with a drawable that has no
        // intrinsic size (such as a plain color), or with an unspecified width whose size means
        // nothing.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Integer math truncates: width 1080 with a 600×400 image gives 1080*400/600 = 720;
            // the height spec is ignored.
            setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

package app.ui.attrs;

import com.valrovex.yipei.R;

/** Attribute sets of the app's custom views, for obtainStyledAttributes. */
public class StyleableAttrIds {
    /**
     * TextBannerView's attributes; indices 0-6 are animDuration, animStyle, gravity, interval,
     * singleLine, textColor, textSize.
     */
    public static final int[] textBannerView = R.styleable.TextBannerView;
}

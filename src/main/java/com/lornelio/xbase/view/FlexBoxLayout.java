package com.lornelio.xbase.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/** Lays its children out in a row and wraps to a new row when one is full (tag clouds). */
public class FlexBoxLayout extends FlexboxLayout {

    public FlexBoxLayout(Context context) {
        this(context, null);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it overrides any flexWrap attribute given in XML.
        setFlexWrap(FlexWrap.WRAP);
    }
}

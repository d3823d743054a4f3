package com.valrovex.yipei.tools;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** Text field for a whole-number quantity: its keyboard and input accept digits only. */
public class NumberEditText extends EditText {

    public NumberEditText(Context context) {
        this(context, null);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        // Defaulting to editTextStyle keeps the normal EditText look when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it overrides any inputType from XML. No signed or decimal flag is
        // set.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}

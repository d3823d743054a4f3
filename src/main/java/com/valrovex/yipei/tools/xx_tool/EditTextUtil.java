package com.valrovex.yipei.tools.xx_tool;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class EditTextUtil {
    /**
     * Keeps emoji and other symbol characters out of a text field (the server stores plain
     * text). The field's own filters, such as a length limit, are kept.
     */
    public static void setup(EditText editText) {
        // Returning null keeps the typed text unchanged. The builder is made only at the first
        // dropped char, holding everything before it. Both surrogate halves are dropped, so "a😀b"
        // becomes "ab".
        InputFilter noEmoji = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                boolean bad = Character.isSurrogate(c) || type == Character.OTHER_SYMBOL;
                if (bad && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!bad && kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        };
        InputFilter[] old = editText.getFilters();
        // Appended after the field's existing filters, which run first.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = noEmoji;
        editText.setFilters(filters);
    }
}

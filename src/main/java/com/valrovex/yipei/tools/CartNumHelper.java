package com.valrovex.yipei.tools;

import android.content.Context;
import android.widget.EditText;

import com.valrovex.yipei.bean.goods.IGood;

/**
 * Guards a typed purchase quantity: when the field loses focus or the keyboard's action key is
 * pressed, the number is checked with {@link PurchaseQuantity#validateQuantity} (rounding up or
 * down depending on whether it grew) and corrected in the field. The last checked number is kept.
 */
public class CartNumHelper {
    private final Context context;
    private final EditText editText;
    private final IGood good;
    private int lastNum;

    public CartNumHelper(Context context, EditText editText, IGood good) {
        this.context = context;
        this.editText = editText;
        this.good = good;
        // Taken from the field's text; an empty or non-numeric field starts at 0.
        this.lastNum = readNum();
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                check();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            check();
            // Returning false leaves the action to the default handling as well.
            return false;
        });
    }

    /** The number as last checked (at first, the number the field held when this was made). */
    public int getLastNum() {
        return lastNum;
    }

    private void check() {
        int num = readNum();
        // Direction is 1 only if the number grew since the last check, else -1 (unchanged
        // included). E.g. last 10, typed 13 gives 1; typed 10 gives -1.
        PurchaseQuantity.QuantityResult result = PurchaseQuantity.validateQuantity(context, good, num, num - lastNum > 0 ? 1 : -1);
        // The text is rewritten only when corrected; the cursor then goes to the end.
        if (result.num != num) {
            editText.setText(String.valueOf(result.num));
            editText.setSelection(editText.getText().length());
        }
        lastNum = result.num;
    }

    private int readNum() {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty text, non-digits and numbers beyond int range all read as 0.
            return 0;
        }
    }
}

/*
 * Hides the soft keyboard. For an Activity it hides the keyboard tied to the focused view's
 * window; for any other context it toggles the input method with the implicit-only hide flag.
 */
package com.valrovex.yipei.tools;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {
    public static void dismissKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // For an Activity, nothing happens when the input method is inactive or no view has
            // focus.
            if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                else
                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        } else {
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
    }
}

package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Simple message and confirm dialogs. The callback hears the positive button as onPositive; the
 * negative button, the back key and a tap outside all count as onNegative. An empty button text
 * falls back to the system OK / Cancel text.
 */
public class DialogHelper {

    public interface DialogCallback {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);
    }

    /** A message with one button. */
    public static AlertDialog showAlert(Activity activity, String message, String buttonText, DialogCallback callback) {
        return show(activity, null, message, null, buttonText, callback, false);
    }

    /** A titled message with a negative and a positive button, in that order. */
    public static AlertDialog showConfirm(Activity activity, String title, String message, String negativeText,
                                          String positiveText, DialogCallback callback) {
        return show(activity, title, message, negativeText, positiveText, callback, true);
    }

    private static AlertDialog show(Activity activity, String title, String message, String negativeText,
                                    String positiveText, final DialogCallback callback, boolean twoButtons) {
        // Returns null for a missing or finishing activity, so callers must check before using the
        // dialog.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        // An empty title leaves the dialog without a title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Without a callback, either button only dismisses.
        DialogInterface.OnClickListener positive = (dialog, which) -> {
            if (callback != null) {
                callback.onPositive(dialog);
            } else {
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener negative = (dialog, which) -> {
            if (callback != null) {
                callback.onNegative(dialog);
            } else {
                dialog.dismiss();
            }
        };
        if (TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(android.R.string.ok, positive);
        } else {
            builder.setPositiveButton(positiveText, positive);
        }
        // Only showConfirm asks for two buttons; showAlert gets the positive one alone.
        if (twoButtons) {
            if (TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(android.R.string.cancel, negative);
            } else {
                builder.setNegativeButton(negativeText, negative);
            }
        }
        // The back key and a tap outside cancel the dialog rather than click a button, so
        // onNegative comes from here. A negative button click dismisses without cancelling, so
        // onNegative runs once.
        builder.setOnCancelListener(dialog -> {
            if (callback != null) {
                callback.onNegative(dialog);
            }
        });
        // The dialog is already showing when returned.
        return builder.show();
    }
}

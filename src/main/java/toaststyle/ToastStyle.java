/*
 * Builds the view that the toast library shows. Corner radius and padding are given in dp and
 * turned into pixels with the screen density, which is read once at construction.
 */
package toaststyle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

/** The app's toast: white text on a dark rounded box. */
public class ToastStyle implements IToastStyle<TextView> {
    private final float density;

    public ToastStyle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public TextView createView(Context context) {
        TextView view = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        view.setBackground(background);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // This gives 12 dp at the sides and 6 dp at the top and bottom. At density 1.5 that is 18
        // and 9 pixels, with the cast cutting off fractions.
        int padding = (int) (12 * density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }
}

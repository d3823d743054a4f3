package text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that hands a tapped link's url to a listener first; the link opens the usual
 * way only when the listener returns false.
 */
public class ClickableLinkMovement extends LinkMovementMethod {

    public interface OnLinkClickListener {
        /** True when the tap was handled here. */
        boolean onLinkClick(String url);
    }

    private final OnLinkClickListener listener;

    public ClickableLinkMovement(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the finger lift is checked; every other action always gets the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Converts view coordinates into layout coordinates: padding is subtracted, scroll is
            // added.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // Gives the nearest character on that line, so a tap past the end of a line maps to
            // its last character.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            // Only the first span is checked, and only a URLSpan. Other spans, or a false from the
            // listener, fall through to the default handling, which opens the link.
            if (spans.length > 0 && spans[0] instanceof URLSpan
                    && listener.onLinkClick(((URLSpan) spans[0]).getURL())) {
                // Returning here keeps the default handling from seeing the lift, so the link is
                // not opened.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}

// Stand-in for Toaster (com.hjq.toast.config.IToastStyle): builds the view a toast shows.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {
    /** The toast's view; its TextView (or the view itself, if a TextView) gets the message. */
    V createView(Context context);
}

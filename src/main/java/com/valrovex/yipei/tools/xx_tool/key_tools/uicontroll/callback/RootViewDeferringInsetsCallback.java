/*
 * Holds back window insets for the root view while an inset animation of the deferred types runs,
 * and applies them once it ends. As the apply-insets listener it stores the latest view and insets
 * and consumes them; as the animation callback, onPrepare sets the deferring flag, onProgress
 * reports the deferred bottom inset each frame, and onEnd clears the flag and dispatches the
 * stored insets again. The flag links the three calls, so progress is reported only between a
 * matching prepare and end.
 */
package com.valrovex.yipei.tools.xx_tool.key_tools.uicontroll.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import insettypes.InsetTypes;

import insetcallback.InsetAnimationListener;

public class RootViewDeferringInsetsCallback extends WindowInsetsAnimationCompat.Callback
        implements OnApplyWindowInsetsListener {
    private boolean deferring;

    private InsetAnimationListener listener;

    private WindowInsetsCompat insets;

    private View view;

    protected RootViewDeferringInsetsCallback() {
        // Dispatch mode 0 is DISPATCH_MODE_STOP, so child views do not receive these animation
        // callbacks.
        super(0);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        this.view = view;
        this.insets = windowInsets;
        // Returning CONSUMED keeps the insets from reaching child views until onEnd dispatches the
        // stored copy.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        // The deferring check ensures an end is acted on only after a prepare for the same inset
        // types, so an unrelated animation ending does not trigger a redispatch.
        if (deferring && (animation.getTypeMask() & InsetTypes.deferredTypes) != 0) {
            deferring = false;
            if (listener != null) {
                listener.onAnimationEnd();
            }
            if (insets != null) {
                ViewCompat.dispatchApplyWindowInsets(view, insets);
            }
        }
    }

    @Override
    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & InsetTypes.deferredTypes) != 0) {
            deferring = true;
            // The listener is optional and is only called when one is present.
            if (listener != null) {
                listener.onAnimationStart();
            }
        }
    }

    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                         @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        if (deferring) {
            // Report the deferred inset height, without the persistent insets, while the animation runs.
            Insets deferredInsets = insets.getInsets(InsetTypes.deferredTypes);
            Insets persistentInsets = insets.getInsets(InsetTypes.persistentTypes);
            // Subtracts side by side and clamps negatives to zero: a deferred bottom of 900 with a
            // persistent bottom of 120 reports 780, while 50 against 120 reports 0.
            Insets deferredOnly = Insets.max(Insets.subtract(deferredInsets, persistentInsets), Insets.NONE);
            if (listener != null) {
                listener.onDeferredInsetChanged(deferredOnly.bottom);
            }
        }
        // Insets are returned unchanged; this callback only observes them.
        return insets;
    }


}

package insetcallback;

/** Follows a keyboard inset animation. */
public interface InsetAnimationListener {
    void onAnimationStart();

    void onAnimationEnd();

    /** The keyboard height in px above the system bars, at this frame of the animation. */
    void onDeferredInsetChanged(int height);
}

package listeners;

/** Receives a live player view's state events: an event code plus its data. */
public interface LiveViewListener {
    /**
     * The count and types of args depend on code, so the receiver casts them per code.
     */
    void onLiveViewEvent(int code, Object... args);
}

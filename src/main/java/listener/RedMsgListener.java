package listener;

/** Receives the red-packet rain views' events: an event code plus its data. */
public interface RedMsgListener {
    /**
     * The count and types of args depend on code, so the receiver casts them per code.
     */
    void dispatchEvent(int code, Object... args);
}

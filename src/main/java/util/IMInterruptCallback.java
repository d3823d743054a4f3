package util;

/** Receives the live-room IM events of AliImManager: an event code plus its data. */
public interface IMInterruptCallback {
    /**
     * args differ with code; receivers cast them according to code.
     */
    void onCallback(int code, Object... args);
}

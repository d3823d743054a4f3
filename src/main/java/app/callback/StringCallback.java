/*
 * Callback contract delivering a single String result to its implementer.
 */
package app.callback;

public interface StringCallback {
    void onResult(String result);
}

/*
 * Minimal contract for showing a loading state or hiding all states.
 */
package com.lornelio.xbase.ui.load;

public interface LoadStateHandler {
    void showLoading();

    void hideAll();
}

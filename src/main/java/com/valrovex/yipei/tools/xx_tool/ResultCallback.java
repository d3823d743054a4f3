package com.valrovex.yipei.tools.xx_tool;

/**
 * Reports the result of an asynchronous job: an int result code plus any data that goes with it.
 */
public interface ResultCallback {
    /**
     * Each caller defines what code means and what data holds.
     */
    void onResult(int code, Object... data);
}

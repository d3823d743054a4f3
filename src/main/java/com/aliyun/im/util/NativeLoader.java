/*
 * Loads native libraries by name, logging the attempt and logging any failure instead of
 * rethrowing it.
 */
package com.aliyun.im.util;

public class NativeLoader {
    public static void loadDefaultLibrary() {
        loadLibrary("AliVCIM");
    }

    public static void loadLibrary(String libName) {
        Logger.log("ImSDK", "Load internal library:" + libName);
        try {
            System.loadLibrary(libName);
        } catch (Throwable e) {
            Logger.log("ImSDK", "Load .so failed!", e);
        }
    }
}

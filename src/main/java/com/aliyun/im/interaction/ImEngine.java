/*
 * Entry point to the native IM engine, reached through a private proxy that wraps a native handle.
 * createEngine gets an instance from native code, init passes it the Android context and config
 * with the area code converted to an int, getInterface returns the native-backed ImInterface, and
 * unInit tears that interface down before uninitialising natively.
 */
package com.aliyun.im.interaction;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep()
public abstract class ImEngine {
    public static ImEngine createEngine() {
        return CppProxy.createEngineNative();
    }

    public static void destroyEngine(ImEngine engine) {
        // Instances of other subclasses are left alone; repeated calls on a proxy release it only
        // once.
        if (engine instanceof CppProxy) {
            ((CppProxy) engine).djinniPrivateDestroy();
        }
    }

    public abstract int init(Context context, ImSdkConfig config);

    public abstract int unInit();

    public abstract boolean isInited();

    public abstract ImInterface getInterface();

    @Keep
    private static final class CppProxy extends ImEngine {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private static native ImEngine createEngineNative();

        @Override
        public int init(Context context, ImSdkConfig config) {
            // config must be non-null, because config.areaCode is read here before the native
            // call.
            return initNative(this.nativeRef, context, config, ImAreaCode.getValue(config.areaCode));
        }

        @Override
        public int unInit() {
            // getInterface() is fetched again and destroyed first, so the interface and its
            // managers are released before the native uninit.
            getInterface().destroy();
            return unInitNative(this.nativeRef);
        }

        @Override
        public boolean isInited() {
            return isInitedNative(this.nativeRef);
        }

        @Override
        public ImInterface getInterface() {
            return getInterfaceNative(this.nativeRef);
        }

        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native int initNative(long nativeRef, Context context, ImSdkConfig config, int areaCode);

        private native int unInitNative(long nativeRef);

        private native boolean isInitedNative(long nativeRef);

        private native ImInterface getInterfaceNative(long nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}

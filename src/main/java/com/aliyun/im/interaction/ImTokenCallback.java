/*
 * Callback for a token request: onSuccess receives the ImToken and onError receives an Error. The
 * nested CppProxy implements it by forwarding each call, with its stored native handle, to a
 * native method. Unlike the other proxies it has no destroy method. Its native object is released
 * only when djinniPrivateDestroy is called directly or from finalize.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public interface ImTokenCallback {

    /**
     * 成功回调
     *
     * @param imToken {@link ImToken} 鉴权Token
     */
    void onSuccess(ImToken imToken);

    /**
     * 失败回调
     *
     * @param error {@link com.aliyun.im.common.Error}
     */
    void onError(com.aliyun.im.common.Error error);

    @Keep
    final class CppProxy implements ImTokenCallback
    {

        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        public void djinniPrivateDestroy()
        {
            // The atomic flag turns every call after the first into a no-op.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void onSuccess(ImToken imToken)
        {
            onSuccessNative(this.nativeRef, imToken);
        }
        private native void onSuccessNative(long nativeRef, ImToken imToken);

        @Override
        public void onError(com.aliyun.im.common.Error error)
        {
            onErrorNative(this.nativeRef, error);
        }
        private native void onErrorNative(long nativeRef, com.aliyun.im.common.Error error);

        private native void nativeDestroy(long nativeRef);
    }
}

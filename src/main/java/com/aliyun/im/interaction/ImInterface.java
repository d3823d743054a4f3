/*
 * Top-level IM session API: SDK listeners, login and logout, login-state and user-id queries, app
 * event notification, and access to the message, group and attachment managers. A private proxy
 * forwards each call to a native method together with its native handle, passing listeners and
 * callbacks unchanged. destroy() releases the three managers first and then this object's native
 * side, at most once.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep()
public abstract class ImInterface {
    //////////// 基础功能 ////////////
    public abstract void addSdkListener(ImSdkListener listener);

    public abstract void removeSdkListener(ImSdkListener listener);

    /**
     * The callback is passed straight to native code; this class does not move it to the main
     * thread.
     */
    public abstract void login(ImLoginReq req, ImSdkCallback callback);

    /**
     * isLogin and isLogout are separate native queries; neither is computed from the other here.
     */
    public abstract boolean isLogin();

    public abstract boolean isLogout();

    public abstract void logout(ImSdkCallback callback);

    /**
     * The event code is passed to native code unchanged.
     */
    public abstract void notifyAppEvent(int event);

    /**
     * Each getter asks native code again; nothing is cached on the Java side.
     */
    public abstract ImMessageInterface getMessageManager();

    public abstract ImGroupInterface getGroupManager();

    public abstract ImAttachmentInterface getAttachManager();

    public abstract String getCurrentUserId();

    public abstract void destroy();

    @Keep
    private static final class CppProxy extends ImInterface {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        @Override
        public void addSdkListener(ImSdkListener listener) {
            addSdkListenerNative(this.nativeRef, listener);
        }

        @Override
        public void removeSdkListener(ImSdkListener listener) {
            removeSdkListenerNative(this.nativeRef, listener);
        }

        @Override
        public void login(ImLoginReq req, ImSdkCallback callback) {
            loginNative(this.nativeRef, req, callback);
        }

        @Override
        public boolean isLogin() {
            return isLoginNative(this.nativeRef);
        }

        @Override
        public boolean isLogout() {
            return isLogoutNative(this.nativeRef);
        }

        @Override
        public void logout(ImSdkCallback callback) {
            logoutNative(this.nativeRef, callback);
        }

        @Override
        public void notifyAppEvent(int event) {
            notifyAppEventNative(this.nativeRef, event);
        }

        @Override
        public ImMessageInterface getMessageManager() {
            return getMessageManagerNative(this.nativeRef);
        }

        @Override
        public ImGroupInterface getGroupManager() {
            return getGroupManagerNative(this.nativeRef);
        }

        @Override
        public ImAttachmentInterface getAttachManager() {
            return getAttachManagerNative(this.nativeRef);
        }

        @Override
        public String getCurrentUserId() {
            return getCurrentUserIdNative(this.nativeRef);
        }

        @Override
        public void destroy() {
            // Managers are fetched and destroyed while this handle is still live, because the
            // getters go through it; djinniPrivateDestroy must stay last.
            getMessageManager().destroy();
            getGroupManager().destroy();
            getAttachManager().destroy();

            djinniPrivateDestroy();
        }

        public void djinniPrivateDestroy() {
            // getAndSet(true) lets only the first of destroy() and finalize() call nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);

        private native void addSdkListenerNative(long nativeRef, ImSdkListener listener);

        private native void removeSdkListenerNative(long nativeRef, ImSdkListener listener);

        private native void loginNative(long nativeRef, ImLoginReq req, ImSdkCallback callback);

        private native boolean isLoginNative(long nativeRef);

        private native boolean isLogoutNative(long nativeRef);

        private native void logoutNative(long nativeRef, ImSdkCallback callback);

        private native void notifyAppEventNative(long nativeRef, int event);

        private native ImMessageInterface getMessageManagerNative(long nativeRef);

        private native ImGroupInterface getGroupManagerNative(long nativeRef);

        private native ImAttachmentInterface getAttachManagerNative(long nativeRef);

        private native String getCurrentUserIdNative(long nativeRef);
    }
}

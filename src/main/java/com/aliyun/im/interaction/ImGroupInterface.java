/*
 * Group management API covering group lifecycle, membership queries, muting and group listeners.
 * Its private proxy forwards each call unchanged to a native method, passing the native handle
 * first, then the request and callback. Unlike the attachment manager, the callbacks are not
 * wrapped, so this class does not move results to the main thread, and the forwarding methods do
 * not read the destroyed flag before calling native code.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep()
public abstract class ImGroupInterface {

    /**
     * Releases the native group object; ImInterface.destroy() calls this on the group manager it
     * obtains.
     */
    public abstract void destroy();

    /**
     * Requests that return data report through ImSdkValueCallback with a typed response; the
     * close, leave, modify and mute requests only report success or failure through ImSdkCallback.
     */
    public abstract void createGroup(ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback);

    public abstract void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback);

    public abstract void queryGroup(ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback);

    public abstract void listGroupUser(ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback);

    public abstract void listRecentGroupUser(ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback);

    public abstract void closeGroup(ImCloseGroupReq req, ImSdkCallback callback);

    public abstract void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback);

    public abstract void modifyGroup(ImModifyGroupReq req, ImSdkCallback callback);

    public abstract void muteAll(ImMuteAllReq req, ImSdkCallback callback);

    public abstract void cancelMuteAll(ImCancelMuteAllReq req, ImSdkCallback callback);

    public abstract void muteUser(ImMuteUserReq req, ImSdkCallback callback);

    public abstract void cancelMuteUser(ImCancelMuteUserReq req, ImSdkCallback callback);

    public abstract void listMuteUsers(ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback);

    /**
     * The listener object is handed to native code unchanged, with no null check on the Java side.
     */
    public abstract void addGroupListener(ImGroupListener listener);

    public abstract void removeGroupListener(ImGroupListener listener);

    @Keep
    private static final class CppProxy extends ImGroupInterface {
        /**
         * Nonzero handle; every group call passes it as the first native argument.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so no proxy exists with a zero handle.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        @Override
        public void destroy() {
            djinniPrivateDestroy();
        }

        @Override
        public void createGroup(ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback) {
            // Request and callback reach native code as given; a null request is not rejected on
            // the Java side.
            createGroupNative(this.nativeRef, req, callback);
        }

        @Override
        public void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback) {
            joinGroupNative(this.nativeRef, req, callback);
        }

        @Override
        public void queryGroup(ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback) {
            queryGroupNative(this.nativeRef, req, callback);
        }

        @Override
        public void listGroupUser(ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback) {
            listGroupUserNative(this.nativeRef, req, callback);
        }

        @Override
        public void listRecentGroupUser(ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback) {
            listRecentGroupUserNative(this.nativeRef, req, callback);
        }

        @Override
        public void closeGroup(ImCloseGroupReq req, ImSdkCallback callback) {
            // nativeRef here is the same final field as this.nativeRef used above.
            closeGroupNative(nativeRef, req, callback);
        }

        @Override
        public void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback) {
            leaveGroupNative(nativeRef, req, callback);
        }

        @Override
        public void modifyGroup(ImModifyGroupReq req, ImSdkCallback callback) {
            modifyGroupNative(nativeRef, req, callback);
        }

        @Override
        public void muteAll(ImMuteAllReq req, ImSdkCallback callback) {
            muteAllNative(nativeRef, req, callback);
        }

        @Override
        public void cancelMuteAll(ImCancelMuteAllReq req, ImSdkCallback callback) {
            cancelMuteAllNative(nativeRef, req, callback);
        }

        @Override
        public void muteUser(ImMuteUserReq req, ImSdkCallback callback) {
            muteUserNative(nativeRef, req, callback);
        }

        @Override
        public void cancelMuteUser(ImCancelMuteUserReq req, ImSdkCallback callback) {
            cancelMuteUserNative(nativeRef, req, callback);
        }

        @Override
        public void listMuteUsers(ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback) {
            listMuteUsersNative(nativeRef, req, callback);
        }

        @Override
        public void addGroupListener(ImGroupListener listener) {
            addGroupListenerNative(nativeRef, listener);
        }

        @Override
        public void removeGroupListener(ImGroupListener listener) {
            removeGroupListenerNative(nativeRef, listener);
        }
        /**
         * Only the first call, from destroy() or finalize(), releases the native object, since
         * getAndSet(true) returns false just once.
         */
        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native object if the proxy is collected without destroy().
         */
        @Override
        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Native counterparts of the public methods, each taking the handle as its first argument.
         */
        private native void createGroupNative(long nativeRef, ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback);

        private native void joinGroupNative(long nativeRef, ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback);

        private native void queryGroupNative(long nativeRef, ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback);

        private native void listGroupUserNative(long nativeRef, ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback);

        private native void listRecentGroupUserNative(long nativeRef, ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback);

        private native void closeGroupNative(long nativeRef, ImCloseGroupReq req, ImSdkCallback callback);

        private native void leaveGroupNative(long nativeRef, ImLeaveGroupReq req, ImSdkCallback callback);

        private native void modifyGroupNative(long nativeRef, ImModifyGroupReq req, ImSdkCallback callback);

        private native void muteAllNative(long nativeRef, ImMuteAllReq req, ImSdkCallback callback);

        private native void cancelMuteAllNative(long nativeRef, ImCancelMuteAllReq req, ImSdkCallback callback);

        private native void muteUserNative(long nativeRef, ImMuteUserReq req, ImSdkCallback callback);

        private native void cancelMuteUserNative(long nativeRef, ImCancelMuteUserReq req, ImSdkCallback callback);

        private native void listMuteUsersNative(long nativeRef, ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback);

        private native void addGroupListenerNative(long nativeRef, ImGroupListener listener);

        private native void removeGroupListenerNative(long nativeRef, ImGroupListener listener);

        private native void nativeDestroy(long nativeRef);
    }
}

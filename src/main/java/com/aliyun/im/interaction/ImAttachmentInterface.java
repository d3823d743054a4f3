/*
 * Attachment manager whose upload, delete and cancel calls run in native code through a private
 * proxy that holds a native handle. Each proxy operation first checks the destroyed flag and, if
 * it is set, fails the caller's callback with error -1. Otherwise it wraps the supplied callbacks
 * so results reach the caller on the Android main thread, then passes the handle, the request id
 * string and the wrappers to a native method. destroy() and finalization both go through
 * djinniPrivateDestroy, which releases the native object at most once.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import com.aliyun.im.IAliVCIMAttachmentManager;
import com.aliyun.im.common.Error;
import com.aliyun.im.util.MainThread;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep()
public abstract class ImAttachmentInterface implements IAliVCIMAttachmentManager {
    @Override
    public abstract void cancelAttachmentUpload(ImRequestId id, ImSdkCallback callback);

    @Override
    public abstract void deleteAttachment(ImAttachment attachment, ImSdkCallback callback);

    @Override
    public abstract void uploadAttachment(ImRequestId id, ImAttachmentReq req,
                                          ImSdkValueCallback<ImAttachment> resultCallback,
                                          ImAttachmentProgressCallback progressCallback);

    public abstract void destroy();

    @Keep
    private static final class CppProxy extends ImAttachmentInterface {
        /**
         * Nonzero handle to the native object, checked by the constructor and passed first to
         * every native call.
         */
        private final long nativeRef;

        /**
         * Becomes true once in djinniPrivateDestroy; from then on the public operations fail fast
         * instead of reaching native code.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        @Override
        public void cancelAttachmentUpload(ImRequestId id, ImSdkCallback callback) {
            // This early failure runs on the calling thread; only results coming back from native
            // code are moved to the main thread.
            if (destroyed.get()) {
                if (callback != null) {
                    callback.onFailure(new Error(-1, "trying to use a destroyed object"));
                }
                return;
            }

            // When the caller passes no callback, null is handed to native code; otherwise the
            // wrapper forwards each result through runOnMainThread, which runs it inline if
            // already on the main thread.
            ImSdkCallback realCallback = null;
            if (callback != null) {
                realCallback = new ImSdkCallback() {
                    @Override
                    public void onSuccess() {
                        MainThread.runOnMainThread(() -> callback.onSuccess());
                    }

                    @Override
                    public void onFailure(Error error) {
                        MainThread.runOnMainThread(() -> callback.onFailure(error));
                    }
                };
            }
            // id must be non-null, since id.getId() is called before native code runs.
            nativeCancelAttachmentUpload(this.nativeRef, id.getId(), realCallback);
        }

        @Override
        public void deleteAttachment(ImAttachment attachment, ImSdkCallback callback) {
            if (destroyed.get()) {
                if (callback != null) {
                    callback.onFailure(new Error(-1, "trying to use a destroyed object"));
                }
                return;
            }

            ImSdkCallback realCallback = null;
            if (callback != null) {
                realCallback = new ImSdkCallback() {
                    @Override
                    public void onSuccess() {
                        MainThread.runOnMainThread(() -> callback.onSuccess());
                    }

                    @Override
                    public void onFailure(Error error) {
                        MainThread.runOnMainThread(() -> callback.onFailure(error));
                    }
                };
            }
            nativeDeleteAttachment(this.nativeRef, attachment, realCallback);
        }

        @Override
        public void destroy() {
            djinniPrivateDestroy();
        }

        @Override
        public void uploadAttachment(ImRequestId id, ImAttachmentReq req,
                                     ImSdkValueCallback<ImAttachment> resultCallback, ImAttachmentProgressCallback progressCallback) {
            if (destroyed.get()) {
                if (resultCallback != null) {
                    resultCallback.onFailure(new Error(-1, "trying to use a destroyed object"));
                }
                return;
            }

            // If req is null or fails isValid(), attachment and the progress wrapper stay null and
            // native code receives null for both, while the result callback is still wrapped and
            // passed on.
            ImAttachment attachment = null;
            ImAttachmentProgressCallback realProgressCb = null;
            ImSdkValueCallback<ImAttachment> realCallback = null;
            if (req != null && req.isValid()) {
                attachment = new ImAttachment(req.getAttachmentId(), req.getType(),
                        req.getName(), req.getFilePath(), req.getFileSize(), req.getExtra());
                if (progressCallback != null) {
                    realProgressCb = new ImAttachmentProgressCallback() {
                        @Override
                        public void onProgress(ImAttachmentProgress progress) {
                            // Each progress update is delivered separately on the main thread,
                            // posted when it arrives on another thread.
                            MainThread.runOnMainThread(() -> progressCallback.onProgress(progress));
                        }
                    };
                }
            }

            if (resultCallback != null) {
                realCallback = new ImSdkValueCallback<ImAttachment>() {
                    @Override
                    public void onSuccess(ImAttachment imAttachment) {
                        MainThread.runOnMainThread(() -> resultCallback.onSuccess(imAttachment));
                    }

                    @Override
                    public void onFailure(Error error) {
                        MainThread.runOnMainThread(() -> resultCallback.onFailure(error));
                    }
                };
            }

            nativeUploadAttachment(this.nativeRef, id.getId(), attachment, realCallback, realProgressCb);
        }

        public void djinniPrivateDestroy() {
            // getAndSet returns the old value, so only the first caller releases the handle:
            // destroy() sees false and calls nativeDestroy, and a later finalize() sees true and
            // skips it.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeCancelAttachmentUpload(long nativeRef, String id, ImSdkCallback callback);

        private native void nativeDeleteAttachment(long nativeRef, ImAttachment attachment, ImSdkCallback callback);

        private native void nativeUploadAttachment(long nativeRef, String id, ImAttachment attachment,
                                                   ImSdkValueCallback<ImAttachment> resultCallback, ImAttachmentProgressCallback progressCallback);

        private native void nativeDestroy(long nativeRef);
    }

}

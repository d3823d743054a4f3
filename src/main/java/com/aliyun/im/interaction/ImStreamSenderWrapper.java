/*
 * Holds two ImStreamSender implementations. The outer class wraps another sender and forwards
 * every call to it unchanged. The nested CppProxy drives a native stream through a stored handle.
 * In CppProxy both send variants go through one native method, with sendByteData passing null
 * attachments. The no-argument cancel becomes cancel with code 0 and an empty message.
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import com.aliyun.im.interaction.stream.ImStreamSender;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImStreamSenderWrapper implements ImStreamSender{
	/**
	 * The wrapped sender is stored without a null check; a null here makes every later call throw
	 * NullPointerException.
	 */
	public ImStreamSenderWrapper(ImStreamSender streamSenderImpl){
		mStreamSenderImpl = streamSenderImpl;
	}
    @Override
    public String getStreamId(){
    	return mStreamSenderImpl.getStreamId();
    }
    
    @Override
    public int sendByteDataWithAttachments(byte[] bytes, int len, ArrayList<ImAttachment> attachments, boolean isEnd){
    	return mStreamSenderImpl.sendByteDataWithAttachments(bytes, len, attachments, isEnd);
    }
    
    @Override
    public int sendByteData(byte[] bytes, int len, boolean isEnd){
    	return mStreamSenderImpl.sendByteData(bytes, len, isEnd);
    }
    
    @Override
    public void cancel(){
    	mStreamSenderImpl.cancel();
    }
    @Override
    public void cancel(byte code, String msg){
    	mStreamSenderImpl.cancel(code, msg);
    }
    
    /**
     * Target of every forwarded call; set only by the constructor.
     */
    private ImStreamSender mStreamSenderImpl;
    
    @Keep
    private static final class CppProxy implements ImStreamSender
    {

        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Refuses a zero handle with RuntimeException, so every proxy refers to a native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // Only the first caller of getAndSet sees false, so nativeDestroy runs at most once
            // across destroy and finalize.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        public void destroy()
        {
            djinniPrivateDestroy();
        }

        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public String getStreamId()
        {
            return nativeGetStreamId(this.nativeRef);
        }
        private native String nativeGetStreamId(long nativeRef);

        @Override
        public int sendByteDataWithAttachments(byte[] data, int length, ArrayList<ImAttachment> attachments, boolean isFinal)
        {
            return nativeSendByteData(this.nativeRef, data, length, attachments, isFinal);
        }
        @Override
        public int sendByteData(byte[] data, int length, boolean isFinal)
        {
            // Shares nativeSendByteData with the attachment variant, passing null for the
            // attachment list.
            return nativeSendByteData(this.nativeRef, data, length, null, isFinal);
        }
        
        private native int nativeSendByteData(long nativeRef, byte[] data, int length, ArrayList<ImAttachment> attachments, boolean isFinal);

        @Override
        public void cancel()
        {
            // Delegates to the two-argument overload with code 0 and an empty message, so both
            // overloads reach nativeCancel the same way.
            cancel((byte) 0, "");
        }
        
        @Override
        public void cancel(byte code, String msg)
        {
            nativeCancel(this.nativeRef, code, msg);
        }
        private native void nativeCancel(long nativeRef, byte code, String msg);

        private native void nativeDestroy(long nativeRef);
    }
}

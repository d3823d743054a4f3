/*
 * Fluent holder for two send flags, storage and cache, both off by default. Each enable method
 * returns this so calls chain, as in new
 * ImSendMessageOption().enableStorage(true).enableCache(true).
 */
package com.aliyun.im.interaction;

/**
 * 发送消息可选参数
 */
public class ImSendMessageOption {

    /**
     * Kept separate from the cache flag, so storage and cache can be switched independently.
     */
    private boolean mIsStorageEnable;
    private boolean mIsCacheEnable;

    public ImSendMessageOption() {
        mIsCacheEnable = false;
        mIsStorageEnable = false;
    }

    /**
     * 是否开启存储，区别于缓存机制
     */
    public ImSendMessageOption enableStorage(boolean isStorageEnable) {
        mIsStorageEnable = isStorageEnable;
        return this;
    }


    /**
     * 是否开启缓存机制
     */
    public ImSendMessageOption enableCache(boolean isCacheEnable) {
        mIsCacheEnable = isCacheEnable;
        return this;
    }

    /**
     * 是否开启缓存机制
     */
    public boolean isCacheEnable() {
        return mIsCacheEnable;
    }


    /**
     * 是否开启存储
     */
    public boolean isStorageEnable() {
        return mIsStorageEnable;
    }
}

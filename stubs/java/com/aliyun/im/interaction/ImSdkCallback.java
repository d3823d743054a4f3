// Stand-in for the Aliyun IM SDK: result callback of an operation without a value.
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImSdkCallback {
    void onSuccess();

    void onFailure(Error error);
}

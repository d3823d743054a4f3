package com.valrovex.yipei.service;

import com.valrovex.yipei.bean.base.ResponseData;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import manager.UpdateManager;

/**
 * The HTTP side of the update check: asks the app-info endpoint through the app's OkHttp request
 * stack. UpdateBuilder hands it to UpdateManager.
 */
public class OKHttpUpdateHttpService {
    /**
     * The reply goes to callback unchanged; its code is not checked here.
     */
    public void checkVersion(ResponseCallback<ResponseData<UpdateManager.UpdateInfo>> callback) {
        ApiRequests.androidAppInfo().submit(callback);
    }
}

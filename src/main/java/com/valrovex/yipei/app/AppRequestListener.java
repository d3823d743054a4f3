/*
 * Hook run on each outgoing request that adds the stored login token to its headers; it never
 * intercepts results and ignores errors.
 */
package com.valrovex.yipei.app;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import app.request.RequestListener;

/** The app's global request hook: every request carries the login token. */
public class AppRequestListener implements RequestListener {

    @Override
    public void onRequest(CommonModel model) {
        String token = MyApp.getInstance().getAppToken();
        // With a null or empty token no header is added; otherwise the same token goes under both
        // header names.
        if (token != null && !token.isEmpty()) {
            model.getHeaders().put("token", token);
            model.getHeaders().put("hesytoken", token);
        }
    }

    @Override
    public boolean intercept(String url, Object result) {
        return false;
    }

    @Override
    public void onError(ERR err) {
    }
}

/*
 * Clickable span over the user-agreement part of the registration consent text; a tap opens the
 * agreement page in the app's web screen.
 */
package com.valrovex.yipei.module.register;

import android.view.View;

import androidx.annotation.NonNull;

import com.valrovex.yipei.web.CommonWebActivity;

class AgreementSpan extends Register1Activity.NoUnderlineSpan {
    final Register1Activity activity;

    AgreementSpan(Register1Activity activity) {
        // This qualified super call is required because NoUnderlineSpan is an inner class bound to
        // an activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        CommonWebActivity.startWithTitle(activity,"用户使用协议","http://www.site.example:10001/#/agreement");
    }
}

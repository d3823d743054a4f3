/*
 * Clickable span over the privacy-policy part of the registration consent text; a tap opens that
 * page in the app's web screen.
 */
package com.valrovex.yipei.module.register;

import android.view.View;

import androidx.annotation.NonNull;

import com.valrovex.yipei.web.CommonWebActivity;

class PrivacySpan extends Register1Activity.NoUnderlineSpan {
    final Register1Activity activity;

    PrivacySpan(Register1Activity activity) {
        // NoUnderlineSpan is non-static, so the enclosing activity has to be supplied through this
        // qualified super call.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        CommonWebActivity.startWithTitle(activity,"隐私政策","http://www.site.example:10001/#/Privacy");
    }
}

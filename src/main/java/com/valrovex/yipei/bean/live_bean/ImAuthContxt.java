/*
 * Pairs an app token with a nested ImAuth record; both are null until assigned.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class ImAuthContxt implements Serializable {

    public String app_token;
    public ImAuth auth;
}

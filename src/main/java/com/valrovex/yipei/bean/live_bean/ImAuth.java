/*
 * Public mutable fields for an auth record: a nonce, a role, a long timestamp and a user id.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class ImAuth implements Serializable {

    public String nonce;
    public String role;
    public long timestamp;
    public String user_id;
}

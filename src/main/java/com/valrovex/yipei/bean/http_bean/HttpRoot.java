/*
 * Generic response envelope holding a string code, a message and a content payload of type T.
 */
package com.valrovex.yipei.bean.http_bean;

import java.io.Serializable;

public class HttpRoot<T> implements Serializable {

    public String code;
    public T content;
    public String message;
}

/*
 * Empty serializable type that a cart row carries as a generic payload.
 */
package com.valrovex.yipei.bean.cart_bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}

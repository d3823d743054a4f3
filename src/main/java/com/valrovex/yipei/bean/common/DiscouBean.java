/*
 * Declares an empty class with no fields or methods beyond those of Object.
 */
package com.valrovex.yipei.bean.common;

public class DiscouBean {
}

/*
 * Plain holder for an image, a link path and an integer jump flag.
 */
package com.valrovex.yipei.bean.pay_bean;

public class DrawBean {
    public String app_img;//头像图片，能显示
    public String app_url;//小程序链接地址，带路径
    public int can_route;//是否可以跳转，1能跳转，0不能跳转
}

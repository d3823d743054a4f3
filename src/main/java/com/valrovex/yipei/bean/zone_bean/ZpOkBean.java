package com.valrovex.yipei.bean.zone_bean;

/**
 * Result of joining a group buy; callers only check the response code.
 */
public class ZpOkBean {
}

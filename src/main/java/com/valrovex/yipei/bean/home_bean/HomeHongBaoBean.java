/*
 * Holds an img string and hongbao, an untyped List<Object> whose elements callers must cast.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class HomeHongBaoBean {
    public String img;
    public List<Object> hongbao;
}

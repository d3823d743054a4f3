/*
 * A brand section with header styling, Brand entries and nested HomeXActTitle sections.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class HomeXBrandList {

    public String color_backdrop;
    public String title;
    public String img_backdrop;
    public List<Brand> brand;
    public List<HomeXActTitle> list;
}

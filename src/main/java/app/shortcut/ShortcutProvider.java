/*
 * Builds a fixed list of shortcut entries. Each entry is a ShortBean holding a "res:"-prefixed
 * icon name, a title, type 0 and a numeric target id. The list needs no input and touches no
 * shared state.
 */
package app.shortcut;

import com.valrovex.yipei.bean.common.ShortBean;

import java.util.ArrayList;
import java.util.List;

import task.Task;

public class ShortcutProvider {
    public static Task<List<ShortBean>> getShortcutsAsync() {
        return null;
    }

    /**
     * Each call returns a new list of eight new beans, so a caller may change it without affecting
     * later calls. Target ids are added in the order 1, 15, 5, 13, 17, 16, 3, 2, and each icon
     * name ends in its entry's target id.
     */
    public static List<ShortBean> getDefaultShortcuts() {
        List<ShortBean> list = new ArrayList();
        ShortBean shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_1");
        shortBean.setTitle("普药");
        shortBean.setType(0);
        shortBean.setTargetId(1);
        list.add(shortBean);
        // The variable is reassigned to a fresh bean before each entry; without this, the list
        // would hold one object eight times.
        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_15");
        shortBean.setTitle("促销专区");
        shortBean.setType(0);
        shortBean.setTargetId(15);
        list.add(shortBean);
        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_5");
        shortBean.setTitle("品牌专区");
        shortBean.setType(0);
        shortBean.setTargetId(5);
        list.add(shortBean);
        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_13");
        shortBean.setTitle("保健品专区");
        shortBean.setType(0);
        shortBean.setTargetId(13);
        list.add(shortBean);
        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_17");
        shortBean.setTitle("器械专区");
        shortBean.setType(0);
        shortBean.setTargetId(17);
        list.add(shortBean);
        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_16");
        shortBean.setTitle("积分商城");
        shortBean.setType(0);
        shortBean.setTargetId(16);
        list.add(shortBean);
        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_3");
        shortBean.setTitle("诊所专区");
        shortBean.setType(0);
        shortBean.setTargetId(3);
        list.add(shortBean);
        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_2");
        shortBean.setTitle("精品专区");
        shortBean.setType(0);
        shortBean.setTargetId(2);
        list.add(shortBean);
        return list;
    }
}

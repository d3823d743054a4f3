/*
 * Builds GoodsWords filters for named areas from two server lists cached in static fields. load
 * requests both lists asynchronously. A lookup that finds its list missing calls load and then
 * searches whatever is cached at that moment. So a call made before the reply gets an unfiltered
 * filter, and later calls pick up the cached list. Name areas search the category tree by
 * substring; clinic areas take the clinic list entry at a fixed index.
 */
package com.valrovex.yipei.tools;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;

import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import request.RequestModel;

/**
 * Goods-list filters for the fixed areas (home shortcuts, clinic menu, epidemic area). The app holds
 * no category codes of its own: an area is matched by its name against the server's category list
 * (staticMenu), and the clinic menus are the server's clinic categories in order. Both lists are
 * fetched once on first use; until they arrive an area opens the unfiltered list.
 */
public class CategoryCodes {
    private static List<CateItem> categories;
    private static List<CateItem> clinicMenu;

    /** Fetches whichever list is still missing. */
    public static void load() {
        // Each list is requested while it is null, so every call made before a reply arrives sends
        // another request.
        if (categories == null) {
            fetch(ApiRequests.staticMenu(), false);
        }
        if (clinicMenu == null) {
            fetch(ApiRequests.clinicMenu(), true);
        }
    }

    private static void fetch(RequestModel request, boolean clinic) {
        request.submit(new ResponseCallback<ResponseData<List<CateItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CateItem>> data) {
                // Only a success code stores the list. Other codes and errors leave it null, so
                // the next load or lookup tries again.
                if ("000000".equals(data.getCode())) {
                    if (clinic) {
                        clinicMenu = data.getContent();
                    } else {
                        categories = data.getContent();
                    }
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    /**
     * Depth-first search: an item is checked before its sub-list, and the first hit in list order
     * wins. A null list or sub-list yields null.
     */
    private static CateItem find(List<CateItem> list, String name) {
        if (list == null) {
            return null;
        }
        for (CateItem item : list) {
            // Substring match, so a category named "中药饮片" would satisfy the name "中药".
            if (item.getCategoryName() != null && item.getCategoryName().contains(name)) {
                return item;
            }
            CateItem sub = find(item.getSubList(), name);
            if (sub != null) {
                return sub;
            }
        }
        return null;
    }

    private static GoodsWords byName(String name) {
        if (categories == null) {
            load();
        }
        GoodsWords words = new GoodsWords();
        CateItem item = find(categories, name);
        if (item != null) {
            words.pharmaCategoryId = item.getId();
            words.cateName = item.getCategoryName();
        }
        return words;
    }

    private static GoodsWords clinic(int index) {
        if (clinicMenu == null) {
            load();
        }
        GoodsWords words = new GoodsWords();
        // columnType 2 is set even when the clinic list is missing or too short; in that case no
        // clinic category id or name is filled in.
        words.columnType = 2;
        // For example, getFifthCategory asks for index 4, which needs at least five clinic
        // entries.
        if (clinicMenu != null && index < clinicMenu.size()) {
            words.clinicCategoryId = clinicMenu.get(index).getId();
            words.cateName = clinicMenu.get(index).getCategoryName();
        }
        return words;
    }

    /**
     * Each call returns a new blank GoodsWords, so callers can edit it without affecting others;
     * getDefaultWords and getGoodsWords do the same.
     */
    public static GoodsWords newGoodsWords() {
        return new GoodsWords();
    }

    public static GoodsWords getDefaultWords() {
        return newGoodsWords();
    }

    public static GoodsWords getGoodsWords() {
        return newGoodsWords();
    }

    public static GoodsWords epidemicWords() {
        return byName("抗疫");
    }

    public static GoodsWords generalMedicine() {
        return byName("普药");
    }

    public static GoodsWords premium() {
        return byName("精品");
    }

    /**
     * An alias of premium; the other get...Code methods below likewise forward to their named
     * counterparts.
     */
    public static GoodsWords getBoutiqueCode() {
        return premium();
    }

    public static GoodsWords chineseMedicine() {
        return byName("中药");
    }

    public static GoodsWords getChineseMedicineCode() {
        return chineseMedicine();
    }

    public static GoodsWords vip() {
        return byName("VIP");
    }

    public static GoodsWords getVipCode() {
        return vip();
    }

    public static GoodsWords healthProducts() {
        return byName("保健品");
    }

    public static GoodsWords getHealthProductsCode() {
        return healthProducts();
    }

    public static GoodsWords medicalDevices() {
        return byName("器械");
    }

    public static GoodsWords getFirstCategory() {
        return clinic(0);
    }

    public static GoodsWords getSecondCategory() {
        return clinic(1);
    }

    public static GoodsWords getThirdCategory() {
        return clinic(2);
    }

    public static GoodsWords getFourthCategory() {
        return clinic(3);
    }

    public static GoodsWords getFifthCategory() {
        return clinic(4);
    }
}

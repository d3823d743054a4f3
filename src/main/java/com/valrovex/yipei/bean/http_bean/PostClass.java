/*
 * Builds the JSON body for a paged goods query from a GoodsWords filter, changing the caller's
 * object in place before serializing it.
 */
package com.valrovex.yipei.bean.http_bean;

import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.tools.xx_tool.JsonUtils;

import java.util.Map;

public class PostClass {

    /**
     * Returns "" for null words. When clinicCategoryId is positive it resets columnType to 0, and
     * it always forces pageSize to 40.
     */
    public static String post_onCondition(int pageNumber, GoodsWords words) {
        if (words == null) {
            return "";
        }
        if (words.clinicCategoryId > 0) {
            words.columnType = 0;
        }
        words.pageSize = 40;
        words.pageNumber = pageNumber;
        // Round-trips the object through JSON into a Map so that one key can be dropped before
        // serializing again.
        Map map = (Map) JsonUtils.parseJson(JsonUtils.toJson(words));
        // a negative category id means no category filter
        if (words.pharmaCategoryId < 0) {
            map.remove("pharmaCategoryId");
        }
        return JsonUtils.toJson(map);
    }
}

package com.valrovex.yipei.tools.xx_tool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {
    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** A new list with the same items, so changes to it leave the source alone; null gives an empty list. */
    public static <T> List<T> copyOf(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    /**
     * Splits the list into consecutive groups of size items; the last group holds what is left.
     * A null or empty list, or a size below 1, gives an empty result.
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> groups = new ArrayList<>();
        if (isEmpty(list) || size < 1) {
            return groups;
        }
        // 7 items in groups of 3 give sizes 3, 3, 1.
        for (int i = 0; i < list.size(); i += size) {
            // Copied so each group does not depend on the source list.
            groups.add(new ArrayList<T>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return groups;
    }
}

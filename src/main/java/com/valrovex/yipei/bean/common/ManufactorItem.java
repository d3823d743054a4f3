package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * Manufacturers of the search result whose names start with one letter.
 */
public class ManufactorItem {
    /**
     * Names only; the letter they share is not stored in this item.
     */
    public List<String> manufacturers;

    public List<String> getManufacturers() {
        return manufacturers;
    }
}

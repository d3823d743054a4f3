/*
 * Gathers every filter of a goods query in public fields, with reset() and toString() as its only
 * logic. reset() puts the panel filters back to their start values, and toString() joins the
 * filters into one string. Title, cateName and the paging fields stay out of that string, so two
 * requests for different pages of the same query compare equal.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;

/**
 * Filters of a goods search/list request. A negative pharmaCategoryId means no category filter.
 */
public class GoodsWords implements Serializable {
    public String title;
    public String cateName;
    public int columnType;
    public int searchType;
    public String keyWords;
    public int sortType;
    public int sortOrder;
    public String brandId;
    public String manufacturer;
    public int preferential;
    public String specification;
    public String dosageForm;
    public int containEphedra;
    /**
     * -1 is both the start value and the value reset() restores, so a fresh object and a reset one
     * both carry no category filter.
     */
    public int pharmaCategoryId = -1;
    public int specialSale;
    public int label;
    public int chineseHerb;
    public String categoryLabel;
    public int customizedLabel;
    public int clinicCategoryId;
    public int medicDevCatalogId;
    public String spwName;
    public String discountType;
    public int discount;
    public int pageSize;
    public int pageNumber;

    private String oldString;

    public GoodsWords() {
    }

    /** Clears the filters picked on the screen panel; the search itself (keywords...) stays. */
    public void reset() {
        // Only these eleven fields change. columnType, searchType, keyWords, label, categoryLabel,
        // the catalogue ids, spwName, the discount fields and the paging fields keep their values.
        sortType = 0;
        sortOrder = 0;
        brandId = null;
        manufacturer = null;
        preferential = 0;
        specification = null;
        dosageForm = null;
        containEphedra = 0;
        pharmaCategoryId = -1;
        specialSale = 0;
        chineseHerb = 0;
    }

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    /** All filter values (not paging), so equal strings mean an unchanged request. */
    @Override
    public String toString() {
        // Values are joined by commas in a fixed order, and null strings print as "null". For
        // example, keyWords "abc" with every other field at its default starts
        // GoodsWords{0,0,abc,0,0,null,... and changing only pageNumber leaves the text unchanged.
        return "GoodsWords{" + columnType + "," + searchType + "," + keyWords + "," + sortType + ","
                + sortOrder + "," + brandId + "," + manufacturer + "," + preferential + ","
                + specification + "," + dosageForm + "," + containEphedra + "," + pharmaCategoryId
                + "," + specialSale + "," + label + "," + chineseHerb + "," + categoryLabel + ","
                + customizedLabel + "," + clinicCategoryId + "," + medicDevCatalogId + "," + spwName
                + "," + discountType + "," + discount + "}";
    }
}

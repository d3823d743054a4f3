package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.dialog.AddressChoiceDiaLog;

/**
 * A province, city or district to pick in the address dialog.
 */
public class AddessItem implements AddressChoiceDiaLog.AddressOption {
    /**
     * Implements AddressOption, so the dialog can list these items directly.
     */
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Shows a screen whose content is the layout tw_com_valrovex_yipei_vaguda0_activity_iekcsd3, set
 * in onCreate with no further logic.
 */
package com.valrovex.yipei.vaguda0;

import android.app.Activity;
import android.os.Bundle;

import com.valrovex.yipei.R;

public class Iekcsd3Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tw_com_valrovex_yipei_vaguda0_activity_iekcsd3);
    }
}

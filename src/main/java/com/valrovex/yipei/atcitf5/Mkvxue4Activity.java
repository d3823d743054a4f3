/*
 * Shows one fixed layout and nothing else; the activity keeps no state and handles no input of its
 * own.
 */
package com.valrovex.yipei.atcitf5;

import android.app.Activity;
import android.os.Bundle;

import com.valrovex.yipei.R;

public class Mkvxue4Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tw_com_valrovex_yipei_atcitf5_activity_mkvxue4);
    }
}

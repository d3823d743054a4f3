/*
 * Shows one fixed layout and nothing else; the activity keeps no state and handles no input of its
 * own.
 */
package com.valrovex.yipei.anqici8;

import android.app.Activity;
import android.os.Bundle;

import com.valrovex.yipei.R;

public class Qgjjjd3Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tw_com_valrovex_yipei_anqici8_activity_qgjjjd3);
    }
}

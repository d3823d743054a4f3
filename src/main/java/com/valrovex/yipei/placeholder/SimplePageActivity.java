/*
 * Shows one fixed layout with no further logic: onCreate calls super first, then inflates that
 * resource as the content view.
 */
package com.valrovex.yipei.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.valrovex.yipei.R;

public class SimplePageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tw_com_valrovex_yipei_vtthqv21_activity_fixqid3);
    }
}

/*
 * Activity with no logic of its own that only sets its content view from its dedicated layout
 * resource.
 */
package com.valrovex.yipei.wfsmxm12;

import android.app.Activity;
import android.os.Bundle;

import com.valrovex.yipei.R;

public class Zfrkcd3Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tw_com_valrovex_yipei_wfsmxm12_activity_zfrkcd3);
	}
}

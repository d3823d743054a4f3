/*
 * Shows a fixed layout when created, with no fields, no listeners and no further behaviour.
 */
package com.valrovex.yipei.mfdxjd3;

import android.app.Activity;
import android.os.Bundle;

import com.valrovex.yipei.R;

public class Vdbjwe4Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tw_com_valrovex_yipei_mfdxjd3_activity_vdbjwe4);

	}
}

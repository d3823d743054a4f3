/*
 * Keyword search box with a confirm button: a tap hides the keyboard and sends the trimmed text to
 * the listener as event 101. iniView finds the EditText and button in view_zone_edt_search.
 * initListener attaches the click handler that reads both, so it depends on iniView having run
 * first.
 */
package com.valrovex.yipei.module.zone_all.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class ZoneSearchEdtView extends BaseXViewGroup {

    public ZoneSearchEdtView(@NonNull Context context) {
        super(context);
    }

    public ZoneSearchEdtView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneSearchEdtView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private EditText editText;
    private TextView okView;

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_edt_search;
    }

    @Override
    public void iniView() {
        super.iniView();
        editText = findViewById(R.id.view_zos_edt);
        okView = findViewById(R.id.view_zos_ok);
    }

    @Override
    public void initListener() {
        super.initListener();
        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The keyboard is hidden before the listener is called, so whatever the listener
                // shows is not behind it.
                KeyboardUtils.hideKeyboardIfActive(getContext(),editText);
                String kw = editText.getText().toString().trim();
                // Blank or whitespace-only input is still reported, as an empty string.
                kw = TextUtils.isEmpty(kw)?"":kw;
                // 101: search by the entered keyword
                getListener().onViewChange(101,kw);
            }
        });
    }
}

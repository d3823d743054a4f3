/*
 * Provides a comment bar: a text field with a send button and a share button, both reporting to
 * the base view group's listener. Sending passes the typed text with code 100 and clears the
 * field. Sharing passes code 101 with no data. setEdt lets a caller fill the field in advance.
 */
package com.valrovex.yipei.module.live_2026.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import com.valrovex.yipei.tools.KeyboardUtils;

public class LiveEdtView extends BaseXViewGroup {

    private EditText edit;
    private TextView okButton;
    private LinearLayout layout;
    private LinearLayout toolLayout;
    private ImageView shareButton;

    public LiveEdtView(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_live;
    }

    @Override
    public void iniView() {
        super.iniView();
        layout = findViewById(R.id.tlive_edt_lyout);
        toolLayout = findViewById(R.id.tlive_edt_tool);
        edit = findViewById(R.id.tlive_edt);
        okButton = findViewById(R.id.tlive_edt_ok);
        shareButton = findViewById(R.id.tlive_edt_fenx);
    }

    @Override
    public void initListener() {
        super.initListener();
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Blank input is not sent, but the keyboard is hidden either way.
                if (!TextUtils.isEmpty(edit.getText())) {
                    String content = String.valueOf(edit.getText());
                    // The text is copied to a String before the field is cleared, so the listener
                    // receives the value as it was sent.
                    getListener().onViewChange(100, content);
                    edit.setText("");
                    edit.clearFocus();
                }
                // The cast needs the view to be created with an Activity context, and any other
                // context type throws ClassCastException here.
                KeyboardUtils.hideKeyboard((Activity) getContext());
            }
        });
        shareButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getListener().onViewChange(101);
            }
        });
    }

    public EditText getEdt() {
        return edit;
    }

    public void setEdt(String comment) {
        // Ignored before iniView has found the field, and for null or empty text, so it never
        // wipes what the user typed.
        if (edit == null || TextUtils.isEmpty(comment)) {
            return;
        }
        edit.setText(comment);
    }


    public LiveEdtView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEdtView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

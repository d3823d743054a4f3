/*
 * A search bar for live-room goods with a text field, a confirm button and a cart shortcut. Both
 * the button and the keyboard's search action run submitSearch. It hides the keyboard and hands
 * the trimmed text to the listener as event 100, so the view performs no search itself.
 * initListener uses the views looked up in iniView, so iniView has to run first.
 */
package com.valrovex.yipei.module.live_2026.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.KeyboardUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.ui.activits.CartActivity;

public class LiveGoodsSearchView extends BaseXViewGroup {
    private EditText searchEdit;
    private TextView okButton;
    private ImageView cartButton;

    public LiveGoodsSearchView(@NonNull Context context) {
        super(context);
    }

    public LiveGoodsSearchView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGoodsSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_goods_search;
    }

    /**
     * Sends the trimmed text, so "  shoes " becomes "shoes". Whitespace-only input becomes "" and
     * is still sent.
     */
    private void submitSearch() {
        KeyboardUtils.hideKeyboardIfActive(getContext(), searchEdit);
        String value = "";
        // If reading the field throws, the empty default is sent instead.
        try {
            value = searchEdit.getText().toString().trim();
        } catch (Exception e) {
        }
        //这里直接用回调
        getListener().onViewChange(100, value);
    }

    @Override
    public void iniView() {
        super.iniView();
        cartButton = findViewById(R.id.cop_sear_cart);
        searchEdit = findViewById(R.id.cop_sear_edt);
        okButton = findViewById(R.id.cop_sear_ok);
        CommonUtil.refreshFocusOnKeyboard(searchEdit);
        // Puts the cursor at the start of any existing text.
        searchEdit.setSelection(0);

    }

    @Override
    public void initListener() {
        super.initListener();
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submitSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action submits. Returning false leaves the editor's default
                // handling for that action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                return false;
            }
        });
        // The cart shortcut opens CartActivity directly instead of going through the listener.
        cartButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                CartActivity.start(getContext());
            }
        });
    }

    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }

    /**
     * Replaces the field's text without submitting, so the caller has to start any search itself.
     * A failure here is silently ignored.
     */
    public void setKey(String key) {
        try {
            searchEdit.setText(key);
        } catch (Exception e) {
        }
    }
}

/*
 * Search bar that turns user actions into numeric events for the listener: 100 to run a search,
 * from the button or the keyboard's search action, 101 with the trimmed text after every edit, and
 * 102 for back. iniView must run before initListener and before any getter or setter, because they
 * all use the views it finds. setQueeBean keeps a query bean and shows its keyword as the input
 * hint.
 */
package com.valrovex.yipei.module.hunt_list.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.hunt_bean.SearchQueeBean;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

public class HuntSearchView extends BaseXViewGroup {
    private LinearLayout backLayout;
    private EditText inputView;
    private TextView searchButton;
    private SearchQueeBean queeBean;

    public HuntSearchView(@NonNull Context context) {
        super(context);
    }

    public HuntSearchView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_search;
    }

    public void requestInputFocus() {
        inputView.requestFocus();
    }

    /**
     * The text is trimmed, so input of only spaces gives "".
     */
    public String getEdt() {
        return inputView.getText().toString().trim();
    }

    /**
     * Expects a hint to be set; toString on a null hint throws.
     */
    public String getHint() {
        return inputView.getHint().toString().trim();
    }

    public SearchQueeBean getQueeBean() {
        return queeBean;
    }

    @Override
    public void iniView() {
        super.iniView();

        backLayout = (LinearLayout) findViewById(R.id.iv_btn_back);
        inputView = (EditText) findViewById(R.id.et_hunt_in);
        searchButton = (TextView) findViewById(R.id.tv_btn_hunt);
    }

    @Override
    public void initListener() {
        super.initListener();

        searchButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getListener().onViewChange(100);
            }
        });
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getListener().onViewChange(100);
                    return true;
                }

                return false;
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires after every change, including text set through setEdt, so setEdt also
                // sends a 101 event.
                String content = s.toString().trim();
                getListener().onViewChange(101, content);
            }
        });
        backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getListener().onViewChange(102);
            }
        });
    }

    public void setEdt(String edt) {
        inputView.setText(edt);
        // Puts the caret after the last character, e.g. at position 3 for "abc".
        inputView.setSelection(inputView.length());
    }

    public void setQueeBean(SearchQueeBean queeBean) {
        this.queeBean = queeBean;
        // The bean is stored even when null; a null bean or empty keyword keeps the current hint.
        if (queeBean != null && !TextUtils.isEmpty(this.queeBean.keyword)) {
            inputView.setHint(this.queeBean.keyword);
        }
    }
}

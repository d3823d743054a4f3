/*
 * Shows server-supplied hot search words as tappable chips in a flex container, with a hint view
 * shown in their place when the list comes back empty. iniView looks up both views and then starts
 * the request at once, so the fields are set before the callback can use them. On a success code
 * the container is cleared and refilled with one inflated item per word. Each item carries its
 * HotWord as a tag, so one shared click handler can read it back and report it to the listener.
 * Errors are ignored and leave whatever was shown before.
 */
package com.valrovex.yipei.module.hunt_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.flexbox.FlexboxLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HotWord;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.request.ResponseCallback;

import java.util.List;

public class HuntHotView extends BaseXViewGroup {
    private FlexboxLayout historyLayout;
    private TextView hintView;
    private List<HotWord> hotWords;

    public HuntHotView(@NonNull Context context) {
        super(context);
    }

    public HuntHotView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntHotView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_hot;
    }

    private void onHotWordClicked(View v) {
        // The tag is set in createHotWordView; the instanceof check skips views that carry no
        // HotWord.
        Object tag = v.getTag();
        if (tag instanceof HotWord) {
            HotWord hotWord = (HotWord) tag;
            // Event 100 carries 1 when the type is "1" and 0 otherwise, including a null type,
            // since "1".equals(null) is false, plus the word's keywords.
            getListener().onViewChange(100, "1".equals(hotWord.getType()) ? 1 : 0, hotWord.getKeywords());
        }
    }

    private View createHotWordView(HotWord data) {
        // The item is inflated without a parent, so addView gives it the container's default
        // layout params.
        View view = View.inflate(getContext(), R.layout.item_hunt_hist, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(data.getHotWords());
        // The tag goes on the TextView, not the item root, because that TextView is the view
        // handed to the click handler.
        tvContent.setTag(data);
        tvContent.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onHotWordClicked(v);
            }
        });

        return view;
    }

    @Override
    public void iniView() {
        historyLayout = (FlexboxLayout) findViewById(R.id.flex_hot_history);
        hintView = (TextView) findViewById(R.id.flex_hot_hint);

        loadHotWords();
    }

    /**
     * Callers can call this again to refresh; the old chips are cleared only when a new list
     * arrives with a success code.
     */
    public void loadHotWords() {
        ApiRequests.hotWords()
                .submit(new ResponseCallback<ResponseData<List<HotWord>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<HotWord>> data) {
                        // Only "000000" counts as success; any other code leaves the current chips
                        // and hint untouched.
                        if (data.getCode().equals("000000")) {
                            // Clearing first keeps repeated loads from stacking duplicate chips.
                            historyLayout.removeAllViews();

                            hotWords = data.getContent();
                            // A null or empty list hides the container and shows the hint; a
                            // non-empty one does the reverse.
                            historyLayout.setVisibility(ListUtils.isEmpty(hotWords) ? GONE : VISIBLE);
                            hintView.setVisibility(ListUtils.isEmpty(hotWords) ? VISIBLE : GONE);
                            // The loop is skipped when the content is empty or null.
                            if (!ListUtils.isEmpty(hotWords)) {
                                for (int i = 0; i < hotWords.size(); i++) {
                                    historyLayout.addView(createHotWordView(hotWords.get(i)));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ERR e) {
                    }
                });
    }
}

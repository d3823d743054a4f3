/*
 * Shows up to 20 saved history keys, newest first, as tappable tags in a flexbox, and stores keys
 * in a local database table. refreshHistory rebuilds every tag from a fresh query and shows a hint
 * instead when there are none. Once there are more than 8 entries, it collapses the list to 8 tags
 * plus a down toggle. Clicks on tags and toggles all go through onTagClick, which either reports
 * the key to the listener or flips expanded and rebuilds. saveHistory refreshes the time of an
 * existing key or inserts a new row, and every database call is skipped when the database is not
 * open.
 */
package com.valrovex.yipei.module.hunt_list.view;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import logging.ErrorLogger;

import com.google.android.flexbox.FlexboxLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.api.ImageLoadHelper;

import history.SearchHistory;

import db.DbManager;

import java.util.ArrayList;
import java.util.List;

public class HuntFlexboxView extends BaseXViewGroup {
    //--------View Start----------
    private FlexboxLayout historyLayout;
    private ImageView clearView;
    private TextView hintView;
    //--------View End----------
    //--------Data Start--------
    private List<SearchHistory> historyList;
    /**
     * Whether all queried entries are shown; the value survives refreshes and changes only through
     * the up and down toggles.
     */
    private boolean expanded = false;
    //--------Data End----------

    public HuntFlexboxView(@NonNull Context context) {
        super(context);
    }

    public HuntFlexboxView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntFlexboxView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_flexbox;
    }

    /**
     * History tags carry a SearchHistory and toggles carry the string "DOWN" or "UP"; action 100
     * reports a history tap with its type and key.
     */
    private void onTagClick(View item) {
        Object tag = item.getTag();
        if (tag instanceof SearchHistory) {
            SearchHistory item1 = (SearchHistory) tag;
            getListener().onViewChange(100, item1.getType(), item1.getKey());
            ErrorLogger.log(item1);
        }
        if (tag instanceof String) {
            ErrorLogger.log(tag);
            // Each toggle sets expanded and rebuilds the whole flexbox, which removes the tapped
            // toggle and puts the opposite one in its place.
            if (tag.equals("DOWN")) {
                expanded = true;
                refreshHistory();
            }
            if (tag.equals("UP")) {
                expanded = false;
                refreshHistory();
            }
        }
    }

    private View createHistoryView(SearchHistory item1) {
        View inflate = View.inflate(getContext(), R.layout.item_hunt_hist, null);
        TextView textView = inflate.findViewById(R.id.tv_content);
        textView.setText(item1.getKey());
        // The tag goes on the TextView, which is the view that gets the click listener, so
        // onTagClick receives the SearchHistory.
        textView.setTag(item1);
        textView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                onTagClick(view);
            }
        });
        return inflate;
    }

    private View getDownView() {
        View inflate = View.inflate(getContext(), R.layout.item_hunt_updown, null);
        ImageLoadHelper.loadResId((ImageView) inflate.findViewById(R.id.hunt_img), R.drawable.icon_down_2);
        // onTagClick compares against this string tag to tell this toggle apart from history tags.
        inflate.setTag("DOWN");
        inflate.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                onTagClick(view);
            }
        });
        return inflate;
    }

    private View getUpView() {
        View inflate = View.inflate(getContext(), R.layout.item_hunt_updown, null);
        ImageLoadHelper.loadResId((ImageView) inflate.findViewById(R.id.hunt_img), R.drawable.icon_up_2);
        inflate.setTag("UP");
        inflate.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                onTagClick(view);
            }
        });
        return inflate;
    }

    public void saveHistory(int type, String key) {
        if (!DbManager.getInstance().isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        // Times are stored as whole seconds since the epoch.
        values.put("time", Long.valueOf(System.currentTimeMillis() / 1000L));
        int count = DbManager.getInstance().update(SearchHistory.class)
                .where("key=?", key)
                .execute(values);
        // When no row was updated, the key is new and gets its own row. An existing key keeps its
        // original type and only moves to the top by time.
        if (count == 0) {
            SearchHistory item = new SearchHistory();
            item.setType(type);
            item.setKey(key);
            item.setTime((int) (System.currentTimeMillis() / 1000L));
            DbManager.getInstance().insert().save(item);
        }
    }

    public void clearHistory() {
        if (!DbManager.getInstance().isOpen()) {
            return;
        }
        DbManager.getInstance().delete(SearchHistory.class)
                .where("key!=?", "");
    }

    public void refreshHistory() {
        // Starts from an empty list so the later size checks still work when the database is
        // closed and no query runs.
        historyList = new ArrayList<SearchHistory>();
        historyLayout.removeAllViews();

        if (DbManager.getInstance().isOpen()) {
            historyList = DbManager.getInstance().query()
                    .orderBy("time desc")
                    .offset(0)
                    .limit(20)
                    .find(SearchHistory.class);
        }

        historyLayout.setVisibility(ListUtils.isEmpty(historyList) ? GONE : VISIBLE);
        hintView.setVisibility(ListUtils.isEmpty(historyList) ? VISIBLE : GONE);
        // Example with 12 entries: collapsed, the flexbox shows the 8 newest plus the down toggle;
        // after that toggle is tapped, all 12 show, followed by the up toggle. With 8 or fewer
        // entries no toggle is added.
        if (historyList.size() > 8) {
            if (expanded) {
                for (int i = 0; i < historyList.size(); i++) {
                    historyLayout.addView(createHistoryView(historyList.get(i)));
                }
                historyLayout.addView(getUpView());
            } else {
                // subList gives a view of the first 8 entries, and that view replaces historyList
                // until the next refresh.
                historyList = historyList.subList(0, 8);
                for (int i = 0; i < historyList.size(); i++) {
                    historyLayout.addView(createHistoryView(historyList.get(i)));
                }
                historyLayout.addView(getDownView());
            }
        } else {
            for (int i = 0; i < historyList.size(); i++) {
                historyLayout.addView(createHistoryView(historyList.get(i)));
            }
        }
    }

    @Override
    public void iniView() {
        historyLayout = findViewById(R.id.flex_history);
        hintView = findViewById(R.id.flex_hint);
        clearView = findViewById(R.id.iv_dell);
        // The three views must be found before refreshHistory runs, because it uses historyLayout
        // and hintView.
        refreshHistory();
    }

    @Override
    public void initListener() {
        super.initListener();
        clearView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The flexbox is rebuilt right after clearing, so the shown tags follow what the
                // database now holds.
                clearHistory();
                refreshHistory();
            }
        });
    }
}

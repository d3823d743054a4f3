/*
 * Runs the search screen: it takes a keyword from typing, the history chips, the hot words or the
 * suggestion fragment, and sends it on according to how the screen was launched. The three static
 * starters set the "type" extra to 0, 1 or 2, and onBundleReady reads it into launchType; type 2
 * also carries a GoodsWords object as a JSON string. Every source ends in submitSearch, which
 * either returns the keyword to the caller with result code 56 and finishes, or opens
 * GoodListActivity with a GoodsWords. Keystrokes go to the hint fragment, and the history,
 * hot-word and bangView data reload on every resume.
 */
package com.valrovex.yipei.module.hunt_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.hunt_list.view.HuntBangView;
import com.valrovex.yipei.module.hunt_list.view.HuntFlexboxView;
import com.valrovex.yipei.module.hunt_list.view.HuntHotView;
import com.valrovex.yipei.module.hunt_list.view.HuntSearchView;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import app.startup.ToastUtil;

public class HuntNewActivity extends BaseXActivity {

    private HuntSearchView searchView;
    private HuntFlexboxView flexboxView;
    private HuntHotView hotView;
    private HuntBangView bangView;
    private HuntHintFragment hintFragment;

    /**
     * 0 for start, 1 for startForResult, 2 for startWithWords; a missing extra also reads as 0.
     */
    private int launchType; // start type
    /**
     * Reset in onBundleReady and, for launch type 2, replaced by the object decoded from the
     * "words" extra.
     */
    private GoodsWords goodsWords;

    /**
     * A typed search is saved with type -1, which submitSearch turns into 0. An empty field only
     * goes to ToastUtil.logInfo, and nothing is saved or submitted.
     */
    private void onSearchClicked() {
        String keyword = searchView.getEdt();
        if (keyword.length() <= 0) {
            ToastUtil.logInfo(this, "");
        }else {
            flexboxView.saveHistory(-1, keyword);
            flexboxView.refreshHistory();
            submitSearch(-1, keyword);
        }
    }

    /**
     * Any type of 0 or below becomes 0. Launch type 1 narrows it further to 0 or 1 for the caller,
     * so a hint of type 3 returns searchType 1, while launch types 0 and 2 keep 3 in
     * GoodsWords.searchType. Example: a typed search (-1) under type 1 returns searchType 0,
     * keyWords set, result code 56.
     */
    private void submitSearch(int searchType, String keyword) {
        if (launchType == 1) { // launch for result
            Intent intentData = new Intent();
            if (searchType <= 0) {
                intentData.putExtra("searchType", 0);
            }else {
                intentData.putExtra("searchType", 1);
            }
            intentData.putExtra("keyWords", keyword);
            // The caller gets result code 56, not RESULT_OK, and must compare against 56.
            setResult(56, intentData);
            this.finish();
        }else if (launchType == 2) { // launch with goods words
            // Writes into the shared goodsWords rather than a copy. Repeated searches overwrite
            // its searchType and keyWords but keep any other fields it carries from the launch
            // extra.
            GoodsWords words = goodsWords;
            if (searchType <= 0) {
                words.searchType = 0;
            }else {
                words.searchType = searchType;
            }
            words.keyWords = keyword;
            GoodListActivity.start(this, keyword, words);
        }else { // start activity
            // A new object each time, so only searchType and keyWords are set by this screen.
            GoodsWords words = new GoodsWords();
            if (searchType <= 0) {
                words.searchType = 0;
            }else {
                words.searchType = searchType;
            }
            words.keyWords = keyword;
            GoodListActivity.start(this, keyword, words);
        }
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, HuntNewActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    public static void startWithWords(Context context, GoodsWords goodsWords) {
        Intent intent = new Intent(context, HuntNewActivity.class);
        intent.putExtra("type", 2);
        // Serialized with fastjson and parsed back in onBundleReady.
        intent.putExtra("words", JSON.toJSON(goodsWords).toString());
        context.startActivity(intent);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // Gives launch types 0 and 1 a non-null object. The hint fragment is committed for every
        // launch type before the intent is read, so keyword events have a fragment to reach.
        goodsWords = new GoodsWords();
        hintFragment = HuntHintFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint,hintFragment).commit();
        Intent intent = getIntent();
        launchType = intent.getIntExtra("type", 0);
        if (launchType == 2) {
            String jsonStr = intent.getStringExtra("words");
            // For type 2, a parse exception or a null result finishes the activity.
            try {
                goodsWords = JSON.parseObject(jsonStr, GoodsWords.class);
            }catch (Exception ex) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                this.finish();
            }
            if (goodsWords == null) {
                this.finish();
            }
        }
    }

    @Override
    protected void initListener() {
        searchView.requestInputFocus();
    }

    @Override
    protected void initView() {
        // Uses flexboxView, hotView and searchView found in initData, so the base class must call
        // initData before initView for these listeners to attach.
        super.initView();

        flexboxView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int flag, Object... values) {
                // Both the history and hot views put the search type in values[0] and the keyword
                // in values[1]; the flag is ignored.
                int searchType = (int) values[0];
                String keyword = (String) values[1];
                submitSearch(searchType, keyword);
            }
        });

        hotView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int flag, Object... values) {
                int searchType = (int)values[0];
                String keyword = (String) values[1];
                submitSearch(searchType, keyword);
            }
        });

        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int flag, Object... values) {
                switch (flag) {
                    case 100: // search clicked
                        onSearchClicked();
                        break;
                    case 101: // keyword changed
                        // Passed straight to the fragment, which clears its hints itself when the
                        // text is empty.
                        String keyword = (String) values[0];
                        hintFragment.onKeywordChanged(keyword);
                        break;
                    case 102: // back pressed
                        onBackPressed();
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Only the four custom views are looked up here; the hint fragment is attached in
        // onBundleReady.
        bangView = findViewById(R.id.hunt_bang_view);
        searchView = findViewById(R.id.hunt_search_view);
        flexboxView = findViewById(R.id.hunt_flex_view);
        hotView = findViewById(R.id.hunt_hot_view);
    }


    /**
     * Called by HuntHintFragment when a suggestion is picked. Unlike a typed search, it saves
     * history under the suggestion's own type.
     */
    public void onHintSelected(int searchType, String keyword) {
        this.flexboxView.saveHistory(searchType, keyword);
        this.flexboxView.refreshHistory();
        submitSearch(searchType, keyword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so history saved before opening GoodListActivity shows on return,
        // and hot words and bangView data are requested again each time.
        flexboxView.refreshHistory();
        hotView.loadHotWords();
        bangView.loadBangData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hunt_new;
    }

    /**
     * Hides the base title area; searchView serves as this screen's top bar.
     */
    @Override
    public boolean isTitleVisible() {
        return false;
    }
}

/*
 * Runs the search screen: a text box, recent searches read from the local database, and hot words
 * requested through ApiRequests. setupContent reads the launch mode from the intent, adds the hint
 * fragment, attaches the input listeners and then fills the history and hot-word areas, in that
 * order because later steps use fields set by earlier ones. A search started from the keyboard
 * action, the search button or searchFromWord is saved to history when the database is open, then
 * handed to dispatchSearch. Clicks on history or hot-word entries call dispatchSearch directly.
 */
package com.valrovex.yipei.module.hunt;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.view.FlexBoxLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.HotWord;
import com.valrovex.yipei.module.hunt.fragment.HuntHintFragment;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.module.qr.CaptureActivity;

import app.api.ApiRequests;
import db.DbManager;
import history.SearchHistory;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

import java.util.List;

public class HuntActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_hunt_in)
    EditText etIn;
    @BindView(R.id.fbl_history)
    FlexBoxLayout fblHistory;
    @BindView(R.id.tv_hint_history)
    TextView tvHintHistory;
    @BindView(R.id.wwv_heat)
    FlexBoxLayout wwvHeat;
    @BindView(R.id.tv_hint_heat)
    TextView tvHintHeat;

    private HuntHintFragment hintFragment;

    /**
     * Launch mode from the intent extra, 0 by default: 1 returns the keywords as a result, 2
     * searches with the GoodsWords passed in the words extra, and any other value starts a fresh
     * GoodsWords.
     */
    private int type;
    private GoodsWords words;
    /**
     * Type of the current keywords: -1 when typed by hand, otherwise the value set by
     * searchFromWord; search() maps 0 or below to 0 and anything above to 1.
     */
    private int searchType = -1;

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_hunt);
        ButterKnife.bind(this);

        // readIntent comes first because type and words steer dispatchSearch, and the hint
        // fragment is created before the text watcher is added because afterTextChanged calls into
        // it.
        readIntent();
        initHintFragment();
        bindListeners();
        initData();
    }

    private void loadHotWords() {
        ApiRequests.hotWords().submit(new ResponseCallback<ResponseData<List<HotWord>>>() {
            @Override
            public void onError(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<List<HotWord>> response) {
                // Only a response whose code equals this string is shown; errors and other codes
                // leave the hot-word area as the layout defines it.
                if (response.getCode().equals("000000")) {
                    showHotWords(response.getContent());
                }
            }
        });
    }

    /**
     * Example: typed text '  tea ' trims to 'tea'; with searchType -1 it is saved with type 0, the
     * history list is redrawn with it among the newest entries, and the search is dispatched with
     * type 0. Blank input only shows a toast.
     */
    private void search() {
        String keyWords = etIn.getText().toString().trim();
        if (keyWords.length() <= 0) {
            ToastUtil.logInfo(this, "");
            return;
        }

        saveHistory(searchType <= 0 ? 0 : 1, keyWords);
        showHistory();
        dispatchSearch(searchType > 0 ? 1 : 0, keyWords);
    }

    /**
     * The searchType parameter shadows the field, so this method sees only the value its caller
     * passes; history and hot-word clicks use this to dispatch without touching the field.
     */
    private void dispatchSearch(int searchType, String keyWords) {
        // type 1: return the keywords to the caller; otherwise open the goods list
        if (type == 1) {
            Intent intent = new Intent();
            if (searchType <= 0) {
                intent.putExtra("searchType", 0);
            } else {
                intent.putExtra("searchType", 1);
            }
            intent.putExtra("keyWords", keyWords);
            setResult(56, intent);
            finish();
        } else {
            // In mode 2 the GoodsWords parsed in readIntent is edited in place and reused, so its
            // other values pass on unchanged along with the new keywords and type.
            GoodsWords words;
            if (type == 2) {
                words = this.words;
            } else {
                words = new GoodsWords();
            }

            if (searchType <= 0) {
                words.searchType = 0;
            } else {
                words.searchType = 1;
            }

            words.keyWords = keyWords;
            GoodListActivity.start(this, keyWords, words);
        }
    }

    private void initData() {
        showHistory();
        loadHotWords();
        etIn.requestFocus();
    }

    private void readIntent() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 2) {
            // Mode 2 needs the words extra as JSON; a parse failure or a null result closes the
            // screen.
            String json = intent.getStringExtra("words");
            try {
                words = JSON.parseObject(json, GoodsWords.class);
            } catch (Exception e) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                finish();
            }

            if (words == null) {
                finish();
            }
        }
    }

    private void bindListeners() {
        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        etIn.addTextChangedListener(this);
    }

    private void initHintFragment() {
        hintFragment = HuntHintFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, hintFragment).commit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        searchType = -1; // typed by hand: a hint word's type no longer applies
        String keyWords = s.toString().trim();
        hintFragment.onKeywordChanged(keyWords);
    }

    /**
     * Upserts by keyword: the update refreshes the time of any row with the same key, and a new
     * row is inserted only when none matched. Example: searching 'tea' twice leaves one row whose
     * type stays the one from the first search and whose time is the later one. Does nothing when
     * the database is not open.
     */
    public void saveHistory(int type, String keyWords) {

        if(!DbManager.getInstance().isOpen()){
            return;
        }

        ContentValues values = new ContentValues();
        long seconds = System.currentTimeMillis() / 1000;
        values.put("time", seconds);
        int updated = DbManager.getInstance().update(SearchHistory.class)
                .where("key=?", keyWords)
                .execute(values);
        if (updated == 0) {
            SearchHistory records = new SearchHistory();
            records.setType(type);
            records.setKey(keyWords);
            // Time is stored as seconds since the epoch, cast to int for the record.
            records.setTime((int) (System.currentTimeMillis() / 1000));
            DbManager.getInstance().insert().save(records);
        }
    }

    public void clearHistory() {
        if(!DbManager.getInstance().isOpen()){
            return;
        }
        DbManager.getInstance().delete(SearchHistory.class)
                .where("key!=?", "");
    }

    @OnClick({R.id.iv_btn_qr, R.id.iv_btn_back, R.id.tv_btn_hunt, R.id.iv_dell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_qr:
                CaptureActivity.start(this);
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_hunt:
                search();
                break;
            case R.id.iv_dell:
                // The list is redrawn right after so the screen reflects what the database now
                // holds.
                clearHistory();
                showHistory();
                break;
        }
    }

    public void searchFromWord(int type, String keyWords) {
        searchType = type;
        // setInputText bypasses the text watcher, so the type set just above survives into
        // search() instead of being reset to -1 by afterTextChanged.
        setInputText(keyWords);
        search();
    }

    public void setInputText(String text) {
        // The watcher is removed around setText so programmatic text neither resets searchType nor
        // updates the hint fragment; the cursor is moved to the end before the watcher is
        // re-added.
        etIn.removeTextChangedListener(this);
        etIn.setText(text);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.addTextChangedListener(this);
    }

    public void showHotWords(List<HotWord> words) {
        // A null or empty list hides the word area and shows the hint text instead.
        if (words == null || words.size() == 0) {
            wwvHeat.setVisibility(View.GONE);
            tvHintHeat.setVisibility(View.VISIBLE);
            return;
        }

        wwvHeat.setVisibility(View.VISIBLE);
        tvHintHeat.setVisibility(View.GONE);

        // Entries are appended without clearing the container first; each view carries its HotWord
        // as tag so the click listener can read it back.
        for (int i = 0; i < words.size(); i++) {

            HotWord word = words.get(i);
            View hotWord = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, wwvHeat, false);
            TextView tvWord = hotWord.findViewById(R.id.tv_content);
            tvWord.setText(word.getHotWords());
            tvWord.setTag(word);
            tvWord.setOnClickListener(new HotWordClickListener());
            wwvHeat.addView(hotWord);
        }
    }

    public void showHistory() {

        if(!DbManager.getInstance().isOpen()){
            return;
        }

        // Fetches the 20 newest records by time; the container is emptied before refilling so
        // repeated calls do not duplicate entries.
        List<SearchHistory> objs = DbManager.getInstance().query().orderBy("time desc")
                .offset(0)
                .limit(20)
                .find(SearchHistory.class);

        fblHistory.removeAllViews();
        if (objs.size() > 0) {
            fblHistory.setVisibility(View.VISIBLE);
            tvHintHistory.setVisibility(View.GONE);
            for (SearchHistory obj : objs) {
                View hist = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, fblHistory, false);
                TextView tvContent = hist.findViewById(R.id.tv_content);
                tvContent.setText(obj.getKey());
                tvContent.setTag(obj);
                tvContent.setOnClickListener(new HistoryClickListener());
                fblHistory.addView(hist);
            }
        } else {
            fblHistory.setVisibility(View.GONE);
            tvHintHistory.setVisibility(View.VISIBLE);
        }
    }

    class HistoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatches straight from the stored record, so a history click neither refreshes the
            // record's time nor changes the input box.
            Object tag = v.getTag();
            if (tag instanceof SearchHistory) {
                SearchHistory history = (SearchHistory) tag;
                dispatchSearch(history.getType(), history.getKey());
            }

        }
    }

    class HotWordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof HotWord) {
                HotWord word = (HotWord) tag;
                // Type '1' maps to 1, and any other value, null included, maps to 0; this click
                // does not save to history.
                dispatchSearch("1".equals(word.getType()) ? 1 : 0, word.getKeywords());
            }
        }
    }
}

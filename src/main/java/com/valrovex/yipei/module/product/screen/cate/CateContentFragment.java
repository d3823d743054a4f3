/*
 * Second-level category picker. setCategory fills the list with the children of a chosen category
 * and copies the current id and name from GoodsWords into a pending selection. Taps in the grids
 * update that pending pair through the CateSelectCallback methods. The fragment also remembers the
 * holder it last highlighted, so it can clear that highlight when another entry is picked. The
 * confirm button writes the pending pair back into GoodsWords, while the back and arrow buttons
 * ask the host to cancel instead; both paths then ask the host to switch panels.
 */
package com.valrovex.yipei.module.product.screen.cate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.product.screen.base.BaseScreenFragment;

import java.util.ArrayList;
import java.util.List;

import callback.CateSelectCallback;

import host.GoodsWordsProvider;

public class CateContentFragment extends BaseScreenFragment implements CateSelectCallback {


    private View rootView;
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<CateItem> items = new ArrayList<>();
    private RecyclerView cateRecycler;
    private CateContentAdapter adapter;
    private CateItem selectedItem;
    private TextView titleText;
    /**
     * The holder reported most recently through onSelected; only this one needs its highlight
     * cleared when the choice moves.
     */
    private CateGridViewHolder selectedHolder;
    /**
     * The pending id; isSelected compares against -1 until setCategory copies the value from
     * GoodsWords.
     */
    private int pharmaCategoryId = -1;
    private String cateName;

    private void initRecycler() {
        cateRecycler = rootView.findViewById(R.id.rv_cate);
        titleText = rootView.findViewById(R.id.tv_title);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        cateRecycler.setLayoutManager(manager);
        adapter = new CateContentAdapter(getContext(), items, this);
        cateRecycler.setAdapter(adapter);
    }

    private void bindListeners() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsWordsProvider hostActivity = getHostActivity();
                if (hostActivity != null) {
                    hostActivity.cancelCateSelection();
                    hostActivity.switchPanel(false, null, true);
                }
            }
        });
        rootView.findViewById(R.id.tv_btn_back).setOnClickListener(this::onBackClicked);
        rootView.findViewById(R.id.tv_btn_sure).setOnClickListener(this::onSureClicked);
    }

    private void onBackClicked(View v) {
        GoodsWordsProvider hostActivity = getHostActivity();
        if (hostActivity != null) {
            hostActivity.cancelCateSelection();
            hostActivity.switchPanel(false, null, true);
        }
    }

    /**
     * Only this path copies the pending pair into GoodsWords; leaving through the back buttons
     * keeps the earlier values.
     */
    private void onSureClicked(View v) {
        GoodsWords words = getGoodsWords();
        if (words != null) {
            words.pharmaCategoryId = pharmaCategoryId;
            words.cateName = cateName;
        }
        GoodsWordsProvider hostActivity = getHostActivity();
        if (hostActivity != null) {
            hostActivity.switchPanel(false, null, true);
        }
    }

    public static CateContentFragment newInstance() {

        Bundle args = new Bundle();

        CateContentFragment fragment = new CateContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshView() {
        // setCategory may run before onCreateView, when there is nothing to redraw yet;
        // onCreateView calls this again once the adapter exists.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (selectedItem != null) {
            titleText.setText(selectedItem.getCategoryName());

        } else {
            titleText.setText("");
        }
    }

    public void setCategory(CateItem category) {
        selectedItem = category;
        // Cleared first, so a null category, or one without children, leaves an empty list.
        items.clear();
        if (selectedItem != null && selectedItem.getSubList() != null) {
            items.addAll(selectedItem.getSubList());
        }
        // Reading GoodsWords again here drops any pending pick from an earlier visit that was not
        // confirmed.
        GoodsWords words = getGoodsWords();
        if (words != null) {
            pharmaCategoryId = words.pharmaCategoryId;
            cateName = words.cateName;
        }
        refreshView();
    }

    @Override
    public boolean isSelected(int id) {
        return id == pharmaCategoryId;
    }

    @Override
    public void onSelected(CateGridViewHolder holder, int id, String name) {
        // Skipped for the same holder, which happens when bind reports an entry that is already
        // highlighted.
        if (selectedHolder != null && selectedHolder != holder) {
            selectedHolder.setHighlighted(false);
        }
        selectedHolder = holder;
        this.pharmaCategoryId = id;
        this.cateName = name;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_cate_content, container, false);
            initRecycler();
            bindListeners();
            refreshView();
        }
        return rootView;
    }
}

/*
 * Shows the categories fetched by the static menu request as a grid and reports a tapped category
 * to the host activity. loadData first fills the choice label from the current GoodsWords category
 * name, then requests the categories. A successful response replaces cateItems and refreshes the
 * adapter, whose count is simply the list size. Taps go to the host instead of changing local
 * state, so this fragment keeps no selection highlight of its own.
 */
package com.valrovex.yipei.module.product.screen.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import host.GoodsWordsProvider;
import app.startup.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CateMainFragment extends BaseItemFragment {


    /**
     * Backing list for the grid, changed only by showCategories, which clears it before adding.
     */
    private List<CateItem> cateItems = new ArrayList<>();

    public static CateMainFragment newInstance() {

        Bundle args = new Bundle();

        CateMainFragment fragment = new CateMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Skips the request when no GoodsWords is available yet, so nothing loads if the host is not a
     * GoodsWordsProvider.
     */
    private void loadCategories() {
        if (getGoodsWords() == null) {
            return;
        }
        ApiRequests.staticMenu()
                .submit(new ResponseCallback<ResponseData<List<CateItem>>>() {

                    @Override
                    public void onError(ERR err) {
                        ToastUtil.logInfo(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<List<CateItem>> resp) {
                        // Only a response whose code equals "000000" updates the grid; other
                        // codes, like errors, leave the current list in place.
                        if ("000000".equals(resp.getCode())) {
                            showCategories(resp.getContent());
                        }
                    }
                });
    }

    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContentViewHolder) holder).bind(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_content, parent, false);
        return new ContentViewHolder(itemView);
    }

    /**
     * A null list clears the grid instead of keeping the old entries.
     */
    public void showCategories(List<CateItem> categories) {
        cateItems.clear();
        if (categories != null) {
            cateItems.addAll(categories);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter check keeps this from touching the choice label before initViews has run.
     */
    public void refreshChoice() {
        if (adapter != null) {
            GoodsWords words = getGoodsWords();
            if (words != null) {
                setChoiceText(words.cateName);
            }
        }
    }


    @Override
    protected int getShownItemCount() {
        return cateItems.size();
    }

    @Override
    protected void loadData() {
        refreshChoice();
        loadCategories();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView.setText("");
        // The category screen has no expand toggle, so the toggle label is hidden.
        showView.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {

    }


    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout rootLayout;
        private CateItem item;

        private TextView contentText;


        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView;
            contentText = itemView.findViewById(R.id.tv_content);
            rootLayout.setOnClickListener(this);
            contentText.setOnClickListener(this);
        }

        public void bind(int position) {
            // Keeps the bound CateItem so that a later tap reports the item this recycled holder
            // currently shows.
            this.item = cateItems.get(position);
            contentText.setText(item.getCategoryName().trim());
        }

        @Override
        public void onClick(View v) {
            // Clears the host's screen state before selecting, passing true for both flags;
            // nothing happens if the host is not a GoodsWordsProvider.
            GoodsWordsProvider activity = getHostActivity();
            if (activity != null) {
                activity.resetScreen();
                activity.selectCategory(true, item, true);
            }
        }
    }
}

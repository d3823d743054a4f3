/*
 * Shows manufacturer names for the current GoodsWords as a grid, lets the user pick one, and
 * collapses or expands the list through the toggle label. loadData sets the toggle icon to match
 * expanded, fills the choice label from words.manufacturer and requests the names. The response
 * replaces items and refreshes the adapter. Tapping a row highlights it, writes its trimmed name
 * into words.manufacturer and updates the label. Binding highlights whichever row matches that
 * field, so the shared GoodsWords object holds the selection state.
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
import com.valrovex.yipei.bean.common.GoodsWords;

import app.api.ApiRequests;
import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChangjiaMainFragment extends BaseItemFragment {


    /**
     * Flips expanded, swaps the arrow icon to match, and notifies the adapter so that
     * getShownItemCount is asked again and rows are added or removed.
     */
    private void toggleExpanded(View view) {
        if (this.expanded) {
            showView.setText("");
            showView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_down_2), null);
            this.expanded = false;
        } else {
            showView.setText("");
            showView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_up_2), null);
            this.expanded = true;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The holder currently highlighted; select deselects it before taking its place, so a new
     * highlight clears the previous one.
     */
    private ContentViewHolder selectedHolder;
    private List<String> items = new ArrayList<>();
    private boolean expanded = false;

    public static ChangjiaMainFragment newInstance() {

        Bundle args = new Bundle();

        ChangjiaMainFragment fragment = new ChangjiaMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The request is built from the current GoodsWords and is skipped when none is available.
     * Errors are ignored, leaving the list as it was.
     */
    private void loadManufacturers() {
        GoodsWords words = getGoodsWords();
        if (words == null) {
            return;
        }
        ApiRequests.manufacturersList(words)
                .submit(new ResponseCallback<ResponseData<List<String>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<String>> resp) {
                        if ("000000".equals(resp.getCode())) {
                            showItems(resp.getContent());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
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

    public void showItems(List<String> categories) {
        items.clear();
        if (categories != null) {
            items.addAll(categories);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getShownItemCount() {
        // Collapsed shows up to 12 items, expanded up to 200
        int showRow = this.expanded ? 200 : 12;
        // Clamps to the list size. With 30 names the grid shows 12 collapsed and 30 expanded; with
        // 250 names it shows 12 or 200.
        showRow = showRow > this.items.size() ? this.items.size() : showRow;
        return showRow;
    }

    @Override
    protected void loadData() {
        // expanded starts false, so the first load shows the down arrow; the branch keeps the icon
        // in step with the flag.
        if (this.expanded) {
            showView.setText("");
            showView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_up_2), null);
        } else {
            showView.setText("");
            showView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_down_2), null);
        }
        GoodsWords words = getGoodsWords();
        if (words != null) {
            setChoiceText(words.manufacturer);
        }
        loadManufacturers();
    }

    @Override
    protected void initListeners() {
        showView.setOnClickListener(view -> toggleExpanded(view));
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView.setText("");
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout rootLayout;
        private int position = 0;

        private TextView contentText;


        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView;
            contentText = itemView.findViewById(R.id.tv_content);
            rootLayout.setOnClickListener(this);
            contentText.setOnClickListener(this);
        }

        public void select() {
            if (selectedHolder != null) {
                selectedHolder.deselect();
            }
            selectedHolder = this;
            rootLayout.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
        }

        /**
         * Stores the position for onClick and recomputes the highlight on every bind, since a
         * recycled holder may still carry the background of its previous row.
         */
        public void bind(int position) {
            this.position = position;
            contentText.setText(items.get(position).trim());
            GoodsWords words = getGoodsWords();
            // Compares the trimmed name with words.manufacturer, which onClick also stores
            // trimmed, so a tapped row stays highlighted after scrolling away and back.
            if (words != null && items.get(position).trim().equals(words.manufacturer)) {
                select();
            } else {
                deselect();
            }
        }

        public void deselect() {
            rootLayout.setBackgroundResource(R.drawable.bg_screen_item_normal);
        }

        @Override
        public void onClick(View v) {
            select();
            GoodsWords words = getGoodsWords();
            if (words != null) {
                // Sets words.manufacturer and the choice label in one step. The adapter is not
                // notified, so only this holder and the previous selectedHolder change background.
                String choiceText = words.manufacturer = items.get(position).trim();
                setChoiceText(choiceText);
            }
        }
    }

}

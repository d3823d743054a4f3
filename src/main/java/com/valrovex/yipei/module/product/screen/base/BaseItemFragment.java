/*
 * Provides the shared filter-panel screen: a title, a choice label, a toggle label and a
 * three-column grid of items. On the first view creation it inflates the layout, then calls
 * initViews, initListeners and loadData in that order, so subclasses can use the views in the
 * later two. The adapter holds no data of its own. It asks the subclass for the count, the holders
 * and the binding, so a subclass changes the grid by updating its own list and notifying adapter.
 */
package com.valrovex.yipei.module.product.screen.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;

public abstract class BaseItemFragment extends BaseScreenFragment {

    public TextView titleView;
    public TextView choiceView;
    public TextView showView;
    public RecyclerView contentRecycler;

    public ItemAdapter adapter;


    /**
     * Appends a closing parenthesis to the shown choice and shortens long text. The 10-character
     * value "ABCDEFGHIJ" becomes "ABCDEFGH...)", while a 9-character value is shown in full
     * followed by ")". Null or empty text clears the label.
     */
    public void setChoiceText(String text) {
        if (TextUtils.isEmpty(text)) {
            choiceView.setText("");
        } else {
            if (text.length() > 9) {
                choiceView.setText("" + text.substring(0, 8) + "...)");
            } else {
                choiceView.setText("" + text + ")");
            }
        }
    }


    /**
     * Forwards each adapter callback to the subclass hooks, so the count, item layout and binding
     * all come from the concrete fragment.
     */
    class ItemAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return getShownItemCount();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }
    }


    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creations. A returning fragment gets the same
        // view back and does not repeat view setup, listener setup or data loading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_item, container, false);
            initViews();
            initListeners();
            loadData();
        }
        return rootView;
    }

    public void initViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        choiceView = rootView.findViewById(R.id.tv_choice);
        showView = rootView.findViewById(R.id.tv_show);
        contentRecycler = rootView.findViewById(R.id.rv_content);

        GridLayoutManager layoutManger = new GridLayoutManager(getContext(), 3);
        layoutManger.setReverseLayout(false);
        layoutManger.setOrientation(GridLayoutManager.VERTICAL);
        layoutManger.setAutoMeasureEnabled(true);
        contentRecycler.setLayoutManager(layoutManger);
        contentRecycler.setNestedScrollingEnabled(false);

        adapter = new ItemAdapter();
        contentRecycler.setAdapter(adapter);
    }


    protected abstract int getShownItemCount();

    protected abstract void bindItem(@NonNull RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void initListeners();

    protected abstract void loadData();
}

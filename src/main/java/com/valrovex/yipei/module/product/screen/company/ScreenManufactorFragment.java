/*
 * Shows a screen for picking one manufacturer as a product filter: on each resume it sends the
 * host's filter words to a manufacturer search and gets back a list of groups. The groups fill a
 * grid of letter cells. Binding the selected cell copies that group's names into a vertical
 * content list. Tapping a name writes it into the shared filter words, tells the host the filter
 * changed and closes the screen. The back arrow closes the screen without changing anything.
 */
package com.valrovex.yipei.module.product.screen.company;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.common.ManufactorItem;
import com.valrovex.yipei.module.product.screen.base.BaseScreenFragment;

import app.request.ResponseCallback;
import host.GoodsWordsProvider;
import app.startup.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenManufactorFragment extends BaseScreenFragment {
    private View rootView;
    private RecyclerView titleRecycler;
    private RecyclerView contentRecycler;
    private TitleAdapter2 titleAdapter;
    private ManufactorAdapter manufactorAdapter;
    /**
     * Groups returned by the search, one per title cell; each group holds the manufacturer names
     * shown in the content list while its cell is selected.
     */
    private List<ManufactorItem> manufactorItems = new ArrayList<>();
    /**
     * Position of the highlighted title cell; it starts at the first cell and is kept across
     * reloads, so a reload shows the same position again if it still exists.
     */
    private int selectedIndex = 0;

    private void setupContentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecycler.setLayoutManager(layoutManager);

        manufactorAdapter = new ManufactorAdapter(getContext());
        contentRecycler.setAdapter(manufactorAdapter);
    }

    private void setupTitleGrid() {
        // Eight columns per row, so 26 letter cells fill rows of 8, 8, 8 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        gridLayoutManager.setReverseLayout(false);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        titleRecycler.setLayoutManager(gridLayoutManager);

        titleAdapter = new TitleAdapter2(getContext());
        titleRecycler.setAdapter(titleAdapter);
    }

    private void setupBackButton() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers a missing host; in that case the click does nothing.
                GoodsWordsProvider activity = getHostActivity();
                if (activity != null) {
                    activity.showScreen(false, true);
                }
            }
        });
    }

    private void initViews() {
        titleRecycler = rootView.findViewById(R.id.rv_title);
        contentRecycler = rootView.findViewById(R.id.rv_content);

        setupTitleGrid();
        setupContentList();
    }

    /**
     * Draws one cell per loaded group and also drives the content list: there is no separate
     * selection callback, because the content is refilled while the selected cell is bound.
     */
    class TitleAdapter2 extends RecyclerView.Adapter<TitleAdapter2.TitleViewHolder> {
        private Context context;

        public TitleAdapter2(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_company_title, parent, false);
            return new TitleViewHolder(itemView);
        }

        class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView charView;
            /**
             * Adapter position recorded at bind time, so the click handler knows which cell was
             * tapped.
             */
            private int position;

            public TitleViewHolder(@NonNull View itemView) {
                super(itemView);
                charView = itemView.findViewById(R.id.tv_char);
                itemView.setOnClickListener(this);
            }

            public void bindChar(int position) {
                this.position = position;

                // positions 0-25 show the letters A-Z
                if (position < 26) {
                    // Adding 65 maps 0 to 'A' and 25 to 'Z' by ASCII code; cells from 26 on still
                    // select their group but show a blank label.
                    charView.setText("" + (char) (position + 65));
                } else {
                    charView.setText("");
                }

                // Binding the selected cell is what pushes its group's names into the content
                // list. The content therefore changes only when notifyDataSetChanged rebinds the
                // grid, which both a click and a successful reload trigger.
                if (this.position == selectedIndex) {
                    manufactorAdapter.setManufactors(manufactorItems.get(selectedIndex).getManufacturers());

                    charView.setTextColor(getResources().getColor(R.color.C7));
                    charView.setBackgroundResource(R.drawable.bg_item_screen_char_s);
                } else {
                    charView.setTextColor(getResources().getColor(R.color.C1));
                    charView.setBackgroundResource(R.drawable.bg_item_screen_char);
                }
            }

            @Override
            public void onClick(View v) {
                selectedIndex = position;
                // Rebinding every cell repaints the old and new highlights and, through bindChar,
                // refills the content list.
                titleAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
            holder.bindChar(position);
        }

        @Override
        public int getItemCount() {
            return manufactorItems.size();
        }
    }

    class ManufactorAdapter extends RecyclerView.Adapter<ManufactorAdapter.ManufactorViewHolder> {
        private Context context;
        private List<String> manufactors = new ArrayList<>();
        /**
         * Last holder marked checked, so the next click can clear its tick directly instead of
         * rebinding the whole list.
         */
        private ManufactorViewHolder selectedHolder;

        public ManufactorAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ManufactorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_company, parent, false);
            return new ManufactorViewHolder(itemView);
        }

        class ManufactorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView choiceIcon;
            private TextView nameView;
            private String manufactor;

            public ManufactorViewHolder(@NonNull View itemView) {
                super(itemView);
                choiceIcon = itemView.findViewById(R.id.iv_choice);
                nameView = itemView.findViewById(R.id.tv_name);

                itemView.setOnClickListener(this);
            }

            public void setChecked(boolean checked) {
                if (checked) {
                    selectedHolder = this;
                    choiceIcon.setVisibility(View.VISIBLE);
                    nameView.setTextColor(getResources().getColor(R.color.C2));
                } else {
                    choiceIcon.setVisibility(View.GONE);
                    nameView.setTextColor(getResources().getColor(R.color.C1));
                }
            }

            public void bind(int position) {
                manufactor = manufactors.get(position);

                // Concatenating with an empty string avoids passing null to setText; the name is
                // displayed trimmed.
                nameView.setText(("" + manufactor).trim());

                GoodsWords goodsWords = getGoodsWords();
                if (goodsWords == null) {
                    setChecked(false);
                } else {
                    // A row is ticked when its name equals the manufacturer already stored in the
                    // filter, so the current choice shows again after scrolling or a reload.
                    setChecked(manufactor.equals(goodsWords.manufacturer));
                }
            }

            @Override
            public void onClick(View v) {
                // Clear the previous tick first; setChecked(true) then makes this holder the new
                // selectedHolder.
                if (selectedHolder != null) {
                    selectedHolder.setChecked(false);
                }

                setChecked(true);

                GoodsWords goodsWords = getGoodsWords();

                if (goodsWords != null) {
                    // The name is stored trimmed, matching what the row displays.
                    goodsWords.manufacturer = manufactor.trim();
                }

                // Once the filter is updated, the host is told the screen changed and the screen
                // is closed; without a host the choice is stored but nothing else happens.
                GoodsWordsProvider activity = getHostActivity();
                if (activity != null) {
                    activity.onScreenChanged();
                    activity.showScreen(false, true);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ManufactorViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return manufactors.size();
        }

        /**
         * Copies into the adapter's own list rather than keeping the caller's list, and treats
         * null as empty; the full refresh rebinds every row.
         */
        public void setManufactors(List<String> manufactors) {
            this.manufactors.clear();
            if (manufactors != null) {
                this.manufactors.addAll(manufactors);
            }

            notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and both adapters are built once per fragment instance, and later calls return
        // the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_manufactor, container, false);

            initViews();
            setupBackButton();
        }

        return rootView;
    }

    private void loadManufactors() {
        GoodsWords goodsWords = getGoodsWords();
        // Without filter words no request is sent, and the groups already loaded stay on screen.
        if (goodsWords == null) return;

        ApiRequests.manufacturersSearch(goodsWords).submit(new ResponseCallback<ResponseData<List<ManufactorItem>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<List<ManufactorItem>> data) {
                // Only the code "000000" counts as success: the old groups are replaced and the
                // grid is refreshed, which in turn refills the content list through the selected
                // cell. For any other code, the server message goes to ToastUtil.logInfo.
                if ("000000".equals(data.getCode())) {
                    manufactorItems.clear();
                    manufactorItems.addAll(data.getContent());

                    titleAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the groups follow the current filter words.
        loadManufactors();
    }
}

/*
 * Shows a flat list of manufacturer names for choosing one as a product filter. On each resume the
 * host's filter words are sent to a manufacturer list request. A successful response is copied
 * into the fragment's list and then into the adapter's own list. Tapping a name ticks it, writes
 * the trimmed name into the shared filter words, tells the host the filter changed and closes the
 * screen. The back arrow closes the screen without changing the filter.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.product.screen.base.BaseScreenFragment;

import app.request.ResponseCallback;
import host.GoodsWordsProvider;
import app.startup.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenNewManufactorFragment extends BaseScreenFragment {
    private View rootView;
    private RecyclerView contentRecycler;
    private NewManufactorAdapter manufactorAdapter;
    /**
     * Copy of the last successful response; the adapter fills its own separate list from this one.
     */
    private List<String> manufactors = new ArrayList<>();
    private int selectedIndex = 0;

    private void setupContentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecycler.setLayoutManager(layoutManager);

        manufactorAdapter = new NewManufactorAdapter(getContext());
        contentRecycler.setAdapter(manufactorAdapter);
    }

    private void setupBackButton() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsWordsProvider activity = getHostActivity();
                if (activity != null) {
                    activity.showScreen(false, true);
                }
            }
        });
    }

    private void initViews() {
        contentRecycler = rootView.findViewById(R.id.rv_content);

        setupContentList();
    }

    /**
     * Creates the fragment with no arguments; everything it shows comes from the host's filter
     * words at resume time.
     */
    public static ScreenNewManufactorFragment newInstance() {
        ScreenNewManufactorFragment fragment = new ScreenNewManufactorFragment();
        return fragment;
    }

    class NewManufactorAdapter extends RecyclerView.Adapter<NewManufactorAdapter.NewManufactorViewHolder> {
        private Context context;
        /**
         * This list shadows the fragment's field of the same name, so the holders below read from
         * the adapter's copy.
         */
        private List<String> manufactors = new ArrayList<>();
        /**
         * Last holder marked checked, so a click can clear the previous tick without rebinding the
         * whole list.
         */
        private NewManufactorViewHolder selectedHolder;

        public NewManufactorAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public NewManufactorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_company, parent, false);
            return new NewManufactorViewHolder(itemView);
        }

        class NewManufactorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView choiceIcon;
            private TextView nameView;
            private String manufactor;

            public NewManufactorViewHolder(@NonNull View itemView) {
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
                // Here manufactors resolves to the adapter's list, not to the fragment's.
                manufactor = manufactors.get(position);

                nameView.setText(("" + manufactor).trim());

                GoodsWords goodsWords = getGoodsWords();
                if (goodsWords == null) {
                    setChecked(false);
                } else {
                    // A row is ticked when its name equals the manufacturer already in the filter,
                    // so the current choice reappears after scrolling or a reload.
                    setChecked(manufactor.equals(goodsWords.manufacturer));
                }
            }

            @Override
            public void onClick(View v) {
                // Clear the old tick first; setChecked(true) then records this holder as the new
                // selectedHolder.
                if (selectedHolder != null) {
                    selectedHolder.setChecked(false);
                }

                setChecked(true);

                GoodsWords goodsWords = getGoodsWords();

                if (goodsWords != null) {
                    // The name is stored trimmed, the same way it is displayed.
                    goodsWords.manufacturer = manufactor.trim();
                }

                // With no host, the choice is stored in the filter words but the screen stays
                // open.
                GoodsWordsProvider activity = getHostActivity();
                if (activity != null) {
                    activity.onScreenChanged();
                    activity.showScreen(false, true);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull NewManufactorViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return manufactors.size();
        }

        /**
         * Null is treated as an empty list, and the full refresh rebinds every row.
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
        // The view and adapter are built once per fragment instance, and later calls return the
        // cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_screen_manufactor, container, false);

            initViews();
            setupBackButton();
        }

        return rootView;
    }

    private void loadNewManufactors() {
        GoodsWords goodsWords = getGoodsWords();
        // Without filter words no request is sent, and the previous names stay listed.
        if (goodsWords == null) return;

        ApiRequests.manufacturersList(goodsWords).submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // Only the code "000000" counts as success and updates the list. Errors pass an
                // empty message to ToastUtil.logInfo, and other response codes are ignored.
                if ("000000".equals(data.getCode())) {
                    manufactors.clear();
                    manufactors.addAll(data.getContent());

                    // setManufactors clears the adapter's own list and copies this one into it, so
                    // the two lists stay separate.
                    manufactorAdapter.setManufactors(manufactors);
                    manufactorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the names follow the current filter words.
        loadNewManufactors();
    }

    public void resetScreen() {
    }
}

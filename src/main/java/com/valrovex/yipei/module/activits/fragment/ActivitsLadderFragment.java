/*
 * Lists ladder-priced goods in a paged, refreshable list whose header holds a search box and a
 * three-way type filter. A filter change, a tap on the search button or the keyboard search action
 * each calls showLoadingAndReload. loadData then sends the current type, the trimmed search text
 * and the page number to the ladder price search and hands the result to onDataLoaded. Each row
 * shows one goods item with up to five price tiers. Tapping the row opens the goods details, and
 * the add button opens a purchase dialog built from the row's item.
 */
package com.valrovex.yipei.module.activits.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.JpfListResult;
import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.dialog.BuyLadderGoodsDialog;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class ActivitsLadderFragment extends BaseListFragment {

    /**
     * Set in createHeaderView and read by loadData, so the header must exist before the first load
     * runs.
     */
    private EditText searchInput;

    /**
     * Filter sent as the first search argument: 0, 1 or 2 for rb_1, rb_2 and rb_3.
     */
    private int selectedType = 0;

    @Override
    protected View createContentView(ViewGroup parent) {
        // Returns an empty-state layout whose hint text says there are no related goods yet.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView textView = emptyView.findViewById(R.id.tv_hint);
        textView.setText("暂无相关商品~");
        return emptyView;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        HomeItem item = (HomeItem) getItem(position);
        itemViewHolder.bind(item);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_unit, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    protected View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_ladder_top, parent, false);
        searchInput = view.findViewById(R.id.et_in);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this::onRadioChanged);
        view.findViewById(R.id.tv_btn_hunt).setOnClickListener(this::onSearchClicked);
        // Only the search action is consumed; other actions return false so the keyboard's default
        // handling still runs.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoadingAndReload();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * A checked id outside the three buttons leaves selectedType unchanged but still triggers a
     * reload.
     */
    private void onRadioChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_1) {
            selectedType = 0;
        } else if (checkedId == R.id.rb_2) {
            selectedType = 1;
        } else if (checkedId == R.id.rb_3) {
            selectedType = 2;
        }
        showLoadingAndReload();
    }

    private void onSearchClicked(View v) {
        showLoadingAndReload();
    }

    @Override
    protected void loadData(int page) {
        // The search box is read again for every page, so if the user edits the text without
        // searching, the next page is requested with the new text.
        ApiRequests.ladderPriceSearch(selectedType, searchInput.getText().toString().trim(), page).submit(new ResponseCallback<ResponseData<JpfListResult<HomeItem>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(0, null);
                ToastUtil.logInfo(getContext(), "查询失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<JpfListResult<HomeItem>> ladderPriceSearchBeans) {
                // Code 900008 shows the server message and closes the hosting activity without
                // calling onDataLoaded.
                if (ladderPriceSearchBeans.getCode().equals("900008")) {
                    ToastUtil.logInfo(getContext(), ladderPriceSearchBeans.getMessage());
                    getActivity().finish();
                } else if (ladderPriceSearchBeans.getCode().equals("000000")) {
                    // On code 000000 the page's list is passed on when content is present; with no
                    // content the screen shows a notice and closes instead.
                    if (ladderPriceSearchBeans.getContent() != null) {
                        onDataLoaded(page, ladderPriceSearchBeans.getContent().getList());
                    } else {
                        ToastUtil.logInfo(getContext(), "不在该活动范围内");
                        getActivity().finish();
                    }
                } else {
                    // Any other code is treated like an empty page, and the server message is
                    // shown.
                    onDataLoaded(page, null);
                    ToastUtil.logInfo(getContext(), ladderPriceSearchBeans.getMessage());
                }
            }
        });
    }


    /**
     * Keeps the last bound HomeItem in item, so the row tap and the add button act on the goods
     * currently displayed.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        HomeItem item;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Fixed set of ladder-price rows, shown or hidden per item in bind()
            for (int i = 0; i < 5; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_price, llPrice, false);
                llPrice.addView(view);
            }
        }

        /**
         * Sets every text on each bind, because holders are reused across rows.
         */
        public void bind(HomeItem item) {
            this.item = item;
            ImageLoadHelper.loadDefault(ivIcon, item.getImg());
            tvName.setText(item.getName());
            tvCompany.setText(item.getManufacturerName());
            tvModel.setText(item.getSpecification());
            tvTime.setText("效期" + item.getExpirationDate());
            tvPrice.setText("原价" + PriceFormatter.format(item.getSellingPrice()));

            // Tiers are matched to the prebuilt rows by index. With 3 tiers, rows 0 to 2 are
            // filled and rows 3 and 4 are hidden, and any tiers past the fifth are not shown.
            int childCount = llPrice.getChildCount();
            List<LadderPrice> tieredPricingList = item.getTieredPricingList();
            // A null tier list is treated as empty, so all price rows are hidden.
            if (tieredPricingList == null) {
                tieredPricingList = new ArrayList<>();
            }
            for (int i = 0; i < childCount; i++) {
                View childAt = llPrice.getChildAt(i);
                if (tieredPricingList.size() > i) {
                    childAt.setVisibility(View.VISIBLE);
                    TextView tvNum = childAt.findViewById(R.id.tv_num);
                    TextView tvPrice = childAt.findViewById(R.id.tv_price);
                    // Each tier shows its minimum quantity after a greater-than-or-equal sign,
                    // next to its formatted price.
                    tvNum.setText("\u2265" + tieredPricingList.get(i).getQuantity());
                    tvPrice.setText(PriceFormatter.format(tieredPricingList.get(i).getPrice()));
                } else {
                    childAt.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onClick(View v) {
            // Uses the item from the most recent bind, so bind must have run before a tap.
            GoodsDetailActivity.start(getContext(), item.getId());
        }

        @OnClick(R.id.iv_btn_add)
        public void onViewClicked() {
            // Builds a new Goods from the row's HomeItem for the dialog. The single image becomes
            // a one-element list with only the thumbnail set, and the tier list is passed on as
            // the same reference.
            Goods goods = new Goods();
            goods.setId(item.getId());
            List<Goods.Img> lists = new ArrayList<>();
            Goods.Img img = new Goods.Img();
            img.setThumbnail(item.getImg());
            lists.add(img);
            goods.setList(lists);
            goods.setManufacturerName(item.getManufacturerName());
            goods.setSpecification(item.getSpecification());
            goods.setCartBasketType(item.getCartBasketType());
            goods.setSellingPrice(item.getSellingPrice());
            goods.setTieredPricingList(item.getTieredPricingList());
            goods.setMinimum(item.getMinimum());
            goods.setMaximum(item.getMaximum());
            goods.setQuantity(item.getQuantity());
            goods.setPiece(item.getPiece());
            goods.setPackages(item.getPackages());
            new BuyLadderGoodsDialog(getActivity(), goods).show();
        }
    }


    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static ActivitsLadderFragment newInstance() {
        Bundle bundle = new Bundle();
        ActivitsLadderFragment instance = new ActivitsLadderFragment();
        instance.setArguments(bundle);
        return instance;
    }
}

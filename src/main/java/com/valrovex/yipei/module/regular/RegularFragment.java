/*
 * Shows a paged list of goods on top of BaseListFragment, which calls loadData for a page and
 * createItemViewHolder and bindItem for rows. loadData hands onDataLoaded the page's items on a
 * "000000" code, an empty list on one other fixed code, and null on an error or any other code,
 * with a ToastUtil message in the null cases. Each row shows picture, name, maker, specification,
 * count and price. Tapping the row opens the goods detail screen, and tapping the add icon sends
 * an add-to-cart request.
 */
package com.valrovex.yipei.module.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.PageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.RegularItem;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import java.util.ArrayList;

import app.startup.ToastUtil;

public class RegularFragment extends BaseListFragment {

    /**
     * The arguments bundle is empty but set, so getArguments returns a bundle rather than null for
     * instances made here.
     */
    public static RegularFragment newInstance() {

        Bundle args = new Bundle();

        RegularFragment fragment = new RegularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the view is returned unattached and the caller
        // decides where it goes.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) v.findViewById(R.id.tv_hint)).setText("");
        return v;
    }

    /**
     * getItem must return a RegularItem at every position, and the holder must be an
     * ItemViewHolder; otherwise these casts throw ClassCastException.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind((RegularItem) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_regular, parent, false));
    }

    @Override
    protected void loadData(final int page) {
        // The same page value goes back to onDataLoaded in every branch, including the error
        // callback.
        ApiRequests.frequentPurchase(page)
                .submit(new ResponseCallback<ResponseData<PageResult<RegularItem>>>() {
                    @Override
                    public void onError(ERR err) {
                        onDataLoaded(page, null);
                        ToastUtil.logInfo(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<RegularItem>> data) {
                        // The second branch ends the load with an empty list instead of null and
                        // shows no message.
                        if (data.getCode().equals("000000"))
                            onDataLoaded(page, data.getContent().getData());
                        else if (data.getCode().equals("")) onDataLoaded(page, new ArrayList<>());
                        else {
                            onDataLoaded(page, null);
                            ToastUtil.logInfo(getContext(), data.getMessage());
                        }
                    }
                });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        /**
         * Holds the item last bound, so both click handlers act on the row's current item; binding
         * a recycled holder replaces it.
         */
        RegularItem item;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole-row button gets this holder as its listener directly, while ButterKnife
            // wires the add icon, so the two taps reach different handlers.
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
        }

        public void bind(RegularItem item) {
            this.item = item;
            ImageLoadHelper.loadDefault(ivImg, item.getPicture());
            tvName.setText(item.getGoodsName());
            tvCompany.setText(item.getManufacturer());
            tvModel.setText(item.getSpecification());
            tvNum.setText("" + item.getNumber() + "");
            tvPrice.setText(PriceFormatter.format(item.getSellingPrice()));
        }

        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(getContext(), item.getGoodsId());
        }

        // Adds one unit of this item to the cart
        @OnClick(R.id.iv_add)
        public void onViewClicked() {
            // Sends the goods id with the fixed values 1 and 1; the list is not reloaded
            // afterwards, and both outcomes are only reported through ToastUtil.
            ApiRequests.addCart(item.getGoodsId(), 1, 1).submit(new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onError(ERR err) {
                    ToastUtil.logInfo(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if (data.getCode().equals("000000"))
                        ToastUtil.logInfo(getContext(), "");
                    else ToastUtil.logInfo(getContext(), data.getMessage());
                }
            });
        }
    }
}

/*
 * Shows one list that mixes purchasable deposit packages and coupon packs, followed by a single
 * info row at the end. Each load builds a fresh list and fetches deposits. Only when that succeeds
 * does the callback fetch coupon packs into the same list, and the combined list reaches the base
 * class after both requests succeed; any failure reports null for that page instead. Row types are
 * chosen by position, and the item holder binds either kind of entry. When its right-hand panel is
 * tapped, it submits the matching purchase and shows the payment states for the returned content.
 */
package com.valrovex.yipei.module.increment.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponPack;
import com.valrovex.yipei.bean.common.Deposit;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.startup.ToastUtil;

public class DepositFragment extends BaseListFragment {
    public static DepositFragment newInstance() {
        Bundle args = new Bundle();
        DepositFragment fragment = new DepositFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Deposits are loaded first, then the coupon packs are appended to the same list
    private void loadDeposits(final int page, final List list) {
        // The request is asynchronous, so page and list are carried through the callback, and the
        // coupon request later appends to the same list object.
        ApiRequests.rechargePackage().submit(new ResponseCallback<ResponseData<List<Deposit>>>() {
            @Override
            public void onSuccess(ResponseData<List<Deposit>> responseData) {
                // Only the fixed success code string counts as success; any other code ends the
                // load with null and shows the server message.
                if (responseData.getCode().equals("000000")) {
                    list.addAll(responseData.getContent());
                    // Deposits are added first, so they appear above the coupon packs, and the
                    // second request starts only after this one has succeeded.
                    loadCouponPacks(page, list);
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.logInfo(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // A request error ends the page with null, the same as a rejected response, so the
                // base class sees a failed load either way.
                onDataLoaded(page, null);
                ToastUtil.logInfo(getContext(), "");
            }
        });
    }

    private void loadCouponPacks(final int page, final List list) {
        ApiRequests.purchaseList().submit(new ResponseCallback<ResponseData<List<CouponPack>>>() {
            @Override
            public void onSuccess(ResponseData<List<CouponPack>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    list.addAll(responseData.getContent());
                    // The list is delivered once, holding both kinds. For example, 3 deposits and
                    // 2 coupon packs arrive as one 5-entry list, with the deposits at positions 0
                    // to 2.
                    onDataLoaded(page, list);
                } else {
                    // Deposits already appended are discarded here, because failure passes null
                    // rather than the partial list.
                    onDataLoaded(page, null);
                    ToastUtil.logInfo(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.logInfo(getContext(), "");
            }
        });
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // The empty-state layout serves as the content view, with its hint text replaced.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = (TextView) emptyView.findViewById(R.id.tv_hint);
        tvHint.setText("");
        return emptyView;
    }

    @Override
    protected int getItemCount2() {
        // Adds one row for the footer. With 5 items this returns 6.
        return getItems().size() + 1;
    }

    // The last row is the info footer (type 1), all others are items (type 2)
    @Override
    protected int getItemType(int position) {
        // With 5 items getItemCount2 is 6, so only position 5 returns 1. An empty item list still
        // yields one row, position 0, which becomes the footer.
        if (position == getItemCount2() - 1) {
            return 1;
        }
        return 2;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer holder fails this check and is never rebound; its text is set only once, in
        // its constructor.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Only item rows reach getItem, and their positions are all below the item count.
            holder.bind(getItem(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets the footer holder, which matches the two values
        // getItemType returns.
        if (viewType == 2) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activit_deposit, parent, false));
        }
        return new InfoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activit_deposit_info, parent, false));
    }

    @Override
    protected void loadData(int page) {
        // A new list is made for every load so entries from earlier loads are not appended again.
        // It stays raw because it holds both deposits and coupon packs.
        List list = new ArrayList<>();
        loadDeposits(page, list);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Binds one entry, either a Deposit or a CouponPack, and keeps it in data so the click handler
     * knows which purchase to submit.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.tv_buy_status)
        TextView tvBuyStatus;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;

        /**
         * Typed as Object because the list mixes both entry kinds; it is replaced on every bind.
         */
        Object data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Object item) {
            this.data = item;
            // An item of any other type leaves the views exactly as the previous bind left them.
            if (item instanceof Deposit) {
                Deposit deposit = (Deposit) item;
                tvPrice.setText(PriceFormatter.format(deposit.getSellingPrice()) + "");
                tvNum.setText("" + deposit.getDenomination());
                tvInfo.setText("" + deposit.getDenomination() + "");
                // Background and icon are reset on every bind, because a recycled holder may last
                // have shown a coupon pack.
                llRight.setBackgroundResource(R.drawable.bg_buy_deposit_right);
                ivLeft.setImageResource(R.drawable.icon_item_buy_deposit_left);
                tvName.setText("");
                tvBuyStatus.setText("");
                // The time view is hidden here and shown again in the coupon branch. Both branches
                // must set it so that recycled rows display correctly.
                tvBuyTime.setVisibility(View.GONE);
            } else if (item instanceof CouponPack) {
                CouponPack pack = (CouponPack) item;
                tvPrice.setText(PriceFormatter.format(pack.getSellingPrice()) + "");
                tvNum.setText("" + pack.getDenomination());
                tvInfo.setText("" + pack.getTitle());
                ivLeft.setImageResource(R.drawable.icon_item_buy_conpon_left);
                tvName.setText("");
                // A receive value of 1 selects the alternate right-panel background, and the click
                // handler ignores taps on such packs.
                if (pack.getReceive() == 1) {
                    llRight.setBackgroundResource(R.drawable.bg_buy_coupon_right_un);
                    tvBuyStatus.setText("");
                } else {
                    llRight.setBackgroundResource(R.drawable.bg_buy_coupon_right);
                    tvBuyStatus.setText("");
                }
                tvBuyTime.setVisibility(View.VISIBLE);
                tvBuyTime.setText("" + pack.getReceiveEndDate());
            }
        }

        @OnClick(R.id.ll_right)
        public void onViewClicked() {
            if (data instanceof Deposit) {
                purchaseDeposit((Deposit) data);
            } else if (data instanceof CouponPack) {
                // Packs whose receive value is 1 cannot be bought from here, and the tap is
                // silently ignored.
                if (((CouponPack) data).getReceive() != 1) {
                    purchaseCoupon((CouponPack) data);
                }
            }
        }


        /**
         * Submits a purchase for the pack's id. On success, the returned content goes to the
         * payment-state display together with the pack's selling price.
         */
        private void purchaseCoupon(final CouponPack pack) {
            ApiRequests.buyCoupons(pack.getId()).submit(new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onError(ERR err) {
                    ToastUtil.logInfo(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> responseData) {
                    if (responseData.getCode().equals("000000")) {
                        // The returned content fills both identifier arguments.
                        CommonUtil.fetchAndShowPayStates(getActivity(), 3, responseData.getContent(), responseData.getContent(), pack.getSellingPrice(), Arrays.asList(1, 2));
                    } else {
                        ToastUtil.logInfo(getContext(), responseData.getMessage());
                    }
                }
            });
        }

        /**
         * Works the same way as purchaseCoupon, but uses the prepaid request and the deposit's id
         * and selling price.
         */
        private void purchaseDeposit(final Deposit deposit) {
            ApiRequests.submitPrepaid(deposit.getId()).submit(new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onError(ERR err) {
                    ToastUtil.logInfo(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> responseData) {
                    if (responseData.getCode().equals("000000")) {
                        CommonUtil.fetchAndShowPayStates(getActivity(), 3, responseData.getContent(), responseData.getContent(), deposit.getSellingPrice(), Arrays.asList(1, 2));
                    } else {
                        ToastUtil.logInfo(getContext(), responseData.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Footer row holder. Its text and colored span are set once at construction, and bindItem
     * never updates them.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView infoView;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            infoView = (TextView) itemView.findViewById(R.id.tv_info);
            String info =  "";
            String highlight = "";
            SpannableString spannableString = new SpannableString(info);
            ForegroundColorSpan norSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.C11));
            int position = info.indexOf(highlight);
            spannableString.setSpan(norSpan, position, position + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoView.setText(spannableString);
        }
    }
}

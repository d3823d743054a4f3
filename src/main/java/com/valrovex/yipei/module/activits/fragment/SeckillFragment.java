/*
 * Shows a flash-sale list under a countdown header, drives it from one repeating timer, and
 * handles adding sale items to the cart. bindSeckillData stores the sale, derives a server-clock
 * offset and builds a flat list of title rows and goods rows, which the list base class draws
 * through getItemType, createItemViewHolder and bindItem. While resumed, a timer ticks every 200
 * ms and calls refreshCountdown, refreshCartCodes and syncFlashGoods in that order, so phase
 * changes, pending cart checks and stock polling all run off the same tick. Goods objects are
 * shared between the list and seckillCodes and are changed in place before each notifyDataChanged.
 */
package com.valrovex.yipei.module.activits.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.DataListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.FlashGoods;
import com.valrovex.yipei.bean.common.SeckilTitle;
import com.valrovex.yipei.bean.common.SeckillCode;
import com.valrovex.yipei.bean.common.SeckillItem;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import timer.CountdownTimer;

import lock.RequestLock;

import app.startup.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SeckillFragment extends DataListFragment {
    private TextView tvStatusEnd;
    private LinearLayout llStatusGoing;
    private LinearLayout llStatusSoon;
    private TextView tvGoingHh;
    private TextView tvGoingMm;
    private TextView tvGoingSs;
    private TextView tvSoonHh;
    private TextView tvSoonMm;
    private TextView tvSoonSs;
    private SeckillItem seckillItem;
    private CountdownTimer countDownTimer;
    /**
     * Milliseconds added to the local clock to get server time; set in bindSeckillData and zero
     * until then.
     */
    private long serverTimeOffset;
    /**
     * Pending cart checks; each entry pairs a code with its goods and is removed once a check
     * settles it.
     */
    private List<SeckillCode> seckillCodes = new ArrayList<>();
    /**
     * Parses the sale start and end times in the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Keeps at most one stock-quantity request in flight; syncFlashGoods takes it and both request
     * callbacks release it.
     */
    private RequestLock requestLock = new RequestLock();
    /**
     * Local time of the last stock poll; the starting value of -1 lets the first poll pass the
     * 10-second gate.
     */
    private long lastFlashRequestTime = -1;
    /**
     * Local time of the last refreshCartCodes pass, used for its 800 ms throttle.
     */
    long lastCodeCheckTime = 0;

    public static SeckillFragment newInstance() {
        Bundle args = new Bundle();
        SeckillFragment fragment = new SeckillFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns the first entry whose info id and goods id both match goods, or null when the list
     * is null or nothing matches.
     */
    private FlashGoods findFlashGoods(List<FlashGoods> flashGoodsList, SeckillItem.Goods goods) {
        if (flashGoodsList == null) {
            return null;
        }
        for (FlashGoods flashGoods : flashGoodsList) {
            if (flashGoods.getInfoId() == goods.getFlashSaleInfoId() && flashGoods.getGoodsId() == goods.getGoodsId()) {
                return flashGoods;
            }
        }
        return null;
    }

    /**
     * Copies server quantities onto matching goods rows; rows without a match keep their old
     * quantity, and the list is redrawn once at the end even if nothing matched.
     */
    private void applyFlashQuantities(List<FlashGoods> stockItems) {
        if (stockItems == null) {
            return;
        }
        for (Object item : getItems()) {
            if (item instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) item;
                FlashGoods matchedStock = findFlashGoods(stockItems, goods);
                if (matchedStock != null) {
                    goods.setQuantity(matchedStock.getQuantity());
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Settles the first pending entry whose code equals code: inCart sets its goods' cart status
     * to 1, otherwise 0, then removes the entry and redraws. Removing while indexing is harmless
     * because the loop breaks right after; an unknown code changes nothing.
     */
    private void updateCartStatus(String code, boolean inCart) {
        if (inCart) {
            for (int i = 0; i < seckillCodes.size(); i++) {
                final SeckillCode seckillCode = seckillCodes.get(i);
                if (seckillCode.code.equals(code)) {
                    seckillCode.goods.setCartBasketStatus(1);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                    break;
                }
            }
        } else {
            for (int i = 0; i < seckillCodes.size(); i++) {
                final SeckillCode seckillCode = seckillCodes.get(i);
                if (seckillCode.code.equals(code)) {
                    seckillCode.goods.setCartBasketStatus(0);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setListBackgroundColor(getResources().getColor(R.color.C6));
        // onResume also creates a timer when none exists, so either path leaves one ready.
        countDownTimer = new CountdownTimer();
    }

    /**
     * Binds by holder class; if the item now at position is not of the type that holder expects,
     * it asks for a full redraw instead of binding.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            final Object item = getItem(position);
            if (item instanceof SeckilTitle) {
                ((TitleViewHolder) holder).bind((SeckilTitle) item);
            } else {
                notifyDataChanged();
            }
        } else if (holder instanceof GoodsViewHolder) {
            final Object item = getItem(position);
            if (item instanceof SeckillItem.Goods) {
                ((GoodsViewHolder) holder).bind((SeckillItem.Goods) item);
            } else {
                notifyDataChanged();
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 1 from getItemType gets a title row; every other type, including 0 for unknown
        // items, gets a goods row.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_title, parent, false));
        } else {
            return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_goods, parent, false));
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivIcon = (ImageView) itemView.findViewById(R.id.iv_img);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void bind(SeckilTitle item) {
            // Type 1 groups get the first icon and all other types the second; the description
            // line is hidden when the description is empty.
            if (item.type == 1) {
                ivIcon.setImageResource(R.drawable.icon_activits_seckill_type_1);
                if (TextUtils.isEmpty(item.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + item.desc);
                }
            } else {
                ivIcon.setImageResource(R.drawable.icon_activits_seckill_type_2);
                if (TextUtils.isEmpty(item.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + item.desc);
                }
            }
        }
    }


    @Override
    protected View createHeaderView(ViewGroup parent) {
        // The header views are kept in fields for refreshCountdown, which does nothing until
        // tvSoonMm has been set here.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_activits_seckill_top, parent, false);
        tvStatusEnd = (TextView) topView.findViewById(R.id.tv_status_end);
        llStatusGoing = (LinearLayout) topView.findViewById(R.id.ll_status_going);
        llStatusSoon = (LinearLayout) topView.findViewById(R.id.ll_status_soon);
        tvGoingHh = (TextView) topView.findViewById(R.id.tv_going_hh);
        tvGoingMm = (TextView) topView.findViewById(R.id.tv_going_mm);
        tvGoingSs = (TextView) topView.findViewById(R.id.tv_going_ss);
        tvSoonHh = (TextView) topView.findViewById(R.id.tv_soon_hh);
        tvSoonMm = (TextView) topView.findViewById(R.id.tv_soon_mm);
        tvSoonSs = (TextView) topView.findViewById(R.id.tv_soon_ss);
        return topView;
    }


    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_region)
        TextView tvRegion;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_0)
        TextView tvPrice0;
        @BindView(R.id.tv_btn_buy)
        TextView tvBtnBuy;
        @BindView(R.id.iv_xq_img)
        ImageView iv_xq_img;
        SeckillItem.Goods goods;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs the generated binding that fills the annotated fields from itemView.
            ButterKnife.bind(this, itemView);
            // Strikes through the original price shown beside the sale price.
            tvPrice0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvBtnBuy.setOnClickListener(this);
        }

        /**
         * Stores the goods that onClick and updateBuyButton read. For goingStatus 1 the button
         * follows the cart status via updateBuyButton, for 0 and 2 it is disabled, and any other
         * value leaves it as the recycled view had it.
         */
        public void bind(final SeckillItem.Goods _goods) {
            this.goods = _goods;
            ImageLoadHelper.loadDefault(ivImg, _goods.getPicture());
            tvName.setText("" + _goods.getName());
            tvModel.setText(_goods.getSpecification());
            tvCompany.setText(_goods.getManufacturerName());
            // The maximum shown here is also the quantity submitBuy requests.
            tvNum.setText(_goods.getMaximum() + "");
            tvDate.setText("" + _goods.getExpirationDate());
            tvStock.setText("" + _goods.getQuantity());
            tvPrice0.setText(PriceFormatter.format(_goods.getOriginalPrice()));
            tvPrice.setText(PriceFormatter.format(_goods.getPrice()));
            // Shows the extra image only when getIsExpiration returns 1.
            iv_xq_img.setVisibility(_goods.getIsExpiration() == 1 ? View.VISIBLE : View.GONE);
            switch (_goods.getGoingStatus()) {
                case 0:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("");
                    break;
                case 1:
                    updateBuyButton(_goods.getCartBasketStatus());
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("");
                    break;
            }
            // The region line shows the trimmed description and is hidden when the description is
            // empty.
            if (TextUtils.isEmpty(_goods.getDesc())) {
                tvRegion.setVisibility(View.GONE);
            } else {
                tvRegion.setVisibility(View.VISIBLE);
                tvRegion.setText(_goods.getDesc().trim());
            }
        }

        /**
         * Enables the button only for cart status 0 with quantity above 0 and a legality status
         * outside 2 to 5; cart statuses 1 and 2 disable it, and any other status leaves it
         * unchanged. Example: status 0, quantity 3, legality 1 enables it, while quantity 0
         * disables it.
         */
        public void updateBuyButton(int status) {
            switch (status) {
                case 0:
                    if (goods.getQuantity() > 0) {
                        if (goods.getLegalityStatus() == 2) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("");
                        } else if (goods.getLegalityStatus() == 3) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("");
                        } else if (goods.getLegalityStatus() == 4) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("");
                        } else if (goods.getLegalityStatus() == 5) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("");
                        } else {
                            tvBtnBuy.setEnabled(true);
                            tvBtnBuy.setText("");
                        }
                    } else {
                        tvBtnBuy.setEnabled(false);
                        tvBtnBuy.setText("");
                    }
                    break;
                case 1:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("");
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("");
                    break;
            }
        }


        @Override
        public void onClick(View v) {
            // Only cart status 0 can lead to a purchase; status 1, status 2 while a request runs,
            // and any other value just show a toast.
            if (goods.getCartBasketStatus() == 1) {
                ToastUtil.logInfo(getContext(), "");
            } else if (goods.getCartBasketStatus() == 0) {
                // Clicks within 600 ms of the last accepted one, measured on the server clock, are
                // refused. Example: an accepted click at 10,000 followed by one at 10,400 gives
                // 400 < 600, so the second is refused.
                if (getServerTime() - goods.getClickTime() < 600) {
                    ToastUtil.logInfo(getContext(), "");
                } else if (goods.getLegalityStatus() == 1) {
                    goods.setClickTime(getServerTime());
                    submitBuy(goods);
                } else if (goods.getLegalityStatus() == 2) {
                    ToastUtil.logInfo(getContext(), "");
                } else if (goods.getLegalityStatus() == 3) {
                    ToastUtil.logInfo(getContext(), "");
                } else if (goods.getLegalityStatus() == 4) {
                    ToastUtil.logInfo(getContext(), "");
                } else {
                    ToastUtil.logInfo(getContext(), "");
                }
            } else {
                ToastUtil.logInfo(getContext(), "");
            }
        }

    }

    ;

    public void submitBuy(final SeckillItem.Goods goods) {
        // Status 2 marks the request as in flight, and the redraw disables the button before the
        // network call starts.
        goods.setCartBasketStatus(2);
        notifyDataChanged();
        // Requests the goods' maximum quantity under its flash-sale info id.
        ApiRequests.addFlashSaleBasket(goods.getGoodsId(), goods.getMaximum(), goods.getFlashSaleInfoId()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                // Only the code "000000" counts as success; the reply content then selects the new
                // cart status, and content matching none of the checks resets it to 0 and shows
                // the server message.
                if (stringResponseData.getCode().equals("000000")) {
                    if ("".equals(stringResponseData.getContent())) {
                        goods.setCartBasketStatus(0);
                        goods.setQuantity(0);
                        ToastUtil.logInfo(getContext(), "");
                    } else if ("".equals(stringResponseData.getContent())) {
                        goods.setCartBasketStatus(1);
                        ToastUtil.logInfo(getContext(), "");

                    } else if ("".equals(stringResponseData.getContent())) {
                        goods.setCartBasketStatus(0);
                        ToastUtil.logInfo(getContext(), "");

                    } else {
                        goods.setCartBasketStatus(0);
                        ToastUtil.logInfo(getContext(), stringResponseData.getMessage());
                    }
                    notifyDataChanged();
                } else {
                    goods.setCartBasketStatus(0);
                    notifyDataChanged();
                    ToastUtil.logInfo(getContext(), stringResponseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // A network error also resets the status to 0.
                ToastUtil.logInfo(getContext(), "");
                goods.setCartBasketStatus(0);
                notifyDataChanged();
            }
        });
    }

    /**
     * Ticks arrive every 200 ms, but a pass runs at most once per 800 ms of local time. Example: a
     * pass at 0 skips the ticks at 200, 400 and 600, and the tick at 800 passes.
     */
    public void refreshCartCodes() {
        if (System.currentTimeMillis() - lastCodeCheckTime < 800) {
            return;
        }
        lastCodeCheckTime = System.currentTimeMillis();
        // Sends one request per pending code; entries are removed later by the callbacks, not
        // during this loop.
        for (int i = 0; i < seckillCodes.size(); i++) {
            final SeckillCode seckillCode = seckillCodes.get(i);
            checkFlashCode(seckillCode.code);
        }
    }

    public void checkFlashCode(final String code) {
        // A "000000" reply settles the code according to its content, and some replies go to
        // removeExpiredCode, which may keep it pending; any other code marks it not in cart.
        ApiRequests.flashSaleResult(code).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if (stringResponseData.getCode().equals("000000")) {
                    if ("".equals(stringResponseData.getContent())) {
                        updateCartStatus(code, true);
                        ToastUtil.logInfo(getContext(), "" + stringResponseData.getMessage());

                    } else if ("".equals(stringResponseData.getContent())) {
                        updateCartStatus(code, false);
                        ToastUtil.logInfo(getContext(), "" + stringResponseData.getMessage());
                    } else if (TextUtils.isEmpty(stringResponseData.getContent())) {
                        removeExpiredCode(code);
                    } else {
                        updateCartStatus(code, false);
                    }
                } else {
                    updateCartStatus(code, false);
                }
            }

            // Errors change nothing, so the code stays pending and is checked again on a later
            // pass.
            @Override
            public void onError(ERR err) {

            }
        });

    }

    /**
     * Local clock shifted by the offset from bindSeckillData; all click and countdown comparisons
     * use this value.
     */
    public long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /**
     * Lists only goods with stock left, so sold-out rows are no longer polled.
     */
    public List<FlashGoods> collectPositiveFlashGoods() {
        List<FlashGoods> items = new ArrayList<>();
        for (Object item : getItems()) {
            if (item instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) item;
                if (goods.getQuantity() > 0) {
                    items.add(new FlashGoods(goods.getFlashSaleInfoId(), goods.getGoodsId()));
                }
            }

        }
        return items;
    }

    public String formatTimeUnit(long value) {
        if (value > 9) {
            return "" + value;
        } else return "" + value;

    }

    public void syncFlashGoods() {
        // Polls stock only while the sale is running, which is local status 1.
        if (seckillItem != null && seckillItem.getLocalStatus() == 1) {
            if (lastFlashRequestTime < -1) {
                lastFlashRequestTime = System.currentTimeMillis() - (int) (Math.random() * 5000);
            }
            // After a success, the next poll waits 10 s. After an error, lastFlashRequestTime is
            // set 5 s in the past, so a retry comes about 5 s later.
            if (System.currentTimeMillis() - lastFlashRequestTime < 10000) {
                return;
            }
            // If a poll is already in flight, this tick skips.
            if (!requestLock.tryLock()) {
                return;
            }
            List<FlashGoods> items = collectPositiveFlashGoods();
            // With nothing left to poll, the lock taken above must be released here, or later
            // polls would never pass tryLock.
            if (items.size() < 1) {
                requestLock.unlock();
                return;
            }
            ApiRequests.flashSaleQuantity(items).submit(new ResponseCallback<ResponseData<List<FlashGoods>>>() {
                @Override
                public void onSuccess(ResponseData<List<FlashGoods>> listResponseData) {
                    // The time and the lock are updated before the code check, so a non-success
                    // reply still waits the full 10 s.
                    lastFlashRequestTime = System.currentTimeMillis();
                    requestLock.unlock();
                    if (listResponseData.getCode().equals("000000")) {
                        applyFlashQuantities(listResponseData.getContent());
                    }
                }

                @Override
                public void onError(ERR err) {
                    lastFlashRequestTime = System.currentTimeMillis() - 5000;
                    requestLock.unlock();
                }
            });
        }
    }

    public void bindSeckillData(SeckillItem data) {
        seckillItem = data;
        // Offset = server now + 500 - local now. Example: a server now of 1,000,000 and a local
        // now of 999,200 give 1,300, so getServerTime reads 1,300 ms ahead of the local clock.
        serverTimeOffset = data.getNow() + 500 - System.currentTimeMillis();
        List<Object> items = new ArrayList<>();
        // Each type group adds a title and then its goods; a group with a null goods list adds
        // nothing, not even its title.
        for (SeckillItem.TypeItem value : data.getTypeList()) {
            List<Object> temp = new ArrayList<>();
            temp.add(new SeckilTitle(value.getType(), 1, value.getResult().getDesc()));
            if (value.getResult().getGoodsList() != null) {
                temp.addAll(value.getResult().getGoodsList());
                // Type 1 groups go to the front, so if there are several, the later one ends up
                // first; other groups keep their order at the end.
                if (value.getType() == 1) {
                    items.addAll(0, temp);
                } else {
                    items.addAll(temp);
                }
            }
        }
        setData(items);
    }

    /**
     * Gives up on the first pending entry matching code only when its click is more than 5 s old
     * on the server clock; a younger entry stays pending for the next check.
     */
    public void removeExpiredCode(String code) {
        for (int i = 0; i < seckillCodes.size(); i++) {
            final SeckillCode seckillCode = seckillCodes.get(i);
            if (seckillCode.code.equals(code)) {
                if (getServerTime() - seckillCode.goods.getClickTime() > 5000) {
                    seckillCode.goods.setCartBasketStatus(0);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                }
                break;
            }
        }
    }

    public void refreshCountdown() {
        // Needs both bound sale data and the header views from createHeaderView.
        if (seckillItem != null && tvSoonMm != null) {
            try {
                int status;
                boolean changeSomething;
                // Phases by server time: past the end means ended, past the start means running,
                // otherwise upcoming. These set local status 0, 1 and 2, while goods get
                // goingStatus 2, 1 and 0.
                if (getServerTime() - dateFormat.parse(seckillItem.getEndTime()).getTime() > 0) {
                    status = 2;
                    if (seckillItem.getLocalStatus() != 0) {
                        seckillItem.setLocalStatus(0);
                        changeSomething = true;
                    } else changeSomething = false;
                    llStatusSoon.setVisibility(View.GONE);
                    llStatusGoing.setVisibility(View.GONE);
                    tvStatusEnd.setVisibility(View.VISIBLE);
                } else if (getServerTime() - dateFormat.parse(seckillItem.getStartTime()).getTime() > 0) {
                    status = 1;
                    if (seckillItem.getLocalStatus() != 1) {
                        seckillItem.setLocalStatus(1);
                        changeSomething = true;
                    } else changeSomething = false;
                    llStatusSoon.setVisibility(View.GONE);
                    tvStatusEnd.setVisibility(View.GONE);
                    llStatusGoing.setVisibility(View.VISIBLE);
                    // Splits the whole seconds to the end into hours, minutes and seconds, with
                    // hours not capped at 24. Example: 3,725 s gives 1, 2 and 5.
                    long seconds = (dateFormat.parse(seckillItem.getEndTime()).getTime() - getServerTime()) / 1000;
                    long hh = seconds / 60 / 60;
                    long mm = seconds / 60 % 60;
                    long ss = (seconds) % 60;
                    tvGoingHh.setText(formatTimeUnit(hh));
                    tvGoingMm.setText(formatTimeUnit(mm));
                    tvGoingSs.setText(formatTimeUnit(ss));
                } else {
                    status = 0;
                    if (seckillItem.getLocalStatus() != 2) {
                        seckillItem.setLocalStatus(2);
                        changeSomething = true;
                    } else changeSomething = false;
                    llStatusSoon.setVisibility(View.VISIBLE);
                    tvStatusEnd.setVisibility(View.GONE);
                    llStatusGoing.setVisibility(View.GONE);
                    // Same split for the time left until the start.
                    long seconds = (dateFormat.parse(seckillItem.getStartTime()).getTime() - getServerTime()) / 1000;
                    long hh = seconds / 60 / 60;
                    long mm = seconds / 60 % 60;
                    long ss = (seconds) % 60;
                    tvSoonHh.setText(formatTimeUnit(hh));
                    tvSoonMm.setText(formatTimeUnit(mm));
                    tvSoonSs.setText(formatTimeUnit(ss));
                }
                // Goods rows are updated and redrawn only when the phase changes, not on every
                // tick.
                if (changeSomething) {
                    for (Object item : getItems()) {
                        if (item instanceof SeckillItem.Goods) {
                            ((SeckillItem.Goods) item).setGoingStatus(status);
                        }
                    }
                    notifyDataChanged();
                }
            } catch (ParseException e) {
                // An unparseable time is printed, and the header stays as it was for this tick.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling first means a resume never leaves two timers running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimer == null) {
            countDownTimer = new CountdownTimer();
        }
        // Runs for up to four hours with a tick every 200 ms; onFinish does nothing, so ticks stop
        // after that until the next resume.
        countDownTimer.start(1000 * 60 * 60 *4 , 200, new CountdownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshCountdown();
                refreshCartCodes();
                syncFlashGoods();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onStop() {
        // Cancelling here halts the countdown, cart checks and stock polling while the fragment is
        // stopped.
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.C6);
    }

    @Override
    protected int getItemType(int position) {
        // Returns 1 for title rows, 2 for goods rows and 0 for anything else; createItemViewHolder
        // treats 0 like 2.
        final Object item = getItem(position);
        if (item instanceof SeckilTitle) {
            return 1;
        } else if (item instanceof SeckillItem.Goods) {
            return 2;
        }
        return 0;
    }
}

/*
 * Shows one order's details, fetched by the id passed in through start, and lets the user copy its
 * numbers, pay, buy again or expand the goods list. setupContent binds the views and creates the
 * goods fragment, then reads the id and calls loadOrder. A successful loadOrder hands the order to
 * showOrder and, unless told to skip, calls loadGoods. showOrder rebuilds the status bar, the
 * amount rows, the info rows and the button visibility from scratch, and the retry, cancel,
 * deduction and payment-event paths all end in it. The field order holds the last shown order,
 * which the click handlers and requests read; it stays null until the first successful load.
 */
package com.valrovex.yipei.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.AmountItem;
import com.valrovex.yipei.bean.base.NameVal;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.OrderCommon;
import com.valrovex.yipei.bean.common.OrderPay;
import com.valrovex.yipei.bean.goods.OrderGoods;
import com.valrovex.yipei.module.order.fragment.OrderGoodsFragment;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.PriceFormatter;

import com.valrovex.yipei.base.loading.LoadingView;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.startup.ToastUtil;

import app.api.ApiRequests;

public class OrderDetailActivity extends BaseActivity {

    /**
     * The views below are filled by ButterKnife.bind in setupContent, so they are null until that
     * call has run.
     */
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_danh)
    TextView tvDanh;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Full-page load state: it shows loading, failure or nothing, and its refresh callback retries
     * the order fetch.
     */
    @BindView(R.id.v_load)
    DefaultLoadView loadingView;
    @BindView(R.id.tv_btn_buy)
    TextView tvBtnBuy;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.unit_zjye_in)
    LinearLayout llZjyeIn;
    @BindView(R.id.unit_zjye_all)
    LinearLayout llZjyeAll;
    @BindView(R.id.et_balance)
    EditText etBalance;

    /**
     * Popup spinner shared by cancelOrder, rebuy and addBalance; it is created lazily on first use
     * and reused afterwards.
     */
    private LoadingView loadingDialog;
    /**
     * Read from the "orderId" extra that start puts in the intent; an empty value closes the
     * screen before any request is made.
     */
    private String orderId;

    /**
     * Upper bound checked by addBalance and used by the fill-all button; showOrder resets it to 0
     * on every render.
     */
    private double maxBalance = 0;
    /**
     * Set only after a successful goods fetch, so the expand button can fetch again if the first
     * loadGoods failed.
     */
    private boolean goodsLoaded;
    private OrderGoodsFragment goodsFragment;

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        // The order matters here: views must be bound before initViews touches them, and initViews
        // must create goodsFragment before initData calls setGridMode on it.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initViews();
        initLoadingView();
        initData();
        // Registration still runs if initData has already called finish, which keeps it paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // Starts in the collapsed state; the expand toggle compares the button text with the same
        // "展开" literal, so the text set here and the text tested there must stay identical.
        tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2),
                null);
        tvBtnOpen.setText("展开");
        goodsFragment.setGridMode(false);
        // Shows the loader before the request; loadOrder replaces it with hideAll on success or
        // showFail on error.
        loadingView.showLoad();
        loadOrder(false);
    }

    private void initLoadingView() {
        // A tap on the failure view re-enters the same path as the first load, goods included.
        loadingView.setLoadRefresh(this::reloadOrder);
    }

    private void initViews() {
        tvTitleCenter.setText("订单详情");
        ivBtnMore.setVisibility(View.GONE);
        goodsFragment = OrderGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
    }

    private void reloadOrder() {
        loadingView.showLoad();
        loadOrder(false);
    }

    /**
     * Sends the cancel request for the current order number, which requires order to be non-null.
     * On success it marks the order locally instead of fetching it again.
     */
    private void cancelOrder() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();

        ApiRequests.cancelOrder(order.getOrderNumber())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingDialog.dismissPopup();
                        ToastUtil.logInfo(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        loadingDialog.dismissPopup();
                        if (data.getCode().equals("000000")) {
                            ToastUtil.logInfo(OrderDetailActivity.this, "取消成功");
                            // Status -1 falls into the "cancelled" branch of every payment case in
                            // showOrder, which hides the pay controls and shows the buy-again
                            // button without a new fetch.
                            order.setStatus(-1);
                            showOrder(order);
                        } else {
                            ToastUtil.logInfo(OrderDetailActivity.this, data.getMessage());
                        }
                    }
                });
    }

    /**
     * The last order handed to showOrder; it is null before the first successful load and again if
     * the server returns no content.
     */
    private OrderCommon order;

    /**
     * Fetches the order by orderId. skipGoods is false on the first load and on retry; the
     * deduction and payment refreshes pass true so that the goods fragment keeps the list it
     * already shows.
     */
    private void loadOrder(boolean skipGoods) {
        ApiRequests.transactionOrderItem(orderId)
                .submit(new ResponseCallback<ResponseData<OrderCommon>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingView.showFail();
                        ToastUtil.logInfo(OrderDetailActivity.this, "加载失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<OrderCommon> data) {
                        if (data.getCode().equals("000000")) {
                            loadingView.hideAll();
                            if (!skipGoods) {
                                loadGoods();
                            }
                            // This local shadows the field; showOrder is what stores it into the
                            // field.
                            OrderCommon order = data.getContent();
                            showOrder(order);
                        } else {
                            loadingView.showFail();
                            ToastUtil.logInfo(OrderDetailActivity.this, data.getMessage());
                        }
                    }
                });
    }


    /**
     * Fetches the order's goods and passes them to the fragment. A failure only shows a toast, and
     * goodsLoaded stays false so the expand button can try again.
     */
    private void loadGoods() {
        ApiRequests.transactionGoods(orderId)
                .submit(new ResponseCallback<ResponseData<List<OrderGoods>>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.logInfo(OrderDetailActivity.this, "商品数据加载失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<List<OrderGoods>> data) {
                        if (data.getCode().equals("000000")) {
                            goodsFragment.showGoods(data.getContent());
                            goodsLoaded = true;
                        } else {
                            ToastUtil.logInfo(OrderDetailActivity.this, data.getMessage());
                        }
                    }
                });
    }

    /**
     * Entry point for other screens; the extra key must match the one initData reads.
     */
    public static void start(Context c, String orderId) {
        Intent intent = new Intent(c, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        c.startActivity(intent);
    }


    /**
     * Renders every part of the screen from one order, so it can be called again after any change
     * to the order.
     */
    public void showOrder(OrderCommon order) {
        // The field is assigned before the null check, so null content clears order but leaves the
        // previous views on screen.
        this.order = order;
        if (order == null) {
            return;
        }
        tvName.setText(order.getConsignee() + " " + order.getMobile());
        tvAddress.setText("" + order.getAddress());
        tvOrder.setText("" + order.getOrderNumber());
        tvDanh.setText(TextUtils.isEmpty(order.getLogisticsSn()) ? "暂无" : order.getLogisticsSn());
        // Payment 1 means paid. Status maps to labels by range: below 0 is cancelled, 0 is
        // pending, 1 to 3 await shipment, 4 and 5 are shipped, and 6 is done. Statuses of 7 and
        // above match no branch, so the status bar keeps what it last showed.
        if (order.getPayment() == 1) {
            //已付款
            if (order.getStatus() < 0) {
                //已取消
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else if (order.getStatus() == 0) {
                //待处理
                tvStatus.setText("待处理");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_1, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 4) {
                //待出库
                tvStatus.setText("待出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_3, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 6) {
                //已出库
                tvStatus.setText("已出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_2, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 7) {
                //已完成
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_4, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (order.getPayment() == 0) {
            //未付款
            if (order.getStatus() < 0) {
                //已取消
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                //待付款
                tvStatus.setText("待付款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_0, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (order.getPayment() == -1) {
            if (order.getStatus() < 0) {
                //已取消
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("已退款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            }
        }

        // Each entry has a label, a sign type and an amount: 0 prints no sign, a positive type
        // prints "+ ", a negative type prints "- ".
        List<AmountItem> array = new ArrayList<>();

        array.add(new AmountItem("商品合计", 0, order.getTotalAmount()));
        array.add(new AmountItem("优惠券", -1, order.getCouponAmount()));
        array.add(new AmountItem("组合购优惠", -1, order.getCombinationSaleAmount()));
        array.add(new AmountItem("活动优惠", -1, order.getDiscountAmount()));
        array.add(new AmountItem("金币", -1, order.getGoldCoinAmount()));
        array.add(new AmountItem("红包", -1, order.getHongbaoAmount()));
        array.add(new AmountItem("充值余额", -1, order.getDebitAmount()));
        array.add(new AmountItem("账户余额", -1, order.getAccountAmount()));
        array.add(new AmountItem("账期余额", -1, order.getCreditAmount()));
        array.add(new AmountItem("运费", 1, order.getFreightAmount()));
        array.add(new AmountItem("优惠金额", -1, order.getPreferentialAmount()));
        array.add(new AmountItem("未付款金额", 0, order.getPayableAmount()));
        array.add(new AmountItem("已付款金额", 0, order.getPaidAmount()));

        // Clearing first keeps repeated renders from stacking duplicate rows.
        llPriceContent.removeAllViews();
        for (AmountItem item : array) {
            // Only amounts above zero get a row. With no coupon and freight of 8, for example, the
            // coupon row is skipped and the freight row reads "+ " followed by PriceFormatter's
            // text for 8.
            if (item.getValue() > 0) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                TextView tvTitle = itemView.findViewById(R.id.tv_title);
                TextView tvPrice = itemView.findViewById(R.id.tv_price);

                tvTitle.setText(item.getName());
                tvPrice.setText((item.getType() == 0 ? "" : (item.getType() > 0 ? "+ " : "- ")) + PriceFormatter.format(item.getValue()));

                llPriceContent.addView(itemView);
            }
        }

        List<NameVal> detailArray = new ArrayList<>();

        // A payment method code outside 1 to 4 adds no row.
        switch (order.getPaymentMethod()) {
            case 1:
                detailArray.add(new NameVal("支付方式", "在线支付"));
                break;
            case 2:
                detailArray.add(new NameVal("支付方式", "余额"));
                break;
            case 3:
                detailArray.add(new NameVal("支付方式", "货到付款"));
                break;
            case 4:
                detailArray.add(new NameVal("支付方式", "账期"));
                break;
        }
        //0-增值税普通发票  1-纸质发票 2-增值税专用发票
        switch (order.getElectronicInvoice()) {
            case 0:
                detailArray.add(new NameVal("发票类型", "增值税普通发票"));
                break;
            case 1:
                detailArray.add(new NameVal("发票类型", "纸质发票"));
                break;
            case 2:
                detailArray.add(new NameVal("发票类型", "增值税专用发票"));
                break;
        }
        detailArray.add(new NameVal("下单时间", order.getCreateTime()));
        // Both an empty referral id and "0" are shown as "无".
        if (TextUtils.isEmpty(order.getReferralUserId()) || "0".equals(order.getReferralUserId())) {
            detailArray.add(new NameVal("推荐码", "无"));
        } else {
            detailArray.add(new NameVal("推荐码", order.getReferralUserId()));
        }
        // A remark of "-" is treated like an empty one and shown as "无".
        if (TextUtils.isEmpty(order.getRemark()) || "-".equals(order.getRemark())) {
            detailArray.add(new NameVal("备注留言", "无"));
        } else {
            detailArray.add(new NameVal("备注留言", order.getRemark()));
        }

        // Cleared for the same reason as the amount rows: each render starts from an empty list.
        llContent.removeAllViews();
        for (NameVal item : detailArray) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_info, llContent, false);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvVal = itemView.findViewById(R.id.tv_val);
            tvTitle.setText(item.getName());
            tvVal.setText(item.getValue());
            llContent.addView(itemView);
        }

        // The amount due is shown only for an order that is neither cancelled nor paid.
        if (order.getStatus() > -1 && order.getPayment() == 0) {
            tvPayPrice.setText(PriceFormatter.format(order.getPayableAmount()));
            tvPayTitle.setVisibility(View.VISIBLE);
            tvPayPrice.setVisibility(View.VISIBLE);
        } else {
            tvPayTitle.setVisibility(View.GONE);
            tvPayPrice.setVisibility(View.GONE);
        }

        // The buy-again button is hidden only while the order is open and unpaid; cancelled, paid
        // and refunded orders show it.
        if (order.getPayment() == 0 && order.getStatus() >= 0) {
            tvBtnBuy.setVisibility(View.GONE);
        } else {
            tvBtnBuy.setVisibility(View.VISIBLE);
        }

        if (order.getStatus() > -1 && order.getPayment() == 0) {
            // Payment method 4 hides the pay button even while the order is still unpaid.
            if (order.getPaymentMethod() != 4) {
                tvBtnPay.setVisibility(View.VISIBLE);
            } else {
                tvBtnPay.setVisibility(View.GONE);
            }
        } else {
            tvBtnPay.setVisibility(View.GONE);
        }

        if ((order.getStatus() > -1 && order.getStatus() < 2 && order.getPayment() == 0 && order.getPaymentMethod() != 3 && order.getPaymentMethod() != 4)) {
            tvBtnCancel.setVisibility(View.GONE);
        } else {
            tvBtnCancel.setVisibility(View.GONE);
        }
        //不处理余额追加
        maxBalance = 0;
        llZjyeIn.setVisibility(View.GONE);
        llZjyeAll.setVisibility(View.GONE);
    }

    /**
     * 追加
     */
    public void addBalance() {
        String val = etBalance.getText().toString().trim();
        if (TextUtils.isEmpty(val)) {
            ToastUtil.logInfo(OrderDetailActivity.this, "请输入追加余额");
            return;
        }
        double ret = 0;
        try {
            ret = Double.parseDouble(val);
        } catch (Exception e) {
            ToastUtil.logInfo(OrderDetailActivity.this, "请输入正确的金额");
            return;
        }
        // Multiplying by 100 and taking the remainder spots a third decimal place: 3.75 gives
        // 375.0 with remainder 0 and passes, while 3.125 gives 312.5 with remainder 0.5 and is
        // rejected.
        double tmp = ret * 100;
        double cha = tmp % 1;
        if (cha > 0) {
            ToastUtil.logInfo(OrderDetailActivity.this, "请输入正确的金额");
            return;
        }
        if (ret > order.getPayableAmount()) {
            ToastUtil.logInfo(OrderDetailActivity.this, "追加余额不能超过应付金额");
            return;
        }
        if (ret > maxBalance) {
            ToastUtil.logInfo(OrderDetailActivity.this, "最大追加余额为" + PriceFormatter.format(maxBalance));
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();

        ApiRequests.deduction(order.getOrderNumber(), ret)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingDialog.dismissPopup();
                        ToastUtil.logInfo(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        loadingDialog.dismissPopup();
                        if (data.getCode().equals("000000")) {
                            loadingView.showLoading();
                            // Refetches only the order, because a deduction changes the amounts
                            // but not the goods list.
                            loadOrder(true);
                        } else {
                            ToastUtil.logInfo(OrderDetailActivity.this, data.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in setupContent; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so showOrder can touch views directly when loadOrder
     * completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay msg) {
        // order is checked before its number is read. Only a status-0 event for this same order
        // number triggers a refresh, and events for other orders are ignored.
        if (msg.getStatus() == 0 && order != null && msg.getOrderNumber().equals(order.getOrderNumber())) {
            loadOrder(true);
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_cancel, R.id.tv_btn_buy, R.id.tv_btn_pay, R.id.tv_title_right, R.id.tv_btn_open, R.id.tv_btn_balance_all, R.id.tv_btn_balance, R.id.tv_btn_danh, R.id.tv_btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_order:
                if (order != null) {
                    CommonUtil.copyToClipboard(this, order.getOrderNumber());
                    ToastUtil.logInfo(this, "复制成功");
                }
                break;
            case R.id.tv_btn_danh:
                if (order != null && !TextUtils.isEmpty(order.getLogisticsSn())) {
                    CommonUtil.copyToClipboard(this, order.getLogisticsSn());
                    ToastUtil.logInfo(this, "复制成功");
                }
                break;
            case R.id.tv_btn_balance:
                addBalance();
                break;
            case R.id.tv_btn_balance_all:
                // Fills the field with the smaller of maxBalance and the payable amount. With
                // maxBalance 50 and payable 30, for example, it fills in 30.
                if (maxBalance > order.getPayableAmount()) {
                    etBalance.setText(PriceFormatter.format(order.getPayableAmount()));
                } else {
                    etBalance.setText(PriceFormatter.format(maxBalance));
                }
                break;
            case R.id.tv_btn_open:
                // If the goods fetch failed earlier, the toggle retries it.
                if (!goodsLoaded) {
                    loadGoods();
                }
                // The current state is read from the button text, which initData and this toggle
                // are the only places to set.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2),
                            null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setGridMode(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2),
                            null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setGridMode(false);
                }
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_cancel:
                cancelOrder();
                break;
            case R.id.tv_btn_buy:
                if (order != null) {
                    rebuy();
                }
                break;
            case R.id.tv_btn_pay:
                if (order != null) {
                    // Both branches pass the order id as a string, its number, the payable amount
                    // and a list of allowed codes; category 0 allows 1, 2 and 3, and any other
                    // category allows only 3.
                    if (order.getCategory() == 0) {
                        CommonUtil.fetchAndShowPayStatesAlt(this, 1, "" + order.getId(), order.getOrderNumber(), order.getPayableAmount(), Arrays.asList(new Integer[]{1, 2, 3}));
                    } else {
                        CommonUtil.fetchAndShowPayStatesAlt(this, 1, "" + order.getId(), order.getOrderNumber(), order.getPayableAmount(), Arrays.asList(new Integer[]{3}));
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to add this order's goods to the cart; callers have checked that order is
     * non-null. The popup is dismissed before either outcome is reported by toast.
     */
    private void rebuy() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();
        ApiRequests.addGoods(order.getOrderNumber())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingDialog.dismissPopup();
                        ToastUtil.logInfo(OrderDetailActivity.this, "再次购买失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        loadingDialog.dismissPopup();
                        if (data.getCode().equals("000000")) {
                            ToastUtil.logInfo(OrderDetailActivity.this, "已添加到购物车");
                        } else {
                            ToastUtil.logInfo(OrderDetailActivity.this, data.getMessage());
                        }
                    }
                });
    }
}

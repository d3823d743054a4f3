/*
 * Confirms an order before it is sent: it shows the goods, the price breakdown and the payable
 * totals passed in through the intent, fetches the delivery address with its invoice and shipping
 * details from the server, lets the user pick an invoice type and a payment type, and submits the
 * order. setupContent runs initData, initPriceView, initRefresh and initPayType in that order. The
 * address request started there feeds showAddress and, together with onResume, decides when the
 * server's notice dialog may appear. address, invoiceType and payType are shared state read by
 * toSubmit, which uses a lock to block duplicate requests and on success hands the placed order to
 * OrderPlaceActivity and closes this screen.
 */
package com.valrovex.yipei.module.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import app.api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.AmountItem;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.common.PlaceAddress;
import com.valrovex.yipei.bean.common.PlaceOrder;
import com.valrovex.yipei.bean.common.PlaceSureData;
import com.valrovex.yipei.dialog.PlaceSurePayTypeDialog;
import com.valrovex.yipei.module.place.fragment.PlaceGoodsFragment;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.xx_tool.JsonUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import dialog.DialogHelper;
import com.valrovex.yipei.base.loading.LoadingView;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DownListDialogBuilder;
import app.dialog.DownListListener;
import app.dialog.ShortcutMenu;

import com.alibaba.fastjson.TypeReference;

import lock.RequestLock;

import app.startup.ToastUtil;

public class OrderSureActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_sure_submit)
    TextView tvSureSubmit;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;
    /**
     * Overlay with loading, failure and hidden states; its refresh callback is wired by
     * initRefresh.
     */
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;

    /**
     * Created on the first tap of the more button and reused after that.
     */
    private ShortcutMenu moreMenu;
    /**
     * Null until the address request succeeds; toSubmit and the invoice picker both check it
     * before use.
     */
    private PlaceAddress address;

    /**
     * -1 means the user has not picked a type; the picker sets it to its position 0, 1 or 2.
     */
    private int invoiceType = -1; //发票类型
    /**
     * initPayType sets it to 1, and the payment dialog can change it; toSubmit refuses any value
     * below 0.
     */
    private int payType = -1;//支付类型

    private PlaceGoodsFragment goodsFragment;
    /**
     * Read from the "placeData" extra; its money detail drives the price rows, the totals and the
     * notice dialog.
     */
    private PlaceSureData sureData;
    /**
     * Progress popup shown while the order request is in flight.
     */
    private LoadingView orderHelper;
    /**
     * Parsed from the JSON string in the "choiceGoods" extra.
     */
    private List<ChoiceGoods> choiceGoods;

    /**
     * Puts the load view in its loading state and requests the delivery address. On a network
     * error the fail view is shown, and its refresh callback from initRefresh calls this method
     * again. A success code renders the address and gives the notice dialog its chance to appear.
     * Any other code closes the screen with the server's message.
     */
    private void loadAddress() {
        vLoad.showLoad();
        ApiRequests.deliveryAddress().submit(new ResponseCallback<ResponseData<PlaceAddress>>() {
            @Override
            public void onError(ERR err) {
                vLoad.showFail();
                ToastUtil.logInfo(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> response) {
                // "000000" is the success code; the order submission response is checked against
                // the same value.
                if ((response.getCode()).equals("000000")) {
                    showAddress(response.getContent());
                    showTipDialog();
                } else {
                    finish();
                    ToastUtil.logInfo(OrderSureActivity.this, response.getMessage());
                }
                // Runs on both branches of a received response, including the one that has already
                // called finish.
                vLoad.hideAll();
            }
        });
    }

    /**
     * Finishing after the start removes this confirmation screen from the back stack once the
     * order exists.
     */
    private void openOrderPlaced(PlaceOrder order) {
        OrderPlaceActivity.start(this, order);
        finish();
    }

    /**
     * Starts the address load and defaults to payment code 1, which the payment dialog also labels
     * as online payment.
     */
    private void initPayType() {
        loadAddress();
        payType = 1;
        tvPayType.setText("在线支付");
    }

    /**
     * Reads the extras written by start, so the keys used here must match the ones used there.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            sureData = (PlaceSureData) intent.getSerializableExtra("placeData");
            // The TypeReference keeps the generic element type, so the JSON is parsed as a list of
            // ChoiceGoods objects.
            choiceGoods = (List<ChoiceGoods>) JsonUtils.fromJson(intent.getStringExtra("choiceGoods"), new TypeReference<List<ChoiceGoods>>() {
            }.getType());
        }
        // finish only schedules the close and setup continues, so initPriceView checks sureData
        // for null again.
        if (sureData == null)
            finish();
        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);
    }

    private void initRefresh() {
        vLoad.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                loadAddress();
            }
        });
    }

    private void initPriceView() {
        // The goods fragment is added collapsed; the tv_btn_open case toggles it later.
        goodsFragment = PlaceGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
        goodsFragment.setExpanded(false);
        orderHelper = new LoadingView(this);

        // Hidden until showAddress sees a new customer.
        llRecommend.setVisibility(View.GONE);
        if (sureData == null)
            return;

        goodsFragment.setGoods(sureData.getList());
        PlaceSureData.Amount data = sureData.getMoneyDetail();
        // Each row carries a sign type: 0 shows no sign, -1 is a deduction and 1 is an addition.
        List<AmountItem> amountInfo = new ArrayList<>();
        amountInfo.add(new AmountItem("商品合计", 0, data.getTotalAmount()));
        amountInfo.add(new AmountItem("优惠券", -1, data.getCouponAmount()));
        amountInfo.add(new AmountItem("优惠", -1, data.getPreferentialAmount()));
        amountInfo.add(new AmountItem("满减", -1, data.getSingleReduceAmount()));
        amountInfo.add(new AmountItem("组合购优惠", -1, data.getCombinationSaleAmount()));
        amountInfo.add(new AmountItem("活动优惠", -1, data.getDiscountAmount()));
        amountInfo.add(new AmountItem("金币", -1, data.getGoldCoinAmount()));
        amountInfo.add(new AmountItem("红包", -1, data.getHongbaoAmount()));
        amountInfo.add(new AmountItem("充值余额", -1, data.getDebitAmount()));
        amountInfo.add(new AmountItem("账户余额", -1, data.getAccountAmount()));
        amountInfo.add(new AmountItem("账期余额", -1, data.getCreditAmount()));

        amountInfo.add(new AmountItem("运费", 1, data.getFreightAmount()));

        llPriceContent.removeAllViews();
        // Rows whose value is 0 or less are skipped, so unused deductions do not appear.
        for (AmountItem item : amountInfo) {
            if (item.getValue() > 0) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                tvTitle.setText(item.getName());
                // Example: a coupon of 5 with type -1 shows "- " followed by
                // PriceFormatter.format(5), while the goods total with type 0 shows only the
                // formatted amount.
                tvPrice.setText((item.getType() == 0 ? "" : (item.getType() > 0 ? "+ " : "- ")) + PriceFormatter.format(item.getValue()));
                // Only positive types, which here means only freight, get colour C1; the goods
                // total and the deductions get C11.
                tvPrice.setTextColor(item.getType() > 0 ? getResources().getColor(R.color.C1) : getResources().getColor(R.color.C11));
                llPriceContent.addView(view);
            }
        }
        // The payable amount fills both total views; the third view shows only the preferential
        // discount, not the sum of all deductions.
        tvPaySum.setText(PriceFormatter.format(data.getPayAmount()));
        tvPriceSum.setText(PriceFormatter.format(data.getPayAmount()));
        tvPriceYh.setText(PriceFormatter.format(data.getPreferentialAmount()));


    }

    private void showAddress(PlaceAddress data) {
        // Stored before any view is touched, so the showTipDialog call that follows in loadAddress
        // sees a non-null address.
        address = data;
        tvName.setText(data.getConsignee() + " " + data.getMobile());
        tvAddress.setText(data.getDistrict() + " " + data.getAddress());
        tvPost.setText(data.getExpressDeliveryName());
        // The freight note is shown with a "*" prefix only when it is non-blank after trimming;
        // otherwise the text is cleared and its row is hidden.
        if (!TextUtils.isEmpty(data.getFreightDescription()) && !TextUtils.isEmpty(data.getFreightDescription().trim())) {
            tvPostInfo.setText("*" + data.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        } else {
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        }
        // Codes 0, 1 and 2 map to the same labels as the picker positions. Any other code, such as
        // -1, leaves the label unchanged and is the only case in which the tv_invoice picker
        // opens.
        if (data.getInvoice() == 0) {
            tvInvoice.setText("增值普通发票");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (data.getInvoice() == 1) {
            tvInvoice.setText("纸质发票");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (data.getInvoice() == 2) {
            tvInvoice.setText("增值专用税发票");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Only the value 1 shows the recommend field; any other value hides it.
        if (data.getIsNewCustomer() == 1)
            llRecommend.setVisibility(View.VISIBLE);
        else
            llRecommend.setVisibility(View.GONE);
    }

    /**
     * The sure data travels as a Serializable extra and the goods as a JSON string; initData reads
     * both back under the same keys.
     */
    public static void start(Context context, PlaceSureData sureData, String choiceGoods) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", sureData);
        intent.putExtra("choiceGoods", choiceGoods);
        context.startActivity(intent);
    }

    /**
     * Set to true on the first onResume and never reset in this class.
     */
    boolean resumed = false;
    /**
     * Cleared the first time both conditions in showTipDialog hold, so the notice can appear at
     * most once.
     */
    boolean tipPending = true;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // One of the two triggers for showTipDialog; the other is a successful address load.
        showTipDialog();
    }

    // Shows the server's notice once, after the address has loaded and the screen is visible
    private synchronized void showTipDialog() {
        // The dialog needs both a loaded address and a resumed screen. Whichever event comes
        // second shows it. Example: if onResume runs before the response arrives, that first call
        // falls through, and the later call from onSuccess shows the dialog. The pending flag is
        // cleared even when there is no message, so later calls do nothing.
        if (!tipPending) return;
        if (address != null && resumed) {
            tipPending = false;
            if (sureData != null
                    && sureData.getMoneyDetail() != null
                    && !TextUtils.isEmpty(sureData.getMoneyDetail().getMsg())) {
                // The positive callback closes the screen; the negative one only dismisses the
                // dialog and leaves the user on this page.
                DialogHelper.showConfirm(this, "温馨提示", sureData.getMoneyDetail().getMsg(), "关闭", "返回购物车", new DialogHelper.DialogCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        finish();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Single handler for several views; the binding class forwards clicks on these ids here, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.tv_btn_open, R.id.iv_help_invoice, R.id.tv_invoice, R.id.iv_help_post, R.id.tv_post, R.id.tv_pay_type})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (moreMenu == null)
                    moreMenu = new ShortcutMenu(this);
                moreMenu.show();
                break;
            case R.id.tv_btn_open:
                // The toggle direction is chosen from the button's current label text, so the
                // label and the fragment state must change together.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setExpanded(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setExpanded(false);
                }
                break;
            case R.id.iv_help_invoice:
                DialogHelper.showAlert(this, "发票选择后只能由客服人员修改，如需修改请联系客服。 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定", new DialogHelper.DialogCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_invoice:
                // Opens only when the address has loaded and its invoice code is exactly -1. An
                // invoice preset by the server cannot be changed here.
                if (!(this.address == null || address.getInvoice() != -1)) {
                    new DownListDialogBuilder(this)
                            .setCanceledOnTouchOutside(true)
                            .setItems("增值普通发票", "纸质发票", "增值专用税发票")
                            .setSelectedIndex(invoiceType)
                            .setListener(new DownListListener() {
                                @Override
                                public void onItemSelected(Dialog dialog, int position) {
                                    if (position == 0) {
                                        tvInvoice.setText("增值普通发票");
                                        OrderSureActivity.this.invoiceType = 0;
                                    } else if (position == 1) {
                                        OrderSureActivity.this.invoiceType = 1;
                                        tvInvoice.setText("纸质发票");
                                    } else if (position == 2) {
                                        OrderSureActivity.this.invoiceType = 2;
                                        tvInvoice.setText("增值专用税发票");
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onDismiss() {

                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.iv_help_post:
                DialogHelper.showAlert(this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定", new DialogHelper.DialogCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_pay_type:
                List<Integer> paymentMethod = new ArrayList<>();
                // The payment codes in the money detail are replaced with 1 and 0 on every tap,
                // before the emptiness check, and the dialog is given that list.
                paymentMethod.add(1);
                paymentMethod.add(0);
                sureData.getMoneyDetail().setPaymentMethodList(paymentMethod);

                if (ListUtils.isEmpty(sureData.getMoneyDetail().getPaymentMethodList()))
                    return;

                BaseXPopup builder = new PlaceSurePayTypeDialog(this, sureData.getMoneyDetail().getPaymentMethodList());
                builder.setOnViewChangeListener(new ViewChangeListener() {
                    @Override
                    public void onViewChange(int type, Object... args) {
                        // Picking the current type again is ignored. Codes other than 0, 1, 3 and
                        // 4 are stored but leave the label text unchanged.
                        if (payType == type) return;
                        payType = type;
                        switch (payType) {
                            case 0:
                                tvPayType.setText("对公转账");
                                break;
                            case 1:
                                tvPayType.setText("在线支付");
                                break;
                            case 3:
                                tvPayType.setText("货到付款");
                                break;
                            case 4:
                                tvPayType.setText("账期支付");
                        }
                    }
                });
                builder.showPopup();
                break;
        }
    }

    /**
     * Held from just before the order request until either callback runs, so taps in between get a
     * toast instead of a second request.
     */
    private RequestLock submitGuard = new RequestLock();

    @OnClick(R.id.tv_sure_submit)
    public void toSubmit() {
        // With no address loaded there is nothing to submit, and the screen closes.
        if (address == null) {
            finish();
            return;
        }
        // A server-set invoice code (0 or more) takes precedence over the picker. Example: the
        // address has -1 and the user picked position 2, so invoice is 2; if both are -1, the
        // toast asks for a choice.
        int invoice = address.getInvoice() >= 0 ? address.getInvoice() : invoiceType;
        if (invoice < 0) {
            ToastUtil.logInfo(this, "请选择发票类型");
            return;
        }
        if (payType < 0) {
            ToastUtil.logInfo(this, "请选择支付方式");
            return;
        }

        String remark = etRemark.getText().toString().trim();
        String recommend = etRecommend.getText().toString().trim();

        // The lock is taken only after all checks pass, so a failed check never leaves it held.
        if (!submitGuard.tryLock()) {
            ToastUtil.logInfo(this, "订单提交中,请勿重复提交");
            return;
        }

        orderHelper.showPopup();
        ApiRequests.submitOrder(sureData.getChoiceGoods(), invoice, payType, remark, recommend).submit(new ResponseCallback<ResponseData<PlaceOrder>>() {
            @Override
            public void onError(ERR err) {
                submitGuard.unlock();
                orderHelper.dismissPopup();
                ToastUtil.logInfo(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PlaceOrder> response) {
                // Released before branching. On success the progress popup is left up while the
                // next screen opens and this one finishes.
                submitGuard.unlock();
                if ((response.getCode()).equals("000000")) {
                    openOrderPlaced(response.getContent());
                } else {
                    orderHelper.dismissPopup();
                    ToastUtil.logInfo(OrderSureActivity.this, response.getMessage());
                }
            }
        });
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);

        initData();
        initPriceView();
        initRefresh();
        initPayType();

    }
}

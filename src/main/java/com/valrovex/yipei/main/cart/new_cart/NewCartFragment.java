/*
 * Shows a shopping cart whose items and totals live in CartManager, and lets the user select
 * items, change quantities, delete items, move them to favorites, claim coupons and check out.
 * initView finds the views and binds the list to CartManager. Row taps go through the adapter's
 * child-click listener, and toolbar buttons go through onClick. Quantity and selection changes are
 * written back through CartManager and then redrawn with refreshCart. The first time the fragment
 * is resumed or shown, it loads the cart data and two coupon tips once, guarded by initialized.
 * couponMessage links the tip request to checkout, where a non-empty tip prompts the user before
 * submitting.
 */
package com.valrovex.yipei.main.cart.new_cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.cart_bean.BaseCartBean;
import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.bean.common.PlaceSureData;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.dialog.CouponReceiveDialog;
import com.valrovex.yipei.dialog.NumInputPop;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.coupon.CouponActivity;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.place.OrderSureActivity;
import com.valrovex.yipei.tools.SwipeLinearLayout;
import com.valrovex.yipei.tools.PurchaseQuantity;
import com.valrovex.yipei.tools.xx_tool.JsonUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import dialog.DialogHelper;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import cart.CartManager;

import app.api.ApiRequests;

import app.startup.ToastUtil;

/**
 * initData and initListener read backBtn, cartListView and yhCdLayout, which only initView
 * assigns, so they depend on running after it.
 */
public class NewCartFragment extends BaseXFragment {

    private LinearLayout backBtn, editLayout, couponLayout, couponPriceLayout, yhCdLayout,cartHintLayout;
    private TextView titleCenterText, titleRightText, priceText, couPriceText, couponInfoText, getCouponBtn, yhPriceText, yhText,cartHintText;
    private CartListView cartListView;
    private ImageView checkAllImg;
    /**
     * Set to true by whichever of onResume or onHiddenChanged loads first, so the cart and coupon
     * requests run once per instance. This class never resets it.
     */
    public boolean initialized = false;
    /**
     * Tip text from loadCartHint, which is kept only for code "200926" and is otherwise empty. It
     * stays null until the first response, and TextUtils.isEmpty treats null as empty, so checkout
     * goes straight through. A non-empty value makes checkout prompt first.
     */
    private String couponMessage;
    /**
     * Read from the "type" argument in onCreate and defaults to 0. The value 0 hides the back
     * button.
     */
    private int cartType;


    /**
     * Stores cartType under "type", the key onCreate reads back. For example, newInstance(1) gives
     * cartType 1, so initData shows the back button.
     */
    public static NewCartFragment newInstance(int cartType){
        Bundle bundle = new Bundle();
        NewCartFragment fragment = new NewCartFragment();
        bundle.putInt("type",cartType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Any value other than 0 shows the back button, whose click finishes the host activity in
        // onClick.
        if (cartType == 0) {
            backBtn.setVisibility(View.GONE);
        } else {
            backBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every case indexes CartManager.getCartItems() with the adapter position, so the
        // adapter's rows must line up with that list's indices.
        cartListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_0: {
                        BaseCartBean bean = CartManager.getCartItems().get(position);
                        CartGoods cartGoods = (CartGoods) bean.baseBean;
                        // Flips the flag between 1 and 0, so a value of 1 becomes 0 and anything
                        // else becomes 1.
                        cartGoods.setSelection(cartGoods.getSelection() == 1 ? 0 : 1);
                        cartListView.getAdapter().notifyDataSetChanged();
                        updateCheckAllImage();
                        updatePriceText(CartManager.getSummary().price,CartManager.getSummary().couPrice);
                        //保存选中状态
                        CartManager.saveSelection(CartManager.getSelectedIds());
                        // refreshCart runs once the selection is stored, redrawing the list, the
                        // check-all image and the totals from CartManager.
                        refreshCart();
                    }
                    break;
                    case R.id.iv_btn_cut: {
                        BaseCartBean bean = CartManager.getCartItems().get(position);
                        final CartGoods goods = (CartGoods) bean.baseBean;
                        // Only goods whose isUpdateNumber is 1 accept quantity changes; taps on
                        // other goods are ignored.
                        if (goods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // PurchaseQuantity computes the new number from the temporary cart number.
                        // If it comes back unchanged, nothing is written, so updateCartGoods is
                        // only called for a real change.
                        PurchaseQuantity.QuantityResult result = PurchaseQuantity.decreaseQuantity(getContext(), goods, goods.getCartTempNumber());
                        if (result.num == goods.getCartTempNumber()) {
                            return;
                        }
                        goods.setCartTempNumber(result.num);
                        CartManager.updateCartGoods(goods);
                    }
                    break;
                    case R.id.tv_delete: {
                        // getViewByPosition can return null when the row's view is not found, so
                        // the swipe row is closed only when it exists.
                        SwipeLinearLayout sll = (SwipeLinearLayout) adapter.getViewByPosition(position, R.id.ll_swipe);
                        if (sll != null) {
                            sll.close(1);
                        }
                        CartGoods goods = (CartGoods) CartManager.getCartItems().get(position).baseBean;
                        List<ChoiceGoods> list = new ArrayList<>();
                        // Builds a one-element ChoiceGoods list from basket type, id, cart number
                        // and combination id, the same list type the bulk removals pass to
                        // removeCartGoods.
                        list.add(new ChoiceGoods(goods.getBasketType(),goods.getId(), goods.getCartNumber(), goods.FullCombinationId()));
                        CartManager.removeCartGoods(list);
                    }
                    break;
                    case R.id.iv_btn_add: {
                        BaseCartBean bean = CartManager.getCartItems().get(position);
                        final CartGoods goods = (CartGoods) bean.baseBean;
                        if (goods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        PurchaseQuantity.QuantityResult result = PurchaseQuantity.increaseQuantity(getContext(), goods, goods.getCartTempNumber());
                        if (result.num == goods.getCartTempNumber()) {
                            return;
                        }
                        goods.setCartTempNumber(result.num);
                        CartManager.updateCartGoods(goods);
                    }
                    break;
                    case R.id.et_num_in: {
                        BaseCartBean bean = CartManager.getCartItems().get(position);
                        final CartGoods goods = (CartGoods) bean.baseBean;
                        if (goods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // currentNum and goodsId are captured before the popup opens, so the
                        // confirm callback compares the input against the values at open time.
                        final int currentNum = goods.getCartTempNumber();
                        final int goodsId = goods.getId();
                        NumInputPop.create(getActivity(), goods.getCartTempNumber(), new NumInputPop.OnNumConfirmListener() {
                            @Override
                            public void onConfirm(int inputNum) {
                                // The last argument is 1 when the input is above the current
                                // number and -1 otherwise. For example, current 5 with input 8
                                // gives 1, and input 3 gives -1.
                                PurchaseQuantity.QuantityResult result = PurchaseQuantity.validateQuantity(getContext(), goods, inputNum, inputNum - currentNum > 0 ? 1 : -1);
                                if (goods == null) {
                                    return;
                                }
                                // Drops the input when the captured goods object now reports a
                                // different id than when the popup opened.
                                if (goods.getId() != goodsId) {
                                    return;
                                }
                                // A validated result equal to the number at open time, such as
                                // entering the same value, changes nothing.
                                if (result.num == currentNum) {
                                    return;
                                }
                                goods.setCartTempNumber(result.num);
                                CartManager.updateCartGoods(goods);
                            }
                        }).showPopup();
                    }
                    break;
                    case R.id.ll_item: {
                        BaseCartBean bean = CartManager.getCartItems().get(position);
                        CartGoods goods = (CartGoods) bean.baseBean;
                        // The detail page is opened with getCartGoodsId, not with getId.
                        GoodsDetailActivity.start(getContext(), goods.getCartGoodsId());
                    }
                    break;
                    // Asks for confirmation, then removes everything from
                    // CartManager.getInvalidGoods. Unlike the toolbar version in onClick, it does
                    // not first check for an empty invalid list.
                    case R.id.tv_btn_clear:
                        DialogHelper.showConfirm(getActivity(),"温馨提示", "是否确定清除无效商品","取消","确定",new DialogHelper.DialogCallback() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                                CartManager.removeCartGoods(CartManager.getInvalidGoods());
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
        // Opens MainActivity with argument 0.
        yhCdLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MainActivity.start(getContext(),0);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        yhCdLayout = findView(R.id.ll_yh_cd);
        yhPriceText = findView(R.id.tv_yh_price);
        yhText = findView(R.id.tv_yh_text);
        couponPriceLayout = findView(R.id.ll_yh_lyout);
        couponLayout = findView(R.id.ll_coupon);
        couponInfoText = findView(R.id.tv_coupon_info);
        getCouponBtn = findView(R.id.tv_btn_get);
        cartHintLayout = findView(R.id.ll_cart_hint);
        cartHintText = findView(R.id.tbv_cart_hint);
        checkAllImg = findView(R.id.check_all_img);
        cartListView = findView(R.id.cart_list_view);
        // Links the list to this fragment, and CartManager to the list. initListener and
        // refreshCart later use the list's adapter.
        cartListView.setFragment(this);
        CartManager.bindAdapter(cartListView);
        backBtn = findView(R.id.iv_btn_back);
        titleCenterText = findView(R.id.tv_title_center);
        titleRightText = findView(R.id.tv_title_right);
        titleCenterText.setText("购物车");
        titleRightText.setText("编辑");
        editLayout = findView(R.id.ll_edit);
        priceText = findView(R.id.tv_price);
        couPriceText = findView(R.id.tv_couprice);


        // Clicks on these ids reach onClick. tv_btn_clear also appears in the row listener above.
        setOnClick(R.id.tv_btn_get,
                R.id.tv_btn_clear,
                R.id.tv_btn_addcollect,
                R.id.iv_btn_back,
                R.id.tv_btn_dell,
                R.id.check_all,
                R.id.tv_title_right,
                R.id.tv_btn_submit);
    }


    /**
     * Uses the same tips request as loadCouponStatus, but only records the message for code
     * "200926" into couponMessage. Any other code clears it, and an error leaves the previous
     * value untouched.
     */
    public void loadCartHint() {
        ApiRequests.notReceivedTips().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onError(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> response) {
                if (response.getCode().equals("200926")) {
                    couponMessage = response.getMessage();
                } else {
                    couponMessage = "";
                }
            }
        });
    }

    /**
     * Maps the tip code onto the coupon banner. "000000" hides it, "200926" shows it with the
     * server message, "200986" shows it with empty text, and any other code hides it. Errors leave
     * the banner as it was.
     */
    public void loadCouponStatus() {
        ApiRequests.notReceivedTips().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onError(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> response) {
                if (response.getCode().equals("000000")) {
                    // Hiding through showCouponHint also clears couponMessage, so checkout then
                    // skips the coupon prompt.
                    showCouponHint(false, "");
                } else if (response.getCode().equals("200926")) {
                    showCouponHint(true, response.getMessage());
                } else if (response.getCode().equals("200986")) {
                    showCouponHint(true, "");
                } else {
                    showCouponHint(false, "");
                }
            }
        });
    }


    /**
     * Shows loading until the coupon-list request answers. On code "000000" it opens
     * CouponReceiveDialog with the page data; otherwise it shows the server message.
     */
    public void receiveCoupons() {
        showLoading();
        ApiRequests.notReceivedCoupon().submit(new ResponseCallback<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.logInfo(getContext(),"优惠券列表获取失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> response) {
                hideLoading();
                if (response.getCode().equals("000000")) {
                    // The response may arrive after the fragment has lost its activity, and then
                    // no dialog is shown.
                    if (getActivity() != null) {
                        CouponReceiveDialog dialog = new CouponReceiveDialog(getActivity(), response.getContent().getData());
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissing the dialog reloads the coupon status, so the banner
                                // and couponMessage follow whatever was claimed.
                                loadCouponStatus();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    ToastUtil.logInfo(getContext(),response.getMessage());
                }
            }
        });
    }


    /** Redraws the list, the check-all image and the totals from CartManager. */
    public void refreshCart() {
        cartListView.getAdapter().notifyDataSetChanged();
        updateCheckAllImage();
        updatePriceText(CartManager.getSummary().price, CartManager.getSummary().couPrice);
    }

    /**
     * Shows the checked image only when CartManager reports every item selected.
     */
    public void updateCheckAllImage() {
        if (CartManager.isAllSelected()) {
            checkAllImg.setImageResource(R.drawable.icon_checkbox_regist_h);
        } else {
            checkAllImg.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }

    /**
     * Captures the selected goods once, so the same list is sent to settlement, attached to the
     * result and serialized for the order screen. An empty selection stops with a toast before any
     * request.
     */
    public void submitOrder() {
        final List<ChoiceGoods> list = CartManager.getSelectedGoods();
        if (list.size() <= 0) {
            ToastUtil.logInfo(getContext(),"暂无选择商品");
            return;
        }
        showLoading();
        // Passes 1 as the second argument to settleAccountWithPayment.
        ApiRequests.settleAccountWithPayment(list,1).submit(new ResponseCallback<ResponseData<PlaceSureData>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.logInfo(getContext(),"提交失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> response) {
                hideLoading();
                if (response.getCode().equals("000000")) {
                    response.getContent().setChoiceGoods(list);
                    OrderSureActivity.start(getContext(),response.getContent(),JsonUtils.toJson(list));
                } else {
                    // On a non-success code the cart list reloads its data before the server
                    // message is shown.
                    cartListView.refreshData();
                    ToastUtil.logInfo(getContext(),response.getMessage());
                }
            }
        });
    }






    /**
     * Values are printed with String.valueOf and no formatting, so 12.5 shows as "12.5" and 10
     * shows as "10.0".
     */
    public void updatePriceText( double price,  double couPrice) {
        priceText.setText(String.valueOf(price));
        couPriceText.setText("可用券金额："+String.valueOf(couPrice));
    }


    /**
     * The button label chosen here decides the tv_btn_get branch in onClick. Empty content gives
     * the coupon-center label, and text gives "立即领取", which triggers receiveCoupons.
     */
    public void showCouponHint(boolean visible, String content) {
        if (visible) {
            couponInfoText.setText(content);
            if (TextUtils.isEmpty(content)) {
                getCouponBtn.setText("前往领券中心");
            } else {
                getCouponBtn.setText("立即领取");
            }
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponMessage = "";
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_btn_back:
                // Reachable only when the back button is visible, which means cartType is not 0.
                getActivity().finish();
                break;

            case R.id.tv_btn_clear:
                // Shows a toast instead of a dialog when CartManager has no invalid items.
                if (ListUtils.isEmpty(CartManager.getInvalidList())) {
                    ToastUtil.logInfo(getContext(),"无失效产品");
                    return;
                }
                DialogHelper.showConfirm(getActivity(),"温馨提示", "是否确定清除无效商品","取消","确定",new DialogHelper.DialogCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        CartManager.removeCartGoods(CartManager.getInvalidGoods());
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;


            case R.id.tv_btn_dell:
                // The guard checks getSelectedList, but the confirmed deletion removes the entries
                // of getDeleteList.
                if (ListUtils.isEmpty(CartManager.getSelectedList())) {
                    ToastUtil.logInfo(getContext(),"还未选择产品");
                    return;
                }
                DialogHelper.showConfirm(getActivity(),"温馨提示", "是否确定删除这些商品","取消","确定",new DialogHelper.DialogCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        CartManager.removeCartGoods(CartManager.getDeleteList());
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;


            case R.id.tv_btn_addcollect:
                if (ListUtils.isEmpty(CartManager.getSelectedList())) {
                    ToastUtil.logInfo(getContext(),"还未选择产品");
                    return;
                }
                CartManager.addToFavorite();
                break;


            case R.id.check_all:
                // Returns only when both the goods list and the item list are empty.
                if (ListUtils.isEmpty(CartManager.getGoodsList()) && ListUtils.isEmpty(CartManager.getItemList())) {
                    return;
                }
                // A fully selected cart becomes fully unselected; any other state, including
                // partial selection, becomes fully selected. For example, 2 of 3 selected turns
                // into 3 of 3.
                if (CartManager.isAllSelected()) {
                    for (int i = 0; i < CartManager.getGoodsList().size(); i++) {
                        CartManager.getGoodsList().get(i).setSelection(0);
                    }

                    for (int i = 0; i < CartManager.getItemList().size(); i++) {
                        CartManager.getItemList().get(i).setSelection(0);
                    }
                } else {
                    for (int i = 0; i < CartManager.getGoodsList().size(); i++) {
                        CartManager.getGoodsList().get(i).setSelection(1);
                    }

                    for (int i = 0; i < CartManager.getItemList().size(); i++) {
                        CartManager.getItemList().get(i).setSelection(1);
                    }
                }
                // The new selection is saved and the screen redrawn once, after both lists are
                // updated.
                CartManager.saveSelection(CartManager.getSelectedIds());
                refreshCart();
                break;

            case R.id.tv_btn_get:
                // Branches on the label that showCouponHint last set.
                if (getCouponBtn.getText().toString().equals("立即领取")) {
                    receiveCoupons();
                } else {
                    CouponActivity.start(getContext());
                }
                break;

            case R.id.tv_btn_submit:
                // Without a selection, checkout stops here, before any coupon prompt.
                if (ListUtils.isEmpty(CartManager.getSelectedList())) {
                    ToastUtil.logInfo(getContext(),"还未选择产品");
                    return;
                }
                // With a pending tip, the dialog's positive callback claims coupons without
                // submitting, and the negative callback submits directly.
                if (TextUtils.isEmpty(couponMessage)) {
                    submitOrder();
                } else {
                    DialogHelper.showConfirm(getActivity(),"温馨提示", "" + couponMessage,"直接结算","前往领取",new DialogHelper.DialogCallback() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                            receiveCoupons();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            submitOrder();
                        }
                    });
                }
                break;


            case R.id.tv_title_right:
                // The edit bar's visibility decides the toggle, so the title text and the bar
                // always switch together.
                if (editLayout.getVisibility() == View.GONE) {
                    titleRightText.setText("完成");
                    editLayout.setVisibility(View.VISIBLE);
                } else {
                    titleRightText.setText("编辑");
                    editLayout.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores cartType from the arguments set by newInstance, falling back to 0.
        Bundle bundle = getArguments();
        if (bundle != null){
            cartType = bundle.getInt("type",0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments that are shown and hidden rather than resumed. The first time the
        // fragment becomes visible, it runs the same one-time load as onResume.
        if (!hidden && !initialized) {
            initialized = true;
            cartListView.loadInitialData();
            loadCartHint();
            loadCouponStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a dark status-bar font on every resume, before the one-time load check.
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
        // Whichever of this method or onHiddenChanged runs first sets initialized, so the other
        // skips the load.
        if (!initialized) {
            initialized = true;
            cartListView.loadInitialData();
            loadCartHint();
            loadCouponStatus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }
}

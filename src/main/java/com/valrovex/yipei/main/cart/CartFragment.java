/*
 * Shows the shopping cart as an always-expanded ExpandableListView and acts as the CartView that
 * CartPresenter drives through the load-state callbacks, refreshList, updateTotals, exitEditMode
 * and showCouponTips. onContentCreated reads the type argument, binds views, builds the presenter
 * and adapter, wires listeners and then loads the cart and coupons. onShow loads again when the
 * last load is more than six seconds old. The footer handles select-all, coupon collection, the
 * edit actions (collect, clear, delete) and checkout, which posts the selected goods through
 * ApiRequests.settleAccount and opens OrderSureActivity on success.
 */
package com.valrovex.yipei.main.cart;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.LoadViewProvider;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.bean.common.PlaceSureData;
import com.valrovex.yipei.dialog.CouponReceiveDialog;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.coupon.CouponActivity;
import com.valrovex.yipei.module.place.OrderSureActivity;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.StatusBarUtil;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;
import com.valrovex.yipei.views.TextBannerView;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import cartlist.CartListAdapter;

import cartmvp.CartPresenter;
import cartmvp.CartView;

import dialog.DialogHelper;
import com.valrovex.yipei.base.loading.LoadingView;

import java.util.List;

import app.startup.ToastUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CartFragment extends BaseXFragment implements CartView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.elvCart)
    ExpandableListView elvCart;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_cart_hint)
    LinearLayout llCartHint;
    @BindView(R.id.tbv_cart_hint)
    TextBannerView tbvCartHint;
    @BindView(R.id.cb_cart_checkall)
    CheckBox checkAll;
    @BindView(R.id.tv_price119)
    TextView tvPrice119;
    @BindView(R.id.tv_price_es)
    TextView tvPriceEs;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_couprice)
    TextView tv_couprice;

    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_price_es)
    LinearLayout llPriceEs;
    @BindView(R.id.ll_price_119)
    LinearLayout llPrice119;
    @BindView(R.id.loadView)
    DefaultLoadView loadView;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_tips)
    TextView tvCouponTips;
    @BindView(R.id.tv_btn_get)
    TextView tvBtnGet;

    @BindView(R.id.iv_btnBack)
    LinearLayout ivBtnBack;
    /**
     * Read from the "type" argument in onContentCreated; 0 hides the back button and any other
     * value shows it.
     */
    int type = 0;
    private CartListAdapter cartAdapter;
    /**
     * Created in initViews; the listeners and lifecycle callbacks below all call into it, so it
     * must exist before initListeners and refreshCart run.
     */
    private CartPresenter presenter;
    private LoadingView loadingDialog;
    private CouponReceiveDialog couponDialog;

    @Override
    public void showLoading() {
        loadView.showLoading();
    }

    @Override
    public void showLoad() {
        loadView.showLoad();
    }

    /**
     * Each load-state callback that ends a request also stops the pull-to-refresh spinner, so a
     * pull does not stay spinning after a failure or an empty result.
     */
    @Override
    public void showFail() {
        loadView.showFail();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmpty() {
        loadView.showEmpty();
        refreshLayout.finishRefresh();
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        refreshLayout.finishRefresh();
        loadView.hideAll();
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void refreshList() {
        cartAdapter.notifyDataSetChanged();
        // Groups are expanded after every data change because onGroupClick below swallows taps,
        // which leaves the user no way to open a collapsed group.
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            elvCart.expandGroup(i);
        }
        // Asks the presenter to recompute the summary once the list has been redrawn.
        presenter.updateSummary();
    }

    @Override
    public void updateTotals(boolean isAll, double price, double discountedPrice, double couponAmount) {
        // The listener is detached while the box is set, so this programmatic change does not
        // reach onCheckedChanged and call presenter.setAllChecked back; it is then reattached.
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(isAll);
        checkAll.setOnCheckedChangeListener(this);
        tvPrice.setText(PriceFormatter.format(price));
        tv_couprice.setText(PriceFormatter.format(couponAmount));
        // Discount rows appear only when discountedPrice is not -1 or lower and is below price. For
        // example, price 120 and discountedPrice 100 show "已省" with 20.
        if (discountedPrice > -1 && price > discountedPrice) {
            llPrice119.setVisibility(View.VISIBLE);
            llPriceEs.setVisibility(View.VISIBLE);
            tvPrice119.setText(PriceFormatter.format(discountedPrice));
            tvPriceEs.setText("已省" + PriceFormatter.format(price - discountedPrice));
        } else {
            llPrice119.setVisibility(View.GONE);
            llPriceEs.setVisibility(View.GONE);
        }
    }

    @Override
    public void exitEditMode() {
        tvTitleRight.setText("编辑");
        llEdit.setVisibility(View.GONE);
    }

    @Override
    public void showCouponTips(boolean showCoupon, String couponBody) {
        // An empty body still shows the bar but relabels the button to point to the coupon center;
        // the tv_btn_get handler tests the same emptiness to choose between CouponActivity and the
        // receive dialog.
        if (showCoupon) {
            tvCouponTips.setText(couponBody);
            if (TextUtils.isEmpty(couponBody)) {
                tvBtnGet.setText("前往领券中心");
            } else {
                tvBtnGet.setText("立即领取");
            }
            llCoupon.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        presenter.setAllChecked(b);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Must be read before initViews, which sets the back button's visibility from type.
            type = arguments.getInt("type", 0);
        }
        // Views are bound before initViews and initListeners touch them, and initViews builds the
        // presenter that initListeners and refreshCart rely on.
        ButterKnife.bind(this, view);
        initViews();
        initListeners();
        refreshCart();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Reloads only when more than 6000 ms have passed since presenter.lastLoadTime; for
        // example, coming back 4 seconds after a load skips the reload, while coming back after 7
        // seconds reloads both the cart and the coupons.
        if ((System.currentTimeMillis() - presenter.lastLoadTime) > 1000 * 6) {
            refreshCart();
        }
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
    }

    private void refreshCart() {
        presenter.loadCart();
        // Passes false here; the coupon button and the checkout prompt pass true when no
        // receivable coupons are cached.
        presenter.requestCoupons(false);
    }

    private void initListeners() {
        loadView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                presenter.loadCart();
            }
        });
        loadView.setLoadMutual(new LoadViewProvider() {

            // Stops the empty view's own spinner before reloading, since that SwipeRefreshLayout
            // is separate from refreshLayout and is not reached by its finishRefresh calls.
            private void refreshAndReload(SwipeRefreshLayout srlRefresh) {
                srlRefresh.setRefreshing(false);
                presenter.loadCart();
            }

            @Override
            public View provideEmptyView(ViewGroup parent) {
                View emptyView = LayoutInflater.from(CartFragment.this.getContext())
                        .inflate(R.layout.layout_list_empty_cart, parent, false);
                TextView mTvOK = emptyView.findViewById(R.id.tv_ok);
                SwipeRefreshLayout srlRefresh = emptyView.findViewById(R.id.srl_refresh);

                srlRefresh.setOnRefreshListener(() -> refreshAndReload(srlRefresh));

                mTvOK.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Sends the user from the empty cart to MainActivity at index 0.
                        MainActivity.start(CartFragment.this.getContext(), 0);
                    }
                });

                return emptyView;
            }
        });
        elvCart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                //返回 true 表示不会展开，否则可展开
                return true;
            }
        });
        ivBtnBack.setOnClickListener(v -> onBackClick(v));
        tvTitleRight.setOnClickListener(v -> onEditClick(v));
        // Pull-to-refresh reloads only the cart, not the coupons as refreshCart does.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCart();
            }
        });

        checkAll.setOnCheckedChangeListener(this);
    }

    private void initViews() {
        presenter = new CartPresenter(getActivity(), this);
        cartAdapter = new CartListAdapter(getContext(), presenter);
        loadingDialog=new LoadingView(getActivity());
        elvCart.setAdapter(cartAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        tvTitleCenter.setText("购物车");
        tvTitleRight.setText("编辑");
        if (type == 0) {
            ivBtnBack.setVisibility(View.GONE);
        } else {
            ivBtnBack.setVisibility(View.VISIBLE);
        }
        // Sizes the spacer view to the real status bar height; the null check allows layouts that
        // lack that view.
        View statusBar = findView(R.id.v_status_bar);
        if (statusBar != null) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(params);
        }
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick({R.id.tv_btn_get,R.id.tv_btn_submit, R.id.tv_btn_addcollect, R.id.tv_btn_clear, R.id.tv_btn_dell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_get:
                // Empty tips text opens the coupon center. Otherwise cached receivable coupons go
                // straight into the dialog, and when none are cached, requestCoupons(true) is
                // called instead.
                if (TextUtils.isEmpty(tvCouponTips.getText().toString())) {
                    CouponActivity.start(getActivity());
                } else {
                    List<CouponItem> list = presenter.getReceivableCoupons();
                    if (list.size() == 0) {
                        presenter.requestCoupons(true);
                    } else {
                        showCouponDialog(list);
                    }
                }
                break;
            case R.id.tv_btn_submit:
                onSubmitClick();
                break;
            case R.id.tv_btn_addcollect:
                presenter.addToCollection();
                break;
            case R.id.tv_btn_clear:
                presenter.clearGoods();
                break;
            case R.id.tv_btn_dell:
                presenter.deleteSelected();
                break;
        }
    }




    private void onEditClick(View view) {
        // Toggles on the edit bar's visibility, so the title text always matches it; exitEditMode
        // lets the presenter force the closed state.
        if (llEdit.getVisibility() == View.GONE) {
            tvTitleRight.setText("完成");
            llEdit.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setText("编辑");
            llEdit.setVisibility(View.GONE);
        }
    }

    private void onSubmitClick() {
        if (presenter.getSelectedGoods().size() <= 0) {
            ToastUtil.logInfo(getContext(), "暂无选择商品");
        } else {
            // A couponPromptType of 1 makes checkout ask first: onPositive offers receivable
            // coupons the same way tv_btn_get does, and onNegative submits directly. Any other
            // value submits at once.
            if (presenter.couponPromptType == 1) {
                DialogHelper.showConfirm(getActivity(),
                        "温馨提示", presenter.couponPrompt + "", "直接结算", "前往领取", new DialogHelper.DialogCallback() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                List<CouponItem> list = presenter.getReceivableCoupons();
                                if (list.size() == 0) {
                                    presenter.requestCoupons(true);
                                } else {
                                    showCouponDialog(list);
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                submitOrder();
                            }
                        });
            } else {
                submitOrder();
            }
        }

    }

    /**
     * Re-checks the selection because this method is public and can be reached without going
     * through onSubmitClick.
     */
    public void submitOrder() {
        List list = presenter.getSelectedGoods();
        if (list.size() <= 0) {
            ToastUtil.logInfo(getContext(), "暂无选择商品");
            return;
        }
        // The popup is dismissed first in both callbacks, so it closes whether the request
        // succeeds or fails.
        loadingDialog.showPopup();
        ApiRequests.settleAccount(list).submit(new ResponseCallback<ResponseData<PlaceSureData>>() {
            @Override
            public void onError(ERR err) {
                loadingDialog.dismissPopup();
                ToastUtil.logInfo(CartFragment.this.getContext(), "提交失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> data) {
                loadingDialog.dismissPopup();
                // Only code "000000" counts as success, and the selected goods are attached to the
                // returned content before OrderSureActivity opens. Any other code reloads the cart
                // and shows the server's message.
                if (data.getCode().equals("000000")) {
                    data.getContent().setChoiceGoods(list);
                    OrderSureActivity.start(CartFragment.this.getContext(), data.getContent(), "");
                } else {
                    presenter.loadCart();
                    ToastUtil.logInfo(CartFragment.this.getContext(), data.getMessage());
                }
            }
        });
    }

    public void showCouponDialog(List<CouponItem> list) {
        // Skipped when the fragment has no activity. Any open dialog is dismissed first, so only
        // one is shown at a time.
        if (getActivity() != null) {
            if (couponDialog != null) {
                couponDialog.dismiss();
            }
            couponDialog = new CouponReceiveDialog(getActivity(), list);
            couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // When the presenter has no receivable coupons left after the dialog closes,
                    // coupons are requested again with false; otherwise nothing is requested.
                    if (presenter.getReceivableCoupons().size() == 0) {
                        presenter.requestCoupons(false);
                    }
                }
            });
            couponDialog.show();
        }
    }
}

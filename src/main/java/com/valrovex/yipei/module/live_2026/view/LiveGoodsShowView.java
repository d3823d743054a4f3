/*
 * Shows a pinned product card and lets the viewer open an add popup from it. Callers push each
 * product update through bindGoods. It uses the goods id, is_top and the isHidden flag to decide
 * whether to hide the card, refresh only its button state or rebind it fully. updateButtonState
 * turns the action area into a disabled label for cart basket status 1 or 2 and closes any open
 * popup. The popup refreshes the bound fragment's list on any change it reports.
 */
package com.valrovex.yipei.module.live_2026.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.LiveGoods;
import com.valrovex.yipei.module.live_2026.fragment.Live06GoodsFragment;
import com.valrovex.yipei.module.live_2026.pop.Live06GoodsAddPop;
import com.valrovex.yipei.tools.DrawableUtils;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.tools.ViewHelper;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.api.ImageLoadHelper;

public class LiveGoodsShowView extends BaseXViewGroup {

    /**
     * Holds the latest popup, replaced on each tap, so it can be dismissed when the product
     * changes or becomes unavailable.
     */
    private Live06GoodsAddPop addPop;
    private ImageView goodsImage;
    private ImageView hideButton;
    private Live06GoodsFragment fragment;
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private TextView nameText;
    private TextView priceText;
    private LinearLayout actionLayout;
    private View pricePanel;
    private ImageView grabIcon;
    private TextView outText;
    /**
     * Set when the viewer closes the card. While it is true, updates for the same pinned product
     * stay hidden.
     */
    private boolean isHidden = false;
    /**
     * The product currently bound. It is not refreshed while the card is hidden by the viewer.
     */
    private LiveGoods goods;

    public LiveGoodsShowView(@NonNull Context context) {
        super(context);
    }


    private void dismissPop() {
        if (addPop != null && addPop.isShowing()) {
            addPop.dismiss();
        }
    }

    private void updateButtonState(LiveGoods tempBean ) {
        // Status 1 and 2 each disable the card with their own label. Any other value shows the
        // gradient button, the price and the grab icon.
        if (tempBean.getCartBasketStatus() ==1 || tempBean.getCartBasketStatus() ==2) {
            actionLayout.setBackgroundColor(getContext().getColor(R.color.C4));
            pricePanel.setVisibility(GONE);
            grabIcon.setVisibility(GONE);
            outText.setVisibility(VISIBLE);
            outText.setText(tempBean.getCartBasketStatus() ==1 ? "已抢光" : "已抢购");
            // An open add popup is closed once the product can no longer be bought.
            dismissPop();
        } else {
            actionLayout.setBackground(DrawableUtils.createBackground("#3D93FD", "#3C65F8"));
            pricePanel.setVisibility(VISIBLE);
            grabIcon.setVisibility(VISIBLE);
            outText.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_long_shop;
    }

    @Override
    public void iniView() {
        super.iniView();
        rootLayout = findViewById(R.id.pop_sup_root);
        contentLayout = findViewById(R.id.pop_sup_lyout);
        goodsImage = findViewById(R.id.pop_sup_img);
        hideButton = findViewById(R.id.pop_sup_hide);
        nameText = findViewById(R.id.pop_sup_name);
        priceText = findViewById(R.id.pop_sup_price);
        actionLayout = findViewById(R.id.pop_sup_ok);
        pricePanel = findViewById(R.id.pop_sup_price_ly);
        grabIcon = findViewById(R.id.pop_sup_qiang);
        outText = findViewById(R.id.pop_sup_out);
        // Hidden until bindGoods receives a pinned product.
        rootLayout.setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        actionLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (goods == null) return;
                // Taps on an unavailable product are ignored, matching the disabled look set in
                // updateButtonState.
                if (goods.getCartBasketStatus() == 1 || goods.getCartBasketStatus() == 2) {
                    return;
                }
                // A new popup is built on each tap from the current goods, so it reflects the
                // latest bound status.
                addPop = new Live06GoodsAddPop(getContext(), goods);
                addPop.setOnViewChangeListener(new ViewChangeListener() {
                    @Override
                    public void onViewChange(int code, Object... args) {
                        if (fragment != null) {
                            // Any change code from the popup refreshes the fragment list, and the
                            // code and args are not read.
                            fragment.refreshList();
                        }
                    }
                });
                addPop.showPopupWindow();
            }
        });

        hideButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Only the viewer's close sets the flag. bindGoods clears it when the product
                // changes, is unpinned or is null.
                isHidden=true;
                ViewHelper.hide(rootLayout);
            }
        });
    }

    public void bindGoods(Live06GoodsFragment fragment, LiveGoods tempBean) {
        // The fragment is stored on every call, including when tempBean is null.
        this.fragment = fragment;

        if (tempBean == null) {
            this.goods = null;
            isHidden = false;
            ViewHelper.hide(rootLayout);
            dismissPop();
            return;
        }

        // 如果是新的商品，重置开关
        if(this.goods == null || this.goods.getGoods_id() != tempBean.getGoods_id()) {
            // No previous product, or a different goods id, clears the viewer's close and any
            // popup left over from the old product.
            isHidden = false;
            dismissPop();
        }

        // Worked case: pinned product A shows the card, and the viewer closes it. Later updates
        // for A return early at isHidden. An update for product B clears isHidden above and
        // rebinds the card fully.
        if (tempBean.getIs_top() == 1) {
            // 1. 如果用户主动关闭过，且没有切换过商品，保持隐藏
            if (isHidden) {
                return;
            }

            // 2. 正常的显示/刷新逻辑
            if (rootLayout.getVisibility() == VISIBLE) {
                // The same product while the card is visible only refreshes the button and skips
                // reloading the image and text.
                if (this.goods != null && this.goods.getGoods_id() == tempBean.getGoods_id()) {
                    // 相同商品：只刷状态
                    this.goods = tempBean;
                    updateButtonState(tempBean);
                    return;
                }
            }

            // 3. 完整绑定 (第一次显示 或 切换商品)
            this.goods = tempBean;
            ImageLoadHelper.loadWithPlaceholder(goodsImage, tempBean.getThumbnail());
            nameText.setText(tempBean.getName());
            priceText.setText(PriceFormatter.format(tempBean.getPrice()));
            updateButtonState(tempBean);

            ViewHelper.show(rootLayout);
        } else {
            // 下架或置顶为0：重置开关，确保下次上架能正常显示
            isHidden = false;
            ViewHelper.hide(rootLayout);
            dismissPop();
        }
    }

    public LiveGoodsShowView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGoodsShowView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

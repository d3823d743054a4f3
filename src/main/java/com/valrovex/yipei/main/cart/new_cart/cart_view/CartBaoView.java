/*
 * Custom view group that shows one bundle, held as a CartItem, inside the cart. It has a header
 * with title, check state, item count, total price, limit and remaining count, a stepper for the
 * number of bundles, and a RecyclerView of the bundle's goods drawn by CartBaoAdapter. setData
 * stores the CartItem and fills every view. The click listeners then read and change that stored
 * item and pass the change to CartManager. The stepper, the number popup and the delete button
 * identify the bundle by its basket type and pack id, not by any goods id.
 */
package com.valrovex.yipei.main.cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.dialog.NumInputPop;
import com.valrovex.yipei.tools.PriceCalc;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

import cart.CartManager;

public class CartBaoView extends BaseXViewGroup {

    private TextView titleView;
    private RecyclerView recyclerView;

    /**
     * Created in iniCreate and attached in iniView, so iniView relies on iniCreate having run
     * first.
     */
    private CartBaoAdapter adapter;
    private List<CartGoods> goodsList;
    /**
     * The bundle last passed to setData; every listener below reads and mutates this object.
     */
    private CartItem cartItem;

    private TextView allPriceView;
    private TextView remainNumView;
    private TextView limitView;

    private ImageView checkBox;
    private TextView numStrView;

    private TextView numInput;
    private ImageView addButton;
    private ImageView cutButton;
    private ImageView clearButton;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        // The adapter starts with an empty list, and setData later swaps in the bundle's goods.
        adapter = new CartBaoAdapter(goodsList);
    }

    public CartBaoView(@NonNull Context context) {
        super(context);
    }

    public CartBaoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBaoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bao_item;
    }

    @Override
    public void iniView() {
        super.iniView();
        clearButton = (ImageView) findViewById(R.id.iv_btn_clear);
        cutButton = (ImageView) findViewById(R.id.iv_btn_cut);
        addButton = (ImageView) findViewById(R.id.iv_btn_add);
        numInput = (TextView) findViewById(R.id.et_num_in);

        titleView = (TextView) findViewById(R.id.cb_title);
        checkBox = (ImageView) findViewById(R.id.check_0);
        numStrView = (TextView) findViewById(R.id.cb_numstr);
        allPriceView = (TextView) findViewById(R.id.cb_allprice);
        remainNumView = (TextView) findViewById(R.id.cb_shenyu_num);
        limitView = (TextView) findViewById(R.id.cb_xiangou);
        recyclerView = (RecyclerView) findViewById(R.id.cart_bao_re);
        // The adapter field must already exist here, because a null adapter would leave the list
        // empty after setData.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initListener() {
        super.initListener();


        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Deletion happens only after the user confirms; the negative button just closes
                // the dialog.
                DialogHelper.showConfirm((Activity) getContext(), "温馨提示", "是否确认删除该商品", "取消", "确定", new DialogHelper.DialogCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        List<ChoiceGoods> clearBaoGoods = new ArrayList<>();
                        // A single ChoiceGoods describes the whole bundle by basket type, pack id
                        // and current selection, with an empty last argument, so the bundle is
                        // removed as one unit.
                        clearBaoGoods.add(new ChoiceGoods(cartItem.getBasketType(), cartItem.getPackId(),
                            cartItem.getSelection(), ""));
                        CartManager.deleteGoods(clearBaoGoods);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

        checkBox.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Flips the local selection: 1 becomes 0, and any other value becomes 1. The
                // checkbox image itself changes only when setData runs again.
                cartItem.setSelection(cartItem.getSelection() == 1 ? 0 : 1);
                // The whole cart data is handed to CartManager, not just this bundle, after the
                // local flag has changed.
                CartManager.updateSelection(CartManager.getCartData());
            }
        });

        numInput.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The popup opens with the current bundle count, and its confirm callback applies
                // the same limits as the stepper buttons.
                NumInputPop.create((Activity) getContext(), cartItem.getPackNum(), new NumInputPop.OnNumConfirmListener() {
                    @Override
                    public void onConfirm(int num) {

                        // Limits are inclusive. For example, with minimum 2 and quantity 5, an
                        // entry of 1 or 6 only shows a toast, and 3 is accepted.
                        if (num < cartItem.getMinimum()) {
                            ToastUtil.logInfo(getContext(), "最少购买" + cartItem.getMinimum() + "份");
                            return;
                        }

                        if (num > cartItem.getQuantity()) {
                            ToastUtil.logInfo(getContext(), "最多购买" + cartItem.getQuantity() + "份");
                            return;
                        }

                        cartItem.setPackNum(num);
                        // A bare CartGoods carries only basket type, pack id and the new count, so
                        // CartManager updates the bundle rather than one of its goods.
                        CartGoods zbzGoods = new CartGoods();
                        zbzGoods.setFullCombinationId("");
                        zbzGoods.setBasketType(cartItem.getBasketType());
                        zbzGoods.setId(cartItem.getPackId());
                        zbzGoods.setCartTempNumber(cartItem.getPackNum());
                        CartManager.updateGoodsNumber(zbzGoods);

                    }
                }).showPopup();
            }
        });

        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cut button refuses at or below the minimum. With minimum 1 and a count of 1,
                // it shows the toast and leaves the count as it is.
                int num = cartItem.getPackNum();
                if (num <= cartItem.getMinimum()) {
                    ToastUtil.logInfo(getContext(), "最少购买" + cartItem.getMinimum() + "份");
                    return;
                }
                // The count is written to cartItem before the update is sent, and the number field
                // is refreshed only by a later setData.
                num = num - 1;
                cartItem.setPackNum(num);
                CartGoods zbzGoods = new CartGoods();
                zbzGoods.setFullCombinationId("");
                zbzGoods.setBasketType(cartItem.getBasketType());
                zbzGoods.setId(cartItem.getPackId());
                zbzGoods.setCartTempNumber(cartItem.getPackNum());
                CartManager.updateGoodsNumber(zbzGoods);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button stops at getQuantity, the same upper bound the popup uses. With a
                // quantity of 5 and a count of 5, it only shows the toast.
                int num = cartItem.getPackNum();
                if (num >= cartItem.getQuantity()) {
                    ToastUtil.logInfo(getContext(), "最多购买" + cartItem.getQuantity() + "份");
                    return;
                }
                num = num + 1;
                cartItem.setPackNum(num);
                CartGoods zbzGoods = new CartGoods();
                zbzGoods.setFullCombinationId("");
                zbzGoods.setBasketType(cartItem.getBasketType());
                zbzGoods.setId(cartItem.getPackId());
                zbzGoods.setCartTempNumber(cartItem.getPackNum());
                CartManager.updateGoodsNumber(zbzGoods);
            }
        });


    }

    /**
     * Must run after iniView, because it writes to the views found there. It also sets the
     * cartItem that the listeners depend on.
     */
    public void setData(CartItem cartItemData){

        this.cartItem = cartItemData;
        numInput.setText(""+cartItemData.getPackNum());
        titleView.setText(cartItemData.getMsg());
        checkBox.setImageResource(cartItem.getSelection() == 1 ? (R.drawable.icon_checkbox_regist_h)
            : (R.drawable.icon_checkbox_cart_un));
        // Shows how many goods the bundle contains, not how many bundles are in the cart.
        numStrView.setText(""+cartItemData.getList().size());

        double price=0;
        for(int i=0;i<cartItem.getList().size();i++){
            // The total is the sum of each goods' cart number times its price, added through
            // PriceCalc. For example, 2 × 3.5 plus 1 × 4 gives 11.0. The casts are needed because
            // getList is not typed as CartGoods.
            price = PriceCalc.add(price, PriceCalc.multiply(((CartGoods) cartItem.getList().get(i)).getCartNumber(), ((CartGoods) cartItem.getList().get(i)).getPrice()));
        }
        // The double is shown as its plain string form, such as "11.0", without PriceFormatter.
        allPriceView.setText(""+price);
        limitView.setText("限购: " + cartItemData.getMaximum());
        remainNumView.setText(""+cartItemData.getQuantity());
        // The field now points at the bundle's own list, which the adapter shows from here on.
        goodsList = cartItemData.getList();
        adapter.setNewData(goodsList);

    }

}

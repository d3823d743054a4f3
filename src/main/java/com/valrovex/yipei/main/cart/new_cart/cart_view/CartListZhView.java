/*
 * Shows one cart group as a card: its tag, message and limit tip above a RecyclerView whose rows
 * are the group's goods followed by at most one gift row. setData fills the views and rebuilds the
 * row list that iniCreate handed to CartListZhAdpater. Row taps are handled in initListener. Each
 * handler re-reads the goods from CartManager using the stored group position and the row index,
 * changes selection or quantity, and pushes the change back through CartManager. iniCreate and
 * iniView must have created the views and adapter before setData is called.
 */
package com.valrovex.yipei.main.cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.cart_bean.BaseCartBean;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.dialog.NumInputPop;
import com.valrovex.yipei.tools.PriceCalc;
import com.valrovex.yipei.tools.PurchaseQuantity;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

import cart.CartManager;

public class CartListZhView extends BaseXViewGroup {

    private LinearLayout goLayout;
    private TextView infoText;
    private TextView titleText;
    private TextView msgText;
    private RecyclerView recyclerView;

    private CartListZhAdpater adapter;
    /**
     * Row list handed to the adapter once in iniCreate; setData clears and refills this same
     * instance rather than replacing it.
     */
    private List<BaseCartBean> items;
    /**
     * Index of this group in CartManager.getCartList(). The click handlers use it to fetch the
     * live CartItem from CartManager instead of using the cartItem field.
     */
    private int position;
    private CartItem cartItem;

    public CartListZhView(@NonNull Context context) {
        super(context);
    }

    public CartListZhView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListZhView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes to the text views and the items list, so it needs iniCreate and iniView to have run
     * first.
     */
    public void setData(CartItem cartItem, int position){
        this.cartItem = cartItem;
        this.position = position;
        titleText.setText(cartItem.getTag());
        msgText.setText(cartItem.getMsg());

        double sum = 0;
        for (int j=0;j<cartItem.getList().size();j++){
            if (cartItem.getList().get(j).getSelection()==1) {
                sum = PriceCalc.add(sum, PriceCalc.multiply(cartItem.getList().get(j).getPrice(), cartItem.getList().get(j).getCartTempNumber()));
            }
        }

        infoText.setVisibility(View.VISIBLE);
        infoText.setText(cartItem.getLimitTip());
        // Rebuilds the rows in a fixed order: one type-21 row per goods comes first, so adapter
        // row i is goods i of getList(), and gift rows follow. Example: three goods with
        // discountType 4 and a gift pool give rows 21, 21, 21, 24.
        items.clear();
        for (int j=0;j<this.cartItem.getList().size();j++){
            BaseCartBean baseCartBean = new BaseCartBean(21);
            baseCartBean.baseBean = this.cartItem.getList().get(j);
            items.add(baseCartBean);
        }

        // Type 23 and 24 rows carry the whole CartItem rather than one goods. Because discountType
        // is checked against 3 and 4, at most one of them is added.
        if (this.cartItem.getGiftList()!=null&&this.cartItem.getDiscountType()==3){
            BaseCartBean baseCartBean = new BaseCartBean(23);
            baseCartBean.baseBean = this.cartItem;
            items.add(baseCartBean);
        }
        if (this.cartItem.getGiftPool()!=null&&this.cartItem.getDiscountType()==4){
            BaseCartBean baseCartBean = new BaseCartBean(24);
            baseCartBean.baseBean = this.cartItem;
            items.add(baseCartBean);
        }
        adapter.setNewData(items);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_zh_item;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The list and adapter are created here because iniView attaches this adapter to the
        // RecyclerView and setData refills this list.
        items = new ArrayList<>();
        adapter = new CartListZhAdpater(items);
    }

    @Override
    public void iniView() {
        super.iniView();
        goLayout = findViewById(R.id.zh_cd_go);
        infoText = findViewById(R.id.zh_info);
        titleText = findViewById(R.id.zh_title);
        msgText = findViewById(R.id.zh_msg);
        recyclerView = findViewById(R.id.zh_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the enclosing scroll container drives the scrolling of this
        // inner list.
        recyclerView.setNestedScrollingEnabled(false);    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.check_0:
                        // Toggles selection between 1 and 0 on the goods held by CartManager, then
                        // refreshes the cart from CartManager's own data.
                        CartGoods goods = ((CartItem) CartManager.getCartList().get(CartListZhView.this.position).baseBean).getList().get(position);
                        if (goods.getSelection()==1){
                            goods.setSelection(0);
                        }else {
                            goods.setSelection(1);
                        }
                        CartManager.refreshCart(CartManager.getCartData());
                        break;
                    case R.id.iv_btn_cut:
                        final CartGoods goods1 = ((CartItem) CartManager.getCartList().get(CartListZhView.this.position).baseBean).getList().get(position);
                        // Goods whose getIsUpdateNumber is not 1 ignore quantity changes; this
                        // return leaves the whole handler, not just the switch.
                        if(goods1.getIsUpdateNumber() != 1){
                            return;
                        }
                        PurchaseQuantity.QuantityResult cutResult = PurchaseQuantity.decreaseQuantity(getContext(), goods1, goods1.getCartTempNumber());
                        // PurchaseQuantity decides the new number; an unchanged result means
                        // nothing is stored and no update is sent.
                        if (cutResult.num == goods1.getCartTempNumber()) return;
                        goods1.setCartTempNumber(cutResult.num);
                        CartManager.updateGoods(goods1);
                        break;
                    case R.id.iv_btn_add:
                        CartGoods goods2 = ((CartItem) CartManager.getCartList().get(CartListZhView.this.position).baseBean).getList().get(position);
                        if(goods2.getIsUpdateNumber() != 1){
                            return;
                        }
                        PurchaseQuantity.QuantityResult addResult = PurchaseQuantity.increaseQuantity(getContext(), goods2, goods2.getCartTempNumber());
                        if (addResult.num == goods2.getCartTempNumber()) return;
                        goods2.setCartTempNumber(addResult.num);
                        CartManager.updateGoods(goods2);
                        break;
                    case R.id.et_num_in:
                        final CartGoods goods3 = ((CartItem) CartManager.getCartList().get(CartListZhView.this.position).baseBean).getList().get(position);
                        if(goods3.getIsUpdateNumber() != 1){
                            return;
                        }
                        final int oldNum = goods3.getCartTempNumber();
                        final int goodId = goods3.getId();
                        NumInputPop.create((Activity) getContext(), oldNum, new NumInputPop.OnNumConfirmListener() {
                            @Override
                            public void onConfirm(int num) {
                                // Direction is 1 when the typed number exceeds the old one,
                                // otherwise -1. For example, with old 5, typing 8 gives 1, and
                                // typing 3 or 5 gives -1.
                                PurchaseQuantity.QuantityResult result = PurchaseQuantity.validateQuantity(getContext(), goods3, num, num - oldNum > 0 ? 1 : -1);
                                // Checks that the captured goods still has the id read when the
                                // popup opened, and skips the update when validation leaves the
                                // old number.
                                if (goods3==null||goods3.getId()!=goodId||result.num == oldNum) return;
                                goods3.setCartTempNumber(result.num);
                                CartManager.updateGoods(goods3);
                            }
                        }).showPopup();
                        break;
                }
            }
        });
    }
}

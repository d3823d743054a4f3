/*
 * Loads the whole cart from the API, flattens it into a typed row list and hands that list to
 * CartManager and the adapter. The base view group drives loading through loadData, createAdapter
 * and getEmptyView. setFragment must be called before a request finishes, because both callbacks
 * use the fragment. On success, each cart group adds a header row, and a plain group also adds one
 * row per goods. Goods with basket status 1 are pulled from every group into one trailing section,
 * and a type-100 divider closes a non-empty list. The fragment then refreshes its check-all state,
 * its prices and the cart.
 */
package com.valrovex.yipei.main.cart.new_cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.cart_bean.BaseCartBean;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import cart.CartManager;
import app.startup.ToastUtil;

public class CartListView extends BaseLitsViewGroup {
    private NewCartFragment fragment;
    public CartListView(@NonNull Context context) {
        super(context);
    }
    public CartListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getEmptyView() {
        return getEmpView();
    }

    /**
     * Inflated fresh on each call; its button opens MainActivity with index 0.
     */
    private View getEmpView() {
        View emp = View.inflate(getContext(), R.layout.layout_list_empty_cart, null);
        TextView okbut = emp.findViewById(R.id.tv_ok);
        okbut.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MainActivity.start(getContext(),0);
            }
        });
        return emp;
    }

    @Override
    protected boolean isNestedScrollEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CartNewAdpater(new ArrayList());
    }

    @Override
    protected int getLoadingColor() {
        // A transparent loading color means the spinner is not visible against the list.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void loadData(int currentPage) {
        ApiRequests.cartAllBasket().submit(new ResponseCallback<ResponseData<List<CartItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CartItem>> data) {
                // Loading ends and initialized is cleared before the code check, so both the
                // success and the failure branch leave the loading state.
                finishLoading();
                fragment.initialized = false;
                // Only this response code takes the list-building path; any other code marks the
                // list empty and shows the server message.
                if (data.getCode().equals("000000")) {
                    setIsEmpty(false);

                    List<BaseCartBean> newBaseLis = new ArrayList<>();
                    List<CartGoods> delList = new ArrayList<>();

                    // When content is null, the list stays marked non-empty but nothing is pushed
                    // to CartManager or the fragment.
                    if(data.getContent() != null){

                        for(CartItem cartItem : data.getContent()){
                            List<CartGoods> itemList = new ArrayList<>();
                            List<CartGoods>list = cartItem.getList();
                            // goods with basket status 1 are moved out of their group
                            for(int i = 0; i < list.size();i++){
                                CartGoods cartGoods = list.get(i);
                                if(cartGoods.getBasketStatus() != 1){
                                    itemList.add(cartGoods);
                                }else{
                                    delList.add(cartGoods);
                                    list.remove(i);
                                    i--;
                                }
                            }


                            // Types 1 and 2 add only a combination header (row type 2) and type 3
                            // only a bundle header (row type 5); their goods are drawn by those
                            // header views. Any other type adds a tag row plus one type-1 row per
                            // goods. A group whose goods all had status 1 adds no rows.
                            switch (cartItem.getCombinationType()){
                                case 1 :
                                case 2:
                                    if(!ListUtils.isEmpty(itemList)){
                                        BaseCartBean goods= new BaseCartBean(2); //组合头
                                        goods.baseBean = cartItem;
                                        newBaseLis.add(goods);
                                    }
                                    break;
                                case 3:
                                    if(!ListUtils.isEmpty(itemList)){
                                        BaseCartBean goods= new BaseCartBean(5); //捆绑头
                                        goods.baseBean = cartItem;
                                        newBaseLis.add(goods);
                                    }
                                    break;
                                case 0:
                                default :
                                    if(!ListUtils.isEmpty(itemList)){
                                        BaseCartBean tag = new BaseCartBean(3); //标签
                                        tag.baseBean = cartItem;
                                        newBaseLis.add(tag);
                                        for (int i = 0; i < itemList.size(); i++){
                                            BaseCartBean goods2 = new BaseCartBean(1); //商品
                                            // Reads from list rather than itemList; after the
                                            // removals above, both hold the same goods in the same
                                            // order.
                                            goods2.baseBean = list.get(i);
                                            newBaseLis.add(goods2);
                                        }
                                    }
                                    break;
                            }
                        }


                        // Status-1 goods from all groups share one tag row whose tag is empty, and
                        // the adapter uses that empty tag to show the clear button.
                        if(!ListUtils.isEmpty(delList)){
                            CartItem tagitem = new CartItem();
                            tagitem.setColor("#bebebe"); //颜色
                            tagitem.setTag(""); //标签
                            tagitem.setMsg(""); //说明
                            BaseCartBean tag = new BaseCartBean(3); //标签
                            tag.baseBean = tagitem;
                            newBaseLis.add(tag);
                            for (int i = 0; i < delList.size(); i++) {
                                BaseCartBean dellist= new BaseCartBean(4); //商品
                                dellist.baseBean = delList.get(i);
                                newBaseLis.add(dellist);
                            }
                        }


                        // The trailing divider is added only when there is at least one row.
                        if(!ListUtils.isEmpty(newBaseLis)){
                            BaseCartBean last = new BaseCartBean(100);
                            newBaseLis.add(last);
                        }

                        // The list is stored in CartManager and read back from it, and the summary
                        // prices passed to the fragment are read after the new list is stored.
                        CartManager.setCartList(newBaseLis);
                        setData2(CartManager.getCartList(),0,0);
                        fragment.updateCheckAllImage();
                        fragment.updatePriceText(CartManager.getSummary().price,CartManager.getSummary().couPrice);
                        fragment.refreshCart();
                    }
                } else {
                    setIsEmpty(true);
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                setIsEmpty(true);
                fragment.initialized = false;
                finishLoading();
                ToastUtil.logInfo(getContext(), "");
            }
        });
    }

    public void setFragment(NewCartFragment fragment) {
        this.fragment = fragment;
    }

    public NewCartFragment getFragment() {
        return fragment;
    }

}

package cart;

import android.content.Context;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.cart_bean.BaseCartBean;
import com.valrovex.yipei.bean.cart_bean.CheckGoods;
import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.common.CartZhInfoBean;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.main.cart.new_cart.CartListView;
import com.valrovex.yipei.tools.PriceCalc;

import java.util.ArrayList;
import java.util.List;

import request.RequestModel;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * The new cart's rows and actions. CartListView loads the rows (BaseCartBean, itemType 1 goods,
 * 2 combination, 3 tag, 4 invalid goods, 5 bundle, 100 divider) and stores them here; the
 * fragment and the row views read and change the goods through this class. Each change is sent
 * to the server and the cart is then reloaded through the bound list view, so prices, gifts and
 * ladders always come from the server.
 */
public class CartManager {
    /**
     * Shared by the whole process; the last list set replaces the previous one, and a null list
     * becomes an empty one.
     */
    private static List<BaseCartBean> cartList = new ArrayList<>();
    private static CartListView listView;

    /** Totals of the selected goods: price is what they cost, couPrice the part coupons apply to. */
    public static class Summary {
        public double price;
        public double couPrice;
    }

    public static void bindAdapter(CartListView view) {
        listView = view;
    }

    public static void setCartList(List<BaseCartBean> list) {
        cartList = list == null ? new ArrayList<>() : list;
    }

    public static List<BaseCartBean> getCartList() {
        return cartList;
    }

    /** The rows in adapter order: an adapter position indexes this list. */
    public static List<BaseCartBean> getCartItems() {
        // The same list as getCartList, not a copy.
        return cartList;
    }

    /** Valid goods: single goods rows and the goods inside combination rows. */
    public static List<CartGoods> getGoodsList() {
        List<CartGoods> list = new ArrayList<>();
        for (BaseCartBean bean : cartList) {
            // The casts rely on itemType matching the bean: 1 is CartGoods, 2 is a CartItem
            // holding its goods.
            if (bean.itemType == 1) list.add((CartGoods) bean.baseBean);
            if (bean.itemType == 2) list.addAll(((CartItem) bean.baseBean).getList());
        }
        return list;
    }

    /** Bundles, which are selected and counted as a whole. */
    public static List<CartItem> getItemList() {
        List<CartItem> list = new ArrayList<>();
        for (BaseCartBean bean : cartList) {
            if (bean.itemType == 5) list.add((CartItem) bean.baseBean);
        }
        return list;
    }

    public static List<CartGoods> getInvalidList() {
        List<CartGoods> list = new ArrayList<>();
        for (BaseCartBean bean : cartList) {
            if (bean.itemType == 4) list.add((CartGoods) bean.baseBean);
        }
        return list;
    }

    public static List<ChoiceGoods> getInvalidGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartGoods goods : getInvalidList()) {
            list.add(choice(goods));
        }
        return list;
    }

    /** The selected goods and bundles, as sent to settlement, deletion and favourites. */
    public static List<ChoiceGoods> getSelectedGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartGoods goods : getGoodsList()) {
            // Single goods are sent with their stored cart count, not the edited one.
            if (goods.getSelection() == 1) list.add(choice(goods));
        }
        for (CartItem item : getItemList()) {
            // A bundle is sent under its pack id and pack count, with an empty combination id.
            if (item.getSelection() == 1) list.add(new ChoiceGoods(item.getBasketType(), item.getPackId(), item.getPackNum(), ""));
        }
        return list;
    }

    public static List<ChoiceGoods> getSelectedList() {
        return getSelectedGoods();
    }

    public static List<ChoiceGoods> getDeleteList() {
        return getSelectedGoods();
    }

    /** The selection state of every valid goods and bundle, as the server stores it. */
    public static List<CheckGoods> getSelectedIds() {
        List<CheckGoods> list = new ArrayList<>();
        for (CartGoods goods : getGoodsList()) {
            // Every valid goods and bundle is listed, selected or not, with its selection value.
            list.add(new CheckGoods(goods.getBasketType(), goods.getId(), goods.getSelection(), goods.FullCombinationId()));
        }
        for (CartItem item : getItemList()) {
            list.add(new CheckGoods(item.getBasketType(), item.getPackId(), item.getSelection(), ""));
        }
        return list;
    }

    public static List<CheckGoods> getCartData() {
        return getSelectedIds();
    }

    /**
     * Invalid goods do not count; an empty cart is never all selected.
     */
    public static boolean isAllSelected() {
        List<CheckGoods> all = getSelectedIds();
        for (CheckGoods goods : all) {
            if (goods.getSelection() != 1) return false;
        }
        // Returns false when there is nothing to select.
        return !all.isEmpty();
    }

    public static Summary getSummary() {
        Summary summary = new Summary();
        for (CartGoods goods : getGoodsList()) {
            if (goods.getSelection() == 1) {
                // Single goods use the edited count and the ladder price at that count: a count of
                // 3 at 2.50 gives 7.50.
                add(summary, goods, PriceCalc.multiply(goods.getNumPrice(goods.getCartTempNumber()), goods.getCartTempNumber()));
            }
        }
        for (CartItem item : getItemList()) {
            if (item.getSelection() != 1) continue;
            // A selected bundle adds each of its goods at cart count times unit price.
            for (CartGoods goods : item.getList()) {
                add(summary, goods, PriceCalc.multiply(goods.getCartNumber(), goods.getPrice()));
            }
        }
        return summary;
    }

    private static void add(Summary summary, CartGoods goods, double amount) {
        summary.price = PriceCalc.add(summary.price, amount);
        // Only goods with coupons enabled add to couPrice, so couPrice is never above price.
        if (goods.isCouponEnabled()) summary.couPrice = PriceCalc.add(summary.couPrice, amount);
    }

    private static ChoiceGoods choice(CartGoods goods) {
        return new ChoiceGoods(goods.getBasketType(), goods.getId(), goods.getCartNumber(), goods.FullCombinationId());
    }

    /** Redraws the cart from the rows held here. */
    public static void refreshCart() {
        // Does nothing until a list view is bound.
        if (listView != null) listView.getFragment().refreshCart();
    }

    /** Saves the selection and redraws the cart. */
    public static void refreshCart(List<CheckGoods> data) {
        // The selection is sent first and the cart redrawn right away from the rows held here; the
        // reload after the server's reply follows later.
        saveSelection(data);
        refreshCart();
    }

    public static void updateSelection(List<CheckGoods> data) {
        refreshCart(data);
    }

    public static void saveSelection(List<CheckGoods> list) {
        send(ApiRequests.updateSelect(list));
    }

    /** Sends the goods' edited count (getCartTempNumber); a bundle comes with its pack id as id. */
    public static void updateCartGoods(CartGoods goods) {
        send(ApiRequests.updateGoodsCart(goods, goods.getCartTempNumber()));
    }

    public static void updateGoods(CartGoods goods) {
        updateCartGoods(goods);
    }

    public static void updateGoodsNumber(CartGoods goods) {
        updateCartGoods(goods);
    }

    public static void removeCartGoods(List<ChoiceGoods> list) {
        send(ApiRequests.delBasket(list));
    }

    public static void deleteGoods(List<ChoiceGoods> list) {
        removeCartGoods(list);
    }

    /** Stores whether a combination's gift pool is folded open; the caller redraws. */
    public static void updateGiftPool(CartItem item) {
        // No reload: the caller redraws, and only a failure shows a message.
        ApiRequests.openCombination(item).submit(new Callback(false, false));
    }

    public static void toggleGift(CartZhInfoBean gift) {
        send(ApiRequests.addDiscountGift(gift));
    }

    public static void addToFavorite() {
        List<Integer> ids = new ArrayList<>();
        // Only single and combination goods are collected; bundles are not added to favourites.
        for (CartGoods goods : getGoodsList()) {
            if (goods.getSelection() == 1) ids.add(goods.getGoodsId());
        }
        // Shows the server's message even on success, and does not reload the cart.
        ApiRequests.favoriteToggleList(1, 1, ids, null).submit(new Callback(false, true));
    }

    private static void send(RequestModel request) {
        // Every change sent through here reloads the cart afterwards, whatever the server replies.
        request.submit(new Callback(true, false));
    }

    private static void toast(String msg) {
        // Messages are dropped while no list view is bound or it has no context.
        Context context = listView == null ? null : listView.getContext();
        if (context != null) ToastUtil.logInfo(context, msg);
    }

    /**
     * Shows the server's message on a failure (always with showMessage); with reload the cart is
     * loaded again either way. Used as is: ResponseCallback reads its type from this class.
     */
    private static class Callback extends ResponseCallback<ResponseData<Object>> {
        private final boolean reload;
        private final boolean showMessage;

        Callback(boolean reload, boolean showMessage) {
            this.reload = reload;
            this.showMessage = showMessage;
        }

        @Override
        public void onSuccess(ResponseData<Object> data) {
            // A failure code is shown in any case; a success message only when showMessage is set.
            if (showMessage || !"000000".equals(data.getCode())) toast(data.getMessage());
            if (reload && listView != null) listView.refreshData();
        }

        @Override
        public void onError(ERR err) {
            toast(err.msg);
            // The cart is reloaded after an error too, so the rows stay in step with the server.
            if (reload && listView != null) listView.refreshData();
        }
    }
}

/*
 * Holds the cart for the older cart screen and drives it. loadCart fills the groups list that the
 * list adapter reads, and every selection, count or delete change goes through send, which reloads
 * the cart whether the request succeeds or fails. Selections are changed in memory first, the list
 * is redrawn, and then the selections of all valid goods are sent in one request. Coupon state is
 * loaded separately by requestCoupons into couponPromptType, couponPrompt and the receivable
 * coupon list. Invalid goods are left out of totals, selection, favourites and selected deletes;
 * only clearGoods reaches them.
 */
package cartmvp;

import android.app.Activity;
import android.content.DialogInterface;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.cart_bean.CheckGoods;
import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.common.CouponItem;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.dialog.CouponReceiveDialog;
import com.valrovex.yipei.tools.PriceCalc;
import com.valrovex.yipei.tools.PurchaseQuantity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;
import dialog.DialogHelper;
import request.RequestModel;

/**
 * Presenter of the older cart screen: the cart as groups (CartItem) of goods (CartGoods, those
 * with basket status 1 are invalid), the coupon prompts and the cart actions. Every change is
 * sent to the server and the cart is then loaded again.
 */
public class CartPresenter {
    /** When the cart was last requested, in ms. */
    public long lastLoadTime;
    /** 1 when the server asks to offer coupons before checkout (code 200926), with couponPrompt. */
    public int couponPromptType;
    /**
     * Set from every tips reply, not only when couponPromptType becomes 1.
     */
    public String couponPrompt;

    private final Activity activity;
    private final CartView view;
    /**
     * Shared by reference with CartListAdapter through getGroups and only refilled in place
     * (clear, then addAll), so the adapter sees the current cart.
     */
    private final List<CartItem> groups = new ArrayList<>();
    /**
     * Receivable coupons from the last coupon reply, handed to the coupon dialog and to
     * getReceivableCoupons.
     */
    private final List<CouponItem> coupons = new ArrayList<>();

    public CartPresenter(Activity activity, CartView view) {
        this.activity = activity;
        this.view = view;
    }

    public List<CartItem> getGroups() {
        return groups;
    }

    public void loadCart() {
        // Stamped before the request, so it records when loading started, not when it finished.
        lastLoadTime = System.currentTimeMillis();
        // The loading state shows only when nothing is loaded yet; a reload keeps the shown cart
        // on screen.
        if (groups.isEmpty()) view.showLoading();
        ApiRequests.cartAllBasket().submit(new ResponseCallback<ResponseData<List<CartItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CartItem>> data) {
                // Any code other than 000000 is a failure, and the old groups stay in memory and
                // in the list.
                if (!"000000".equals(data.getCode())) {
                    view.showFail();
                    toast(data.getMessage());
                    return;
                }
                // Cleared only on success; a null content leaves an empty cart and the empty
                // state.
                groups.clear();
                if (data.getContent() != null) groups.addAll(data.getContent());
                if (groups.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showContent();
                }
                // Needed after every successful load, since the adapter reads groups directly and
                // is not told of the change any other way.
                view.refreshList();
            }

            @Override
            public void onError(ERR err) {
                // A request error only shows the failure state and keeps the previous groups.
                view.showFail();
            }
        });
    }

    /**
     * Loads the coupon bar and checkout prompt (code 200926 with a message; 200986 shows the bar
     * without text) and the receivable coupons; showDialog opens the coupons.
     */
    public void requestCoupons(final boolean showDialog) {
        // The tips and coupon requests run independently, so their replies may arrive in either
        // order.
        ApiRequests.notReceivedTips().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Code 200926 sets the type to 1 and shows the bar with the message; 200986 shows
                // the bar with empty text; any other code hides it and sets the type to 0.
                boolean tips = "200926".equals(data.getCode());
                couponPromptType = tips ? 1 : 0;
                couponPrompt = data.getMessage();
                view.showCouponTips(tips || "200986".equals(data.getCode()), tips ? data.getMessage() : "");
            }

            @Override
            public void onError(ERR err) {
            }
        });
        ApiRequests.notReceivedCoupon().submit(new ResponseCallback<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data) {
                // Cleared on every reply, so a reply without content empties the list.
                coupons.clear();
                if (data.getContent() != null && data.getContent().getData() != null) coupons.addAll(data.getContent().getData());
                // The dialog opens only when asked, when there is something to receive and while
                // the activity is not finishing. If it was asked for but none of these shows it,
                // the server's message is toasted.
                if (showDialog && !coupons.isEmpty() && !activity.isFinishing()) {
                    CouponReceiveDialog dialog = new CouponReceiveDialog(activity, coupons);
                    // Closing the dialog fetches tips and coupons again so the bar reflects what
                    // was just received; passing false keeps this from opening the dialog again.
                    dialog.setOnDismissListener(d -> requestCoupons(false));
                    dialog.show();
                } else if (showDialog) {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    public List<CouponItem> getReceivableCoupons() {
        return coupons;
    }

    /** Totals of the selected valid goods. */
    public void updateSummary() {
        // Each selected valid goods adds its count times the price looked up for that count, and
        // goods with coupons enabled add the same amount to the coupon part. Example: 3 selected
        // at 2.50 add 7.50 to price.
        double price = 0, coupon = 0;
        // all starts true and any false, so a cart with no valid goods reports all as false.
        boolean all = true, any = false;
        for (CartGoods goods : valid()) {
            any = true;
            if (goods.getSelection() != 1) {
                all = false;
                continue;
            }
            double amount = PriceCalc.multiply(goods.getNumPrice(goods.getCartTempNumber()), goods.getCartTempNumber());
            price = PriceCalc.add(price, amount);
            if (goods.isCouponEnabled()) coupon = PriceCalc.add(coupon, amount);
        }
        // -1 tells the view there is no discounted total.
        view.updateTotals(all && any, price, -1, coupon);
    }

    public void setAllChecked(boolean checked) {
        for (CartGoods goods : valid()) {
            // Invalid goods keep their selection; only valid ones are changed and sent.
            goods.setSelection(checked ? 1 : 0);
        }
        saveSelection();
    }

    public void toggle(CartGoods goods) {
        goods.setSelection(goods.getSelection() == 1 ? 0 : 1);
        saveSelection();
    }

    /** A minus (step -1) or plus (step 1) tap on a goods' count. */
    public void changeNumber(CartGoods goods, int step) {
        // Only goods whose isUpdateNumber is 1 may change count; taps on others are ignored.
        if (goods.getIsUpdateNumber() != 1) return;
        int now = goods.getCartTempNumber();
        int num = (step > 0 ? PurchaseQuantity.increaseQuantity(activity, goods, now)
                : PurchaseQuantity.decreaseQuantity(activity, goods, now)).num;
        // When PurchaseQuantity returns the same count, nothing is sent, so taps at a limit make
        // no request.
        if (num == now) return;
        // The count is set locally first; the reload after send replaces the goods with what the
        // server returns.
        goods.setCartTempNumber(num);
        send(ApiRequests.updateGoodsCart(goods, num));
    }

    private void saveSelection() {
        // Every valid goods is sent with its selection, not only the changed one, so the server
        // gets the whole set.
        List<CheckGoods> list = new ArrayList<>();
        for (CartGoods goods : valid()) {
            list.add(new CheckGoods(goods.getBasketType(), goods.getId(), goods.getSelection(), goods.FullCombinationId()));
        }
        // Redrawing before the request makes the checkbox change at once; send then reloads the
        // cart.
        view.refreshList();
        send(ApiRequests.updateSelect(list));
    }

    public void addToCollection() {
        // Collects goods ids of the selected valid goods; with none, nothing is sent.
        List<Integer> ids = new ArrayList<>();
        for (CartGoods goods : valid()) {
            if (goods.getSelection() == 1) ids.add(goods.getGoodsId());
        }
        if (ids.isEmpty()) return;
        ApiRequests.favoriteToggleList(1, 1, ids, null).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                toast(data.getMessage());
                // Edit mode is left whatever code the reply has; a request error only toasts and
                // stays in edit mode.
                view.exitEditMode();
            }

            @Override
            public void onError(ERR err) {
                toast(err.msg);
            }
        });
    }

    /** Deletes the invalid goods, after asking. */
    public void clearGoods() {
        // Walks all groups and picks only invalid goods, the reverse of valid().
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartItem group : groups) {
            for (CartGoods goods : group.getList()) {
                if (goods.getBasketStatus() == 1) list.add(choice(goods));
            }
        }
        confirmDelete(list);
    }

    /** Deletes the selected goods, after asking. */
    public void deleteSelected() {
        confirmDelete(getSelectedGoods());
    }

    public List<ChoiceGoods> getSelectedGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartGoods goods : valid()) {
            if (goods.getSelection() == 1) list.add(choice(goods));
        }
        return list;
    }

    private void confirmDelete(final List<ChoiceGoods> list) {
        // An empty list shows no dialog, so the action does nothing when no goods match.
        if (list.isEmpty()) return;
        DialogHelper.showConfirm(activity, "温馨提示", "是否确定删除这些商品", "取消", "确定", new DialogHelper.DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
                // Edit mode is left as soon as the user confirms, before the delete request
                // answers.
                view.exitEditMode();
                send(ApiRequests.delBasket(list));
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a new flat list in group order on each call. Changing goods through it changes the
     * shared objects, but the list itself is not kept.
     */
    private List<CartGoods> valid() {
        List<CartGoods> list = new ArrayList<>();
        for (CartItem group : groups) {
            for (CartGoods goods : group.getList()) {
                if (goods.getBasketStatus() != 1) list.add(goods);
            }
        }
        return list;
    }

    private static ChoiceGoods choice(CartGoods goods) {
        // A delete entry carries the stored cart number, not the temporary count shown in the row.
        return new ChoiceGoods(goods.getBasketType(), goods.getId(), goods.getCartNumber(), goods.FullCombinationId());
    }

    /** Sends a change; a failure shows the server's message, and the cart is loaded again. */
    private void send(RequestModel request) {
        request.submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                // A code other than 000000 toasts the server's message. Both outcomes reload the
                // cart, so local edits give way to the server's state.
                if (!"000000".equals(data.getCode())) toast(data.getMessage());
                loadCart();
            }

            @Override
            public void onError(ERR err) {
                toast(err.msg);
                loadCart();
            }
        });
    }

    private void toast(String msg) {
        ToastUtil.logInfo(activity, msg);
    }
}

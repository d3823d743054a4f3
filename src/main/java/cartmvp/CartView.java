package cartmvp;

/**
 * What CartPresenter asks of the older cart screen (CartFragment).
 */
public interface CartView {
    /**
     * Used only while the list is empty.
     */
    void showLoading();

    void showLoad();

    void showFail();

    void showEmpty();

    void showContent();

    /** The groups or their goods changed: redraw the list. */
    void refreshList();

    /**
     * isAll: every goods is selected; price: the selected total; discountedPrice: the total after
     * discounts, or -1 when there is none; couponAmount: the part of the total coupons apply to.
     */
    void updateTotals(boolean isAll, double price, double discountedPrice, double couponAmount);

    /**
     * Called after a confirmed delete and after adding to the collection.
     */
    void exitEditMode();

    /** Shows or hides the coupon bar; an empty text means nothing can be received directly. */
    void showCouponTips(boolean showCoupon, String couponBody);
}

/*
 * Checks the shopping cart both end to end, through the app's screens and requests against the
 * shared server, and directly, through CartManager's totals and PriceFormatter's rounding. The
 * end-to-end tests sign in, clear the user's server cart with startWithEmptyCart(), add goods
 * through a buy dialog or a sale screen, and then read the cart tab's views and the server's cart
 * or settlement. The view helpers find() and text() search a view tree depth first, and can leave
 * out one subtree so a screen-wide total can be told apart from row prices that share its id. The
 * last two tests need no server: they fill CartManager's static cart list by hand and check the
 * numbers it derives.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.cart_bean.BaseCartBean;
import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.common.CartItem;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.CartGoods;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.activits.LadderActivity;
import com.valrovex.yipei.module.combination.ComActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.activits.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import cart.CartManager;

/** The cart: goods added through the buy dialog, shown, counted, changed and deleted in the cart tab. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Must run before any activity is built, so the Application sends its requests to this
        // server.
        AppRunner.server();
    }

    /** Signs in and starts the app as the launcher does, with the user's cart on the server emptied. */
    static void startWithEmptyCart(String user, String password) throws Exception {
        // The token is stored before the launcher runs, so the app starts signed in.
        AppRunner.signIn(user, password);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Drops the intent the launcher queued, so later nextStarted() calls see only screens
        // started by the test.
        AppRunner.nextStarted();
        List<ChoiceGoods> all = new ArrayList<>();
        for (CartItem item : cart()) {
            // Rows of basket type 6 are deleted as a whole by their pack id; every other row is
            // deleted goods by goods, each with its own basket type and id.
            if (item.getBasketType() == 6) all.add(new ChoiceGoods(6, item.getPackId(), 0, ""));
            else for (CartGoods goods : item.getList()) all.add(new ChoiceGoods(goods.getBasketType(), goods.getId(), 0, ""));
        }
        // The delete request is sent only when the cart has anything in it.
        if (!all.isEmpty()) call(ApiRequests.delBasket(all));
    }

    /** The server's answer to one of the app's requests. */
    @SuppressWarnings("unchecked")
    static <T> ResponseData<T> call(request.RequestModel request) throws Exception {
        // The list holds either a ResponseData or, on failure, the ERR itself.
        List<Object> out = new ArrayList<>();
        request.submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                out.add(data);
            }

            @Override
            public void onError(ERR err) {
                out.add(err);
            }
        });
        AppRunner.waitFor(() -> !out.isEmpty());
        // After a failure the ERR makes this cast throw ClassCastException, so a failed request
        // fails the test at once.
        return (ResponseData<T>) out.get(0);
    }

    /**
     * Returns the server's cart rows as the app parses them, or null if the request failed.
     */
    static List<CartItem> cart() throws Exception {
        List<List<CartItem>> out = new ArrayList<>();
        ApiRequests.cartAllBasket().submit(new ResponseCallback<ResponseData<List<CartItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CartItem>> data) {
                out.add(data.getContent());
            }

            @Override
            public void onError(ERR err) {
                out.add(null);
            }
        });
        AppRunner.waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    /** The first view with the id under root, or null. */
    static View find(View root, int id) {
        return find(root, id, null);
    }

    /** As find(root, id), looking past the views under skip. */
    static View find(View root, int id, View skip) {
        // Checked before the id, so neither skip itself nor anything under it can match.
        if (root == skip) return null;
        // Pre-order search: a parent is checked before its children, and children in index order,
        // so the first match in layout order wins.
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, skip);
                if (v != null) return v;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return text(root, id, null);
    }

    static String text(View root, int id, View skip) {
        View v = find(root, id, skip);
        // Null when no such view is found; throws ClassCastException if the match is not a
        // TextView.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** Adds the first goods of the goods list through its buy dialog, with the dialog's count. */
    static void addFirstListedGoods(Activity from) throws Exception {
        // Starts the goods list with an empty keyword and filter, then builds the screen from the
        // intent this queued.
        GoodListActivity.start(from, "", new GoodsWords());
        Activity list = AppRunner.open(AppRunner.nextStarted());
        // The add button appears only once the list's request has answered and rows exist.
        AppRunner.waitFor(() -> find(list.getWindow().getDecorView(), R.id.iv_btn_add) != null);
        find(list.getWindow().getDecorView(), R.id.iv_btn_add).performClick();
        // The buy dialog is a PopupWindow, so it is taken as the latest popup of the application.
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("阿莫西林胶囊", text(buy.getContentView(), R.id.tv_name));
        buy.getContentView().findViewById(R.id.tv_btn).performClick();
        AppRunner.waitFor(() -> !buy.isShowing());
        // Finishing the list leaves the caller's screen as the current one.
        list.finish();
    }

    @Test
    public void goodsFromTheBuyDialogAreCountedChangedUnselectedAndDeletedInTheCartTab() throws Exception {
        startWithEmptyCart("test02", "abc123");
        // Tab 2 is the cart, as in cartTab().
        MainActivity.start(RuntimeEnvironment.getApplication(), 2);
        Intent tab = AppRunner.nextStarted();
        // The controller is kept so the activity can be paused and resumed after goods are added
        // elsewhere.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tab).setup();
        addFirstListedGoods(main.get());
        main.pause().resume();
        View cart = main.get().findViewById(R.id.cart_list_view);
        View screen = main.get().getWindow().getDecorView();
        AppRunner.waitFor(() -> "阿莫西林胶囊".equals(text(cart, R.id.tv_name)));
        assertEquals("1", text(cart, R.id.et_num_in));
        // The skip argument leaves out the cart list, whose rows also use tv_price, so this reads
        // the screen's total: 1 x 12.5.
        assertEquals("12.5", text(screen, R.id.tv_price, cart));

        find(cart, R.id.iv_btn_add).performClick();
        // One tap on add takes the count from 1 to 20, giving a total of 20 x 12.5 = 250.0, and
        // the server must store 20 as well.
        AppRunner.waitFor(() -> "20".equals(text(cart, R.id.et_num_in)));
        assertEquals("250.0", text(screen, R.id.tv_price, cart));
        assertEquals(20, cart().get(0).getList().get(0).getCartNumber());

        find(cart, R.id.check_0).performClick();
        // The total drops to 0.0 at once on the screen; the server's selection flag is then polled
        // until it reads 0.
        assertEquals("0.0", text(screen, R.id.tv_price, cart));
        AppRunner.waitFor(() -> {
            try {
                return cart().get(0).getList().get(0).getSelection() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        find(cart, R.id.tv_delete).performClick();
        // Deleting the last goods must show the empty-cart message, and the server's cart must
        // then be empty.
        AppRunner.waitFor(() -> AppRunner.texts(main.get()).contains("购物车是空的"));
        assertTrue(cart().isEmpty());
        assertFalse(AppRunner.texts(main.get()).contains("阿莫西林胶囊"));
    }

    /** The cart tab, opened as the bottom bar opens it. */
    static MainActivity cartTab() throws Exception {
        MainActivity.start(RuntimeEnvironment.getApplication(), 2);
        return AppRunner.open(AppRunner.nextStarted());
    }

    @Test
    public void theLadderAreaAddsGoodsThatTheCartPricesByTheLadderStepOfTheirCount() throws Exception {
        startWithEmptyCart("test02", "abc123");
        LadderActivity.start(OrderTest.host());
        View ladder = AppRunner.open(AppRunner.nextStarted()).getWindow().getDecorView();
        AppRunner.waitFor(() -> find(ladder, R.id.iv_btn_add) != null);
        assertEquals("蒙脱石散", text(ladder, R.id.tv_name)); // ladder: 16.5 from 1, 15.0 from 10, 13.5 from 30
        OrderTest.tap(find(ladder, R.id.iv_btn_add));
        Dialog buy = ShadowDialog.getLatestDialog();
        // One row per ladder step, three for this goods.
        assertEquals(3, ((ViewGroup) buy.findViewById(R.id.ll_ladder_price)).getChildCount());
        ((TextView) buy.findViewById(R.id.et_in)).setText("10");
        OrderTest.tap(buy.findViewById(R.id.tv_btn));
        AppRunner.waitFor(() -> !buy.isShowing());

        MainActivity main = cartTab();
        View cart = main.findViewById(R.id.cart_list_view);
        AppRunner.waitFor(() -> "蒙脱石散".equals(text(cart, R.id.tv_name)));
        assertEquals("15.00", text(cart, R.id.tv_price));
        // The row shows the step price with two decimals, and the total is 10 x 15.0 = 150.0; the
        // server's settlement for the selected goods must agree.
        assertEquals("150.0", text(main.getWindow().getDecorView(), R.id.tv_price, cart));
        JSONObject money = ((JSONObject) call(ApiRequests.settleAccount(CartManager.getSelectedGoods())).getContent()).getJSONObject("moneyDetail");
        assertEquals(150.0, money.getDoubleValue("totalAmount"), 0);
    }

    @Test
    public void aPacksGoodsShowTheirCountPerPackOnThePackScreenAndInTheCart() throws Exception {
        startWithEmptyCart("test02", "abc123");
        ComActivity.start(OrderTest.host());
        View packs = AppRunner.open(AppRunner.nextStarted()).getWindow().getDecorView();
        AppRunner.waitFor(() -> find(packs, R.id.regm_num) != null);
        assertEquals("2", text(packs, R.id.regm_num)); // 家庭常备套餐: 2 x 复方感冒灵颗粒 + 1 x 布洛芬缓释胶囊
        OrderTest.tap(find(packs, R.id.re_com_add));
        View add = PromoTest.popup();
        OrderTest.tap(add.findViewById(R.id.c_positiveButton));
        AppRunner.waitFor(() -> PromoTest.popup() == null);

        View cart = cartTab().findViewById(R.id.cart_list_view);
        // The cart row shows the same per-pack count of 2 that the pack screen showed.
        AppRunner.waitFor(() -> "购买量: 2".equals(text(cart, R.id.cb_tv_xg)));
    }

    @Test
    public void combinationGoodsAreGroupedUnderTheirSaleWhosePickedGiftTheServerKeepsAndBills() throws Exception {
        MainActivity main = OrderTest.cartTabWith(1, 9, 8); // 器械组合购: 27.0 and 6.5, either of two gifts once both are chosen
        View cart = main.findViewById(R.id.cart_list_view);
        AppRunner.waitFor(() -> find(cart, R.id.cart_zp_but_lyout) != null);
        assertEquals("器械组合购", text(cart, R.id.zh_title));
        assertEquals("任选2件可选1份赠品", text(cart, R.id.cart_zp_name));
        assertEquals("27.00", text(cart, R.id.tv_price));
        assertEquals(null, find(cart, R.id.cart_zpitem_check)); // folded, nothing picked yet

        // Unfolding the gift area shows the gifts to choose from; picking the first one must make
        // the server mark it selected and report the pool as open.
        OrderTest.tap(find(cart, R.id.cart_zp_but_lyout));
        AppRunner.waitFor(() -> find(cart, R.id.cart_zpitem_check) != null);
        OrderTest.tap(find(cart, R.id.cart_zpitem_check));
        AppRunner.waitFor(() -> {
            try {
                return cart().get(0).getGiftPool().poolInfo.get(0).select == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, cart().get(0).getGiftPool().openStatus);
        JSONObject money = ((JSONObject) call(ApiRequests.settleAccount(CartManager.getSelectedGoods())).getContent()).getJSONObject("moneyDetail");
        assertEquals(33.52, money.getDoubleValue("totalAmount"), 0); // 27.0 + 6.5 + 2 x 0.01 for the gift
    }

    /**
     * Builds goods of basket type 1 with only the fields the totals read.
     */
    static CartGoods goods(int id, double price, int number, int selection, boolean coupon) {
        CartGoods goods = new CartGoods();
        goods.setId(id);
        goods.setBasketType(1);
        goods.setPrice(price);
        goods.setCartNumber(number);
        goods.setSelection(selection);
        goods.setCouponEnabled(coupon);
        return goods;
    }

    /**
     * Wraps a bean in a cart row of the given row type, as CartManager's list holds them.
     */
    static BaseCartBean row(int type, com.valrovex.yipei.bean.cart_bean.BaseBean bean) {
        BaseCartBean row = new BaseCartBean(type);
        row.baseBean = bean;
        return row;
    }

    @Test
    public void totalsCountTheSelectedValidGoodsAndWholeBundlesAtTheEditedCount() {
        CartGoods coupon = goods(1, 12.5, 3, 1, true);
        CartGoods cheap = goods(2, 0.1, 3, 1, false);
        CartGoods unselected = goods(3, 99, 1, 0, true);
        CartItem bundle = new CartItem();
        bundle.setBasketType(6);
        bundle.setPackId(7);
        bundle.setPackNum(2);
        bundle.setSelection(1);
        bundle.setList(Arrays.asList(goods(4, 2.5, 4, 1, true), goods(5, 1.2, 2, 1, false)));
        CartManager.setCartList(new ArrayList<>(Arrays.asList(row(1, coupon), row(1, cheap), row(1, unselected),
                row(5, bundle), row(4, goods(6, 50, 1, 1, true)), row(100, null))));

        assertEquals(50.2, CartManager.getSummary().price, 0);
        // Only coupon-enabled goods count here: 37.5 plus the bundle's 10.0 gives 47.5.
        assertEquals(47.5, CartManager.getSummary().couPrice, 0);
        List<String> chosen = new ArrayList<>();
        for (ChoiceGoods c : CartManager.getSelectedGoods()) chosen.add(c.getType() + ":" + c.getGoodsId() + "x" + c.getNumber());
        // The bundle is sent as type 6 with its pack id and pack count, not as its goods; the type
        // 4 row and the unselected goods are not sent.
        assertEquals(Arrays.asList("1:1x3", "1:2x3", "6:7x2"), chosen);
        assertFalse(CartManager.isAllSelected());

        coupon.setCartTempNumber(4);
        unselected.setSelection(1);
        // The edited count wins over the stored one: 12.5 x 4 = 50, plus 0.3, plus 99, plus 12.4,
        // gives 161.7; the type 4 and null rows do not stop all from being selected.
        assertEquals(161.7, CartManager.getSummary().price, 0);
        assertTrue(CartManager.isAllSelected());
        bundle.setSelection(0);
        assertFalse(CartManager.isAllSelected());
        // Unselecting the bundle takes its 12.4 off: 161.7 - 12.4 = 149.3.
        assertEquals(149.3, CartManager.getSummary().price, 0);
    }

    @Test
    public void pricesAreShownWithTwoDecimalsRoundedHalfUp() {
        // The double 2.675 is stored just below 2.675, so plain binary rounding would give 2.67;
        // "2.68" shows half-up rounding of the decimal value.
        assertEquals("2.68", PriceFormatter.format(2.675));
        // 0.1 + 0.2 is 0.30000000000000004 as a double, and rounds to "0.30".
        assertEquals("0.30", PriceFormatter.format(0.1 + 0.2));
        assertEquals("12.50", PriceFormatter.format(12.5));
        // The string form is trimmed before parsing; text that does not parse, and null, both give
        // "0.00".
        assertEquals("1.01", PriceFormatter.format(" 1.005"));
        assertEquals("0.00", PriceFormatter.format("n/a"));
        assertEquals("0.00", PriceFormatter.format((String) null));
        // A unit is appended after a slash; with an empty unit, only the price is shown.
        assertEquals("12.50/盒", PriceFormatter.formatPriceWithUnit(12.5, "盒"));
        assertEquals("12.50", PriceFormatter.formatPriceWithUnit("12.5", ""));
    }
}

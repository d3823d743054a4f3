/*
 * Drives the checkout, payment and order-list screens under Robolectric against the server
 * returned by AppRunner.server(). Each test first sets up server state with the app's own
 * ApiRequests: it signs in through CartTest, fills the cart or places an order, and sometimes
 * marks an order paid. It then opens screens from the intents AppRunner records and checks views,
 * toasts, dialogs and the server's later answers. Stock, cart and order state live on that server,
 * so tests read stock before and after to see reservation and restocking. PromoTest reuses the
 * helpers host, tap, nextOf and the others.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.valrovex.yipei.bean.cart_bean.ChoiceGoods;
import com.valrovex.yipei.bean.common.PlaceOrder;
import com.valrovex.yipei.bean.event_bean.PayResult;
import com.valrovex.yipei.bean.pay_bean.PayStateBean;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.coupon_tqg.TqgCouponActivity;
import com.valrovex.yipei.module.order.OrderDetailActivity;
import com.valrovex.yipei.module.order.OrderMangerActivity;
import com.valrovex.yipei.module.pay.PayActivity;
import com.valrovex.yipei.module.pay.PayFinishActivity;
import com.valrovex.yipei.module.place.OrderPlaceActivity;
import com.valrovex.yipei.module.place.OrderSureActivity;
import com.valrovex.yipei.module.wheel.WheelActivity;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.ui.activits.PicturePreviewActivity;
import com.valrovex.yipei.wxapi.WXEntryActivity;
import com.valrovex.yipei.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiRequests;
import app.dialog.PayTypeChoiceDialog;

/** Checkout, payment and the order screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class; later tests reuse the same server object, for
        // example to mark orders paid.
        AppRunner.server();
    }

    /** A screen to start the app's screens from. */
    static Activity host() {
        // setup() takes the bare activity through create, start and resume, so it can be the
        // context passed to the screens' static start methods.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the view and lets the main looper run, as ButterKnife's click debouncing expects between taps. */
    static void tap(View v) {
        v.performClick();
        // Idling runs whatever the click posted to the main looper, so its handlers have finished
        // before the test reads the screen or taps again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int stock(int goodsId) throws Exception {
        // Reads stock from the goods-detail answer; fastjson's getIntValue gives 0 when the field
        // is missing.
        return ((JSONObject) CartTest.call(ApiRequests.goodsDetail(goodsId, "", null)).getContent()).getIntValue("stock");
    }

    /** The cart tab of test01, whose cart holds number of each of the goods. */
    static MainActivity cartTabWith(int number, int... goodsIds) throws Exception {
        CartTest.startWithEmptyCart("test01", "123456");
        // Each goods id gets the same number, so cartTabWith(3, 2) puts three of goods 2 into the
        // cart.
        for (int id : goodsIds) CartTest.call(ApiRequests.addCart(id, number, 1));
        MainActivity.start(RuntimeEnvironment.getApplication(), 2);
        MainActivity main = AppRunner.open(AppRunner.nextStarted());
        // The first row's check box only exists once the cart list has loaded from the server, so
        // this wait is what makes the tab ready.
        AppRunner.waitFor(() -> CartTest.find(main.findViewById(R.id.cart_list_view), R.id.check_0) != null);
        return main;
    }

    /** Taps the cart's settle button, answering the coupon prompt, when it comes, with settling directly. */
    static void settle(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.tv_btn_submit));
        // getLatestDialog can return an older dialog when no prompt appears, so the type and
        // isShowing checks keep an unrelated or dismissed dialog from being answered.
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt instanceof AlertDialog && prompt.isShowing()) ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** An unpaid order of test01 for number of the goods, placed with the app's own requests. */
    static PlaceOrder order(int goodsId, int number) throws Exception {
        CartTest.startWithEmptyCart("test01", "123456");
        CartTest.call(ApiRequests.addCart(goodsId, number, 1));
        List<ChoiceGoods> goods = Arrays.asList(new ChoiceGoods(1, goodsId, number, ""));
        // Serialising the content to JSON text and parsing it back turns fastjson's generic
        // content object into a typed PlaceOrder.
        return JSONObject.parseObject(JSONObject.toJSONString(CartTest.call(ApiRequests.submitOrder(goods, 0, 1, "", "")).getContent()), PlaceOrder.class);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settlingTheCartPlacesTheOrderAndTakesItsGoodsOutOfStock() throws Exception {
        // Stock is read before the cart is filled, so the later check can measure exactly what
        // placing the order took.
        int before = stock(2);
        MainActivity main = cartTabWith(3, 2);
        settle(main);
        OrderSureActivity sure = AppRunner.open(nextOf(OrderSureActivity.class));
        // Waits until the address block is filled in, which means the confirmation screen has its
        // data.
        AppRunner.waitFor(() -> text(sure, R.id.tv_name).contains("张三"));

        // Submitting before choosing an invoice type is refused locally with a toast, and nothing
        // is placed.
        tap(sure.findViewById(R.id.tv_sure_submit));
        assertEquals("请选择发票类型", StartTest.toastText());
        tap(sure.findViewById(R.id.tv_invoice));
        Dialog invoices = ShadowDialog.getLatestDialog();
        // Choosing the first entry of the invoice list dialog sets the invoice type that the
        // earlier submit lacked.
        shadowOf((ListView) invoices.findViewById(R.id.dialog_listView)).performItemClick(0);
        tap(sure.findViewById(R.id.tv_pay_type));
        tap(PromoTest.popup().findViewById(R.id.tv_type_zz)); // bank transfer
        tap(sure.findViewById(R.id.tv_sure_submit));

        OrderPlaceActivity placed = AppRunner.open(nextOf(OrderPlaceActivity.class));
        AppRunner.waitFor(() -> PromoTest.popup() != null && PromoTest.popup().findViewById(R.id.pop_adv_img) != null); // the draw placing earned
        // The placed screen shows the order number, which is then used to fetch the server's own
        // record of the order.
        String orderNo = text(placed, R.id.tv_order_code_1);
        JSONObject order = (JSONObject) CartTest.call(ApiRequests.transactionOrderItem(orderNo)).getContent();
        // After the bank-transfer choice above, the test expects the server to record payment
        // method 0.
        assertEquals(0, order.getIntValue("paymentMethod"));
        assertEquals(PriceFormatter.format(order.getDoubleValue("payableAmount")), text(placed, R.id.tv_price_1));
        assertEquals(3, order.getJSONArray("goodsList").getJSONObject(0).getIntValue("cartNumber"));
        // Placing the order takes the ordered goods out of stock, so for example a stock of 10
        // becomes 7 after three are ordered.
        assertEquals(before - 3, stock(2));
        assertTrue(CartTest.cart().isEmpty());
        tap(PromoTest.popup().findViewById(R.id.pop_adv_img)); // the draw's picture opens the wheel where the spin is used
        // Tapping the draw's picture starts the wheel with the int extra "type" set to 1.
        assertEquals(1, nextOf(WheelActivity.class).getIntExtra("type", 0));
    }

    /** Waits for the app to start the activity, and returns its intent. */
    static Intent nextOf(Class<?> cls) throws Exception {
        // A one-element array lets the lambda record the match, because a local variable captured
        // by a lambda must stay effectively final.
        Intent[] found = new Intent[1];
        AppRunner.waitFor(() -> {
            // Each poll takes one recorded start, so intents for other screens that were started
            // first are skipped and discarded.
            Intent next = AppRunner.nextStarted();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void settlingShowsTheServersRefusalAndRefusesAnEmptySelection() throws Exception {
        MainActivity main = cartTabWith(1, 3, 4);
        // Deleting goods 3 on the server behind the app's back leaves the cart screen stale, so
        // settling must fail on the server side.
        CartTest.call(ApiRequests.delBasket(Arrays.asList(new ChoiceGoods(1, 3, 1, ""))));
        settle(main);
        // The server's refusal message is shown to the user unchanged as a toast.
        AppRunner.waitFor(() -> "goods 3 is not in the cart".equals(StartTest.toastText()));
        View cart = main.findViewById(R.id.cart_list_view);
        // After the refusal the cart reloads and shows only the goods that remain.
        AppRunner.waitFor(() -> "维生素C片".equals(CartTest.text(cart, R.id.tv_name)));
        assertFalse(AppRunner.texts(main).contains("复方感冒灵颗粒"));

        // Unticking the only remaining row leaves nothing selected, so the next settle is refused
        // before any request is made.
        tap(CartTest.find(cart, R.id.check_0));
        settle(main);
        assertEquals("还未选择产品", StartTest.toastText());
        // No confirmation screen may have been started by either refused settle.
        assertNull(AppRunner.nextStarted());
    }

    @Test
    public void anOrderIsPaidOnlyOnceTheServerSaysSo() throws Exception {
        PlaceOrder order = order(1, 2);
        OrderPlaceActivity.start(host(), order);
        OrderPlaceActivity placed = AppRunner.open(AppRunner.nextStarted());
        // The pay button on the placed screen opens the pay-type dialog once the pay types have
        // loaded.
        tap(placed.findViewById(R.id.tv_pay_1));
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTypeChoiceDialog);
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.dpay_lyout);
        tap(rows.getChildAt(0));

        PayActivity pay = AppRunner.open(nextOf(PayActivity.class));
        assertEquals(order.getOrderNumber(), text(pay, R.id.tv_pay_order));
        // An empty status text means the pay screen has not finished asking the server yet.
        AppRunner.waitFor(() -> text(pay, R.id.tv_pay_status).length() > 0);
        tap(pay.findViewById(R.id.tv_btn_check));
        // Gives the check's request 500 ms to come back; while the order is still unpaid, no
        // finish screen may start.
        AppRunner.settle(500);
        assertNull(AppRunner.nextStarted());

        AppRunner.server().markPaid(order.getOrderNumber());
        // the payment app's result and the check button both ask: the order is finished once
        EventBus.getDefault().post(new PayResult(0, ""));
        tap(pay.findViewById(R.id.tv_btn_check));
        // The event and the second check both ask the server, but only one finish screen is
        // expected; the next line proves that no second one starts within 500 ms.
        PayFinishActivity finish = AppRunner.open(nextOf(PayFinishActivity.class));
        AppRunner.settle(500);
        assertNull(AppRunner.nextStarted());
        assertEquals("支付成功", text(finish, R.id.tv_title_center));
        // The placed screen, still open underneath, switches to its paid marker once payment is
        // confirmed.
        assertEquals(View.VISIBLE, placed.findViewById(R.id.tv_payf_1).getVisibility());
    }

    public static class PayResults {
        final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void onPayResult(PayResult result) {
            statuses.add(result.status);
        }
    }

    @Test
    public void aRedPacketBoughtMeanwhileShowsTheServersRefusal() throws Exception {
        MainActivity main = PromoTest.launch("test03", "888888");
        TqgCouponActivity.start(main);
        TqgCouponActivity offer = AppRunner.open(AppRunner.nextStarted());
        AppRunner.waitFor(() -> AppRunner.texts(offer).contains("特价红包"));
        JSONObject bought = (JSONObject) CartTest.call(ApiRequests.hongbaoOrder(1)).getContent(); // on another device
        // Marking that order paid on the server means this user already owns the red packet before
        // tapping buy.
        AppRunner.server().markPaid(bought.getString("order_number"));
        tap(offer.findViewById(R.id.tqg_hb_ok));
        // Buying again is refused by the server, and the app shows the refusal text as a toast.
        AppRunner.waitFor(() -> "red packet already bought".equals(StartTest.toastText()));
    }

    @Test
    public void aMiniProgramPayThatComesBackWithoutAMessageCountsAsUnpaid() throws Exception {
        PayResults heard = new PayResults();
        // The default EventBus is shared by the whole process, so the finally block unregisters
        // the collector and later tests do not feed it.
        EventBus.getDefault().register(heard);
        try {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            // A default WXLaunchMiniProgram.Resp carries no message, and both entry screens are
            // expected to report that as status 0.
            entry.onResp(new WXLaunchMiniProgram.Resp());
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new WXLaunchMiniProgram.Resp());
            assertEquals(Arrays.asList(0, 0), heard.statuses);
            // The WeChat entry screen finishes itself after handling the response.
            assertTrue(entry.isFinishing());
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void thePayTypeDialogOffersOnlyTheServersKnownTypesAndOpensTheirChannel() throws Exception {
        Activity host = host();
        // Type "9" is the only one the dialog is not expected to offer; its row stays in the
        // layout but is hidden.
        List<PayStateBean> types = Arrays.asList(new PayStateBean("1", "WeChat"), new PayStateBean("9", "Unknown"),
                new PayStateBean("22", "Alipay"));
        PayTypeChoiceDialog dialog = new PayTypeChoiceDialog(host, 1, "12", "SO1", 9.9, Arrays.asList(1, 2, 3), types);
        dialog.show();
        ViewGroup rows = dialog.findViewById(R.id.dpay_lyout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only visible rows are counted, so the hidden row for type 9 does not appear in the
            // shown names.
            if (rows.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.dpay_name)).getText().toString());
        }
        assertEquals(Arrays.asList("WeChat", "Alipay"), shown);

        // The rows keep one child per type, hidden ones included, so child 2 is the third type,
        // "22", which the pay screen receives as payType 22.
        rows.getChildAt(2).performClick();
        Intent pay = AppRunner.nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(22, pay.getIntExtra("payType", 0));
        assertEquals("SO1", pay.getStringExtra("orderNum"));
        // The dialog passes the order number and the order id to the pay screen in separate
        // extras.
        assertEquals("12", pay.getStringExtra("orderId"));
    }

    @Test
    public void unpaidOrdersAreListedPaidByTheirIdAndCancellingOneRestocksIt() throws Exception {
        int before = stock(4);
        PlaceOrder order = order(4, 5);
        // Placing the order reserves stock right away: ordering five of goods 4 lowers its stock
        // by five.
        assertEquals(before - 5, stock(4));
        // Tab 1 of the order manager is the list in which the new unpaid order is expected.
        OrderMangerActivity.start(host(), 1);
        OrderMangerActivity list = AppRunner.open(AppRunner.nextStarted());
        RecyclerView rows = list.findViewById(R.id.rv_order);
        AppRunner.waitFor(() -> order.getOrderNumber().equals(CartTest.text(rows, R.id.tv_order)));
        assertEquals(PriceFormatter.format(order.getPayableAmount()), CartTest.text(rows, R.id.tv_price));

        // tv_btn_1 on the first row is the pay button of an unpaid order.
        tap(CartTest.find(rows, R.id.tv_btn_1));
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTypeChoiceDialog);
        tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dpay_lyout)).getChildAt(0));
        // The pay screen gets the order's id, not its number, as "orderId".
        assertEquals(order.getId(), nextOf(PayActivity.class).getStringExtra("orderId"));

        tap(rows.getChildAt(0));
        OrderDetailActivity detail = AppRunner.open(nextOf(OrderDetailActivity.class));
        AppRunner.waitFor(() -> "待付款".equals(text(detail, R.id.tv_status)));
        // Cancelling from the detail screen changes the shown status and returns the reserved five
        // items to stock.
        tap(detail.findViewById(R.id.tv_btn_cancel));
        AppRunner.waitFor(() -> "已取消".equals(text(detail, R.id.tv_status)));
        assertEquals(before, stock(4));

        ((TabLayout) list.findViewById(R.id.order_list_tab)).getTabAt(4).select();
        // After tab 4 is selected, the cancelled order must appear in that tab's newly shown list.
        RecyclerView cancelled = shownOrders(list);
        AppRunner.waitFor(() -> order.getOrderNumber().equals(CartTest.text(cancelled, R.id.tv_order)));
    }

    /** The order list of the tab now shown (its fragment replaces the previous tab's once the looper runs). */
    static RecyclerView shownOrders(OrderMangerActivity list) {
        // The tab's fragment replacement is committed on the main looper, so idling first makes
        // findFragmentById return the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView().findViewById(R.id.rv_order);
    }

    @Test
    public void anInvoicedOrdersInvoiceOpensFromMyOrders() throws Exception {
        CartTest.startWithEmptyCart("test01", "123456");
        // Tab 3 lists the existing invoiced order used here.
        OrderMangerActivity.start(host(), 3);
        RecyclerView rows = shownOrders(AppRunner.open(nextOf(OrderMangerActivity.class)));
        AppRunner.waitFor(() -> "SO202501150930000001".equals(CartTest.text(rows, R.id.tv_order)));
        // tv_btn_5 on that row opens the invoice picture.
        tap(CartTest.find(rows, R.id.tv_btn_5));
        Intent preview = nextOf(PicturePreviewActivity.class);
        assertEquals("http://www.pharmacy.example/img/invoice1.png", preview.getStringExtra("url"));
        // Opening the preview checks that the screen starts with that url extra.
        AppRunner.open(preview);
    }
}

/*
 * Drives the promotion screens end to end under Robolectric against the server from
 * AppRunner.server(). Most tests sign in and launch the app through SplashActivity, or set up a
 * cart through CartTest, then open a zone, combination sale, flash sale, coupon centre, promotion
 * page or lucky wheel. Assertions read both the screens and the server: ask submits an ApiRequests
 * call and blocks until its callback, and cartLine searches the server's cart. The helpers toasts,
 * popup, first and collect read Robolectric's shadow state and view trees. OrderTest and
 * PromoRulesTest reuse popup and launch.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.activits.SeckillActivity;
import com.valrovex.yipei.module.columncx.PromotionOldActivity;
import com.valrovex.yipei.module.coupon.CouponActivity;
import com.valrovex.yipei.module.relation.RelationAreaActivity;
import com.valrovex.yipei.module.relation.RelationDetailActivity;
import com.valrovex.yipei.module.wheel.WheelActivity;
import com.valrovex.yipei.module.zone_all.ZoneAllActivity;
import com.valrovex.yipei.module.zone_all.adapter.ZoneTitleAdapter;
import com.valrovex.yipei.ui.activits.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import request.RequestModel;

/** The promotion jobs: home floors, zones, flash sale, coupon centre and lucky wheel. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    /**
     * The basket type under which the flash-sale test looks for its cart line.
     */
    static final int FLASH = 2;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /** Signs in and starts the app from its launcher: the home screen opens. */
    static MainActivity launch(String user, String password) throws Exception {
        AppRunner.signIn(user, password);
        // Setting up the splash screen is expected to start the next screen, which AppRunner then
        // opens as the home screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRunner.open(AppRunner.nextStarted());
    }

    /** The screen that the last start(...) call opened. */
    static <T extends Activity> T next() throws Exception {
        return AppRunner.open(AppRunner.nextStarted());
    }

    /** The "content" of the server's answer to request, as JSON text. */
    static String ask(RequestModel request) throws Exception {
        // The list collects the callback's single result, so the waiting thread can see it.
        List<String> out = new ArrayList<>();
        request.submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                out.add(JSON.toJSONString(data.getContent()));
            }

            @Override
            public void onError(ERR err) {
                // Errors are recorded too, so the wait also ends on failure and the test can
                // compare the error text.
                out.add(String.valueOf(err));
            }
        });
        AppRunner.waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    /** The cart line of that basket type and goods name, or null. */
    static JSONObject cartLine(int basketType, String name) throws Exception {
        // The cart answer is a list of groups by basket type, each with its own "list" of lines;
        // the first line with that name in a matching group wins.
        for (Object group : JSON.parseArray(ask(ApiRequests.cartAllBasket()))) {
            if (((JSONObject) group).getIntValue("basketType") != basketType) continue;
            for (Object line : ((JSONObject) group).getJSONArray("list")) {
                if (name.equals(((JSONObject) line).getString("name"))) return (JSONObject) line;
            }
        }
        return null;
    }

    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        // Lists every toast shown so far in the application, oldest first; each toast's view is
        // read as a TextView.
        for (Toast t : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) out.add(((TextView) t.getView()).getText().toString());
        return out;
    }

    /** The first view with that id under root, in layout order (findViewById may pick another). */
    static View first(View root, int id) {
        if (root.getId() == id) return root;
        // Depth-first in child order, so the result is the first match in layout order, checking
        // each node before its children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = first(((ViewGroup) root).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }

    static View popup() {
        PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that was shown and then dismissed counts as none, which lets tests wait for a
        // popup to close.
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    @Test
    public void aCombinationSaleDetailSortsSearchesAndSellsIntoTheCart() throws Exception {
        CartTest.startWithEmptyCart("test02", "abc123");
        RelationAreaActivity.start(OrderTest.host());
        Activity area = next();
        // The go button only exists once the area list has loaded from the server.
        AppRunner.waitFor(() -> CartTest.find(area.getWindow().getDecorView(), R.id.item_list_go_zm) != null);
        CartTest.find(area.getWindow().getDecorView(), R.id.item_list_go_zm).performClick();
        RelationDetailActivity detail = next();
        AppRunner.waitFor(() -> GoodsJobsTest.shown(detail, R.id.tv_name).equals(List.of("复方感冒灵颗粒", "连花清瘟胶囊"))); // two rows fit
        ((ViewGroup) detail.findViewById(R.id.sortmenu)).getChildAt(2).performClick(); // price, ascending
        AppRunner.waitFor(() -> GoodsJobsTest.shown(detail, R.id.tv_name).equals(List.of("复方感冒灵颗粒", "板蓝根颗粒")));

        EditText search = detail.findViewById(R.id.et_in);
        search.setText("连花");
        // Search runs on the keyboard's search action, not on each typed character.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.waitFor(() -> GoodsJobsTest.shown(detail, R.id.tv_name).equals(List.of("连花清瘟胶囊")));
        CartTest.find(detail.getWindow().getDecorView(), R.id.iv_btn_add).performClick();
        View buy = popup();
        // Reads the popup's suggested quantity so the cart check does not fix a number of its own.
        int number = Integer.parseInt(((EditText) buy.findViewById(R.id.et_in)).getText().toString());
        buy.findViewById(R.id.tv_btn).performClick();
        // The popup closes once the add-to-cart request has been answered.
        AppRunner.waitFor(() -> popup() == null);
        assertEquals(1, CartTest.cart().size());
        assertEquals(number, CartTest.cart().get(0).getList().get(0).getCartNumber());
        assertEquals(7, CartTest.cart().get(0).getList().get(0).getId());
    }

    @Test
    public void homeTabShowsTheFloorsOfBothHosts() throws Exception {
        MainActivity main = launch("test02", "abc123");
        AppRunner.waitFor(() -> AppRunner.texts(main).contains("热销好药"));
        List<String> texts = AppRunner.texts(main);
        // index (http): the category tabs; floors (https): flash sale, promotions, DIY floor
        assertTrue(texts.toString(), texts.containsAll(List.of("推荐", "西药", "中成药", "医疗器械", "本场剩余", "Promotions", "Hot products")));
        // The flash-sale floor must be visible, not only present in the layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_ms_view).getVisibility());
    }

    @Test
    public void aPromotionPageShowsItsBannerAndEmptyRatherThanLoadingOnForTheSectionsItLacks() throws Exception {
        MainActivity main = launch("test01", "123456");
        main.startActivity(new Intent(main, PromotionOldActivity.class));
        PromotionOldActivity page = next();
        View states = page.findViewById(R.id.v_load);
        AppRunner.waitFor(() -> {
            // The load-state view keeps its empty view in a private field, read here by
            // reflection.
            View empty = ReflectionHelpers.getField(states, "emptyView");
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });
        AppRunner.waitFor(() -> true);
        // The banner stays visible even though the sections below it are empty.
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_adv).getVisibility());
        assertEquals(View.VISIBLE, page.getSupportFragmentManager().findFragmentById(R.id.fragment_adv).getView().getVisibility());
    }

    @Test
    public void zonesOpenOnTheChosenZoneAndSwitchByTitle() throws Exception {
        MainActivity main = launch("test02", "abc123");
        ZoneAllActivity.start(main, 3);
        ZoneAllActivity zones = next();
        ViewPager pager = zones.findViewById(R.id.zone_pager);
        // Zone 3 opens on pager page 2 because pages count from zero.
        AppRunner.waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 2);
        assertEquals(6, pager.getAdapter().getCount());
        RecyclerView titles = zones.findViewById(R.id.zone_re);
        assertTrue(((ZoneTitleAdapter) titles.getAdapter()).getData().get(2).isCheck);
        titles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits a second so that the page change caused by the title tap has finished.
        AppRunner.settle(1000);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((ZoneTitleAdapter) titles.getAdapter()).getData().get(0).isCheck);
    }

    @Test
    public void flashSaleShowsTheRunningSessionAndBuysIntoTheCart() throws Exception {
        MainActivity main = launch("test03", "888888");
        SeckillActivity.start(main);
        SeckillActivity seckill = next();
        AppRunner.waitFor(() -> AppRunner.texts(seckill).contains("抢购中"));
        long shown = 0;
        for (int id : new int[]{R.id.tv_going_hh, R.id.tv_going_mm, R.id.tv_going_ss}) {
            // Folds hh, mm and ss into seconds, so 01:02:03 gives 3723.
            shown = shown * 60 + Long.parseLong(((TextView) seckill.findViewById(id)).getText().toString());
        }
        String end = null;
        for (Object session : JSON.parseArray(ask(ApiRequests.groupAndGoods()))) {
            // The last session with status 1 in the list is taken as the running one.
            if (((JSONObject) session).getIntValue("status") == 1) end = ((JSONObject) session).getString("endTime");
        }
        long left = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime() - System.currentTimeMillis()) / 1000;
        // Allows three seconds of difference for the time taken by the request and the screen
        // update.
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 3);

        View goods = seckill.findViewById(R.id.fragment_content); // the first goods row: its name, its limit, its buy button
        String name = ((TextView) first(goods, R.id.tv_name)).getText().toString();
        int maximum = Integer.parseInt(((TextView) first(goods, R.id.tv_num)).getText().toString());
        assertTrue(first(goods, R.id.tv_btn_buy).isEnabled());
        // Buying is expected to put the row's maximum quantity straight into the cart under the
        // flash-sale basket.
        first(goods, R.id.tv_btn_buy).performClick();
        AppRunner.waitFor(() -> !toasts().isEmpty());
        JSONObject line = cartLine(FLASH, name);
        assertEquals(maximum, line.getIntValue("cartNumber"));
    }

    @Test
    public void couponCentreReceivesOnceAndShowsTheServersRefusal() throws Exception {
        MainActivity main = launch("test02", "abc123");
        CouponActivity.start(main);
        CouponActivity coupons = next();
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        AppRunner.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView; // 满200减30: one per user
        // Before receiving, the row's received marker is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.re_zcou_ylq).getVisibility());
        row.performClick();
        row.performClick(); // a double tap: the second receive is beyond the coupon's limit of one
        // Both taps each end in exactly one toast, the success and the server's refusal.
        AppRunner.waitFor(() -> toasts().size() == 2);
        assertTrue(toasts().toString(), toasts().containsAll(List.of("领取成功", "coupon already received or none left")));
        AppRunner.waitFor(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.re_zcou_ylq).getVisibility() == View.VISIBLE);
    }

    @Test
    public void wheelDrawShowsThePrizeAndRefusesWithoutSpins() throws Exception {
        MainActivity main = launch("test01", "123456");
        ask(ApiRequests.submitDraw("35.0", "1", "SO202501150930000001")); // placing the order earned one spin
        WheelActivity.start(main, 1);
        WheelActivity wheel = next();
        // The wheel is ready once its prize list shows three entries.
        AppRunner.waitFor(() -> wheel.findViewById(R.id.wheel_re) != null && ((RecyclerView) wheel.findViewById(R.id.wheel_re)).getAdapter().getItemCount() == 3);
        wheel.findViewById(R.id.tv_btn_start).performClick();
        AppRunner.waitFor(() -> popup() != null);
        assertTrue(collect(popup(), new ArrayList<>()).contains("5元红包"));

        // Moves the main looper on by a second before the second spin, so work the first draw
        // scheduled has run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wheel.findViewById(R.id.tv_btn_start).performClick();
        // With the single spin used, the server's refusal is shown as a toast.
        AppRunner.waitFor(() -> toasts().contains("no draw chance left"));
    }

    static List<String> collect(View v, List<String> out) {
        // Collects non-empty texts depth-first in layout order, appending to out and returning it
        // for convenience.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}

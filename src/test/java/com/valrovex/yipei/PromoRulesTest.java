/*
 * Checks, one rule at a time under Robolectric, the logic under the promotion and live screens.
 * Covered are how AliImManager turns group-message types into listener codes, what
 * UrlRouter.routeUrl returns and starts for H5 urls, how the home countdown floor and
 * SeckillTimeView format remaining time, and one step of the quantity popup. Each test builds its
 * object directly on a bare activity and reads the resulting TextViews or the intents AppRunner
 * records.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.im.ImServerApi;
import com.valrovex.yipei.bean.home_bean.HomeXActTitle;
import com.valrovex.yipei.bean.home_bean.HomeXGoods;
import com.valrovex.yipei.main.xhome.view.ms_list.HomeMsNewView;
import com.valrovex.yipei.module.live_2026.Live06ListActivity;
import com.valrovex.yipei.module.live_2026.Live06PlayActivity;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.module.wheel.WheelActivity;
import com.valrovex.yipei.module.zone_all.ZoneAllActivity;
import com.valrovex.yipei.module.zone_all.pop.XInputNumPop;
import com.valrovex.yipei.views.SeckillTimeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.im.AliImManager;
import app.web.UrlRouter;
import livemsg.LiveMsgItem;
import util.IMInterruptCallback;

/** The rules under the promotion and live jobs: IM message codes, url routing, countdowns. */
@RunWith(RobolectricTestRunner.class)
public class PromoRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once before the tests so that the IM and request calls below have the server to
        // talk to.
        AppRunner.server();
    }

    @Test
    public void groupMessagesReachTheListenersUnderTheirCodes() throws Exception {
        AliImManager im = AliImManager.getInstance();
        List<String> got = new ArrayList<>();
        // Each callback is recorded as its code plus "/show_type/msg_status" when it carries a
        // LiveMsgItem, "=" and the first argument otherwise, or the bare code.
        IMInterruptCallback listener = (code, args) -> got.add(code + (args.length > 0 && args[0] instanceof LiveMsgItem
                ? "/" + ((LiveMsgItem) args[0]).show_type + "/" + ((LiveMsgItem) args[0]).msg_status : args.length > 0 ? "=" + args[0] : ""));
        im.addStateListener(listener);
        try {
            im.init2(Robolectric.setupActivity(Activity.class), "stub-im", "sign");
            im.login2("42", "nonce", 1L, "viewer", "token");
            // Joining a group is only attempted after the listener has reported code 9 following
            // the login.
            AppRunner.waitFor(() -> got.contains("9"));
            im.joinGroup("rules-room");
            // The join is reported as code 7 carrying the room name.
            AppRunner.waitFor(() -> got.contains("7=rules-room"));
            // Clearing here leaves only the callbacks caused by the group messages below.
            got.clear();
            int[] types = {1, 2, 3, 4, 14, 20, 15, 99, 30, 31, 11, 12, 13, 16, 17, 18, 19};
            // Every type is sent with the same body, show_type 9, so any other show_type in the
            // results comes from the app's mapping.
            for (int type : types) ImServerApi.sendGroupMessage("rules-room", type, "{\"show_type\":9,\"content\":\"c\"}");
            ImServerApi.sendGroupMessage("rules-room", 1, ""); // no data: dropped
            ImServerApi.sendGroupMessage("rules-room", 30, "{}");
            // 19 messages are sent but 17 callbacks are expected; for example type 1 arrives as
            // "22/1/0", with show_type replaced by the type.
            AppRunner.waitFor(() -> got.size() == 17);
            assertEquals(List.of("22/1/0", "22/2/0", "22/3/0", "22/4/0", "22/9/1", "22/9/2", "22/9/3", "24/9/0", "40/9/0",
                    "37/9/0", "38/9/0", "36", "39/9/0", "39/9/0", "39/9/0", "39/9/0", "24/0/0"), got);
        } finally {
            im.removeStateListener(listener);
        }
    }

    @Test
    public void urlsRouteToLoginToNativeScreensOrNowhere() throws Exception {
        Activity web = Robolectric.setupActivity(Activity.class);
        String h5 = "https://www.mall.example/h5/#";
        // Routing returns 2 for the login page, 1 when it opens a native screen and 0 when it
        // routes nowhere.
        assertEquals(2, UrlRouter.routeUrl(web, h5 + "/login?back=1"));
        assertStarted(LoginActivity.class, null, 0);
        assertEquals(1, UrlRouter.routeUrl(web, h5 + "/nativeApp/LiveDel?roomId=1"));
        assertStarted(Live06PlayActivity.class, null, 0);
        // A roomId that is not a number falls back to the live list instead of the player.
        assertEquals(1, UrlRouter.routeUrl(web, h5 + "/nativeApp/LiveDel?roomId=x"));
        assertStarted(Live06ListActivity.class, null, 0);
        assertEquals(1, UrlRouter.routeUrl(web, h5 + "/wheel?type=2&from=home"));
        assertStarted(WheelActivity.class, "type", 2);
        assertEquals(1, UrlRouter.routeUrl(web, h5 + "/newPromotion?id=3"));
        assertStarted(ZoneAllActivity.class, "chooseId", 3);
        assertEquals(0, UrlRouter.routeUrl(web, h5 + "/about"));
        assertEquals(0, UrlRouter.routeUrl(web, null));
        // Neither the unrouted url nor null may have started any screen.
        assertNull(AppRunner.nextStarted());
    }

    private static void assertStarted(Class<?> screen, String extra, int value) {
        Intent started = AppRunner.nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail against any expected value of 0 or more.
        if (extra != null) assertEquals(value, started.getIntExtra(extra, -1));
    }

    @Test
    public void countdownsShowWholeSecondsPaddedWithDaysFoldedIntoHours() throws Exception {
        AppCompatActivity home = Robolectric.setupActivity(AppCompatActivity.class);
        HomeMsNewView floor = new HomeMsNewView(home);
        // The server says 12:00:00 and the session starts at 12:00:08, so it is 8 s ahead; with at
        // least 1 ms gone, whole seconds round down to 7.
        assertEquals("即将开始 00:00:07", show(floor, "2026-01-01 12:00:08", "2026-01-01 13:00:00"));
        // From 12:00:00 to 13:01:02 the next day is 25 h 1 min 2 s, and the elapsed millisecond
        // drops one second, so the day shows as hour 25.
        assertEquals("本场剩余 25:01:01", show(floor, "2026-01-01 11:00:00", "2026-01-02 13:01:02"));
        // A session whose end is already past shows all zeros under its ended title.
        assertEquals("本场已结束 00:00:00", show(floor, "2026-01-01 10:00:00", "2026-01-01 11:00:00"));

        SeckillTimeView time = new SeckillTimeView(home, null);
        // Here the countdown is given in seconds: 90061 = 25·3600 + 60 + 1, shown as 25:01:01.
        time.updateCountdown(90061);
        assertEquals("25:01:01", clock(time));
        // A negative remaining time shows all zeros rather than negative numbers.
        time.updateCountdown(-5);
        assertEquals("00:00:00", clock(time));
    }

    @Test
    public void theQuantityPopupStepsDownToOneStepAtLeast() throws Exception {
        AppCompatActivity groupBuy = Robolectric.setupActivity(AppCompatActivity.class);
        XInputNumPop pop = new XInputNumPop(groupBuy, 7, 5);
        // One tap on minus is expected to leave 5 in the number field.
        pop.findView(R.id.iv_btn_mius).performClick();
        assertEquals("5", ((TextView) pop.findView(R.id.in_num)).getText().toString());
    }

    /** The floor's title and countdown for a session, when the server's time is 12:00:00. */
    private static String show(HomeMsNewView floor, String start, String end) {
        HomeXActTitle session = new HomeXActTitle();
        session.now = "2026-01-01 12:00:00";
        session.startTime = start;
        session.endTime = end;
        // A single goods entry is added so that setData has a non-empty session.
        session.list.add(new HomeXGoods());
        floor.setData(session);
        // Busy-waiting until the clock ticks guarantees the elapsed time is above zero without
        // sleeping any fixed amount.
        long set = System.currentTimeMillis();
        while (System.currentTimeMillis() == set) Thread.onSpinWait(); // at least 1 ms has passed: 8 s ahead shows 7
        floor.refreshCountdown();
        return ((TextView) floor.findViewById(R.id.tv_title)).getText() + " " + clock(floor);
    }

    private static String clock(android.view.View v) {
        // Joins the hour, minute and second fields as "hh:mm:ss" exactly as the view shows them.
        return ((TextView) v.findViewById(R.id.tv_hour)).getText() + ":" + ((TextView) v.findViewById(R.id.tv_min)).getText()
                + ":" + ((TextView) v.findViewById(R.id.tv_secd)).getText();
    }
}

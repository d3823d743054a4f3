/*
 * Checks the rules the account screens rely on: the stored token across a restarted Application,
 * which pages receive that token, the redirect to the splash screen for screens built too early,
 * the update prompt and parameter binding in the local database. The update tests replace
 * UpdateManager's HTTP service with a fake that answers at once, and the after-test hook puts back
 * the real service and clears the update state. Restarts are simulated by building a new MyApp
 * over the existing base context, so the same stored files are read again.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.coupon.CouponActivity;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.service.OKHttpUpdateHttpService;
import com.valrovex.yipei.ui.activits.AddressActivity;
import com.valrovex.yipei.ui.activits.DiaLogActivtiy;
import com.valrovex.yipei.ui.activits.start.SplashActivity;
import com.valrovex.yipei.web.CommonWebActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import app.request.ResponseCallback;
import com.valrovex.yipei.bean.base.ResponseData;
import db.DbManager;
import history.SearchHistory;
import manager.UpdateManager;

/** The rules that the account screens rest on: the kept token, the splash gate, updates, the local store. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @After
    public void forgetUpdates() {
        // Restores the service that serverOffers replaces and clears any pending update and ignore
        // time, so one test's prompt does not carry into the next.
        UpdateManager.getInstance().setHttpService(new OKHttpUpdateHttpService());
        UpdateManager.getInstance().clearUpdate();
        UpdateManager.getInstance().setIgnoreTime(0);
    }

    /** A new process: a new Application over the same stored files, as after the app was killed. */
    static MyApp restart() {
        MyApp app = new MyApp();
        // attachBaseContext is protected on ContextWrapper, hence the reflective call. Reusing the
        // running application's base context is what gives the new instance the same stored data.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        return app;
    }

    static String launched() {
        // The class name of the screen the launch intent would open.
        return AccountTest.launch().getComponent().getClassName();
    }

    @Test
    public void theTokenOutlivesARestartUntilItIsCleared() throws Exception {
        assertFalse(MyApp.getInstance().isLoggedIn());
        AppRunner.signIn("test01", "123456");
        String token = MyApp.getInstance().getAppToken();

        MyApp again = restart();
        assertTrue(again.isLoggedIn());
        assertEquals(token, again.getAppToken());
        assertEquals(MainActivity.class.getName(), launched());
        assertEquals("test01", AccountTest.userName());

        // An empty token counts as signed out, and the next restart shows that clearing it also
        // clears the stored copy.
        again.setAppToken("");
        assertFalse(again.isLoggedIn());
        assertFalse(restart().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), launched());
    }

    @Test
    public void theTokenGoesToTheShopsOwnPagesAlone() throws Exception {
        MainActivity main = PromoTest.launch("test01", "123456");
        // The URL and the extra headers are checked as one string, so the token is caught wherever
        // it is sent.
        assertTrue(webPageLoad(main, "http://www.mall.example:10001/#/help").contains("token="));
        assertFalse(webPageLoad(main, "https://www.elsewhere.example/page?id=1").contains("token"));
    }

    /** The address and headers with which the web screen loads the page. */
    static String webPageLoad(MainActivity main, String url) throws Exception {
        CommonWebActivity.startWithUrl(main, url);
        CommonWebActivity web = AppRunner.open(AppRunner.nextStarted());
        ShadowWebView page = Shadows.shadowOf((WebView) web.findViewById(R.id.webview));
        return page.getLastLoadedUrl() + " " + page.getLastAdditionalHttpHeaders();
    }

    @Test
    public void aScreenRecreatedBeforeTheSplashSendsToItAndShowsNothing() throws Exception {
        // setup runs the full lifecycle. Built before the splash screen has run, the screen
        // finishes at once, sets no content and starts the splash screen instead.
        AddressActivity early = Robolectric.buildActivity(AddressActivity.class).setup().get();
        assertTrue(early.isFinishing());
        assertNull(early.findViewById(R.id.tv_name));
        Intent next = AppRunner.nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        CouponActivity earlyRoot = Robolectric.buildActivity(CouponActivity.class).create().get(); // on the other base
        assertTrue(earlyRoot.isFinishing());
        assertEquals(SplashActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());

        // Opening the splash screen sets the user type, and after that the same screen builds
        // normally.
        AppRunner.open(next);
        assertEquals(2, MyApp.getInstance().getUserType());
        AddressActivity later = Robolectric.buildActivity(AddressActivity.class).setup().get();
        assertTrue(later.findViewById(R.id.tv_name) != null);
    }

    /** The update check answered with this version data, as the server's app-info endpoint gives it. */
    static void serverOffers(int versionCode, int minVersionCode) {
        UpdateManager.getInstance().setHttpService(new OKHttpUpdateHttpService() {
            @Override
            public void checkVersion(ResponseCallback<ResponseData<UpdateManager.UpdateInfo>> callback) {
                // The fake parses the JSON into the callback and then reports success straight
                // away, so a check finishes before its call returns.
                callback.parse("{\"code\":\"000000\",\"content\":{\"versionCode\":" + versionCode
                        + ",\"minVersionCode\":" + minVersionCode + ",\"updateContent\":\"What is new\",\"downloadUrl\":\"http://www.pharmacy.example/app.apk\"}}");
                callback.onSuccess();
            }
        });
    }

    static String exitText(DiaLogActivtiy dialog) {
        return ((TextView) dialog.findViewById(R.id.btn_exit)).getText().toString();
    }

    @Test
    public void theUpdatePromptOpensOnlyForANewerVersionAndAnExpiredOneCannotBeDismissed() throws Exception {
        AppRunner.open(AccountTest.launch());
        ActivityController<AddressActivity> screen = Robolectric.buildActivity(AddressActivity.class).setup();
        AppRunner.settle(500);
        // The real service against the test server offers nothing newer, so no prompt starts.
        assertFalse(UpdateManager.getInstance().getUpdateInfo().hasNewVersion);
        assertFalse(UpdateManager.getInstance().hasUpdate());
        assertNull(AppRunner.nextStarted());

        UpdateManager.getInstance().clearUpdate();
        serverOffers(3, 1);
        // The resume is what runs the check here, as the dialog that then starts shows.
        screen.pause().resume();
        DiaLogActivtiy offer = AppRunner.open(AccountTest.started(DiaLogActivtiy.class));
        assertTrue(AppRunner.texts(offer).contains("What is new"));
        // a package that the server does not have is not offered for install
        offer.findViewById(R.id.btn_update).performClick();
        // Waits for the toast with this text, then checks that the update button's text is
        // unchanged.
        AppRunner.waitFor(() -> PromoTest.toasts().contains("安装包下载失败,请检查网络是否通畅"));
        assertEquals("立即更新", ((TextView) offer.findViewById(R.id.btn_update)).getText().toString());
        offer.findViewById(R.id.btn_exit).performClick();
        assertTrue(offer.isFinishing());
        // Dismissing the prompt drops the pending update, so the next resume starts nothing.
        assertFalse(UpdateManager.getInstance().hasUpdate());
        screen.pause().resume();
        assertNull(AppRunner.nextStarted());

        serverOffers(3, 2);
        // Because the fake answers synchronously, the assertions below can read the result without
        // waiting.
        UpdateManager.getInstance().check(2, new UpdateManager.ResultCallback() {
            @Override
            public void onSuccess(UpdateManager.UpdateInfo info) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
        assertTrue(UpdateManager.getInstance().getUpdateInfo().expired);
        assertTrue(UpdateManager.getInstance().hasUpdate());
        DiaLogActivtiy forced = Robolectric.buildActivity(DiaLogActivtiy.class).setup().get();
        // The forced prompt labels its exit button differently from the optional one.
        assertFalse(exitText(offer).equals(exitText(forced)));
        // Back is consumed and does not close the forced prompt, so the exit button is the only
        // way out shown here.
        assertTrue(forced.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(forced.isFinishing());
        forced.findViewById(R.id.btn_exit).performClick();
        assertTrue(forced.isFinishing());
        // Leaving the forced prompt sends the user to the home screen and discards the update
        // info.
        assertTrue(AppRunner.nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertNull(UpdateManager.getInstance().getUpdateInfo());
    }

    @Test
    public void theLocalStoreTakesValuesAsParameters() throws Exception {
        DbManager db = DbManager.getInstance();
        // The second key holds quotes and SQL text, so it can be stored, matched and deleted
        // unchanged only if values are bound as parameters.
        String[] keys = {"aspirin", "it's'); DROP TABLE SearchHistory; --", "vitamin c"};
        for (int i = 0; i < keys.length; i++) {
            SearchHistory item = new SearchHistory();
            item.setKey(keys[i]);
            item.setType(i);
            // Times are 1, 2 and 3 for the three keys in order.
            item.setTime(i + 1);
            assertTrue(db.insert().save(item) > 0);
        }
        ContentValues newer = new ContentValues();
        newer.put("time", 10);
        // The update raises the second key's time to 10 and reports one row, while a key with no
        // match reports zero.
        assertEquals(1, db.update(SearchHistory.class).where("key=?", keys[1]).execute(newer));
        assertEquals(0, db.update(SearchHistory.class).where("key=?", "nothing").execute(newer));

        List<String> top = new ArrayList<>();
        // In descending time order the rows are the second key (10), the third (3) and the first
        // (1), so the first page of two holds the second and third keys.
        for (SearchHistory h : db.query().orderBy("time desc").offset(0).limit(2).find(SearchHistory.class)) top.add(h.getKey());
        assertEquals(List.of(keys[1], keys[2]), top);
        // Offset 2 skips that page and leaves only the first key, whose type is 0.
        List<SearchHistory> rest = db.query().orderBy("time desc").offset(2).limit(20).find(SearchHistory.class);
        assertEquals(1, rest.size());
        assertEquals(0, rest.get(0).getType());

        // Every stored key differs from the bound value, so all three rows are deleted.
        assertEquals(3, db.delete(SearchHistory.class).where("key!=?", ""));
        assertTrue(db.query().find(SearchHistory.class).isEmpty());
    }
}

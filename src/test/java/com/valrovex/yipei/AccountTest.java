/*
 * Drives the account screens under Robolectric against the shared server and checks their effects
 * through the server's own answers. The helpers move through the app as a user would: launch()
 * opens the login screen, type() fills fields, smsCode() taps a send button and reads the code the
 * server recorded for that phone, and started() waits for the next screen. Each test then checks
 * the signed-in user with userName() or the raw server codes with answer(). Tests that need an
 * existing account create it first with newUser(), each on its own phone number so the shared
 * server's state does not clash between tests.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.module.register.Register1Activity;
import com.valrovex.yipei.module.register.Register2Activity;
import com.valrovex.yipei.module.register.Register3Activity;
import com.valrovex.yipei.ui.activits.BindPhoneActivity;
import com.valrovex.yipei.ui.activits.ForgetPsdActivity;
import com.valrovex.yipei.ui.activits.UpdatePsdActivity;
import com.valrovex.yipei.ui.activits.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import request.RequestModel;
import stubserver.StubServer;

/** Signing in by SMS code, signing up, and the password screens, each through its own screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * One server for the whole class; the SMS helpers read the last code it sent to a phone from
     * it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Must run before any activity is built so the app's requests reach this server; AppRunner
        // starts it only once and points the JVM's proxy at it on every call.
        server = AppRunner.server();
    }

    /** Starts the app from its launcher, as a tap on its icon does; returns the screen it opens. */
    static Intent launch() {
        // setup() runs the launcher through create, start and resume; whatever screen it starts is
        // queued and taken off by nextStarted().
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRunner.nextStarted();
    }

    /**
     * Throws ClassCastException if the id is not an EditText, and NullPointerException if the
     * screen has no such view.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for the app to start the named screen, skipping others, and returns its intent. */
    static Intent started(Class<?> cls) throws InterruptedException {
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        AppRunner.waitFor(() -> {
            // Each pass drains every queued intent, so intents for other screens are consumed and
            // dropped; if the named screen is started more than once, the last one is kept.
            for (Intent i = AppRunner.nextStarted(); i != null; i = AppRunner.nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            // waitFor idles the main looper and retries every 20 ms for up to 15 s, then throws
            // AssertionError.
            return found[0] != null;
        });
        return found[0];
    }

    /** The server's answer to a request of the app's ApiRequests, its content as JSON. */
    static ResponseData<Object> answer(RequestModel request) throws InterruptedException {
        // The callback runs on the main looper, which waitFor drives; the list carries its result
        // out of the anonymous class.
        List<ResponseData<Object>> out = new ArrayList<>();
        request.submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                out.add(data);
            }

            @Override
            public void onError(ERR err) {
                // A failure is recorded as an empty ResponseData rather than thrown, so the caller
                // gets an answer at once instead of waiting out the timeout.
                out.add(new ResponseData<>());
            }
        });
        AppRunner.waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    /** Taps the screen's send-code button and returns the code that the server then texts to the phone. */
    static String smsCode(Activity screen, int button, String phone) throws InterruptedException {
        // Remembering the earlier code stops a code left over from an earlier send or test from
        // being taken as the new one; if the server sends the same code twice, the wait times out.
        String before = server.lastSmsCode(phone);
        screen.findViewById(button).performClick();
        AppRunner.waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        return server.lastSmsCode(phone);
    }

    /** The name of the user whom the server knows by the app's token. */
    static String userName() throws InterruptedException {
        // The content is the parsed JSON object; a failed request gives empty content, and this
        // returns null instead of reaching into it.
        Object me = answer(ApiRequests.myHomePage()).getContent();
        return me == null ? null : ((JSONObject) me).getJSONObject("PersonalBasicInfo").getString("username");
    }

    @Test
    public void smsCodeLoginLandsOnMainAndAWrongCodeIsRefused() throws Exception {
        // The cast to LoginActivity holds only when the launcher, with no saved token, goes on to
        // the login screen.
        LoginActivity login = AppRunner.open(launch());
        type(login, R.id.et_phone, "13800000001");
        String code = smsCode(login, R.id.tv_btn_send_code, "13800000001");

        // Types a code that is sure to differ from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.tv_btn_code_login).performClick();
        // The refusal shows only as a toast, so the test waits for that text and then checks that
        // no token was stored.
        AppRunner.waitFor(() -> "wrong or expired SMS code".equals(StartTest.toastText()));
        assertFalse(MyApp.getInstance().isLoggedIn());

        type(login, R.id.et_code, code);
        login.findViewById(R.id.tv_btn_code_login).performClick();
        // The right code must lead to the main screen, and the server must know the app's new
        // token as the seeded user that owns this phone.
        started(MainActivity.class);
        assertEquals("test02", userName());
    }

    /** Picks the first entry of each level of the app's address picker on the screen. */
    static void pickFirstAddress(FragmentActivity screen) throws InterruptedException {
        DialogFragment[] found = new DialogFragment[1];
        AppRunner.waitFor(() -> {
            // If several dialogs are attached, the last one in the fragment list is used.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) found[0] = (DialogFragment) f;
            }
            return found[0] != null;
        });
        DialogFragment picker = found[0];
        // The levels are picked in order, because each list fills only after an entry of the level
        // above has been picked; each wait lets that level's request answer before item 0 is
        // clicked.
        for (int id : new int[]{R.id.lv_province, R.id.lv_ctiy, R.id.lv_area}) {
            ListView list = picker.getDialog().findViewById(id);
            AppRunner.waitFor(() -> list.getAdapter().getCount() > 0);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
    }

    @Test
    public void registrationSignsUpAndLandsOnMain() throws Exception {
        LoginActivity login = AppRunner.open(launch());
        login.findViewById(R.id.tv_btn_register).performClick();
        // The register button starts step one, which is then built from the intent the login
        // screen queued.
        Register1Activity step1 = AppRunner.open(started(Register1Activity.class));
        type(step1, R.id.et_phone, "13900000010");
        type(step1, R.id.et_code, smsCode(step1, R.id.tv_btn_code, "13900000010"));
        type(step1, R.id.et_psd, "pass5"); // the app takes 5 characters
        ((CheckBox) step1.findViewById(R.id.checkbox)).setChecked(true);
        step1.findViewById(R.id.tv_btn_next).performClick();

        Register2Activity step2 = AppRunner.open(started(Register2Activity.class));
        type(step2, R.id.tv_username, "newshop");
        type(step2, R.id.tv_name, "Wang Wu");
        type(step2, R.id.tv_unit, "New Pharmacy");
        step2.findViewById(R.id.tv_address).performClick();
        pickFirstAddress(step2);
        type(step2, R.id.tv_district, "3 Main Road");
        step2.findViewById(R.id.tv_btn_next).performClick();

        // A completed step two must open step three, whose home button leads into the signed-in
        // main screen.
        Register3Activity step3 = AppRunner.open(started(Register3Activity.class));
        step3.findViewById(R.id.tv_btn_home).performClick();
        started(MainActivity.class);
        assertEquals("newshop", userName());
    }

    /** Signs a new user up on the server as the registration screens do, and keeps no token. */
    static void newUser(String phone, String name, String password) throws InterruptedException {
        // Runs the same three server calls as the registration screens: send the code, verify it
        // with the code the server recorded, then register.
        answer(ApiRequests.sendRegisterSms(phone));
        answer(ApiRequests.registerVerification(phone, server.lastSmsCode(phone)));
        // "000000" is the code the server returns on success, as the login checks below also
        // expect; the three numbers and address are fixed sample region values.
        assertEquals("000000", answer(ApiRequests.userRegister(phone, name, password, "Shop " + name, "Owner",
                440000, 440100, 440106, "1 Road", null)).getCode());
    }

    @Test
    public void aForgottenPasswordIsResetAndOnlyTheNewOneSignsIn() throws Exception {
        newUser("13900000011", "forgetful", "oldpass1");
        LoginActivity login = AppRunner.open(launch());
        login.findViewById(R.id.tv_btn_forgetpsd).performClick();
        ForgetPsdActivity reset = AppRunner.open(started(ForgetPsdActivity.class));
        type(reset, R.id.et_phone, "13900000011");
        type(reset, R.id.et_code, smsCode(reset, R.id.tv_btn_code, "13900000011"));
        type(reset, R.id.et_psd, "newpass2");
        type(reset, R.id.et_psd_r, "newpass2");
        reset.findViewById(R.id.tv_btn_submit).performClick();

        // After a reset the app returns to the login screen, where the old password must be
        // refused and the new one accepted.
        login = AppRunner.open(started(LoginActivity.class));
        StartTest.fill(login, "forgetful", "oldpass1");
        AppRunner.waitFor(() -> "wrong user name or password".equals(StartTest.toastText()));
        StartTest.fill(login, "forgetful", "newpass2");
        started(MainActivity.class);
        assertEquals("forgetful", userName());
    }

    @Test
    public void aChangedPasswordSignsOutAndReplacesTheOldOne() throws Exception {
        newUser("13900000012", "changer", "oldpass1");
        // MineTest.settings gives a signed-in settings screen; its ll_psd row opens the password
        // change.
        MineTest.settings("changer", "oldpass1").findViewById(R.id.ll_psd).performClick();
        UpdatePsdActivity change = AppRunner.open(started(UpdatePsdActivity.class));
        type(change, R.id.et_phone, "13900000012");
        type(change, R.id.et_code, smsCode(change, R.id.tv_btn_code, "13900000012"));
        type(change, R.id.et_psd, "newpass3");
        type(change, R.id.et_psd_r, "newpass3");
        change.findViewById(R.id.tv_btn_submit).performClick();

        // A changed password signs the app out and returns to login; the server then answers the
        // old password with "100004" and the new one with "000000".
        started(LoginActivity.class);
        assertFalse(MyApp.getInstance().isLoggedIn());
        assertEquals("100004", answer(ApiRequests.userLogin("changer", "oldpass1")).getCode());
        assertEquals("000000", answer(ApiRequests.userLogin("changer", "newpass3")).getCode());
    }

    @Test
    public void aNewPhoneIsBoundWithItsSmsCodeFromTheSettings() throws Exception {
        newUser("13900000014", "rebinder", "oldpass1");
        MineTest.settings("rebinder", "oldpass1").findViewById(R.id.tv_phone).performClick();
        BindPhoneActivity bind = AppRunner.open(started(BindPhoneActivity.class));
        // The new-phone fields sit in a second section, which must be shown before typing; a width
        // above zero shows the code field was laid out at full size.
        AppRunner.waitFor(() -> bind.findViewById(R.id.ll_unit_2).isShown());
        assertTrue(bind.findViewById(R.id.et_code_2).getWidth() > 0);
        type(bind, R.id.et_phone_2, "13900000015");
        type(bind, R.id.et_code_2, smsCode(bind, R.id.tv_btn_code_2, "13900000015"));
        bind.findViewById(R.id.tv_btn_2).performClick();
        started(MainActivity.class);
        // The server's stored phone for the signed-in user must now be the newly bound number.
        assertEquals("13900000015", answer(ApiRequests.findMobile()).getContent());
    }
}

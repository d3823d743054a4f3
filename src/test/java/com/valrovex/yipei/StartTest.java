/*
 * Follows the first launch: SplashActivity starts LoginActivity, a wrong password shows a toast
 * and starts nothing, and the right password starts MainActivity and finishes the login screen.
 * fill types both fields and presses the login button; toastText reads the text of the latest
 * toast, or null when none has been shown.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.ui.activits.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the toast's view as a TextView, which holds for toasts made by Toast.makeText.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    static void fill(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_psd)).setText(password);
        login.findViewById(R.id.tv_btn_login).performClick();
    }

    @Test
    public void freshInstallLandsOnLoginAndThePasswordDecides() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRunner.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = AppRunner.open(next);

        fill(login, "test01", "wrong");
        AppRunner.waitFor(() -> toastText() != null);
        assertEquals("wrong user name or password", toastText());
        // A failed login must start no screen.
        assertNull(AppRunner.nextStarted());

        fill(login, "test01", "123456");
        // Skips any other started Intent until one for MainActivity appears.
        AppRunner.waitFor(() -> {
            Intent started = AppRunner.nextStarted();
            return started != null && started.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        assertTrue(login.isFinishing());
    }
}

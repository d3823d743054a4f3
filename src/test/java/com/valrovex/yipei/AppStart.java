package com.valrovex.yipei;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valrovex.yipei.ui.activits.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the stand-in server, then the Application and the launcher,
 * following each screen that the app opens. Prints each screen's texts and writes its picture to
 * target/screens/. Signs in as the seeded user test01 when the login screen comes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        int n = 0;
        // At most 5 screens are followed, which guards against screens that keep starting one
        // another.
        for (Intent next = AppRunner.nextStarted(); next != null && n < 5; n++) {
            Activity screen = AppRunner.open(next);
            // The pause gives the screen's requests 1.5 s to answer before its texts and picture
            // are taken.
            AppRunner.settle(1500);
            String name = screen.getClass().getSimpleName();
            System.out.println("== " + name + ": " + AppRunner.texts(screen));
            System.out.println("   picture: " + AppRunner.screenshot(screen, n + "-" + name));
            next = AppRunner.nextStarted();
            // A screen that starts nothing more and has an account field is taken as the login
            // screen. Only then does it sign in and follow the next screen.
            if (next == null && screen.findViewById(R.id.et_account) != null) {
                ((EditText) screen.findViewById(R.id.et_account)).setText("test01");
                ((EditText) screen.findViewById(R.id.et_psd)).setText("123456");
                screen.findViewById(R.id.tv_btn_login).performClick();
                Intent[] started = new Intent[1];
                // The assignment inside the condition keeps the intent that ended the wait.
                AppRunner.waitFor(() -> (started[0] = AppRunner.nextStarted()) != null);
                next = started[0];
            }
        }
    }
}

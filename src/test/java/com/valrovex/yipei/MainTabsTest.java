package com.valrovex.yipei;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.main.about.AboutFragment;
import com.valrovex.yipei.main.category.CateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.CustomerServiceDialog;

/** The home screen: the tab asked for by its starter, the bar's tabs and its service entry. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void theStarterPicksTheTabAndTheBarSwitchesIt() throws Exception {
        AppRunner.signIn("test01", "123456");
        MyApp.getInstance().setUserType(2);
        MainActivity.start(RuntimeEnvironment.getApplication(), 3);
        MainActivity main = AppRunner.open(AppRunner.nextStarted());
        assertTrue(shown(main) instanceof AboutFragment);

        main.findViewById(R.id.view_bottombar_cate).performClick();
        AppRunner.settle(200);
        assertTrue(shown(main) instanceof CateFragment);

        main.findViewById(R.id.view_bottombar_kf).performClick();
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomerServiceDialog);
    }
}

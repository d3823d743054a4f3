/*
 * Drives MainActivity against the server that AppRunner starts. First it checks that the tab index
 * passed to MainActivity.start picks the fragment in main_container, that the bottom bar switches
 * it, and that the service entry opens a dialog. Then it clicks every entry on the home page: menu
 * items, image tiles, grid items and each banner's current page. For each click it records the
 * simple class name of the next started Intent, in click order. shown() reads whichever fragment
 * the container holds at the time of the call.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.main.about.AboutFragment;
import com.valrovex.yipei.main.category.CateFragment;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.CustomerServiceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen: the tab asked for by its starter, the bar's tabs and its service entry, its entries' screens. */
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
        // Signs in and sets the user type before MainActivity is started, so the screen opens as a
        // signed-in user of type 2.
        AppRunner.signIn("test01", "123456");
        MyApp.getInstance().setUserType(2);
        // Tab index 3 is expected to show AboutFragment.
        MainActivity.start(RuntimeEnvironment.getApplication(), 3);
        MainActivity main = AppRunner.open(AppRunner.nextStarted());
        assertTrue(shown(main) instanceof AboutFragment);

        main.findViewById(R.id.view_bottombar_cate).performClick();
        // Gives the fragment switch time before the container is read.
        AppRunner.settle(200);
        assertTrue(shown(main) instanceof CateFragment);

        main.findViewById(R.id.view_bottombar_kf).performClick();
        // Waited for rather than asserted at once, since the dialog may appear after the click
        // returns.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomerServiceDialog);
    }

    @Test
    public void homeEntriesOpenTheScreensOfTheirRoutes() throws Exception {
        MainActivity main = GoodsJobsTest.home();
        RecyclerView menu = main.findViewById(R.id.view_rv_menu);
        RecyclerView grid = main.findViewById(R.id.vimg_re);
        // Waits until more than five menu items exist and the grid and brand views are shown, so
        // their view holders can be read below.
        AppRunner.waitFor(() -> menu.getAdapter().getItemCount() > 5 && grid.isShown() && main.findViewById(R.id.home_nbrand_view).isShown());
        assertTrue(main.findViewById(R.id.view_bottombar_icon_img).isShown()); // the promotion tab, while the celebration runs
        List<View> entries = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this relies on every menu item being laid out.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) entries.add(menu.findViewHolderForAdapterPosition(i).itemView);
        for (int id : new int[]{R.id.view_timg_img1, R.id.view_timg_img2, R.id.view_timg_img3, R.id.qree_lyout}) entries.add(main.findViewById(id));
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) entries.add(grid.findViewHolderForAdapterPosition(i).itemView);
        for (int id : new int[]{R.id.home_banner_view, R.id.home_acrban1_view, R.id.home_acrban2_view}) { // each banner's page on show
            // The main banner keeps its pager under v_banner and the two other banners under
            // view_acrba_banner; getViewPager2 gives the pager inside each.
            ViewPager2 pager = ((Banner<?, ?>) main.findViewById(id).findViewById(id == R.id.home_banner_view ? R.id.v_banner : R.id.view_acrba_banner)).getViewPager2();
            // A ViewPager2 holds its pages in a RecyclerView as its first child; the page at the
            // current item is the one on show.
            entries.add(((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem()));
        }
        List<Intent> started = new ArrayList<>();
        List<String> opened = new ArrayList<>();
        for (View entry : entries) {
            entry.performClick();
            // Each click is followed at once by nextStarted, so each entry is paired with exactly
            // the Intent its own click started.
            started.add(AppRunner.nextStarted());
            // The regex drops everything up to the last dot, leaving only the simple class name.
            opened.add(started.get(started.size() - 1).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("CouponActivity", "GoodListActivity", "GoodListActivity", "GoodListActivity", "Live06ListActivity",
                "ZoneApartActivity", "DiscountActivity", "PromotionsAreaActivity", "PromotionsAreaActivity", "DiscountListActivity",
                "OrderMangerActivity", "ApparActivity", "LadderActivity", "PromotionActivity", "WheelActivity", "HomeQueeActivity",
                "BrandAreaActivity", "ClinicAreaActivity", "ZoneAllActivity", "GloryActivity", "RelationAreaActivity"), opened);
        // The third entry's Intent is opened for real, to check what that list screen loads.
        GoodListActivity chinese = AppRunner.open(started.get(2)); // 中成药: its category's goods under its name
        AppRunner.waitFor(() -> !GoodsJobsTest.shown(chinese, R.id.tv_name).isEmpty());
        assertEquals("中成药", OrderTest.text(chinese, R.id.tv_title_center));
        assertEquals(Arrays.asList("板蓝根颗粒", "六味地黄丸"), GoodsJobsTest.shown(chinese, R.id.tv_name));
    }
}

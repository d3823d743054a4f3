/*
 * Drives the app's goods screens (search, the goods list and its filter panel, goods detail, the
 * category tab, zones and promotion, brand and clinic areas) under Robolectric, against a server
 * that AppRunner starts once for the class. Each test signs in first, then starts a screen through
 * its static start method, takes the intent that was launched with AppRunner.nextStarted, opens
 * it, and polls with AppRunner.waitFor until the server's data has been drawn. The static helpers
 * search the view tree by id. find keeps every match, shown keeps only the visible TextView texts,
 * and tap clicks by text. Several other test classes reuse these helpers.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.squareup.picasso.PicassoProvider;
import com.valrovex.yipei.bean.base.JpfPageResult;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.CollectionGoods;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.bean.zone_bean.ZoneApartBean;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.activits.PromotionsAreaActivity;
import com.valrovex.yipei.module.columnbrand.BrandAreaActivity;
import com.valrovex.yipei.module.columnclinic.ClinicAreaActivity;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.hunt.HuntActivity;
import com.valrovex.yipei.module.hunt.fragment.HuntHintFragment;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.module.relation.RelationDetailActivity;
import com.valrovex.yipei.module.zone_all.ZoneApartActivity;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseLitsViewGroup;
import com.valrovex.yipei.ui.activits.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;

/** The goods jobs as the user meets them: search, goods list and filter, detail, category tab, zones and areas. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Runs once before the first test of the class, so every test here talks to the same running
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /** Signs in as test01 and launches the app; the splash opens the home screen. */
    static MainActivity home() throws Exception {
        // Signing in before the splash is built means the splash starts its next screen from a
        // signed-in state; the following line opens whatever intent the splash started, typed by
        // the caller as MainActivity.
        AppRunner.signIn("test01", "123456");
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRunner.open(AppRunner.nextStarted());
    }

    /** The views with this id under root, shown or not. */
    static List<View> find(View root, int id, List<View> out) {
        // Walks the tree depth-first in pre-order, root first, so the result follows layout order;
        // assertions that compare whole lists depend on that order. Hidden views are kept, and the
        // caller's list is appended to and returned.
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), id, out);
        }
        return out;
    }

    /** The texts of the shown TextViews with this id under root. */
    static List<String> shown(View root, int id) {
        List<String> out = new ArrayList<>();
        // isShown is true only when the view and all of its ancestors are visible and attached, so
        // recycled or collapsed rows drop out. Each match is cast to TextView, so a non-text view
        // with this id would throw ClassCastException.
        for (View v : find(root, id, new ArrayList<>())) if (v.isShown()) out.add(((TextView) v).getText().toString());
        return out;
    }

    static List<String> shown(Activity a, int id) {
        // Starting from the decor view searches the whole window, not only the content layout.
        return shown(a.getWindow().getDecorView(), id);
    }

    /** Taps the item (of a list under root) whose view with this id shows text. */
    static void tap(View root, int id, String text) {
        // The first match in tree order wins, whether it is shown or not; a text that no view
        // holds fails the test with that text named.
        for (View v : find(root, id, new ArrayList<>())) {
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    static String words(Intent list) {
        // Reads the GoodsWords that a goods-list intent carries under "words"; an intent without
        // that extra fails here with a NullPointerException.
        return ((GoodsWords) list.getSerializableExtra("words")).keyWords;
    }

    @Test
    public void searchListsTheServersMatchesAndTheFilterNarrowsThem() throws Exception {
        MainActivity main = home();
        GoodsWords words = new GoodsWords();
        words.keyWords = "华东";
        GoodListActivity.start(main, "华东", words);
        GoodListActivity list = AppRunner.open(AppRunner.nextStarted());
        // Polls until exactly two names are visible, so a half-drawn list is not compared.
        AppRunner.waitFor(() -> shown(list, R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("阿莫西林胶囊", "维生素C片"), shown(list, R.id.tv_name));

        // Opens the filter panel. Its options arrive later, so the next wait holds off until at
        // least one option view exists under the panel.
        list.findViewById(R.id.tv_btn_screen).performClick();
        AppRunner.waitFor(() -> !find(list.findViewById(R.id.fragment_screen), R.id.tv_content, new ArrayList<>()).isEmpty());
        // Choosing 片剂 and confirming reloads the list from the server with that option applied,
        // which leaves one goods.
        tap(list.findViewById(R.id.fragment_screen), R.id.tv_content, "片剂");
        list.findViewById(R.id.tv_btn_ok).performClick();
        AppRunner.waitFor(() -> shown(list, R.id.tv_name).size() == 1);
        assertEquals(Arrays.asList("维生素C片"), shown(list, R.id.tv_name));

        // Reset followed by confirm brings the count back to two, which shows the reset dropped
        // the chosen option.
        list.findViewById(R.id.tv_btn_reset).performClick();
        list.findViewById(R.id.tv_btn_ok).performClick();
        AppRunner.waitFor(() -> shown(list, R.id.tv_name).size() == 2);
        list.findViewById(R.id.check_1).performClick(); // preferential 2: the special-price goods
        list.findViewById(R.id.tv_btn_ok).performClick();
        AppRunner.waitFor(() -> shown(list, R.id.tv_name).size() == 1);
        assertEquals(Arrays.asList("维生素C片"), shown(list, R.id.tv_name));
        list.findViewById(R.id.tv_btn_reset).performClick(); // the reset clears the box with its filter
        assertFalse(((CheckBox) list.findViewById(R.id.check_1)).isChecked());
        list.findViewById(R.id.tv_btn_ok).performClick();
        AppRunner.waitFor(() -> shown(list, R.id.tv_name).size() == 2);

        // Index 1 is the second row in layout order, 维生素C片, and the started detail intent must
        // carry its goods id, 4.
        find(list.getWindow().getDecorView(), R.id.v_btn_item, new ArrayList<>()).get(1).performClick();
        Intent detail = AppRunner.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison instead of passing as some
        // other number.
        assertEquals(4, detail.getIntExtra("goodsId", -1));

        // a list opened for a category keeps it through a reset
        GoodsWords category = new GoodsWords();
        // Only the category id is set and keyWords is left unset, so this list is narrowed by the
        // category alone.
        category.pharmaCategoryId = 2;
        GoodListActivity.start(main, "中成药", category);
        GoodListActivity chinese = AppRunner.open(AppRunner.nextStarted());
        chinese.findViewById(R.id.tv_btn_screen).performClick();
        AppRunner.waitFor(() -> find(chinese.findViewById(R.id.fragment_screen), R.id.tv_content, new ArrayList<>()).stream()
                .anyMatch(v -> ((TextView) v).getText().toString().equals("丸剂"))); // its filters come by more than one request
        tap(chinese.findViewById(R.id.fragment_screen), R.id.tv_content, "丸剂");
        chinese.findViewById(R.id.tv_btn_ok).performClick();
        // After 丸剂 one goods remains. A reset then must widen the list again while still keeping
        // the category, which the two expected names confirm.
        AppRunner.waitFor(() -> shown(chinese, R.id.tv_name).size() == 1);
        chinese.findViewById(R.id.tv_btn_reset).performClick();
        chinese.findViewById(R.id.tv_btn_ok).performClick();
        AppRunner.waitFor(() -> shown(chinese, R.id.tv_name).size() > 1);
        assertEquals(Arrays.asList("板蓝根颗粒", "六味地黄丸"), shown(chinese, R.id.tv_name));
    }

    /** The goods ids in the signed-in user's favourites, read as the collection screen reads them. */
    static List<Integer> favourites() {
        // Only the first page (0) is read. The callback fills ids and raises the flag; the
        // one-element array lets the anonymous class write a flag the method can still read.
        List<Integer> ids = new ArrayList<>();
        boolean[] done = new boolean[1];
        ApiRequests.myCollectionGoods(0).submit(new ResponseCallback<ResponseData<JpfPageResult<CollectionGoods>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<CollectionGoods>> data) {
                for (CollectionGoods g : data.getContent().getData()) ids.add(g.getId());
                done[0] = true;
            }

            @Override
            public void onError(ERR err) {
                // An error also ends the wait, so a failed request returns an empty list instead
                // of blocking.
                done[0] = true;
            }
        });
        // The interruption is rethrown as an AssertionError because this method declares no
        // checked exceptions.
        try {
            AppRunner.waitFor(() -> done[0]);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    static GoodsDetailActivity detail(MainActivity main, int goodsId, String name) throws Exception {
        GoodsDetailActivity.start(main, goodsId);
        GoodsDetailActivity detail = AppRunner.open(AppRunner.nextStarted());
        // Waits until the expected name is among the visible tv_name texts; contains tolerates
        // other tv_name views on the screen.
        AppRunner.waitFor(() -> shown(detail, R.id.tv_name).contains(name));
        return detail;
    }

    @Test
    public void detailShowsNameAndPriceAndTheFavouriteToggles() throws Exception {
        MainActivity main = home();
        // The old value is saved so the finally block can restore it. Until then, HTTPS requests
        // fail and the detail shows its failure view.
        String proxyPort = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1"); // no network: the detail fails to load
        GoodsDetailActivity.start(main, 4);
        GoodsDetailActivity failed = AppRunner.open(AppRunner.nextStarted());
        try {
            // Reads the loading view's private failView field by reflection; it is non-null once
            // the failure view has been built.
            AppRunner.waitFor(() -> ReflectionHelpers.getField(failed.findViewById(R.id.v_load), "failView") != null);
        } finally {
            System.setProperty("https.proxyPort", proxyPort);
        }
        // Tapping favourite and add-to-cart on a screen whose goods never loaded must not crash
        // the test.
        OrderTest.tap(failed.findViewById(R.id.tv_collect));
        OrderTest.tap(failed.findViewById(R.id.tv_btn_addcart));

        GoodsDetailActivity detail = detail(main, 4, "维生素C片");
        // With requests working again, the same goods loads and its selling price shows as 4.50
        // per box.
        assertEquals(Arrays.asList("4.50/盒"), shown(detail, R.id.tv_price_sell));

        detail.findViewById(R.id.tv_collect).performClick();
        // Every poll calls favourites() again, so each check makes a new request and the wait ends
        // once the server lists goods 4.
        AppRunner.waitFor(() -> favourites().contains(4));

        // A fresh detail screen gets the favourite state from the server. Index 1 of the compound
        // drawables is the top one (left, top, right, bottom), and it must come from the collected
        // icon.
        GoodsDetailActivity again = detail(main, 4, "维生素C片");
        TextView collect = again.findViewById(R.id.tv_collect);
        assertEquals(R.drawable.icon_good_detail_collect, shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId());
        collect.performClick();
        AppRunner.waitFor(() -> !favourites().contains(4));
    }

    @Test
    public void categoryTabListsCategoriesAndOpensTheirGoods() throws Exception {
        MainActivity main = home();
        // Opens the category tab; the wait lasts until the left column, rv_title, shows at least
        // one name.
        main.findViewById(R.id.view_bottombar_cate).performClick();
        AppRunner.waitFor(() -> !shown(main.findViewById(R.id.rv_title), R.id.tv_name).isEmpty());
        assertEquals(Arrays.asList("西药", "中成药", "医疗器械"), shown(main.findViewById(R.id.rv_title), R.id.tv_name));

        ((View) find(main.findViewById(R.id.rv_title), R.id.tv_name, new ArrayList<>()).get(1).getParent()).performClick();
        // The right column, rv_content, reloads with that category's subcategories, and the first
        // of them opens a goods list.
        AppRunner.waitFor(() -> shown(main.findViewById(R.id.rv_content), R.id.tv_name).contains("清热解毒"));
        assertEquals(Arrays.asList("清热解毒", "滋补调理"), shown(main.findViewById(R.id.rv_content), R.id.tv_name));
        find(main.findViewById(R.id.rv_content), R.id.ll_lyout, new ArrayList<>()).get(0).performClick();

        GoodListActivity list = AppRunner.open(AppRunner.nextStarted());
        AppRunner.waitFor(() -> !shown(list, R.id.tv_name).isEmpty());
        assertEquals(Arrays.asList("板蓝根颗粒", "连花清瘟胶囊"), shown(list, R.id.tv_name));
    }

    @Test
    public void searchScreenShowsHotWordsAndKeepsTheHistory() throws Exception {
        MainActivity main = home();
        HuntNewActivity.start(main);
        HuntNewActivity hunt = AppRunner.open(AppRunner.nextStarted());
        // Hot words load from the server, so the test waits for them; the history area starts with
        // no entries.
        AppRunner.waitFor(() -> !shown(hunt.findViewById(R.id.flex_hot_history), R.id.tv_content).isEmpty());
        assertEquals(Arrays.asList("感冒", "布洛芬", "口罩", "维生素", "六味地黄丸"),
                shown(hunt.findViewById(R.id.flex_hot_history), R.id.tv_content));
        assertTrue(shown(hunt.findViewById(R.id.flex_history), R.id.tv_content).isEmpty());

        ((EditText) hunt.findViewById(R.id.et_hunt_in)).setText("连花");
        // The search button only starts the goods list here; the intent is checked for the typed
        // keyword and never opened.
        hunt.findViewById(R.id.tv_btn_hunt).performClick();
        Intent list = AppRunner.nextStarted();
        assertEquals(GoodListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("连花", words(list));

        HuntNewActivity.start(main);
        HuntNewActivity again = AppRunner.open(AppRunner.nextStarted());
        // The history is read with no wait, so the word searched earlier must be on screen as soon
        // as the new search screen is set up.
        assertEquals(Arrays.asList("连花"), shown(again.findViewById(R.id.flex_history), R.id.tv_content));
        AppRunner.waitFor(() -> !shown(again.findViewById(R.id.flex_hot_history), R.id.tv_content).isEmpty());
        // Tapping a hot word starts a goods list searched by that word.
        tap(again.findViewById(R.id.flex_hot_history), R.id.tv_content, "口罩");
        assertEquals("口罩", words(AppRunner.nextStarted()));

        HuntActivity older = AppRunner.open(new Intent(main, HuntActivity.class)); // the other search screen
        ((HuntHintFragment) older.getSupportFragmentManager().findFragmentById(R.id.fragment_hint)).onItemClick(1, "稳健医疗");
        // A hint item picked through the fragment's onItemClick gives searchType 1, while a
        // keyword typed by hand gives 0.
        assertEquals(1, ((GoodsWords) AppRunner.nextStarted().getSerializableExtra("words")).searchType);
        ((EditText) older.findViewById(R.id.et_hunt_in)).setText("口罩"); // then a keyword typed by hand
        OrderTest.tap(older.findViewById(R.id.tv_btn_hunt));
        assertEquals(0, ((GoodsWords) AppRunner.nextStarted().getSerializableExtra("words")).searchType);
    }

    @Test
    public void anUnreviewedUserSeesNoPriceButTheVideoAndTheCombinationLink() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class); // started with the app's process, as Android does
        // test03 is the account this test uses for a user not yet reviewed.
        AppRunner.signIn("test03", "888888");
        Robolectric.buildActivity(SplashActivity.class).setup();
        GoodsDetailActivity detail = detail(AppRunner.open(AppRunner.nextStarted()), 3, "复方感冒灵颗粒");
        // The price view is shown but its text is empty.
        assertEquals(Arrays.asList(""), shown(detail, R.id.tv_price_sell));
        // Counts video views whether they are shown or not; exactly one must exist.
        assertEquals(1, find(detail.getWindow().getDecorView(), R.id.video, new ArrayList<>()).size());
        detail.findViewById(R.id.ll_activit_zhg).performClick();
        Intent combination = AppRunner.nextStarted();
        AppRunner.settle(100); // the screen's tap guard takes taps again once the main looper runs
        // The combination link starts the relation detail and passes the combination's name under
        // "name".
        assertEquals(RelationDetailActivity.class.getName(), combination.getComponent().getClassName());
        assertEquals("感冒组合购", combination.getStringExtra("name"));
    }

    /** The goods names of the zone (url, group id) list, after tapping its tab. */
    static List<String> zone(MainActivity main, String url, String id, int tab) throws Exception {
        ZoneApartBean bean = new ZoneApartBean();
        bean.url = url;
        bean.id = id;
        ZoneApartActivity.start(main, bean);
        ZoneApartActivity zone = AppRunner.open(AppRunner.nextStarted());
        // Keeps a reference to the adapter's data list before it loads. The waits then observe
        // that list, which works only while the adapter fills this same list object.
        List<Goods> goods = ((BaseLitsViewGroup) zone.findViewById(R.id.view_zone_goods)).getAdapter().getData();
        AppRunner.waitFor(() -> !goods.isEmpty());
        // For tab > 0, the first name before the tap is recorded, the tab at that adapter position
        // is clicked, and the wait lasts until the first name changes, meaning the tab's goods
        // have replaced the default ones.
        if (tab > 0) {
            String before = goods.get(0).getName();
            ((RecyclerView) zone.findViewById(R.id.view_zos_re)).findViewHolderForAdapterPosition(tab).itemView.performClick();
            AppRunner.waitFor(() -> !goods.isEmpty() && !goods.get(0).getName().equals(before));
        }
        List<String> names = new ArrayList<>();
        // Names come from the adapter data, not from views, so rows that are not drawn still
        // count.
        for (Goods g : goods) names.add(g.getName());
        return names;
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row on screen
    public void zonesAndPromotionAreasListTheirOwnGoods() throws Exception {
        MainActivity main = home();
        // Zone group "1" with an empty url: tab 0 and tab 1 list different goods, and mzZone and
        // specialZone list their own.
        assertEquals(Arrays.asList("阿莫西林胶囊", "布洛芬缓释胶囊", "六味地黄丸", "连花清瘟胶囊", "电子体温计"), zone(main, "", "1", 0));
        assertEquals(Arrays.asList("复方感冒灵颗粒", "维生素C片", "板蓝根颗粒", "医用外科口罩", "蒙脱石散", "藿香正气水", "医用棉签"), zone(main, "", "1", 1));
        assertEquals(Arrays.asList("阿莫西林胶囊", "六味地黄丸", "蒙脱石散"), zone(main, "mzZone", "2", 0));
        assertEquals(Arrays.asList("复方感冒灵颗粒", "维生素C片", "医用棉签"), zone(main, "specialZone", "3", 0));

        // The string names the promotion type; discountActivity goods carry a promotion tag, and
        // tapping the first tag opens a popup showing the same text.
        PromotionsAreaActivity.start(main, "discountActivity");
        PromotionsAreaActivity area = AppRunner.open(AppRunner.nextStarted());
        AppRunner.waitFor(() -> !shown(area, R.id.tv_name).isEmpty());
        assertEquals(Arrays.asList("连花清瘟胶囊", "藿香正气水"), shown(area, R.id.tv_name));
        assertEquals(Arrays.asList("限时8.8折", "限时8.8折"), shown(area, R.id.goods_cx_txt));
        area.findViewById(R.id.goods_cx_txt).performClick();
        AppRunner.waitFor(() -> PromoTest.popup() != null);
        assertEquals("限时8.8折", ((TextView) PromoTest.popup().findViewById(R.id.xxp_context)).getText().toString());
        PromotionsAreaActivity.start(main, "discountNormal");
        PromotionsAreaActivity normal = AppRunner.open(AppRunner.nextStarted());
        AppRunner.waitFor(() -> !shown(normal, R.id.tv_name).isEmpty());
        assertEquals(Arrays.asList("布洛芬缓释胶囊", "医用外科口罩"), shown(normal, R.id.tv_name));

        // a pack's goods open their detail
        ZoneApartBean packs = new ZoneApartBean();
        // Only the url is set, so the bean's id keeps its default. The first nested pack list's
        // first goods opens its detail.
        packs.url = "normal_pack";
        ZoneApartActivity.start(main, packs);
        View zone = AppRunner.open(AppRunner.nextStarted()).getWindow().getDecorView();
        AppRunner.waitFor(() -> !find(zone, R.id.re_zonm_item_name, new ArrayList<>()).isEmpty());
        RecyclerView pack = (RecyclerView) find(zone, R.id.re_zcom_re, new ArrayList<>()).get(0);
        pack.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppRunner.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("goodsId", -1)); // 家庭常备套餐's first goods
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row on screen
    public void brandRowsCountTheirGoodsAndTheClinicAreaShowsItsSections() throws Exception {
        MainActivity main = home();
        BrandAreaActivity.start(main);
        BrandAreaActivity brands = AppRunner.open(AppRunner.nextStarted());
        AppRunner.waitFor(() -> !shown(brands, R.id.tv_num).isEmpty());
        // Reads one count per brand row, in layout order.
        assertEquals(Arrays.asList("3", "4", "2", "3"), shown(brands, R.id.tv_num));
        ClinicAreaActivity.start(main);
        ClinicAreaActivity clinic = AppRunner.open(AppRunner.nextStarted());
        // Waits until all four clinic sections have built their goods lists, then checks the names
        // in the first one.
        AppRunner.waitFor(() -> find(clinic.getWindow().getDecorView(), R.id.rv_goods, new ArrayList<>()).size() == 4);
        assertEquals(Arrays.asList("阿莫西林胶囊", "复方感冒灵颗粒", "板蓝根颗粒", "六味地黄丸"), shown(find(clinic.getWindow().getDecorView(), R.id.rv_goods, new ArrayList<>()).get(0), R.id.tv_name));
    }
}

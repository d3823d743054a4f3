/*
 * Tests the rules under the goods screens against fixed inputs: purchase quantity stepping in
 * PurchaseQuantity, url routing and url parsing in BannerRouter, the string key of GoodsWords, and
 * the price text of GoodsPriceNewView. Goods come from lenient fastjson literals with unquoted
 * keys, and most assertions join several fields into one string so one comparison checks them all.
 * The price test changes the app token held by MyApp, so its login state is shared with whatever
 * runs after it.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.module.hunt_list.HuntNewActivity;
import com.valrovex.yipei.module.order.OrderMangerActivity;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.BannerRouter;
import com.valrovex.yipei.tools.PurchaseQuantity;
import com.valrovex.yipei.tools.PurchaseQuantity.QuantityResult;
import com.valrovex.yipei.tools.item.GoodsPriceNewView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the goods screens: quantity stepping, url routing, search words, price display. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {

    /**
     * Runs once for the class, before any test, so that AppRunner's server is up for the routing
     * test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    static Goods goods(String json) {
        return JSON.parseObject(json, Goods.class);
    }

    /**
     * Returns the new number and the status code as "num/status", so one assertEquals checks both,
     * going up or down from the given amount.
     */
    static String step(Goods g, int from, boolean up) {
        QuantityResult r = up ? PurchaseQuantity.increaseQuantity(RuntimeEnvironment.getApplication(), g, from)
                : PurchaseQuantity.decreaseQuantity(RuntimeEnvironment.getApplication(), g, from);
        return r.num + "/" + r.status;
    }

    @Test
    public void quantityStepsByMiddlePackWithinMinimumStockAndMaximum() {
        // middle pack 5, a piece of 30, buy at least 2, 100 in stock, no maximum
        Goods g = goods("{minimum:2,packages:5,piece:30,maximum:-1,quantity:100}");
        assertEquals("10/0", step(g, 5, true));
        assertEquals("15/0", step(g, 7, true));   // a typed odd amount rounds up to whole packs
        // 22 up lands on 30, the piece size, with status 5 rather than the pack status 0.
        assertEquals("30/5", step(g, 22, true));  // nearly a piece becomes the whole piece
        // 98 up is capped at the stock of 100.
        assertEquals("100/1", step(g, 98, true)); // no more than the stock
        assertEquals("5/0", step(g, 13, false));  // down rounds to whole packs
        // 5 down would fall below the minimum of 2, so it stops at 2 with status 4.
        assertEquals("2/4", step(g, 5, false));   // never below the minimum
        // With a maximum of 20, stepping up from 18 stops at 20 with status 2, though the stock is
        // 100.
        assertEquals("20/2", step(goods("{minimum:2,packages:5,piece:30,maximum:20,quantity:100}"), 18, true));
        // The default is 4, the stock, when the minimum of 10 is more than the stock.
        assertEquals(4, PurchaseQuantity.getDefaultQuantity(goods("{minimum:10,packages:5,piece:30,maximum:-1,quantity:4}")));
    }

    /**
     * Checks routeUrl's returned int, then gives the Intent it started, or null when it started
     * none.
     */
    static Intent route(Activity from, String url, int handled) {
        assertEquals(handled, BannerRouter.routeUrl(from, url, null));
        return AppRunner.nextStarted();
    }

    @Test
    public void routeUrlOpensTheScreenTheUrlNames() throws Exception {
        GoodsWords w = BannerRouter.parseGoodsWordsFromUrl("/nativeApp/goodsList?title=T&keyWords=abc&label=x&pharmaCategoryId=12&brandId=&searchType=1");
        // label is missing from the url and reads 0; brandId is present but empty and reads null.
        assertEquals("T abc 0 12 null 1", w.title + " " + w.keyWords + " " + w.label + " " + w.pharmaCategoryId + " " + w.brandId + " " + w.searchType);
        // A goodsList path with no query yields no words at all.
        assertNull(BannerRouter.parseGoodsWordsFromUrl("/nativeApp/goodsList"));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A full url with a host routes by its path just as a bare path does.
        Intent list = route(from, "https://h5.example/nativeApp/goodsList?title=T&keyWords=abc", 1);
        assertEquals(GoodListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("T abc", list.getStringExtra("title") + " " + ((GoodsWords) list.getSerializableExtra("words")).keyWords);
        // A goodsList url without a query still opens the list.
        assertEquals(GoodListActivity.class.getName(), route(from, "/nativeApp/goodsList", 1).getComponent().getClassName());

        // The id query value arrives as the int extra goodsId; the extra from parameter does not
        // change the route.
        Intent detail = route(from, "/nativeApp/goodsDetails?id=570&from=x", 1);
        assertEquals(GoodsDetailActivity.class.getName() + " 570", detail.getComponent().getClassName() + " " + detail.getIntExtra("goodsId", -1));
        assertEquals(HuntNewActivity.class.getName(), route(from, "/nativeApp/search", 1).getComponent().getClassName());
        Intent orders = route(from, "/nativeApp/order?type=9", 1);
        // type 9 gives icount 0, while type 2 below passes through as 2.
        assertEquals(OrderMangerActivity.class.getName() + " 0", orders.getComponent().getClassName() + " " + orders.getIntExtra("icount", -1));
        assertEquals(2, route(from, "/nativeApp/order?type=2", 1).getIntExtra("icount", -1));
        Intent personal = route(from, "/nativeApp/personal", 1);
        assertEquals(MainActivity.class.getName() + " 3", personal.getComponent().getClassName() + " " + personal.getIntExtra("tab", -1));
        // An unknown path and an empty url both return 0 and start nothing.
        assertNull(route(from, "/nowhere", 0));
        assertNull(route(from, "", 0));
    }

    @Test
    public void goodsWordsChangeWithEveryFilterAndResetKeepsTheSearch() {
        GoodsWords w = new GoodsWords();
        w.keyWords = "abc";
        w.searchType = 1;
        // The string form of the words is the key being compared; it holds the search before any
        // filter is set.
        String search = w.toString();
        w.pageNumber = 3;
        // pageNumber does not take part in the string, so paging leaves it unchanged.
        assertEquals(search, w.toString());
        // Each filter change must change the string, checked against the string just before it, so
        // every filter counts on its own.
        for (Runnable change : new Runnable[]{() -> w.sortType = 2, () -> w.sortOrder = 1, () -> w.manufacturer = "m",
                () -> w.dosageForm = "d", () -> w.specification = "s", () -> w.preferential = 1, () -> w.pharmaCategoryId = 12}) {
            String before = w.toString();
            change.run();
            assertNotEquals(before, w.toString());
        }
        w.reset();
        // After reset the string equals the one taken before any filter, so reset keeps keyWords
        // and searchType and clears the rest.
        assertEquals(search, w.toString());
    }

    /**
     * Reads the view as label text when visible, then the price text, then " was " and the
     * original price only when that view is visible.
     */
    static String price(GoodsPriceNewView v, String json) {
        v.setData(goods(json));
        TextView label = v.findViewById(R.id.vg_prcie_txt);
        TextView original = v.findViewById(R.id.vg_yprice);
        return (label.getVisibility() == View.VISIBLE ? label.getText() : "") + "" + ((TextView) v.findViewById(R.id.vg_price)).getText()
                + (original.getVisibility() == View.VISIBLE ? " was " + original.getText() : "");
    }

    @Test
    public void priceShowsLoginThenReviewThenLadderThenPromotionThenPlain() {
        GoodsPriceNewView v = new GoodsPriceNewView(Robolectric.buildActivity(Activity.class).setup().get());
        String ladder = "tieredPricingList:[{quantity:1,price:12},{quantity:5,price:9},{quantity:10,price:10}],";
        String promotion = "promotionPreTime:'today',promotionPrice:8.5,";
        // An empty token counts as signed out, and the label wins over every other price rule.
        MyApp.getInstance().setAppToken("");
        assertEquals("未登录", price(v, "{priceEnable:true,sellingPrice:'10',retailPrice:12,unit:'box'}"));
        MyApp.getInstance().setAppToken("token");
        // With priceEnable false the review label shows, even though a ladder is present.
        assertEquals("审核中", price(v, "{priceEnable:false," + ladder + "sellingPrice:'10',retailPrice:12,unit:'box'}"));
        // A ladder wins over a promotion and shows as a range, not as a unit price.
        assertEquals("10 ~ 12", price(v, "{priceEnable:true," + ladder + promotion + "sellingPrice:'10',retailPrice:12,unit:'box'}"));
        assertEquals("活动价: 8.50/box was 12.00", price(v, "{priceEnable:true," + promotion + "sellingPrice:'10',retailPrice:12,unit:'box'}"));
        // promotionPreTime without a promotionPrice shows the selling price, still with the retail
        // price as the old one because they differ.
        assertEquals("10.00/box was 12.00", price(v, "{priceEnable:true,promotionPreTime:'today',sellingPrice:'10',retailPrice:12,unit:'box'}"));
        // When the retail price equals the selling price the old price is hidden.
        assertEquals("10.00/box", price(v, "{priceEnable:true,sellingPrice:'10',retailPrice:10,unit:'box'}"));
    }
}

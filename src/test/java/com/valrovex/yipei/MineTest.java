/*
 * Drives the "mine" tab and the screens reached from it (licences, settings, address, logout,
 * message centre, purchase proposals and feedback) against a server that AppRunner starts once for
 * the class. The mine helper signs in and opens the tab from the launcher intent, and settings
 * goes one step further to the settings screen. Tests reach screens by clicking menu entries by
 * position and open each intent picked up through AccountTest.started. Where a test writes data,
 * it reads it back from the server through ApiRequests. The ParcelingInstrumentation shadow,
 * turned on per test, copies each started intent through a Parcel.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.main.about.QualActivity;
import com.valrovex.yipei.module.demand.DemandAddActivity;
import com.valrovex.yipei.module.demand.DemandFinishActivity;
import com.valrovex.yipei.module.demand.DemandListActivity;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.module.msg.MsgItemActivity;
import com.valrovex.yipei.module.msg.detail.FeedbackDetailActivity;
import com.valrovex.yipei.module.msg.detail.NoticeDetailActivity;
import com.valrovex.yipei.ui.activits.AddressActivity;
import com.valrovex.yipei.ui.activits.SettingActivity;
import com.valrovex.yipei.ui.activits.feed.FeedbackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;

/** The "mine" tab and what opens from it: settings, the address, logout, messages, proposals. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before any test of this class.
        AppRunner.server();
    }

    /** Signs in, starts the app from its launcher and shows the "mine" tab. */
    static MainActivity mine(String user, String password) throws Exception {
        AppRunner.signIn(user, password);
        MainActivity main = AppRunner.open(AccountTest.launch());
        main.findViewById(R.id.view_bottombar_mine).performClick();
        // The tab has loaded the account once the sign-in name appears among the screen's texts.
        AppRunner.waitFor(() -> AppRunner.texts(main).contains(user));
        return main;
    }

    /** The settings screen, opened from the last entry of the mine tab's service menu. */
    static SettingActivity settings(String user, String password) throws Exception {
        RecyclerView service = mine(user, password).findViewById(R.id.rv_service);
        // The settings entry is taken as the last item of the service menu, found by position, so
        // an entry added after it would change what opens.
        service.findViewHolderForAdapterPosition(service.getAdapter().getItemCount() - 1).itemView.performClick();
        return AppRunner.open(AccountTest.started(SettingActivity.class));
    }

    @Test
    public void theMineTabShowsTheUsersNameAndAssets() throws Exception {
        List<String> shown = AppRunner.texts(mine("test01", "123456"));
        // contains needs an exact full-text match, so the balance must be formatted with two
        // decimals, as "500.00".
        assertTrue(shown.toString(), shown.contains("测试大药房"));
        assertTrue(shown.toString(), shown.contains("500.00"));
        assertTrue(shown.toString(), shown.contains("860"));
    }

    @Test
    public void theLicencesScreenOpensEmptyForAUserWithNone() throws Exception {
        // Entry 5 of rv_menu opens the licences screen, and for test02 its container holds no
        // child views.
        mine("test02", "abc123").<RecyclerView>findViewById(R.id.rv_menu).findViewHolderForAdapterPosition(5).itemView.performClick();
        QualActivity qual = AppRunner.open(AccountTest.started(QualActivity.class));
        assertEquals(0, ((ViewGroup) qual.findViewById(R.id.qual_layout)).getChildCount());
    }

    @Test
    public void theAddressScreenShowsTheServersAddress() throws Exception {
        settings("test02", "abc123").findViewById(R.id.ll_address).performClick();
        AddressActivity address = AppRunner.open(AccountTest.started(AddressActivity.class));
        // Waits for the contact name, then checks the phone number and the region and street
        // joined with single spaces on one line.
        AppRunner.waitFor(() -> AppRunner.texts(address).contains("李四"));
        List<String> shown = AppRunner.texts(address);
        assertTrue(shown.toString(), shown.contains("13800000001"));
        assertTrue(shown.toString(), shown.contains("广东省 深圳市 南山区 科技园2号"));
    }

    @Test
    public void logoutClearsTheTokenAndARestartLandsOnLogin() throws Exception {
        SettingActivity settings = settings("test01", "123456");
        // The token is kept so it can be put back after logout to ask the server about it.
        String token = MyApp.getInstance().getAppToken();
        settings.findViewById(R.id.tv_btn_logout).performClick();

        // Logout must start the login screen and leave the app signed out; after a restart the
        // launcher also lands on login.
        AccountTest.started(LoginActivity.class);
        assertFalse(MyApp.getInstance().isLoggedIn());
        SessionTest.restart();
        assertEquals(LoginActivity.class.getName(), AccountTest.launch().getComponent().getClassName());
        // With the old token restored locally, the basket-count answer must carry this exact code,
        // compared as a string.
        MyApp.getInstance().setAppToken(token);
        assertEquals("100401", AccountTest.answer(ApiRequests.basketCount()).getCode());
    }

    /** Hands each started intent over as a copy through a Parcel, as Android does at startActivity. */
    @Implements(Instrumentation.class)
    public static class ParcelingInstrumentation extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start;
            // without it the read would begin past the written data. The copy, not the original,
            // is passed on, so the started screen sees only what survives parcelling.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return super.execStartActivity(who, thread, token, target, Intent.CREATOR.createFromParcel(parcel), requestCode, options);
        }
    }

    /**
     * The shadow applies only to this test.
     */
    @Test
    @Config(shadows = ParcelingInstrumentation.class)
    public void theMessageCentreListsEachKindAndReadingOneLowersItsBadge() throws Exception {
        settings("test01", "123456").findViewById(R.id.ll_xx).performClick();
        MsgActivity centre = AppRunner.open(AccountTest.started(MsgActivity.class));
        TextView badge = centre.findViewById(R.id.tv_msg_num_1);
        AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge text must be a plain integer. The count is kept so the drop by one can be
        // checked later, both on the badge and on the server.
        int unread = Integer.parseInt(badge.getText().toString());
        List<String> shown = AppRunner.texts(centre);
        assertTrue(shown.toString(), shown.containsAll(List.of("已安排采购，预计下周上架", "感谢您的反馈")));

        centre.findViewById(R.id.cl_msg_1).performClick();
        MsgItemActivity notices = AppRunner.open(AccountTest.started(MsgItemActivity.class));
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // Waits for all three notices and for at least one laid-out row before searching the rows.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        View item = list.getChildAt(0);
        // Steps through the laid-out rows until one shows the unread dot; for example, if row 0 is
        // read and row 1 is not, that row is opened.
        for (int i = 1; item.findViewById(R.id.v_pot).getVisibility() != View.VISIBLE; i++) item = list.getChildAt(i);
        item.findViewById(R.id.tv_btn_scan).performClick();
        AppRunner.open(AccountTest.started(NoticeDetailActivity.class));
        AppRunner.waitFor(() -> badge.getText().toString().equals(String.valueOf(unread - 1)));
        // The server's count under "system" must fall by the same one as the badge.
        JSONObject counts = (JSONObject) AccountTest.answer(ApiRequests.unreadMessageCount()).getContent();
        assertEquals(unread - 1, counts.getJSONObject("system").getIntValue("number"));
    }

    @Test
    public void aProposalIsSubmittedAndKeptByTheServer() throws Exception {
        RecyclerView menu = mine("test03", "888888").findViewById(R.id.rv_menu);
        // Entry 4 of rv_menu opens the proposal list, and its title-bar right button opens the
        // form.
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        DemandListActivity proposals = AppRunner.open(AccountTest.started(DemandListActivity.class));
        proposals.findViewById(R.id.tv_title_right).performClick();
        DemandAddActivity add = AppRunner.open(AccountTest.started(DemandAddActivity.class));
        AccountTest.type(add, R.id.et_name, "Loratadine");
        AccountTest.type(add, R.id.et_company, "Acme Pharma");
        AccountTest.type(add, R.id.et_model, "10mg x 6");
        AccountTest.type(add, R.id.et_num, "20");
        AccountTest.type(add, R.id.et_price, "15.5");
        // Tapping the date field opens an AlertDialog; its positive button accepts the preset
        // date, and the wait lasts until the field shows it.
        add.findViewById(R.id.tv_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.waitFor(() -> ((TextView) add.findViewById(R.id.tv_time)).length() > 0);
        AccountTest.type(add, R.id.et_price, "."); // not a price: refused, and the form stays
        add.findViewById(R.id.tv_btn_submit).performClick();
        // Neither finishing nor a started screen: the bad price stopped the submission.
        assertFalse(add.isFinishing() || AppRunner.nextStarted() != null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the button's double-tap guard
        AccountTest.type(add, R.id.et_price, "15.5");
        add.findViewById(R.id.tv_btn_submit).performClick();

        // The finish screen being started shows the second submission went through.
        AccountTest.started(DemandFinishActivity.class);
        JSONObject page = (JSONObject) AccountTest.answer(ApiRequests.myProposal(0)).getContent();
        List<JSONObject> mine = page.getJSONArray("data").toJavaList(JSONObject.class);
        // The last entry of page 0 is taken as the one just added.
        JSONObject kept = mine.get(mine.size() - 1);
        assertEquals("Loratadine", kept.getString("name"));
        assertEquals("Acme Pharma", kept.getString("manufacturer"));
        assertEquals("10mg x 6", kept.getString("specification"));
        // The stored expiry must equal the text the form showed, so both use the same date format.
        assertEquals(((TextView) add.findViewById(R.id.tv_time)).getText().toString(), kept.getString("expirationTime"));
        assertEquals(20, kept.getIntValue("quantity"));
        // A delta of 0 requires 15.5 to come back exactly.
        assertEquals(15.5, kept.getDoubleValue("price"), 0);
    }

    @Test
    @Config(shadows = ParcelingInstrumentation.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackSentFromTheServiceMenuIsListedInTheMessageCentre() throws Exception {
        RecyclerView service = mine("test02", "abc123").findViewById(R.id.rv_service);
        service.findViewHolderForAdapterPosition(3).itemView.performClick();
        FeedbackActivity form = AppRunner.open(AccountTest.started(FeedbackActivity.class));
        form.findViewById(R.id.tv_type).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listView);
        // Picks the type at position 4; the detail later shows that type's label, 功能异常.
        types.performItemClick(null, 4, 4);
        // Granting storage read in advance lets the picker open without a permission prompt.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = form.findViewById(R.id.recycler);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the picker ignores taps in the clock's first 600 ms
        // The add button in the grid's first cell starts the picture picker.
        grid.getChildAt(0).findViewById(R.id.re_prop_add).performClick();
        File picture = File.createTempFile("feedback", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 1×1 PNG with one known pixel value. PNG is lossless, so the detail screen's
            // image can be compared with that exact value.
            Bitmap.createBitmap(new int[]{0xFF2E7D32}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Hands the form the picker's result as if the user had chosen this file, matched to the
        // picker intent that was started.
        shadowOf(form).receiveResult(AccountTest.started(PictureSelectorSupporterActivity.class), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        form.findViewById(R.id.tv_btn_submit).performClick(); // no content: nothing is sent, the hint's words shown
        AppRunner.settle(500);
        assertTrue(PromoTest.toasts().toString(), PromoTest.toasts().contains("请输入反馈内容"));
        assertFalse(form.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the button's double-tap guard
        // With content and mobile filled in, the submit goes through and the form finishes.
        AccountTest.type(form, R.id.et_content, "Scanner freezes");
        AccountTest.type(form, R.id.et_mobile, "13800000001");
        form.findViewById(R.id.tv_btn_submit).performClick();
        AppRunner.waitFor(form::isFinishing);

        settings("test02", "abc123").findViewById(R.id.ll_xx).performClick();
        // Entry cl_msg_3 of the message centre lists the feedback; the wait lasts until the new
        // content appears.
        AppRunner.open(AccountTest.started(MsgActivity.class)).findViewById(R.id.cl_msg_3).performClick();
        MsgItemActivity list = AppRunner.open(AccountTest.started(MsgItemActivity.class));
        AppRunner.waitFor(() -> AppRunner.texts(list).contains("Scanner freezes"));
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.tv_btn_scan).performClick();
        FeedbackDetailActivity detail = AppRunner.open(AccountTest.started(FeedbackDetailActivity.class));
        List<String> shown = AppRunner.texts(detail);
        // The detail shows the chosen type, the content and the mobile number.
        assertTrue(shown.toString(), shown.containsAll(List.of("功能异常", "Scanner freezes", "13800000001")));
        ImageView cell = detail.<RecyclerView>findViewById(R.id.rv_img).getChildAt(0).findViewById(R.id.iv_img);
        // Waits until the first image cell holds a decoded bitmap whose pixel equals the value
        // that was written, which shows the uploaded picture came back unchanged.
        AppRunner.waitFor(() -> cell.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF2E7D32);
    }
}

/*
 * Hosts the main tabs in one container behind a bottom bar and switches them on events. start()
 * and onNewIntent both route the "tab" extra into the bar's default selection; bar taps come back
 * as MsgEvent posts, which onTabEvent turns into a tab fragment, the promotion page or the
 * customer service dialog. Tab fragments are created on first selection and cached in tabs, so
 * each is reused afterwards; the home tab is given the bar and the shared promotion fragment when
 * it is made.
 */
package com.valrovex.yipei.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.AboutBean;
import com.valrovex.yipei.bean.event_bean.EventCode;
import com.valrovex.yipei.bean.event_bean.MsgEvent;
import com.valrovex.yipei.bean.event_bean.MyEvent;
import com.valrovex.yipei.main.about.AboutFragment;
import com.valrovex.yipei.main.cart.new_cart.NewCartFragment;
import com.valrovex.yipei.main.category.CateFragment;
import com.valrovex.yipei.main.new_home.view.BottomBar;
import com.valrovex.yipei.main.prom.PromFragment;
import com.valrovex.yipei.main.xhome.NewBaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiRequests;
import app.dialog.CustomerServiceDialog;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * Home screen: the tab fragments of main/ behind the bottom bar. Tab 0 is home, 1 categories,
 * 2 cart, 3 "mine"; a bar tap posts MsgEvent EventCode.MAIN_BT_HOME with the tapped view id.
 */
public class MainActivity extends BaseActivity {
    /**
     * The index in this array is the tab number used by the "tab" extra and by tabs[]; the order
     * must match createTab's switch.
     */
    private static final int[] TAB_IDS = {R.id.view_bottombar_home, R.id.view_bottombar_cate,
            R.id.view_bottombar_cart, R.id.view_bottombar_mine};
    private BottomBar bottomBar;
    /**
     * Same length as TAB_IDS; each slot stays null until that tab is first picked.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /** The promotion page behind the bar's promotion image; the home tab sets that image. */
    private final PromFragment promFragment = PromFragment.newInstance();

    /** Opens the home screen on the given tab, above nothing left from before. */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        // CLEAR_TOP removes activities above an existing home screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.main_bottom_bar);
        // Unregistered in onDestroy; onTabEvent receives the bar's taps through it.
        MyEvent.register(this);
        showTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTab(intent);
    }

    private void showTab(Intent intent) {
        int tab = intent.getIntExtra("tab", 0);
        // Out-of-range values fall back to home: an extra of 7 or -1 selects TAB_IDS[0], and a
        // missing extra reads as 0.
        bottomBar.setDefSelection(TAB_IDS[tab < 0 || tab >= TAB_IDS.length ? 0 : tab]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(MsgEvent event) {
        // args[0] is compared with equals against boxed int ids, so it matches only when it holds
        // an equal Integer.
        if (event.action != EventCode.MAIN_BT_HOME || event.args.length == 0) return;
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (event.args[0].equals(TAB_IDS[i])) select(i);
        }
        // The promotion page replaces the current tab in the same container but is not kept in
        // tabs[].
        if (event.args[0].equals(R.id.view_bottombar_icon_img)) show(promFragment);
        if (event.args[0].equals(R.id.view_bottombar_kf)) showCustomerService();
    }

    /** The bar's service entry: the user's customer service contacts, as the "mine" tab shows them. */
    private void showCustomerService() {
        // Fetches the whole "mine" page data only to read its customer service entry; each tap
        // makes a fresh request.
        ApiRequests.myHomePage().submit(new ResponseCallback<ResponseData<AboutBean>>() {
            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    new CustomerServiceDialog(MainActivity.this, data.getContent().getCustomerService()).show();
                } else {
                    ToastUtil.logInfo(MainActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(MainActivity.this, err.msg);
            }
        });
    }

    private void select(int index) {
        // Created once; later selections show the same instance again.
        if (tabs[index] == null) tabs[index] = createTab(index);
        show(tabs[index]);
    }

    private void show(Fragment fragment) {
        // commitNowAllowingStateLoss applies the change at once and does not throw if the activity
        // state is already saved, though such a change can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNowAllowingStateLoss();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                NewBaseFragment home = NewBaseFragment.newInstance();
                home.setBottomBar(bottomBar);
                home.setPromFragment(promFragment);
                return home;
            case 1:
                return new CateFragment();
            case 2:
                // cartType 0: the cart as a tab, without a back button.
                return NewCartFragment.newInstance(0);
            default:
                // Index 3 and any other value give the "mine" tab.
                return AboutFragment.newInstance();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches the activity while it is torn down.
        MyEvent.unregister(this);
        super.onDestroy();
    }
}

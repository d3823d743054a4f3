/*
 * Builds the "mine" tab from one request to ApiRequests.myHomePage(), made each time the tab is
 * shown. initView sets up three four-column grids and calls showData(null), so the assets and menu
 * panels first render from MenuDatas without data. A successful answer calls showData again, which
 * rebinds both panels and keeps the bean in aboutBean for the licence entry and the customer
 * service item. The service menu is fixed and bound only once.
 */
package com.valrovex.yipei.main.about;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.AboutBean;
import com.valrovex.yipei.bean.home_bean.MenuDatas;
import com.valrovex.yipei.bean.home_bean.MenuItem;
import com.valrovex.yipei.main.about.adapter.AssetsAdapter;
import com.valrovex.yipei.main.about.adapter.MenuAdapter;
import com.valrovex.yipei.main.about.adapter.MyMenuAdapter;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;
import com.valrovex.yipei.ui.activits.ChangeAccountActivity;
import com.valrovex.yipei.ui.activits.SettingActivity;
import com.valrovex.yipei.ui.activits.feed.FeedbackActivity;
import com.valrovex.yipei.web.CommonWebActivity;

import app.api.ApiRequests;
import app.dialog.CustomerServiceDialog;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * The "mine" tab: the user's name and shop, the assets panel, the menu and the service menu, from
 * ApiRequests.myHomePage(), loaded each time the tab shows. Until the data is in, the panels show
 * MenuDatas' masked values.
 */
public class AboutFragment extends BaseXFragment {
    private TextView nameText, shopText;
    private RecyclerView assetsList, menuList;
    /**
     * Last loaded page data, null until the first successful answer; click handlers read it at tap
     * time, so they see the newest load.
     */
    private AboutBean aboutBean;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView() {
        super.initView();
        nameText = findView(R.id.tv_user_name);
        shopText = findView(R.id.tv_shop_name);
        assetsList = findView(R.id.rv_assets);
        menuList = findView(R.id.rv_menu);
        RecyclerView serviceList = findView(R.id.rv_service);
        assetsList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menuList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        serviceList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The service menu does not depend on the loaded data, so it is bound once here.
        MyMenuAdapter serviceAdapter = new MyMenuAdapter(MenuDatas.getQtMenus());
        // Clicks go by MenuItem.id, not by position, so each action stays tied to its item if
        // getQtMenus changes order.
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> onServiceClick(((MenuItem) adapter.getItem(position)).id));
        serviceList.setAdapter(serviceAdapter);
        // Renders the panels once with no data so the tab is not blank while loading.
        showData(null);
    }

    @Override
    protected void onShow() {
        super.onShow();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Requested on every show rather than once, so the panels refresh each time the user
        // returns to the tab.
        ApiRequests.myHomePage().submit(new ResponseCallback<ResponseData<AboutBean>>() {
            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    showData(data.getContent());
                } else {
                    ToastUtil.logInfo(getContext(), data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), err.msg);
            }
        });
    }

    private void showData(AboutBean bean) {
        aboutBean = bean;
        // With a null bean, assets is null and MenuDatas builds the placeholder items; the name
        // and shop texts keep what they had.
        AboutBean.MyAssetsBean assets = bean == null ? null : bean.getMyAssets();
        if (bean != null && bean.getPersonalBasicInfo() != null) {
            nameText.setText(bean.getPersonalBasicInfo().getUsername());
            shopText.setText(bean.getPersonalBasicInfo().getMerchantName());
        }
        // Each call sets new adapters rather than updating the old ones.
        assetsList.setAdapter(new AssetsAdapter(getContext(), MenuDatas.getAssetsItem(assets)));
        // Menu id 12 is the licences page, which needs the loaded data.
        menuList.setAdapter(new MenuAdapter(getContext(), MenuDatas.getMenus(assets), () -> {
            // aboutBean is checked at tap time, so a tap before any load does nothing.
            if (aboutBean != null) QualActivity.start(getContext(), aboutBean.getMyLicence());
        }));
    }

    /** The service menu, MenuDatas.getQtMenus() ids 0 to 4. */
    private void onServiceClick(int id) {
        // Ids outside 0 to 4 fall through and do nothing.
        switch (id) {
            case 0:
                // Before the first load there are no contacts to show, so the tap does nothing;
                // getActivity() is null once the fragment is detached.
                if (aboutBean != null && getActivity() != null) {
                    new CustomerServiceDialog(getActivity(), aboutBean.getCustomerService()).show();
                }
                break;
            case 1:
                ChangeAccountActivity.start(getContext());
                break;
            case 2:
                // The help page opens in the app's web activity with a fixed title.
                CommonWebActivity.startWithTitle(getContext(), "帮助中心", "http://www.mall.example:10001/#/help");
                break;
            case 3:
                FeedbackActivity.start(getContext());
                break;
            case 4:
                SettingActivity.start(getContext());
                break;
        }
    }
}

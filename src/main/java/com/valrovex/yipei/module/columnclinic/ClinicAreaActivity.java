/*
 * Hosts the clinic area page: it sets its layout, binds views with ButterKnife, puts a
 * ClinicAreaFragment into the content container and may raise a hint popup. Every header and menu
 * tap arrives at onViewClicked. That method closes the page, opens the category page, shows the
 * shortcut menu, or opens the goods list for one of five category codes. The badge helper created
 * in initContent is released in onDestroy. The popup and the shortcut menu are each built on first
 * use and then reused.
 */
package com.valrovex.yipei.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import badge.MsgBadgeHelper;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.UserData;
import com.valrovex.yipei.module.columnclinic.dialog.HintClinicPop;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.CategoryCodes;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import app.dialog.ShortcutMenu;

import account.AccountManager;

public class ClinicAreaActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private HintClinicPop hintPop;
    private ShortcutMenu shortcutMenu;


    /**
     * Starts this page with an explicit intent that carries no extras, so callers pass nothing but
     * a context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ClinicAreaActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        // The layout has to be set before binding, because ButterKnife looks up the annotated
        // views in it and fails on any required id that is missing.
        setContentView(R.layout.activity_area_clinic);
        ButterKnife.bind(this);

        initContent();
        showHintPop();

    }

    private void initContent() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);

        // The helper is attached to the more button and kept in a field so that onDestroy can
        // release it.
        helper = new MsgBadgeHelper(this, findViewById(R.id.iv_btn_more));

        // replace swaps out whatever fragment is in fragment_content. commit is asynchronous, so
        // the fragment attaches later on the main thread rather than during this call.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, ClinicAreaFragment.newInstance())
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initContent has assigned the helper.
        if (helper != null) {
            helper.release();
        }
    }



    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt, R.id.iv_btn_more, R.id.tv_btn_menu_1, R.id.tv_btn_menu_2, R.id.tv_btn_menu_3, R.id.tv_btn_menu_4, R.id.tv_btn_menu_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                ClinicCateActivity.start(ClinicAreaActivity.this);
                break;
            case R.id.iv_btn_more:
                // Built on the first tap and reused after that, so repeated taps show the same
                // menu instance.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(ClinicAreaActivity.this);
                }
                shortcutMenu.show();
                break;
            // Each of the five menu entries opens the goods list with its matching CategoryCodes
            // getter; only the category code differs between these cases.
            case R.id.tv_btn_menu_1:
                GoodListActivity.start(this, "", CategoryCodes.getFirstCategory());
                break;
            case R.id.tv_btn_menu_2:
                GoodListActivity.start(this, "", CategoryCodes.getSecondCategory());
                break;
            case R.id.tv_btn_menu_3:
                GoodListActivity.start(this, "", CategoryCodes.getThirdCategory());
                break;
            case R.id.tv_btn_menu_4:
                GoodListActivity.start(this, "", CategoryCodes.getFourthCategory());
                break;
            case R.id.tv_btn_menu_5:
                GoodListActivity.start(this, "", CategoryCodes.getFifthCategory());
                break;
        }
    }

    // Without user data, or for user types 1 and 3, a hint popup is shown; any change on it closes this page
    private void showHintPop() {
        UserData userData = AccountManager.getInstance().getUserInfo();
        if (userData == null || userData.getType() == 1 || userData.getType() == 3) {
            if (hintPop == null) {
                hintPop = new HintClinicPop(this);
                // The listener is attached only when the popup is created, so a popup reused on a
                // later call keeps it. The code and params it receives are ignored.
                hintPop.setOnViewChangeListener(new ViewChangeListener() {
                    @Override
                    public void onViewChange(int code, Object... params) {
                        finish();
                    }
                });
            }
            hintPop.show();
        }
    }
}

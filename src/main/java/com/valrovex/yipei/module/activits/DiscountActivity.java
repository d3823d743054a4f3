/*
 * Shows a discount promotion page with an ad strip above a content list. setupContent sets the
 * layout and binds the title and more-button fields with ButterKnife. setupViews then puts an
 * AdvFragment and a DiscountFragment into their containers. loadPoster asks for the "discount"
 * page ads and gives the "discountPoster" unit's items to that AdvFragment. The back and more
 * buttons both go through onViewClicked, and the badge helper made in setupViews is released in
 * onDestroy.
 */
package com.valrovex.yipei.module.activits;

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

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.module.activits.fragment.DiscountFragment;
import com.valrovex.yipei.ui.base.AdvFragment;

import app.api.ApiRequests;

import app.dialog.ShortcutMenu;

import app.request.ResponseCallback;

import java.util.HashMap;

import app.startup.ToastUtil;

//促销分类：
public class DiscountActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    /**
     * Created on the first tap of the more button and reused for every later tap.
     */
    private ShortcutMenu moreMenu;
    /**
     * Kept so the poster callback fills the same fragment instance that was committed.
     */
    private AdvFragment advFragment;

    private void setupViews() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);
        // Stores a MsgBadgeHelper on the more button in the inherited helper field, which
        // onDestroy releases.
        helper = new MsgBadgeHelper(this, findViewById(R.id.iv_btn_more));

        advFragment = AdvFragment.newInstance();
        // Both containers are filled in one transaction, and replace swaps out any fragment
        // already held there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, DiscountFragment.newInstance())
                .commit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscountActivity.class);
        context.startActivity(intent);
    }


    private void loadPoster() {
        // onError is empty, so a failed request leaves the ad strip as it was and shows nothing.
        ApiRequests.adByPageName("discount")
                .submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
                    @Override
                    public void onError(ERR err) {

                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> homeDataResponseData) {
                        // Only the fixed code "000000" lets the poster items through; any other
                        // code passes the server message to ToastUtil.logInfo.
                        if (homeDataResponseData.getCode().equals("000000")) {
                            advFragment.setItems(homeDataResponseData.getContent().get("discountPoster").getItems());
                        } else {
                            ToastUtil.logInfo(DiscountActivity.this, homeDataResponseData.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // helper is only assigned in setupViews, so the null check covers a destroy where that
        // never ran.
        if (helper != null) {
            helper.release();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // Built lazily so pages whose more button is never tapped don't create the menu.
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(this);
                }
                moreMenu.show();
                break;
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_promotions);
        // Must follow setContentView and come before setupViews, which reads the bound fields.
        ButterKnife.bind(this);

        setupViews();
        loadPoster();
    }
}

/*
 * Goods detail screen that hosts two fragments for one goods id, switched by a radio group, with
 * back and more-menu buttons. setupContent reads the id and finishes the screen when the id is
 * invalid. Otherwise it builds the views and both fragments, wires the listeners and shows the
 * goods fragment. Video playback through Jzvd follows the activity's pause, resume, back and
 * destroy events.
 */
package com.valrovex.yipei.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import badge.MsgBadgeHelper;

import cn.jzvd.Jzvd;

import app.dialog.ShortcutMenu;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.module.goods.fragment.DetailFragment;
import com.valrovex.yipei.module.goods.fragment.GoodFragment;

public class GoodsDetailActivity extends BaseActivity {

    private GoodFragment goodFragment;
    private DetailFragment detailFragment;
    private ShortcutMenu moreMenu;

    private RadioGroup typeGroup;
    private TextView titleText;
    private ImageView moreButton;

    /**
     * Set to true by markHandled and never reset in this class.
     */
    private boolean handled = false;
    private int goodsId;

    private void showDefaultFragment() {
        switchFragment(goodFragment);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1, so a missing or negative id closes the screen. With a null
            // intent goodsId stays 0 and setup continues.
            goodsId = intent.getIntExtra("goodsId", -1);
            if (goodsId < 0) {
                // setupContent stops once the screen is finishing.
                finish();
            }
        }
    }

    private void bindListeners() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_2 shows the goods fragment.
                if (checkedId == R.id.rb_2) {
                    switchFragment(detailFragment);
                } else {
                    switchFragment(goodFragment);
                }
            }
        });

        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.this.finish();
            }
        });

        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is created on the first tap and reused after that.
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(GoodsDetailActivity.this);
                }
                moreMenu.show();
            }
        });
    }

    private void initViews() {
        moreButton = findViewById(R.id.iv_btn_more);
        titleText = findViewById(R.id.tv_title_center);
        typeGroup = findViewById(R.id.rg_type);

        // Both fragments are created once here, so switching tabs reattaches the same instances
        // and does not rebuild them.
        goodFragment = GoodFragment.newInstance(goodsId);
        detailFragment = DetailFragment.newInstance(goodsId);

        titleText.setText("商品详情");
        moreButton.setVisibility(View.VISIBLE);

        // The badge helper is attached to the more button and released in onDestroy.
        helper = new MsgBadgeHelper(this, moreButton);
    }

    private void switchFragment(Fragment fragment) {
        // replace removes whatever fragment is in fragment_content. commit is asynchronous, so the
        // swap happens after this call returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    public void markHandled() {
        if (handled) return;
        handled = true;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the back press, for example by
        // leaving full screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);

        readIntent();
        // Without this return, initViews would create fragments with the -1 id.
        if (isFinishing()) return;
        initViews();
        bindListeners();

        showDefaultFragment();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees any player this screen started. The pause and resume hooks below pause
        // and resume playback.
        Jzvd.releaseAllVideos();
        if (helper != null) helper.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }
}

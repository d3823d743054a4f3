/*
 * Single-zone screen. The start intent carries a serializable ZoneApartBean: its title becomes the
 * screen title, and its url key picks one fragment to place in zone_apart_frame. The bean is read
 * in onBundleReady and used again in initListener, which also uses the topView and colorView found
 * in initData. The goods zone types need a non-empty id and back out without one. The coupon,
 * group and pack types take no id, and combZone passes its id unchecked.
 */
package com.valrovex.yipei.module.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.zone_bean.ZoneApartBean;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import app.startup.ToastUtil;

public class ZoneApartActivity extends BaseXActivity {
    private ZoneApartBean apartBean;
    private View topView, colorView;

    /**
     * The bean must be Serializable for getSerializableExtra and the cast to read it back.
     */
    public static void start(Context context, ZoneApartBean apartBean) {
        Intent intent = new Intent(context, ZoneApartActivity.class);
        intent.putExtra("apartBean", apartBean);
        context.startActivity(intent);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        setStatusBarDark(true);
        setTopVisible(true);

        // A missing extra gives null, so the screen backs out and returns before setTitleText
        // reads apartBean.
        apartBean = (ZoneApartBean) getIntent().getSerializableExtra("apartBean");
        if (apartBean == null) {
            ToastUtil.logInfo(ZoneApartActivity.this, "");
            onBackPressed();
            return;
        }

        setTitleText(apartBean.title);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Dispatch on the url key. The default branch is written first but only runs for keys that
        // are not listed, and treats them as a plain goods zone. Every branch paints colorView
        // with the same color resource and passes an empty color to its fragment. replace swaps
        // out whatever fragment the frame already holds.
        switch (apartBean.url) {
            default:
                // The goods fragments take the id, so an empty id shows a toast and backs out
                // before any fragment is committed.
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtil.logInfo(ZoneApartActivity.this, "");
                    onBackPressed();
                    return;
                }

                colorView.setBackgroundColor(getColor(R.color.C6));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneGoodsFragment.newInstance(apartBean.id, ""))
                        .commit();
                break;
            case "mzZone":
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtil.logInfo(ZoneApartActivity.this, "");
                    onBackPressed();
                    return;
                }

                colorView.setBackgroundColor(getColor(R.color.C6));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneMZGoodsFragment.newInstance(apartBean.id, ""))
                        .commit();
                break;
            case "specialZone":
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtil.logInfo(ZoneApartActivity.this, "");
                    onBackPressed();
                    return;
                }

                colorView.setBackgroundColor(getColor(R.color.C6));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneTJGoodsFragment.newInstance(apartBean.id, ""))
                        .commit();
                break;
            case "useCoupon":
                colorView.setBackgroundColor(getColor(R.color.C6));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneCouponsFragment.newInstance(""))
                        .commit();
                break;
            case "groupZone":
                // Only groupZone and combZone make the top view visible; the other types leave it
                // as the layout defines it.
                topView.setVisibility(View.VISIBLE);
                colorView.setBackgroundColor(getColor(R.color.C6));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.zone_apart_frame, ZonePtFragment.newInstance(""))
                        .commit();
                break;
            case "pre_pack":
                colorView.setBackgroundColor(getColor(R.color.C6));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneComPreFragment.newInstance(""))
                        .commit();
                break;
            case "combZone":
                topView.setVisibility(View.VISIBLE);
                colorView.setBackgroundColor(getColor(R.color.C6));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneComRootFragment.newInstance(apartBean.id, ""))
                        .commit();
                break;
            case "normal_pack":
                colorView.setBackgroundColor(getColor(R.color.C6));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneComFragment.newInstance(""))
                        .commit();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both views must be found before initListener runs, since its branches use them.
        topView = findViewById(R.id.zone_apart_top);
        colorView = findViewById(R.id.zone_apart_color);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zone_apart;
    }
}

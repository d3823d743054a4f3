/*
 * Shows a popup with ok, close and phone views whose behaviour depends on the joined flag given at
 * construction. initView looks up the three views and initListener attaches click handlers to
 * them, so initView has to run first. When joined is true, each handler reports change 0 to the
 * listener instead of dismissing; otherwise ok and close dismiss the popup.
 */
package com.valrovex.yipei.module.goods.pop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

public class GoodsJoinPop extends BaseXPopup {

    private ImageView closeView;
    private TextView okView;
    private TextView phoneView;
    /**
     * False unless set by the two-argument constructor; every click handler reads it.
     */
    private boolean joined = false;

    public GoodsJoinPop(Activity activity) {
        super(activity, 2);
    }

    public GoodsJoinPop(Activity activity, boolean joined) {
        super(activity, 2);
        this.joined = joined;
    }

    @Override
    protected void onViewInitialized() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_join;
    }

    @Override
    public void initListener() {
        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if(joined){
                    getListener().onViewChange(0);
                }else {
                    dismissPopup();
                }
            }
        });
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if(joined){
                    getListener().onViewChange(0);
                }else {
                    dismissPopup();
                }
            }
        });

        phoneView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The phone view never dismisses the popup: after the optional listener call it
                // opens the dialer through ACTION_DIAL, with FLAG_ACTIVITY_NEW_TASK set on the
                // intent.
                if(joined) getListener().onViewChange(0);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        okView = (TextView) findView(R.id.pop_goods_ok);
        phoneView = (TextView) findView(R.id.pop_goods_phone);
        closeView = (ImageView) findView(R.id.pop_goods_close);
        setBackEnabled(false);
    }
}

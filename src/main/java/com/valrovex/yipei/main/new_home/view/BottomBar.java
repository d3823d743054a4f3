/*
 * Inflates the bar layout, attaches this view as click listener on the four tabs and on the two
 * extra slots, and keeps one tab highlighted through selectedView and selectedTv. A tab tap goes
 * through selectTab, which reports whether the selection changed, and only a change sends the
 * event. A tap on the current tab therefore sends nothing. showPromotion fetches campaign data,
 * gives its url to the passed PromFragment and calls setButIcon to choose which slot is visible.
 * setDefSelection fakes a click, so a default tab goes through the same onClick path as a real
 * tap. A tap on the promotion image clears the highlight but does not pick a new tab.
 */
package com.valrovex.yipei.main.new_home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.event_bean.EventCode;
import com.valrovex.yipei.bean.event_bean.MyEvent;
import com.valrovex.yipei.bean.home_bean.HomeBanner;
import com.valrovex.yipei.bean.home_bean.HuodongBean;
import com.valrovex.yipei.main.prom.PromFragment;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

/**
 * Bottom tab bar with four tabs plus a slot that shows either a promotion image or the kf layout,
 * never both. Clicks are forwarded as MyEvent code EventCode.MAIN_BT_HOME carrying the clicked view id.
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

    View homeIcon,cateIcon,cartIcon,mineIcon;
    TextView homeTv,cateTv,cartTv,mineTv;
    ImageView iconImg;

    LinearLayout kfLayout;

    /**
     * Icon and label of the highlighted tab, both null until the first tab is selected. After a
     * promotion-image tap they still point at the last tab, but its selected state has been
     * cleared.
     */
    View selectedView;
    TextView selectedTv;

    public BottomBar(Context context) {
        super(context);
        initLayout();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottombar, this);
        bindViews();
    }

    private void bindViews() {
        kfLayout=findViewById(R.id.view_bottombar_kf);
        homeIcon = findViewById(R.id.view_bottombar_home_icon);
        cateIcon = findViewById(R.id.view_bottombar_cate_icon);
        cartIcon = findViewById(R.id.view_bottombar_cart_icon);
        mineIcon = findViewById(R.id.view_bottombar_mine_icon);
        homeTv = findViewById(R.id.view_bottombar_home_tv);
        cateTv = findViewById(R.id.view_bottombar_cate_tv);
        cartTv = findViewById(R.id.view_bottombar_cart_tv);
        mineTv = findViewById(R.id.view_bottombar_mine_tv);
        iconImg=findViewById(R.id.view_bottombar_icon_img);
        findViewById(R.id.view_bottombar_home).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cate).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cart).setOnClickListener(this);
        findViewById(R.id.view_bottombar_mine).setOnClickListener(this);

        findViewById(R.id.view_bottombar_kf).setOnClickListener(this);
        findViewById(R.id.view_bottombar_icon_img).setOnClickListener(this);
    }

    /**
     * Returns false and changes nothing when this pair is already selected. Otherwise it clears
     * the old pair, stores and selects the new one, and returns true. Example: home is selected
     * and cart is tapped, so home is cleared, cart is selected and the result is true. A second
     * tap on cart returns false.
     */
    private boolean selectTab(View iconView, TextView textView) {
        if (iconView.isSelected() && textView.isSelected()) {
            return false;
        } else {
            if (selectedTv != null && selectedView != null) {
                selectedView.setSelected(false);
                selectedTv.setSelected(false);
            }
            selectedView = iconView;
            selectedTv = textView;
            selectedView.setSelected(true);
            selectedTv.setSelected(true);
            return true;
        }
    }

    /**
     * With def set, home is selected at once, so a tab is highlighted while the request runs. The
     * response may later move the default to the promotion slot. On error, or on any response that
     * is not accepted, the image is hidden, the kf layout is shown and the fragment url is set to
     * an empty string.
     */
    public void showPromotion(PromFragment fragment,boolean def){
        if (def){
            setDefSelection(R.id.view_bottombar_home);
        }

        ApiRequests.celebration().
                submit(new ResponseCallback<ResponseData<HuodongBean>>() {
                    @Override
                    public void onError(ERR err) {
                        setButIcon(null);
                        fragment.setUrl("");
                    }

                    @Override
                    public void onSuccess(ResponseData<HuodongBean> o) {
                        // The response is accepted only when its code equals "000000" and the
                        // content's show flag is set. With that code the content is dereferenced,
                        // so it must be non-null.
                        if (o.getCode().equals("000000") && o.getContent().show){
                            // The image url is wrapped in a HomeBanner only so that setButIcon can
                            // be reused. An empty image still falls back to the kf layout there.
                            HomeBanner home=new HomeBanner();
                            home.img=o.getContent().image;
                            setButIcon(home);
                            fragment.setUrl(o.getContent().url);
                            // The default moves to the promotion slot only when the response sets
                            // select and the caller passed def as true.
                            if (o.getContent().select){
                                if (def){
                                    setDefSelection(R.id.view_bottombar_icon_img);
                                }
                            }
                        }else {
                            setButIcon(null);
                            fragment.setUrl("");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_bottombar_home: {
                if (selectTab(homeIcon, homeTv)) {
                    MyEvent.sendEvent(EventCode.MAIN_BT_HOME, R.id.view_bottombar_home);
                }
                break;
            }
            case R.id.view_bottombar_cart: {
                if (selectTab(cartIcon, cartTv)) {
                    MyEvent.sendEvent(EventCode.MAIN_BT_HOME, R.id.view_bottombar_cart);
                }
                break;
            }
            case R.id.view_bottombar_cate: {
                if (selectTab(cateIcon, cateTv)) {
                    MyEvent.sendEvent(EventCode.MAIN_BT_HOME, R.id.view_bottombar_cate);
                }
                break;
            }
            case R.id.view_bottombar_mine: {
                if (selectTab(mineIcon, mineTv)) {
                    MyEvent.sendEvent(EventCode.MAIN_BT_HOME, R.id.view_bottombar_mine);
                }

                break;
            }
            // selectedView is not replaced here. A later tap on the previously highlighted tab
            // therefore passes selectTab's check and sends that tab's event again. This case sends
            // its event on every tap, repeated taps included.
            case R.id.view_bottombar_icon_img: {
                if (selectedTv != null && selectedView != null) {
                    selectedView.setSelected(false);
                    selectedTv.setSelected(false);
                }
                MyEvent.sendEvent(EventCode.MAIN_BT_HOME, R.id.view_bottombar_icon_img);
                break;
            }
            // The kf slot sends its event without touching the tab selection.
            case R.id.view_bottombar_kf: {

                MyEvent.sendEvent(EventCode.MAIN_BT_HOME, R.id.view_bottombar_kf);
                break;
            }
        }
    }

    /**
     * After each call exactly one of the promotion image and the kf layout is visible. A null
     * banner or an empty img shows kf; otherwise the image is loaded uncached and shown.
     */
    public void setButIcon(HomeBanner banner){
        if (banner == null || TextUtils.isEmpty(banner.img)){
            iconImg.setVisibility(GONE);
            kfLayout.setVisibility(VISIBLE);
        }else {
            ImageLoadHelper.loadUncachedImage(iconImg,banner.img);
            iconImg.setVisibility(VISIBLE);
            kfLayout.setVisibility(GONE);
        }
    }

    /**
     * Goes through performClick so that the normal onClick handling, including selectTab and the
     * event, runs. The id must belong to a view inside this bar, or findViewById returns null.
     */
    public void setDefSelection(@IdRes int id){
        findViewById(id).performClick();
    }
}

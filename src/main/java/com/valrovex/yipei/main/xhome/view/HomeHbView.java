/*
 * Shows the home red-packet popup only when the server reports one, and claims it when the user
 * taps its image. iniView wires the buttons, hides the view and then requests the popup data, so
 * one request goes out per iniView call. The view becomes visible only after a successful response
 * that has both an image and a non-empty packet list. A successful claim shows a toast and hides
 * the popup, while the close button just hides it.
 */
package com.valrovex.yipei.main.xhome.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.home_bean.HomeHongBaoBean;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

// 首页红包弹框
public class HomeHbView extends BaseXViewGroup {
    private ImageView okButton;
    private ImageView closeButton;

    public HomeHbView(@NonNull Context context) {
        super(context);
    }

    private void getHongBao() {
        ApiRequests.hongbaoPop()
                .submit(new ResponseCallback<ResponseData<HomeHongBaoBean>>() {
                    @Override
                    public void onError(ERR err) {
                        // A failed request leaves the popup hidden rather than showing it empty.
                        setVisibility(GONE);
                    }

                    @Override
                    public void onSuccess(ResponseData<HomeHongBaoBean> result) {
                        // Both conditions must hold: a non-empty image URL and a non-empty packet
                        // list. For example, an image with an empty list keeps the view hidden.
                        // The image is loaded into the ok button, so the picture itself is what
                        // the user taps to claim.
                        if (!TextUtils.isEmpty(result.getContent().img) && !ListUtils.isEmpty(result.getContent().hongbao)) {
                            setVisibility(VISIBLE);
                            ImageLoadHelper.loadUncachedImage(okButton,result.getContent().img);
                        } else {
                            setVisibility(GONE);
                        }
                    }
                });
    }

    private void getHongBaoReceive() {
        ApiRequests.receiveHongbao().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                // Only the code "000000" counts as a successful claim. Any other code shows the
                // server's message and leaves the popup open, so the user can tap again.
                if (result.getCode().equals("000000")) {
                    ToastUtil.logInfo(getContext(), "红包领取成功");
                    hide();
                } else {
                    ToastUtil.logInfo(getContext(), result.getMessage());
                }
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        // The layout is view_home_fc, the same one HomeFCView uses, so these ids refer to that
        // layout's close and ok images.
        closeButton = findViewById(R.id.home_fc_clear);
        okButton = findViewById(R.id.home_fc_ok);
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                setVisibility(GONE);
            }
        });
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getHongBaoReceive();
            }
        });
        // Hidden first so nothing shows until the response decides the visibility.
        setVisibility(GONE);
        getHongBao();
    }


    public HomeHbView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHbView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_fc;
    }
}

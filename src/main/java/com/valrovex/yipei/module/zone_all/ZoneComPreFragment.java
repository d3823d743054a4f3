/*
 * Shows one promotion list from ZoneComPreListView and lets the user set a quantity on each row
 * before sending it through ApiRequests.addCart. Row taps arrive in the adapter's child-click
 * listener. That listener edits the tapped ComBean's num in place, keeps it between the bean's
 * minimum and maximum, and redraws the list; the confirm button sends that bean. The background
 * color comes from the arguments that newInstance stores. It is read in onContentCreated and
 * applied in initView only when it is non-empty. initListener uses listView, so initView must have
 * run before it.
 */
package com.valrovex.yipei.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.ComBean;
import com.valrovex.yipei.module.zone_all.pop.XInputNumPop;
import com.valrovex.yipei.module.zone_all.view.ZoneComPreListView;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import app.startup.ToastUtil;


/**
 * 专区子页面
 * 包1个列表view
 */
public class ZoneComPreFragment extends ZoneBaseFragment {

    /**
     * Root container; it takes the optional background color.
     */
    private LinearLayout rootLayout;
    private String color;
    //view
    private ZoneComPreListView listView;


    /**
     * Sends the bean's id and its current num. The loading indicator shown first is hidden in both
     * callbacks, so it does not stay up after a reply or an error.
     */
    private void submitPre(ComBean bean) {
        showLoading();
        ApiRequests.addCart(bean.id, bean.num, 6).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.logInfo(getContext(), "");

            }
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                hideLoading();
                // Only this exact response code takes the first branch. Any other code shows the
                // server's message text instead.
                if (responseData.getCode().equals("000000")) {
                    ToastUtil.logInfo(getContext(), "");
                } else {
                    ToastUtil.logInfo(getContext(), responseData.getMessage());
                }
            }
        });
    }


    public ZoneComPreFragment() {

    }

    /**
     * Stores the color in the arguments Bundle under the same key that onContentCreated reads
     * back. Fragment arguments are kept when the framework recreates the fragment.
     */
    public static ZoneComPreFragment newInstance(String color) {
        Bundle args = new Bundle();
        args.putSerializable("", color);
        ZoneComPreFragment fragment = new ZoneComPreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContentCreated(View view) {
        super.onContentCreated(view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // color stays null when there are no arguments, and initView then leaves the
            // background alone.
            this.color = (String) bundle.getSerializable("");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, so bean is the live row object and
                // every edit below changes that row directly.
                ComBean bean = (ComBean) listView.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_zcom_add: {
                        int num = bean.num;
                        int max = bean.maximum;
                        // Adds one until the maximum is reached. At or above the maximum, num is
                        // pinned to maximum and a toast is shown. Example: num 4, maximum 5 gives
                        // 5; the next tap stays at 5 and toasts.
                        if (num >= max) {
                            bean.num = max;
                            ToastUtil.logInfo(getContext(), "" + bean.maximum + "");
                        } else {
                            bean.num = num + 1;
                        }
                        // Redraws every row because the bean was changed in place rather than
                        // replaced.
                        listView.getAdapter().notifyDataSetChanged();
                    }
                    break;
                    case R.id.re_zcom_remove: {
                        int num = bean.num;
                        int min = bean.minimum;
                        // Subtracts one while num is above the minimum, otherwise pins it to
                        // minimum and toasts. Example: minimum 1, num 2 gives 1; the next tap
                        // stays at 1. A num that was below the minimum is raised to it.
                        if(num > min) {
                            bean.num = num - 1;
                        } else {
                            bean.num = min;
                            ToastUtil.logInfo(getContext(), "" + bean.minimum + "");
                        }
                        listView.getAdapter().notifyDataSetChanged();
                    }
                    break;
                    case R.id.re_zcom_edt: {
                        // 弹窗输入
                        BaseXPopup popup = new XInputNumPop(getContext(), bean.num, 1);
                        popup.setOnViewChangeListener(new ViewChangeListener() {
                            @Override
                            public void onViewChange(int code, Object... obs) {
                                // Expects obs[0] to be a numeric String; Integer.parseInt throws
                                // NumberFormatException otherwise. The minimum is checked before
                                // the maximum. Example with minimum 1 and maximum 10: 0 becomes 1,
                                // 15 becomes 10, 7 stays 7.
                                int num = Integer.parseInt((String)obs[0]);
                                int min = bean.minimum;
                                if (num < min) {
                                    ToastUtil.logInfo(getContext(), "" + bean.minimum + "");
                                    num = min;
                                }
                                int max = bean.maximum;
                                if (num > max) {
                                    ToastUtil.logInfo(getContext(), "" + bean.maximum + "");
                                    num = max;
                                }
                                bean.num = num;
                                listView.getAdapter().notifyDataSetChanged();
                            }
                        });
                        popup.showPopup();
                    }
                    break;
                    case R.id.re_zcom_ok: {
                        // Sends the bean with whatever num the add, remove or input steps left on
                        // it.
                        submitPre(bean);
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rootLayout = (LinearLayout) findView(R.id.view_zcom_lyout);
        listView = (ZoneComPreListView) findView(R.id.view_zcom_list);
        // Starts loading the list once the view reference is bound.
        listView.retryLoad();

        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise,
            // such as one without a leading #.
            rootLayout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com_pre;
    }
}

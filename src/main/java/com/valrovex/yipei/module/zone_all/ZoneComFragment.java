/*
 * Pack list page. Each row has a quantity that the user can lower, raise or type in, checked
 * against the item's minimum and maximum, and a button that adds that quantity to the cart.
 * newInstance stores the background color in the arguments, onContentCreated reads it back, and
 * initView paints it and starts the list load. One child-click listener on the list's adapter
 * handles all row buttons; it edits the row's ComBean in place and then refreshes the adapter.
 */
package com.valrovex.yipei.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.ComBean;
import com.valrovex.yipei.module.zone_all.pop.XInputNumPop;
import com.valrovex.yipei.module.zone_all.view.ZoneComListView;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.request.ResponseCallback;


import app.startup.ToastUtil;

public class ZoneComFragment extends ZoneBaseFragment {
    private LinearLayout layout;
    private ZoneComListView listView;

    private String bgColor;

    /**
     * Adds bean.num units of bean.id to the cart, with 6 passed as the third argument. Loading is
     * hidden in both callbacks, and a code other than "000000" shows the server message.
     */
    private void submitCart(ComBean bean) {
        showLoading();
        ApiRequests.addCart(bean.id, bean.num, 6)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        ToastUtil.logInfo(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        hideLoading();
                        if (response.getCode().equals("000000")) {
                            ToastUtil.logInfo(getContext(), "");
                        } else {
                            ToastUtil.logInfo(getContext(), response.getMessage());
                        }
                    }
                });
    }

    public static ZoneComFragment newInstance(String bgColor) {
        Bundle bundle = new Bundle();
        // onContentCreated reads the color back with the same key used here, so the two keys must
        // stay equal.
        bundle.putSerializable("", bgColor);
        ZoneComFragment fragment = new ZoneComFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onContentCreated(View contentView) {
        super.onContentCreated(contentView);
        Bundle bundle = getArguments();
        // Without arguments, bgColor stays null and initView skips painting the background.
        if (bundle != null) {
            bgColor = (String) bundle.getSerializable("");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.getAdapter()
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The row's ComBean comes straight from the adapter's data, so the changes
                        // to num below edit the item that is shown.
                        ComBean item = (ComBean) listView.getAdapter().getData().get(position);
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.re_zcom_remove:
                                // Steps down by one but not below minimum. With minimum 2, num 3
                                // becomes 2, and num 2 stays 2 and shows a toast. A num already
                                // below minimum is raised to it.
                                if (item.num > item.minimum) {
                                    item.num -= 1;
                                } else {
                                    item.num = item.minimum;
                                    ToastUtil.logInfo(getContext(), "" + item.minimum + "");
                                }
                                listView.getAdapter().notifyDataSetChanged();
                                break;
                            case R.id.re_zcom_add:
                                // Stops at maximum. With maximum 10, num 9 becomes 10, and num 10
                                // stays 10 and shows a toast.
                                if (item.num >= item.maximum) {
                                    item.num = item.maximum;
                                    ToastUtil.logInfo(getContext(), "" + item.maximum + "");
                                } else {
                                    item.num += 1;
                                }
                                listView.getAdapter().notifyDataSetChanged();
                                break;
                            case R.id.re_zcom_edt:
                                // The popup opens with the current quantity, and its reply arrives
                                // as a String in obs[0].
                                BaseXPopup popup = new XInputNumPop(getContext(), item.num, 1);
                                popup.setOnViewChangeListener(new ViewChangeListener() {
                                    @Override
                                    public void onViewChange(int which, Object... obs) {
                                        // Typed values are clamped one bound at a time. With
                                        // minimum 2 and maximum 10, an entry of 0 becomes 2 and 15
                                        // becomes 10, each with a toast.
                                        int num = Integer.parseInt((String) obs[0]);
                                        if (num < item.minimum) {
                                            num = item.minimum;
                                            ToastUtil.logInfo(getContext(), "" + item.minimum + "");
                                        }
                                        if (num > item.maximum) {
                                            num = item.maximum;
                                            ToastUtil.logInfo(getContext(), "" + item.maximum + "");
                                        }

                                        item.num = num;
                                        listView.getAdapter().notifyDataSetChanged();
                                    }
                                });
                                popup.showPopup();
                                break;
                            case R.id.re_zcom_ok:
                                // Sends the quantity now on the row, including any steps or edits
                                // made above.
                                submitCart(item);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();

        layout = (LinearLayout) findView(R.id.view_zcom_lyout);
        listView = (ZoneComListView) findView(R.id.view_zcom_list);

        // The list load starts as soon as the view is found; the background is painted afterward,
        // and only when a color was passed.
        listView.retryLoad();

        if (!TextUtils.isEmpty(bgColor))
            layout.setBackgroundColor(Color.parseColor(bgColor));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com;
    }
}

/*
 * Shows the group-buy list for one title passed in from the parent pager and handles the buttons
 * on each row. A row's num is changed in place through the plus and minus buttons or a
 * number-entry popup. Every change passes through clampNum so it stays within the item's minimum
 * and maximum, and then the adapter is refreshed. The confirm button sends the item id and current
 * num to the join-group request, and on success offers a popup that can open the order screen.
 * initView needs topBean, so onContentCreated must read the arguments first.
 */
package com.valrovex.yipei.module.zone_all;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.zone_bean.ZPtListBean;
import com.valrovex.yipei.bean.zone_bean.ZPtTopListBean;
import com.valrovex.yipei.bean.zone_bean.ZpOkBean;
import com.valrovex.yipei.module.order.OrderMangerActivity;
import com.valrovex.yipei.module.zone_all.pop.XInputNumPop;
import com.valrovex.yipei.module.zone_all.view.ZonePtListView;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;
import com.valrovex.yipei.tools.xx_tool.xxbase.XXPopup;

import app.api.ApiRequests;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class ZonePtItemFragment extends BaseXFragment {
    private ZPtTopListBean topBean;
    private ZonePtListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt_item;
    }

    /**
     * The bean is stored as Serializable under "titleList", and onContentCreated reads it back
     * with the same key.
     */
    public static ZonePtItemFragment newInstance(ZPtTopListBean listBean) {
        Bundle args = new Bundle();
        args.putSerializable("titleList", listBean);
        ZonePtItemFragment fragment = new ZonePtItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContentCreated(View root) {
        super.onContentCreated(root);
        Bundle bundle = getArguments();
        if (bundle != null) {
            topBean = (ZPtTopListBean) bundle.getSerializable("titleList");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is taken from the adapter's data by position, and each
                // branch below changes it in place.
                ZPtListBean bean = (ZPtListBean) listView.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_zpt_ok:
                        submitGroupPurchase(bean);
                        break;
                    case R.id.re_zpt_add:
                        increaseNum(bean);
                        listView.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_remove:
                        decreaseNum(bean);
                        listView.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_edt:
                        // The popup's lower bound is 1 for a non-doubling item and minimum
                        // otherwise, but clampNum still enforces minimum afterwards: with minimum
                        // 3 and no doubling, entering 2 ends as 3.
                        int min = bean.is_doubling == 0 ? 1 : bean.minimum;
                        XInputNumPop inputNumPop = new XInputNumPop(getContext(), bean.num, min);
                        inputNumPop.setOnViewChangeListener(new ViewChangeListener() {
                            @Override
                            public void onViewChange(int code, Object... values) {
                                // The popup passes its value as a string in values[0]; text that
                                // is not an integer makes parseInt throw NumberFormatException.
                                int num = Integer.parseInt((String) values[0]);
                                bean.num = num;
                                clampNum(bean);
                                listView.getAdapter().notifyDataSetChanged();
                            }
                        });
                        inputNumPop.showPopup();
                        break;
                }
            }
        });
    }

    private void submitGroupPurchase(ZPtListBean bean) {
        // The loading indicator is hidden on both the success path and the error path. Only code
        // "000000" counts as success; any other code shows the server's message as a toast.
        showLoading();
        ApiRequests.joinGroup(bean.group_purchase_goods_id, bean.num)
                .submit(new ResponseCallback<ResponseData<ZpOkBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ZpOkBean> responseData) {
                        hideLoading();
                        if (responseData.getCode().equals("000000")) {
                            new XXPopup(getContext(),
                                    "拼团成功！是否立即支付?",
                                    "立即支付",
                                    "暂不支付",
                                    new SafeClickListener() {
                                        @Override
                                        protected void onSafeClick(View v) {
                                            // Opens the order manager with 0; the second button's
                                            // handler does nothing further.
                                            OrderMangerActivity.start(getContext(), 0);
                                        }
                                    },
                                    new SafeClickListener() {
                                        @Override
                                        protected void onSafeClick(View v) {

                                        }
                                    }).showPopup();
                        } else {
                            ToastUtil.logInfo(getContext(), responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        listView = (ZonePtListView) findView(R.id.view_zpt_list);
        listView.setTypeId(topBean.id);
    }

    /**
     * Steps by 1 when is_doubling is 0 and by minimum otherwise, then clamps. With minimum 5,
     * maximum 20 and doubling, num 20 becomes 25 and is clamped back to 20.
     */
    private void increaseNum(ZPtListBean bean) {
        int add = 1;
        if (bean.is_doubling == 0) {
            add = 1;
        } else {
            add = bean.minimum;
        }
        bean.num += add;
        clampNum(bean);
    }

    /**
     * Uses the same step as increaseNum; with minimum 5 and doubling, num 5 drops to 0 and is
     * clamped back to 5.
     */
    private void decreaseNum(ZPtListBean bean) {
        int add = 1;
        if (bean.is_doubling == 0) {
            add = 1;
        } else {
            add = bean.minimum;
        }
        bean.num -= add;
        clampNum(bean);
    }

    /**
     * Checks the maximum before the minimum, so if maximum were below minimum the value would end
     * at minimum and both toasts would show. Each toast states the bound that was hit.
     */
    private void clampNum(ZPtListBean bean) {
        if (bean.num > bean.maximum) {
            bean.num = bean.maximum;
            ToastUtil.logInfo(getContext(), "最多购买" + bean.maximum);
        }
        if (bean.num < bean.minimum) {
            bean.num = bean.minimum;
            ToastUtil.logInfo(getContext(), "至少需要购买" + bean.minimum);
        }
    }
}

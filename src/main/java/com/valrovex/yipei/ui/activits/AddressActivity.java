/*
 * Shows the user's delivery address. setupContent binds the views, then reload shows a loading
 * state and requests the address. The response decides between showing the name, phone and address
 * or an error. The LoadView's refresh callback repeats the same two steps, so a retry follows the
 * same path as the first load.
 */
package com.valrovex.yipei.ui.activits;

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

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.xui.load.LoadView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.base.load.RefreshLoadMutual;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.PlaceAddress;

import app.request.ResponseCallback;
import app.startup.ToastUtil;
import com.lornelio.xbase.ui.load.RefreshCallback;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.v_laod)
    LoadView loadingView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;


    /**
     * Must run after ButterKnife.bind, because loadingView is a bound field.
     */
    private void reload()
    {
        loadingView.showLoading();
        loadAddress();
    }

    private void initLoadView() {
        loadingView.setLoad(new RefreshLoadMutual());
        loadingView.setLoadRefresh(new RefreshCallback()
        {
            @Override
            public void onRefresh()
            {
                loadingView.showLoading();
                loadAddress();
            }
        });
    }

    /***************************** 初始化方法 *****************************/

    private void initTitle()
    {
        tvTitleCenter.setText("");
    }

    private void loadAddress() {
        ApiRequests.deliveryAddress().submit(new ResponseCallback<ResponseData<PlaceAddress>>() {
            @Override
            public void onError(ERR err) {
                // A transport error keeps the activity open in the error state, unlike a failing
                // response code, which finishes it.
                loadingView.showError(null);
                ToastUtil.logInfo(AddressActivity.this, "");
            }

            @Override
            public void onSuccess(final ResponseData< PlaceAddress> data) {
                // Only the code "000000" counts as success; any other code closes the activity and
                // shows the server's message as a toast.
                if (data.getCode().equals("000000")) {
                    loadingView.showContent();

                    showAddress(data.getContent());
                } else {
                    finish();
                    loadingView.showError(null);
                    ToastUtil.logInfo(AddressActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * The address line joins district and address with one space; for example, district "A" and
     * address "B 12" give "A B 12".
     */
    private void showAddress(PlaceAddress address) {
        tvName.setText(address.getConsignee());
        tvPhone.setText(address.getMobile());
        tvAddress.setText(address.getDistrict()+" "+address.getAddress());
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        initTitle();

        initLoadView();
        reload();
    }

    /**
     * The generated binding routes both bound buttons here; the back button finishes the activity.
     */
    @OnClick({ R.id.iv_btn_more, R.id.iv_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}

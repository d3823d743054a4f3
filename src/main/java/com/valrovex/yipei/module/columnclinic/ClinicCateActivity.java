/*
 * Shows clinic categories as a row of radio buttons above a list whose content follows the checked
 * category. setupContent builds the views, binds the listeners and then calls loadCategories.
 * loadCategories shows the loading state, requests the clinic menu and, on success, rebuilds the
 * buttons through showCategories. Radio button ids are 1-based positions in cateItems, and the
 * checked-change listener maps an id back to an item for ContentAdapter. The load view's refresh
 * callback reruns the same request.
 */
package com.valrovex.yipei.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.base.load.EmptyLoadMutual;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.module.columnclinic.adapter.ContentAdapter;
import com.valrovex.yipei.tools.ScreenUtils;

import app.api.ApiRequests;

import app.dialog.ShortcutMenu;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class ClinicCateActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.scrollview_h)
    HorizontalScrollView scrollviewH;
    @BindView(R.id.rv_cate)
    RecyclerView rvContent;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;

    private ShortcutMenu shortcutMenu;
    /**
     * Holds the categories behind the radio buttons. The listener indexes it by button id minus
     * one, so it must be filled before the buttons are added.
     */
    private List<CateItem> cateItems = new ArrayList<>();
    private ContentAdapter contentAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, ClinicCateActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_clinic_cate);
        ButterKnife.bind(this);

        // The order matters. The adapter created in initViews must exist before the listener set
        // in bindListeners can use it, and that listener must be attached before initData adds the
        // first checked button.
        initViews();
        bindListeners();
        initData();
    }

    private void initData() {
        loadCategories();
    }

    private void bindListeners() {
        vLoad.setLoadMutual(new EmptyLoadMutual(this));
        // A refresh from the load view issues a new request, which shows the loading state again.
        vLoad.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside 1..size are ignored, including the -1 a RadioGroup reports when its
                // check is cleared. For example, checking the third button gives id 3, which
                // selects cateItems.get(2).
                if (checkedId > 0 && checkedId <= cateItems.size()) {
                    contentAdapter.setCategory(cateItems.get(checkedId - 1));
                }
            }
        });
    }

    private void initViews() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);

        contentAdapter = new ContentAdapter(this);
        rvContent.setAdapter(contentAdapter);
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }

    private void loadCategories() {
        // The loading state is shown first. Each outcome then ends in hideAll on success or
        // showFail otherwise.
        vLoad.showLoad();
        ApiRequests.clinicMenu()
                .submit(new ResponseCallback<ResponseData<List<CateItem>>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.logInfo(ClinicCateActivity.this,
                                "");
                        vLoad.showFail();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<CateItem>> listResponseData) {
                        if (listResponseData.getCode().equals("000000")) {
                            // The buttons are rebuilt before the load view is hidden.
                            showCategories(listResponseData.getContent());
                            vLoad.hideAll();
                        } else {
                            ToastUtil.logInfo(ClinicCateActivity.this, listResponseData.getMessage());
                            vLoad.showFail();
                        }
                    }
                });
    }

    public void showCategories(List<CateItem> categories) {
        this.cateItems.clear();
        // Null categories leave cateItems empty, so no buttons are added.
        if (categories != null) {
            this.cateItems.addAll(categories);
        }
        // Old buttons are removed before the rebuild, so ids 1..n stay unique within the group.
        radioGroup.removeAllViews();

        // Button ids are the 1-based positions in cateItems
        for (int i = 0; i < cateItems.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setText(cateItems.get(i).getCategoryName());
            button.setTextColor(this.getResources().getColor(R.color.color_radio_goods_type));
            button.setBackground(this.getResources().getDrawable(R.drawable.bg_radio_home_week));
            button.setPadding(ScreenUtils.dp2px(this, 2), 0, ScreenUtils.dp2px(this, 2), 1);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = ScreenUtils.dp2px(this, 5);
            params.rightMargin = ScreenUtils.dp2px(this, 5);
            button.setLayoutParams(params);
            // Checking the first button before it is added makes the RadioGroup take it as the
            // checked child on addView. This fires the listener with id 1, which sets
            // cateItems.get(0) on the adapter.
            if (i == 0) {
                button.setChecked(true);
            }
            radioGroup.addView(button);
        }
    }
}

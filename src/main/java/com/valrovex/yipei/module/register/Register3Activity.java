/*
 * Shows a registration step with the user name from the launching intent and four switchable
 * sections, each listing qualification type names fetched from the server. setupContent sets the
 * layout, binds the views, fills the header, wires the radio group and only then requests the
 * data, since every step uses the bound fields. Only one section is visible at a time: the first
 * on open, then whichever the checked radio button picks.
 */
package com.valrovex.yipei.module.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.qualification.QualificationActivity;

import com.valrovex.yipei.base.loading.LoadingView;

import app.request.ResponseCallback;

import app.api.ApiRequests;

import java.util.HashMap;
import java.util.List;

import app.startup.ToastUtil;

public class Register3Activity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_content_zs)
    LinearLayout llContentzs;
    @BindView(R.id.ll_content_yd)
    LinearLayout llContentyd;
    @BindView(R.id.ll_content_ls)
    LinearLayout llContentls;
    @BindView(R.id.ll_content_sy)
    LinearLayout llContentsy;

    /**
     * Requests the qualification lists and fills the four sections only when the response code
     * equals "000000"; any other code, or an error, is reported through ToastUtil instead. The
     * loading view is created once, reused on later calls, and dismissed in both callbacks.
     */
    private void fetchSections() {
        if (loadingDialog == null)
            loadingDialog = new LoadingView(this);
        ApiRequests.needQualification().submit(new ResponseCallback<ResponseData<HashMap<String, List<HashMap<String, String>>>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(Register3Activity.this, "");
                loadingDialog.dismissPopup();
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, List<HashMap<String, String>>>> data) {
                loadingDialog.dismissPopup();
                if (data.getCode().equals("000000")) {
                    // addItems only appends, so each successful response adds rows after whatever
                    // a section already holds.
                    addItems(llContentzs, data.getContent().get(""));
                    addItems(llContentyd, data.getContent().get(""));
                    addItems(llContentls, data.getContent().get(""));
                    addItems(llContentsy, data.getContent().get(""));
                } else {
                    ToastUtil.logInfo(Register3Activity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * Maps each of the four radio ids to its section; any other checked id, including -1 when the
     * check is cleared, leaves visibility unchanged.
     */
    private void bindTypeSwitch() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                    case R.id.radio_0:
                        showSection(llContentzs);
                        break;
                    case R.id.radio_1:
                        showSection(llContentyd);
                        break;
                    case R.id.radio_2:
                        showSection(llContentls);
                        break;
                    case R.id.radio_3:
                        showSection(llContentsy);
                        break;
                }
            }
        });
    }

    /**
     * The name comes from the "userName" extra that start() stores; a null intent finishes the
     * activity.
     */
    private void setupViews() {
        tvTitleCenter.setText("");
        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("userName");
            tvName.setText(name);
        } else {
            finish();
        }
        // Starting with the first section visible keeps exactly one section shown before any radio
        // change.
        showSection(llContentzs);
    }

    // Hides all sections and shows only the given one
    private void showSection(LinearLayout section) {
        llContentzs.setVisibility(View.GONE);
        llContentyd.setVisibility(View.GONE);
        llContentls.setVisibility(View.GONE);
        llContentsy.setVisibility(View.GONE);
        // The argument must be one of the four section fields; any other layout would be shown
        // while all four sections stay hidden.
        section.setVisibility(View.VISIBLE);
    }

    public static void start(Context ctx, String userName) {
        Intent intent = new Intent(ctx, Register3Activity.class);
        intent.putExtra("userName", userName);
        ctx.startActivity(intent);
    }

    /**
     * Inflates one item_regist_zz row per map and sets the row's tv_name to that map's
     * "qualify_type_name" value. A null list returns at once and an empty list adds nothing; a
     * list of three maps adds three rows in list order. Rows are inflated with attachToRoot false
     * and then added, so the container's layout params apply.
     */
    public void addItems(LinearLayout container, List<HashMap<String, String>> data) {
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_regist_zz, container, false);
            ((TextView) v.findViewById(R.id.tv_name)).setText(data.get(i).get("qualify_type_name"));
            container.addView(v);
        }
    }

    /**
     * Home opens MainActivity with 0 and leaves this screen on the back stack, while the other
     * button opens QualificationActivity and finishes this one.
     */
    @OnClick({R.id.tv_btn_home, R.id.tv_btn_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_home:
                MainActivity.start(this, 0);
                break;
            case R.id.tv_btn_up:
                QualificationActivity.startFromMain(this);
                finish();
                break;
        }
    }

    private LoadingView loadingDialog;

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind needs the layout already set, and the three calls after it all read the
        // bound views.
        setContentView(R.layout.activity_register_3);
        ButterKnife.bind(this);
        setupViews();
        bindTypeSwitch();
        fetchSections();
    }
}

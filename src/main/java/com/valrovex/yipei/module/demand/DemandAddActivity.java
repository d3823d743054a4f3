/*
 * Collects a demand entry on a form: product name, manufacturer, specification, an expiry date
 * chosen in a date picker, quantity, unit price, an optional message and up to three images. On
 * submit the fields are checked in order, and the first empty or invalid one stops the flow with a
 * toast. Picked images are uploaded with one request per file, and each returned address is added
 * to the request. The request is sent once the collected addresses match the file count, and a
 * success opens DemandFinishActivity. mediaList backs the image grid and ends with an add-button
 * entry while there is room for more images.
 */
package com.valrovex.yipei.module.demand;

import app.api.ApiRequests;
import app.api.GlideImageLoader;

import com.luck.picture.lib.config.SelectMimeType;

import proposal.DemandRequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import media.MediaItem2;

import com.luck.picture.lib.engine.CompressFileEngine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.PermissionUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;
import com.valrovex.yipei.ui.activits.feed.XImgsAdapter;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.request.ResponseCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.valrovex.yipei.tools.KeyboardUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;


import app.startup.ToastUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import com.luck.picture.lib.basic.PictureSelector;

//需求池 新增
public class DemandAddActivity extends BaseXActivity {

    private EditText etName, etCompany, etModel, etNum, etPrice, etMark;
    private TextView tvTime;
    private TextView tvBtnSubmit;
    private RecyclerView recycler;

    private XImgsAdapter imgsAdapter;
    /**
     * Holds the grid data: picked images first, with the newest at the front, then one add-button
     * entry. The add button is removed when the list reaches four entries and put back when an
     * image is deleted from a full grid.
     */
    private List<MediaItem2> mediaList;

    @Override
    protected void onBundleReady(Bundle args) {
        super.onBundleReady(args);
        setTopVisible(true);
        setTitleText("");

        mediaList = new ArrayList<>();
        // The list starts with only the add-button entry, so the grid first shows a single add
        // tile.
        mediaList.add(new MediaItem2(true));

        imgsAdapter = new XImgsAdapter(mediaList);
    }

    @Override
    protected void initView() {
        super.initView();
        tvBtnSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onSubmitClicked();
            }
        });

        tvTime.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {

                KeyboardUtils.hideKeyboard(DemandAddActivity.this);

                // Builds a date-only picker that opens at today's date. The boolean array turns on
                // the year, month and day columns and hides hour, minute and second. The keyboard
                // is hidden first so it does not cover the picker.
                new TimePickerBuilder(DemandAddActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // Only a date is chosen, so the stored text has the yyyy-MM-dd form, and
                        // onSubmitClicked sends it as expirationTime.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        tvTime.setText(simpleDateFormat.format(date));
                    }
                })
                        .setDate(Calendar.getInstance())
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build()
                        .show();
            }
        });


        imgsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.re_prop_add:
                        requestPickImages();
                        break;

                    // Deleting an image works like this. If there is no add-button entry (the grid
                    // was full) and the list has at most three entries, an add-button entry is
                    // appended before the tapped entry is removed. Appending at the end keeps
                    // position pointing at the same item. Example: with three images, deleting the
                    // second gives image, image, image, add, and then image, image, add.
                    case R.id.re_prop_clear:
                        boolean flag = true;
                        for (int i = 0; i < mediaList.size(); i++) {
                            if (mediaList.get(i).isAddButton) {//假如改集合中包含addButton，说明+号item已被添加
                                flag = false;
                            }
                        }
                        if (mediaList.size() <= 3 && flag) {
                            mediaList.add(new MediaItem2(true));
                        }
                        mediaList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        etName = findViewById(R.id.et_name);
        etCompany = findViewById(R.id.et_company);
        etModel = findViewById(R.id.et_model);
        etNum = findViewById(R.id.et_num);
        etPrice = findViewById(R.id.et_price);
        etMark = findViewById(R.id.et_mark);
        tvTime = findViewById(R.id.tv_time);
        tvBtnSubmit = findViewById(R.id.tv_btn_submit);
        recycler = findViewById(R.id.recycler);
        // The adapter was created in onBundleReady, so it exists before it is attached here. The
        // three columns match the three-image limit.
        recycler.setAdapter(imgsAdapter);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);

        // Extras let a caller prefill the name, manufacturer and specification. They are applied
        // only when the name extra is non-empty, and then all three are set together.
        String name = getIntent().getStringExtra("etName");
        String company = getIntent().getStringExtra("etCompany");
        String model = getIntent().getStringExtra("etModel");
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etCompany.setText(company);
            etModel.setText(model);
        }


    }

    private void onSubmitClicked() {
        // Validation runs field by field in screen order. Each failing check shows a toast and
        // returns, so nothing is uploaded or sent until every required field passes. The message
        // field is optional.
        final DemandRequest request = new DemandRequest();

        request.name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(request.name)) {
            ToastUtil.logInfo(this, "");
            return;
        }
        request.manufacturer = etCompany.getText().toString().trim();
        if (TextUtils.isEmpty(request.manufacturer)) {
            ToastUtil.logInfo(this, "");
            return;
        }
        request.specification = etModel.getText().toString().trim();
        if (TextUtils.isEmpty(request.specification)) {
            ToastUtil.logInfo(this, "");
            return;
        }
        request.expirationTime = tvTime.getText().toString().trim();
        if (TextUtils.isEmpty(request.expirationTime)) {
            ToastUtil.logInfo(this, "");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            ToastUtil.logInfo(this, "");
            return;
        }
        try {
            // The quantity must parse as an int of at least 1. For example, 0 and -3 are both
            // rejected by the check below.
            request.quantity = Integer.parseInt(etNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            request.quantity = 0; // not a number, e.g. too many digits: refused below
        }
        if (request.quantity < 1) {
            ToastUtil.logInfo(this, "");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastUtil.logInfo(this, "");
            return;
        }
        try {
            // The price must parse to a value above zero. For example, 0.00 is rejected and 12.5
            // passes.
            request.price = Double.parseDouble(etPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            request.price = 0; // not a number, e.g. a lone ".": refused below
        }
        if (request.price <= 0) {
            ToastUtil.logInfo(this, "");
            return;
        }

        request.leaveMessage = etMark.getText().toString().trim();

        //本地图片转为file
        List<File> attacs = new ArrayList<>();
        // Entries with an empty path are skipped, so only entries that carry a file path are
        // uploaded.
        for (int i = 0; i < mediaList.size(); i++) {
            if (!TextUtils.isEmpty(mediaList.get(i).path)) {
                attacs.add(new File(mediaList.get(i).path));
            }
        }

        // The loading indicator stays up through all uploads and the final submit. It is hidden by
        // submitDemand's callbacks or by a failing upload.
        showLoading();
        // With no images the request goes out at once with an empty, non-null picture list.
        if (ListUtils.isEmpty(attacs)) {
            request.picture = new ArrayList<>();
            submitDemand(request);
        } else {
            // Starts one upload per file. The uploads run independently, and the request is sent
            // from whichever upload callback brings the collected count up to the file count.
            for (int i = 0; i < attacs.size(); i++) {
                request.picture = new ArrayList<>();
                uploadImage(request, attacs.get(i), attacs.size());
            }
        }
    }

    private void submitDemand(DemandRequest request) {
        // The code 000000 opens the finish screen, and any other code shows the server's message.
        // This activity stays open in both cases.
        ApiRequests.addProposal(request)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        hideLoading();
                        if (response.getCode().equals("000000")) {
                            DemandFinishActivity.start(DemandAddActivity.this);
                        } else {
                            ToastUtil.logInfo(DemandAddActivity.this, response.getMessage());
                        }
                    }
                });
    }

    //上传图片
    private void uploadImage(final DemandRequest request, File file, final int size) {
        // Each upload sends one file and keeps the first address in the response list. A failing
        // upload stops the flow, because the collected count can then never reach size. Example:
        // with two files, the request is sent when the second successful response arrives. If
        // either upload fails, the request is not sent.
        ApiRequests.uploadPicture(file, 1)
                .submit(new ResponseCallback<ResponseData<List<String>>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<String>> response) {
                        if (response.getCode().equals("000000")) {
                            request.picture.add(response.getContent().get(0));
                        } else {
                            ToastUtil.logInfo(DemandAddActivity.this, response.getMessage());
                            hideLoading();
                            return;
                        }

                        if (request.picture.size() == size) {
                            submitDemand(request);
                        }
                    }

                });
    }


    public static void start(Activity activity) {
        // Opens the form for a result under request code 22, which is the code DemandListActivity
        // checks in onActivityResult before refreshing its list.
        activity.startActivityForResult(new Intent(activity, DemandAddActivity.class), 22);
    }


    @SuppressLint("SourceLockedOrientationActivity")
    public void pickImages() {
        // The maximum is three minus the images already shown, which is the list size minus the
        // add-button entry. With one image present the size is 2, so up to two more images can be
        // picked.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(3 -( mediaList.size() -1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener callback) {
                        // Luban compresses each chosen image. A success reports the compressed
                        // file's path back to the selector, and a failure reports the source with
                        // a null path.
                        Luban.with(context).load(list).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onSuccess(String srcPath, File outFile) {
                                        if (callback != null)
                                            callback.onCallback(srcPath, outFile.getAbsolutePath());
                                    }

                                    @Override
                                    public void onError(String srcPath, Throwable e) {
                                        if (callback != null)
                                            callback.onCallback(srcPath, null);
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                })
                                .launch();
                    }
                }).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> datas) {
                for (int i = 0; i < datas.size(); i++) {
                    String path = datas.get(i).getAvailablePath();
                    mediaList.add(0, new MediaItem2(path));
                }
                if (mediaList.size() >=4){
                    //当大于等于4张时，把最后一张+的图片移除
                    mediaList.remove(mediaList.size() - 1);
                }
                imgsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                // Cancelling the picker only shows a toast and leaves the list unchanged.
                ToastUtil.logInfo(DemandAddActivity.this, "");
            }
        });
    }

    public void requestPickImages() {
        // Storage read access is requested first, and the picker is opened from the permission
        // helper's callback.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(this, permissions, new ViewChangeListener() {
            @Override
            public void onViewChange(int position, Object... objs) {
                pickImages();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_demand_add;
    }

}

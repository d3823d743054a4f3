/*
 * Runs the qualification upload screen. It loads the user's current qualification record, shows
 * its review status, and lets the user choose the applicant kind and user type. It also lets the
 * user attach one image at a time per qualification type, then submit or confirm the data.
 * initListener fetches the record, and showStatus turns it into status UI, radio selections and
 * image items for the presenter. The presenter owns the lists both adapters show and calls back
 * through refreshItems and notifyUserChanged. onAddImage stores a type id, openImagePicker picks
 * one image, and onImagesSelected tags it with that id. A successful submit or confirm relaunches
 * the screen in standalone mode and finishes this instance.
 */
package com.valrovex.yipei.module.qualification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.view.WrapRecyclerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.ChoiceXImgActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.QualificationBean;
import com.valrovex.yipei.bean.common.UpBean;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.ui.activits.PicturePreviewActivity;

import app.api.ApiRequests;
import app.api.GlideImageLoader;

import com.luck.picture.lib.config.SelectMimeType;

import com.luck.picture.lib.engine.CompressFileEngine;

import app.request.ResponseCallback;

import dialog.DialogHelper;
import com.valrovex.yipei.base.loading.LoadingView;

import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import presenter.QualificationPresenter;
import presenter.QualificationView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import app.startup.ToastUtil;

import com.luck.picture.lib.basic.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapters' item listener for add, delete, preview and retry, and as the presenter's
 * view. Each change goes to the presenter, and the presenter's callbacks refresh the two lists.
 */
public class QualificationActivity extends ChoiceXImgActivity implements ItemAdapter.ItemListener , QualificationView {

    /**
     * List of applicant identity images (the presenter's user items); rvItem below lists the
     * per-type qualification images.
     */
    @BindView(R.id.rv_user)
    WrapRecyclerView rvUser;

    /**
     * One handler for the five footer buttons; showStatus decides which of them are visible for
     * the current review state.
     */
    @OnClick({R.id.tv_btn_edit, R.id.tv_btn_ok, R.id.tv_btn_submit, R.id.tv_btn_sure, R.id.tv_btn_sure_edit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_btn_submit) {
            submitInfo();
        } else if (id == R.id.tv_btn_edit) {
            setEditable(true);
            tvBtnEdit.setVisibility(View.GONE);
            tvBtnSubmit.setVisibility(View.VISIBLE);
            // After a passed review, editing re-enables the inputs and swaps the edit button for
            // submit, then has the presenter rebuild its items for editing.
            presenter.reloadItems();
        } else if (id == R.id.tv_btn_sure_edit) {
            // In the awaiting-confirmation state the user may edit instead of confirming, so both
            // confirm buttons are hidden and submit takes their place.
            setEditable(true);
            tvBtnSureEdit.setVisibility(View.GONE);
            tvBtnSure.setVisibility(View.GONE);
            tvBtnSubmit.setVisibility(View.VISIBLE);
            presenter.reloadItems();
        } else if (id == R.id.tv_btn_sure) {
            // Confirming cannot be undone on the server side, so it goes through a dialog first;
            // only its positive button reaches confirmInfo.
            showConfirmDialog();
        } else if (id == R.id.tv_btn_ok) {
            finish();
        }
    }
    /**
     * Radio ids map to presenter.applyType 1 (first button) or 2 (second). An unknown id leaves
     * applyType as it was but still notifies the presenter.
     */
    private void onApplyChecked(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_apply_1) {
            presenter.applyType = 1;
        } else if (checkedId == R.id.rb_apply_2) {
            presenter.applyType = 2;
        }
        presenter.onApplyTypeChanged();
    }
    /**
     * Each of the four type radios stores its own number in presenter.userType. The presenter then
     * reloads items, since the required qualification items depend on the user type.
     */
    private void onTypeChecked(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_type_1) {
            presenter.userType = 1;
        } else if (checkedId == R.id.rb_type_2) {
            presenter.userType = 2;
        } else if (checkedId == R.id.rb_type_3) {
            presenter.userType = 3;
        } else if (checkedId == R.id.rb_type_4) {
            presenter.userType = 4;
        }
        presenter.reloadItems();
    }
    @BindView(R.id.rv_item)
    WrapRecyclerView rvItem;
    @BindView(R.id.rb_apply_1)
    RadioButton rbApply1;
    @BindView(R.id.rb_apply_2)
    RadioButton rbApply2;
    @BindView(R.id.rg_apply)
    RadioGroup rgApply;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.cl_status)
    ConstraintLayout clStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_info)
    TextView tvStatusInfo;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.tv_btn_ok)
    TextView tvBtnOk;
    @BindView(R.id.tv_btn_edit)
    TextView tvBtnEdit;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.tv_btn_sure_edit)
    TextView tvBtnSureEdit;
    /**
     * Adapter over presenter.getItems(), the per-type qualification images; userAdapter below
     * wraps presenter.getUserItems().
     */
    private ItemAdapter itemAdapter;
    private ItemAdapter userAdapter;
    private QualificationPresenter presenter;
    /**
     * Type id of the slot the user tapped "add" on. onAddImage sets it, and onImagesSelected reads
     * it when the picker returns, so only the most recent tap counts.
     */
    private int typeId;
    /**
     * Created lazily, and shared by the initial load, submit and confirm, so each of those paths
     * checks for null first.
     */
    private LoadingView loadingDialog;
    /**
     * Static, so the last start method called decides the back behaviour for whatever instance is
     * open. startStandalone also resets it after a successful submit or confirm.
     */
    private static boolean returnToMain = false;

    /**
     * Opens the screen so that back just closes it.
     */
    public static void startStandalone(Context context) {
        returnToMain = false;
        context.startActivity(new Intent(context, QualificationActivity.class));
    }

    /**
     * Opens the screen so that back goes to MainActivity instead of simply closing.
     */
    public static void startFromMain(Context context) {
        returnToMain = true;
        context.startActivity(new Intent(context, QualificationActivity.class));
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        // Binds the @BindView fields and @OnClick handler; the views are null until this has run.
        ButterKnife.bind(this);
    }

    private void submitInfo() {
        // map the selected user type to the type code sent with the submission
        int qualifyType;
        // The first two codes are swapped: radio type 1 is sent as 2 and type 2 as 1, while 3 and
        // 4 pass through. showStatus applies the same swap in reverse when it checks the radios,
        // and any other value is sent as 1.
        switch (presenter.userType){
            case 1:
                qualifyType = 2;
                break;
            case 2:
                qualifyType = 1;
                break;
            case 3:
                qualifyType = 3;
                break;
            case 4:
                qualifyType = 4;
                break;
            default:
                qualifyType = 1;
        }

        UpBean.ApplyInfo applyInfo = new UpBean.ApplyInfo();
        // For the first applicant kind, the list for id -1 must hold front at index 0 and back at
        // index 1. Each image must also have a server url, since an empty url means its upload has
        // not finished. Any failed check shows a toast and stops the submit.
        if (presenter.applyType == 1) {//法人
            applyInfo.type = 1;
            // -1: legal person ID images (front, back)
            List<QualificationBean.ImgItem> list = presenter.getUserImgs(-1);
            if(list.size()<=0){
                ToastUtil.logInfo(this,"请上传完整法人身份信息");
                return;
            }
            applyInfo.legalHeadFile = list.get(0).url;
            if(TextUtils.isEmpty(applyInfo.legalHeadFile)){
                ToastUtil.logInfo(this,"请图片完成上传完成后再提交");
                return;
            }
            if(list.size() <= 1){
                ToastUtil.logInfo(this,"请上传完整法人身份信息");
                return;
            }
            applyInfo.legalBackFile = list.get(1).url;
            if(TextUtils.isEmpty(applyInfo.legalBackFile)){
                ToastUtil.logInfo(this,"请图片完成上传完成后再提交");
                return;
            }
        } else { //代理人
            applyInfo.type = 2;
            // -2: agent ID images (front, back)
            List<QualificationBean.ImgItem> list = presenter.getUserImgs(-2);
            if(list.size()<=0){
                ToastUtil.logInfo(this,"请完善“代理人身份”信息");
                return;
            }
            applyInfo.agentHeadFile = list.get(0).url;
            if(TextUtils.isEmpty(applyInfo.agentHeadFile)){
                ToastUtil.logInfo(this,"请待图片上传完成后再提交");
                return;
            }
            if(list.size() <= 1){
                ToastUtil.logInfo(this,"请完善“完整代理人身份”信息");
                return;
            }
            applyInfo.agentBackFile = list.get(1).url;
            if(TextUtils.isEmpty(applyInfo.agentBackFile)){
                ToastUtil.logInfo(this,"请待图片上传完成后再提交");
                return;
            }
            // -3: letter of authorization
            list = presenter.getUserImgs(-3);
            if(list.size() <= 0){
                ToastUtil.logInfo(this,"请完善“传委托书”信息");
                return;
            }
            applyInfo.agentEntrustFile = list.get(0).url;
            if(TextUtils.isEmpty(applyInfo.agentEntrustFile)){
                ToastUtil.logInfo(this,"请待图片上传完成后再提交");
                return;
            }
        }
        // Collects one UpBean.ImgInfo per distinct typeId across all items, not per item.
        List<UpBean.ImgInfo> list = new ArrayList<>();
        List<QualificationBean.ItemBean> items = presenter.getItems();
        for (QualificationBean.ItemBean itemBean : items) {
            // Items whose type name contains the marker text checked here count as mandatory. They
            // must hold at least getNumber() images, so with getNumber() 2 and one image the
            // submit stops with a toast naming that item.
            if (itemBean.getQualifyTypeName() != null) {
                if (itemBean.getQualifyTypeName().contains("必填")) {
                    if(itemBean.getImgItems().size() < itemBean.getNumber()){
                        ToastUtil.logInfo(this,"请完善 “" + itemBean.getQualifyTypeName() + "”信息");
                        return;
                    }
                }
            }
            // images of the same type are joined into one comma-separated entry
            for (int j = 0; j < itemBean.getImgItems().size(); j++) {
                if(TextUtils.isEmpty(itemBean.getImgItems().get(j).url)){
                    ToastUtil.logInfo(this,"请待图片上传完成后再提交");
                    return;
                }
                // Searches earlier entries for the same typeId. For example, images with typeId 7
                // and urls a then b end up as picture "a,b" and watermarkPicture "wa,wb", where wa
                // and wb are their water values. The first image of a new typeId starts a new
                // entry.
                if(!ListUtils.isEmpty(list)){
                    int index = 0;
                    boolean findsId = false;
                    for (int k = 0; k < list.size(); k++) {
                        if(itemBean.getImgItems().get(j).typeId == list.get(k).typeId){
                            findsId = true;
                            index = k;
                            break;
                        }
                    }
                    if(findsId){
                        list.get(index).picture = list.get(index).picture + "," + itemBean.getImgItems().get(j).url;
                        list.get(index).watermarkPicture = list.get(index).watermarkPicture + "," + itemBean.getImgItems().get(j).water;
                    } else {
                        UpBean.ImgInfo imgInfo = new UpBean.ImgInfo();
                        imgInfo.picture = itemBean.getImgItems().get(j).url;
                        imgInfo.typeId = itemBean.getImgItems().get(j).typeId;
                        imgInfo.watermarkPicture = itemBean.getImgItems().get(j).water;
                        list.add(imgInfo);
                    }
                } else {
                    UpBean.ImgInfo imgInfo = new UpBean.ImgInfo();
                    imgInfo.picture = itemBean.getImgItems().get(j).url;
                    imgInfo.typeId = itemBean.getImgItems().get(j).typeId;
                    imgInfo.watermarkPicture = itemBean.getImgItems().get(j).water;
                    list.add(imgInfo);
                }
            }
        }
        // The loading popup stays up until the request answers. On the success code the screen is
        // relaunched and this instance finished rather than the popup being dismissed.
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();
        // qualifyType is the swapped code from above, and applyInfo holds only the file urls for
        // the chosen applicant kind.
        ApiRequests.submitQualification(qualifyType, applyInfo, list).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(QualificationActivity.this,"提交失败,请检查网络是否通畅");
                loadingDialog.dismissPopup();
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // Only the code "000000" counts as success. Any other code shows the server's
                // message and leaves the screen open so the user can retry.
                if (responseData.getCode().equals("000000")) {
                    ToastUtil.logInfo(QualificationActivity.this, "提交成功");
                    // Relaunching with startStandalone reloads the record, so the new review
                    // status is shown. It also makes back on the new screen just close it.
                    QualificationActivity.startStandalone(QualificationActivity.this);
                    QualificationActivity.this.finish();
                } else {
                    ToastUtil.logInfo(QualificationActivity.this, responseData.getMessage());
                    loadingDialog.dismissPopup();
                }
            }
        });
    }
    /**
     * Confirms the data already on the server; nothing from the local lists is sent.
     */
    private void confirmInfo() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();
        ApiRequests.qualificationConfirm().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                // A failed confirm request closes the screen rather than leaving it in the
                // awaiting-confirmation state.
                loadingDialog.dismissPopup();
                ToastUtil.logInfo(QualificationActivity.this, "确定失败,请稍微再试");
                finish();
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                loadingDialog.dismissPopup();
                // On success the screen is relaunched in standalone mode so it reloads and shows
                // the new status; any other code shows the server message and keeps this screen.
                if (responseData.getCode().equals("000000")) {
                    ToastUtil.logInfo(QualificationActivity.this, "确定成功");
                    QualificationActivity.startStandalone(QualificationActivity.this);
                    QualificationActivity.this.finish();
                } else {
                    ToastUtil.logInfo(QualificationActivity.this, responseData.getMessage());
                }
            }
        });
    }
    private void showConfirmDialog() {
        DialogHelper.showConfirm(
                this,
                "温馨提示",
                "请用户仔细确认资料是否有误！\n确认后将无法修改资料！",
                "返回",
                "确认无误",
                new DialogHelper.DialogCallback() {

                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        confirmInfo();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The returnToMain flag chosen by the start method decides whether back only closes this
     * screen or also opens MainActivity with argument 0.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!returnToMain){
            finish();
        } else {
            MainActivity.start(this, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only created in initData, so the null check covers an instance destroyed
        // before that ran.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Loads the user's qualification record as soon as listeners are set up; a failed request
     * closes the screen.
     */
    @Override
    protected void initListener() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();
        ApiRequests.userQualifyList().submit(new ResponseCallback<ResponseData<QualificationBean>>() {
            @Override
            public void onError(ERR err) {
                loadingDialog.dismissPopup();
                ToastUtil.logInfo(QualificationActivity.this,"资质信息查询失败,请稍微再试");
                finish();
            }

            @Override
            public void onSuccess(ResponseData<QualificationBean> qualificationBeanResponseData) {
                // showStatus runs before presenter.setData. Its radio checks can already fire the
                // presenter callbacks, and it hands over the existing images through
                // presenter.setImgs. The callback also needs presenter, which initData creates, to
                // exist by the time the response arrives.
                loadingDialog.dismissPopup();
                if(qualificationBeanResponseData.getCode().equals("000000")){
                    showStatus(qualificationBeanResponseData.getContent());
                    presenter.setData(qualificationBeanResponseData.getContent());
                } else {
                    ToastUtil.logInfo(QualificationActivity.this, qualificationBeanResponseData.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView() {
        // RadioGroup calls these listeners when the user taps a radio and also when showStatus
        // checks one from code, but only if the selection actually changes.
        rgApply.setOnCheckedChangeListener((group, checkedId) -> onApplyChecked(group, checkedId));
        rgType.setOnCheckedChangeListener((group, checkedId) -> onTypeChecked(group, checkedId));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qualification;
    }

    @Override
    protected void initData() {
        // Builds the presenter before the adapters, because each adapter is given one of the
        // presenter's own lists. refreshItems and notifyUserChanged only call
        // notifyDataSetChanged, so changes show only when those same list objects are updated.
        setTopVisible(true);
        setTitleText("上传资质");
        presenter = new QualificationPresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUser.setLayoutManager(linearLayoutManager);
        userAdapter = new ItemAdapter(this,presenter.getUserItems(),this);
        rvUser.setAdapter(userAdapter);
        rvUser.setNestedScrollingEnabled(false);

        // A LinearLayoutManager can belong to just one RecyclerView, so the second list gets a
        // fresh instance. Nested scrolling is off on both lists so they scroll with their parent
        // rather than on their own.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItem.setLayoutManager(linearLayoutManager);
        itemAdapter = new ItemAdapter(this,presenter.getItems(),this);
        rvItem.setAdapter(itemAdapter);
        rvItem.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onImagesSelected() {
        // Only the first selected image is taken; it is tagged with the typeId remembered by
        // onAddImage so the presenter files it under the right type.
        if (selectedMedia.size() > 0) {
            // Takes the first entry of selectedMedia; nothing happens when the selection is empty.
            QualificationBean.ImgItem item = new QualificationBean.ImgItem();
            item.typeId = typeId;
            // status 1: newly picked local image
            item.status = 1;
            item.localMedia = selectedMedia.get(0);
            presenter.addImg(item);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void openImagePicker() {
        // Clears the previous selection so onImagesSelected never sees an image from an earlier
        // pick.
        selectedMedia.clear();
        // Opens the gallery in single-select mode with exactly one image, three columns and no
        // camera entry, and returns through request code 188.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> arrayList, OnKeyValueResultCallbackListener callback) {
                        // compress picked images before handing them back
                        Luban.with(context).load(arrayList)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String sourcePath, File compressFile) {
                                        // Hands back the source path paired with the compressed
                                        // file's absolute path, which the picker uses in place of
                                        // the original.
                                        if (callback != null) {
                                            callback.onCallback(sourcePath, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String sourcePath, Throwable e) {
                                        if (callback != null) {
                                            // On a compression error the source path is reported
                                            // with a null compressed path.
                                            callback.onCallback(sourcePath, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .forResult(188);
    }

    @Override
    public void onRetryUpload(QualificationBean.ImgItem item) {
        // status 4 items are reset to 1 and handed back to the presenter
        if (item.status == 4) {
            item.status = 1;
            presenter.retryUpload();
        }
    }

    /**
     * Flattens each item's server pictures into image items that carry the item's qualify type id.
     * A null list gives an empty result, and an item with no pictures adds nothing.
     */
    public List<QualificationBean.ImgItem> buildImgItems(List<QualificationBean.ItemBean> data) {
        List<QualificationBean.ImgItem> items = new ArrayList<>();
        if (data != null) {
            for (QualificationBean.ItemBean itemBean : data) {
                for (QualificationBean.PictureItem url : itemBean.getQualifyPicture()) {
                    QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                    item.typeId = itemBean.getQualifyTypeId();
                    // status 3: image already stored on the server
                    item.status = 3;
                    item.url = url.url;
                    item.water = url.watermark;
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public void onAddImage(int type) {
        // Stores the slot's type id before asking for storage permission, so the image that comes
        // back later is filed under this slot.
        typeId = type;
        requestStoragePermission();
    }

    @Override
    public void onDeleteImage(QualificationBean.ImgItem item) {
        // Deletion is handled entirely by the presenter, which then refreshes the lists through
        // its callbacks.
        presenter.deleteImg(item);
    }

    /**
     * Switches all six radios, both adapters' edit mode and the presenter's editable flag
     * together. notifyDataSetChanged redraws every row so the add and delete controls follow the
     * new mode.
     */
    public void setEditable(boolean flag) {
        if (flag) {
            findViewById(R.id.rb_apply_1).setEnabled(true);
            findViewById(R.id.rb_apply_2).setEnabled(true);
            findViewById(R.id.rb_type_1).setEnabled(true);
            findViewById(R.id.rb_type_2).setEnabled(true);
            findViewById(R.id.rb_type_3).setEnabled(true);
            findViewById(R.id.rb_type_4).setEnabled(true);
            this.userAdapter.setEditMode(true);
            this.itemAdapter.setEditMode(true);
            userAdapter.notifyDataSetChanged();
            itemAdapter.notifyDataSetChanged();
            presenter.setEditable(true);
        } else {
            findViewById(R.id.rb_apply_1).setEnabled(false);
            findViewById(R.id.rb_apply_2).setEnabled(false);
            findViewById(R.id.rb_type_1).setEnabled(false);
            findViewById(R.id.rb_type_2).setEnabled(false);
            findViewById(R.id.rb_type_3).setEnabled(false);
            findViewById(R.id.rb_type_4).setEnabled(false);
            this.userAdapter.setEditMode(false);
            this.itemAdapter.setEditMode(false);
            userAdapter.notifyDataSetChanged();
            itemAdapter.notifyDataSetChanged();
            presenter.setEditable(false);
        }
    }

    @Override
    public void refreshItems() {
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the record's authState to the UI. State 0 has no status card, and the submit button
     * shows only if getSubmitButton() allows it. States 1 and 5 are pending, 2 passed, 3 refused
     * with a reason shown, and 4 awaits confirmation. Any other state leaves the card and buttons
     * as they were.
     */
    public void showStatus(QualificationBean data) {
        List<QualificationBean.ImgItem> dataUser = new ArrayList<>();
        if(data != null){
            if(data.authentication != null){
                if(data.authentication.getAuthState()==0){
                    clStatus.setVisibility(View.GONE);
                    tvBtnSubmit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
                    setEditable(true);
                } else if(data.authentication.getAuthState()==1 || data.authentication.getAuthState()==5 ){//待审核
                    clStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("待审核");
                    ivStatus.setImageResource(R.drawable.icon_qualification_status_going);
                    clStatus.setBackgroundResource(R.drawable.bg_card_status_1);
                    tvStatusInfo.setVisibility(View.GONE);
                    setEditable(false);
                    tvBtnOk.setVisibility(View.VISIBLE);
                } else if(data.authentication.getAuthState()==2 ){//审核成功
                    clStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("审核成功");
                    ivStatus.setImageResource(R.drawable.icon_qualification_status_pass);
                    clStatus.setBackgroundResource(R.drawable.bg_card_status_2);
                    tvStatusInfo.setVisibility(View.GONE);
                    setEditable(false);
                    tvBtnEdit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
                } else if(data.authentication.getAuthState()==3 ){//审核失败
                    clStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("审核失败");
                    ivStatus.setImageResource(R.drawable.icon_qualification_status_refuse);
                    clStatus.setBackgroundResource(R.drawable.bg_card_status_3);
                    tvStatusInfo.setVisibility(View.VISIBLE);
                    tvStatusInfo.setText("原因：" + data.authentication.getAuthRefuseReason());
                    // A refused record is editable, and shows its submit button, only when
                    // getSubmitButton() is true; otherwise it stays read-only.
                    setEditable(data.getSubmitButton());
                    tvBtnSubmit.setVisibility(data.getSubmitButton()?View.VISIBLE:View.GONE);
                }  else if(data.authentication.getAuthState()==4){//待确定
                    clStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("待确定");
                    ivStatus.setImageResource(R.drawable.icon_qualification_status_sure);
                    clStatus.setBackgroundResource(R.drawable.bg_card_status_4);
                    tvStatusInfo.setVisibility(View.VISIBLE);
                    tvStatusInfo.setText("请仔细确认资料是否有误！确认无误后需点击下方确认按钮传递资料进行审核。");
                    setEditable(false);
                    tvBtnSure.setVisibility(View.VISIBLE);
                    tvBtnSureEdit.setVisibility(View.VISIBLE);
                }
                // The applicant radio is checked before the images are built, so the presenter's
                // apply-type callback runs first. The image list collected here is handed to the
                // presenter at the end.
                if(data.authentication.getAuthType()==2){//代理人
                    ((RadioButton)findViewById(R.id.rb_apply_2)).setChecked(true);
                    if(!ListUtils.isEmpty(data.authentication.getAuthAgentHeadFile())){
                        // Agent front images are added before back images, both under id -2. This
                        // keeps front at index 0 and back at index 1, as submitInfo expects. These
                        // and the authorization images under -3 get status 3 and a url but no
                        // watermark.
                        for (int j = 0; j < data.authentication.getAuthAgentHeadFile().size(); j++) {
                            QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                            item.typeId = -2;
                            item.status = 3;
                            item.url = data.authentication.getAuthAgentHeadFile().get(j).url;
                            dataUser.add(item);
                        }
                    }
                    if(!ListUtils.isEmpty(data.authentication.getAuthAgentBackFile())){
                        for (int j = 0; j < data.authentication.getAuthAgentBackFile().size(); j++) {
                            QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                            item.typeId = -2;
                            item.status = 3;
                            item.url = data.authentication.getAuthAgentBackFile().get(j).url;
                            dataUser .add(item);
                        }
                    }
                    if(!ListUtils.isEmpty(data.authentication.getAuthAgentEntrustFile())){
                        for (int j = 0; j < data.authentication.getAuthAgentEntrustFile().size(); j++) {
                            QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                            item.typeId = -3;
                            item.status = 3;
                            item.url = data.authentication.getAuthAgentEntrustFile().get(j).url;
                            dataUser .add(item);
                        }
                    }
                } else {//法人
                    ((RadioButton)findViewById(R.id.rb_apply_1)).setChecked(true);
                    if(!ListUtils.isEmpty(data.authentication.getAuthLegalHeadFile())){
                        for (int j = 0; j < data.authentication.getAuthLegalHeadFile().size(); j++) {
                            QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                            item.typeId = -1;
                            item.status = 3;
                            item.url =data.authentication.getAuthLegalHeadFile().get(j).url;
                            dataUser.add(item);
                        }
                    }
                    if(!ListUtils.isEmpty(data.authentication.getAuthLegalBackFile())){
                        for (int j = 0; j < data.authentication.getAuthLegalBackFile().size(); j++) {
                            QualificationBean.ImgItem item = new QualificationBean.ImgItem();
                            item.typeId = -1;
                            item.status = 3;
                            item.url = data.authentication.getAuthLegalBackFile().get(j).url;
                            dataUser.add(item);
                        }
                    }
                }

                // Reverses the swap in submitInfo: record type 1 checks the second radio and 2
                // checks the first. For example, a record with userType 1 selects rb_type_2, whose
                // listener sets presenter.userType to 2, and submitInfo sends 2 back as 1. Values
                // outside 1–4 check nothing.
                switch (data.authentication.getUserType()){
                    case 1:
                        ((RadioButton)findViewById(R.id.rb_type_2)).setChecked(true);
                        break;
                    case 2:
                        ((RadioButton)findViewById(R.id.rb_type_1)).setChecked(true);
                        break;
                    case 3:
                        ((RadioButton)findViewById(R.id.rb_type_3)).setChecked(true);
                        break;
                    case 4:
                        ((RadioButton)findViewById(R.id.rb_type_4)).setChecked(true);
                        break;
                }
                // Appends the server images of the four qualification categories, in this order,
                // after the identity images.
                dataUser .addAll(buildImgItems(data.getClinic()));
                dataUser .addAll(buildImgItems(data.getPharmacy()));
                dataUser .addAll(buildImgItems(data.getChain()));
                dataUser .addAll(buildImgItems(data.getBusiness()));
            }
        }
        // Always called, so a null record or null authentication gives the presenter an empty
        // image list.
        presenter.setImgs(dataUser);
    }

    @Override
    public void notifyUserChanged() {
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreviewImage(QualificationBean.ImgItem item) {
        // Status 3 images are on the server and are previewed by url. Local picks are previewed
        // through the picker, and an item that is neither does nothing.
        if (item.status == 3) {
            PicturePreviewActivity.start(this, item.url);
        } else if (item.localMedia != null) {
            ArrayList<LocalMedia> mediaList = new ArrayList<>();
            mediaList.add(item.localMedia);
            // Previews the single local image from position 0. Returning false from the long-press
            // hook and leaving onPreviewDelete empty means the preview neither downloads nor
            // removes anything.
            PictureSelector.create(this)
                    .openPreview()
                    .setImageEngine(GlideImageLoader.getInstance())
                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                        @Override
                        public boolean onLongPressDownload(Context context, LocalMedia localMedia) {
                            return false;
                        }

                        @Override
                        public void onPreviewDelete(int i) {

                        }
                    })
                    .startActivityPreview(0, true, mediaList);
        }
    }
}

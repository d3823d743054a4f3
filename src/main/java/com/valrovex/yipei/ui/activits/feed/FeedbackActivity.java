/*
 * Collects a feedback type from a drop-down list, the text, a mobile number and up to three
 * pictures. The pictures appear in a three-column grid whose last cell is a "+" button while fewer
 * than three are picked. On submit each picture is uploaded on its own, and the returned addresses
 * are gathered into the request. The request is sent once every upload has succeeded; with no
 * pictures it is sent at once. A loading indicator covers the run and is hidden on any error or on
 * the final reply, and a successful reply closes the screen.
 */
package com.valrovex.yipei.ui.activits.feed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.ChoiceXImgActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.dialog.DownListDialogBuilder;
import app.dialog.DownListListener;
import app.request.ResponseCallback;
import app.startup.ToastUtil;
import feedback.FeedbackRequest;
import media.MediaItem2;

/**
 * Sends the user's feedback (type 0 to 6, as FeedbackDetailActivity names them, content, mobile)
 * with up to 3 pictures, each uploaded first as DemandAddActivity does.
 */
public class FeedbackActivity extends ChoiceXImgActivity {

    /**
     * Index into the feedback_types array; it starts at 0 and changes only when a list entry is
     * picked.
     */
    private int type;
    /**
     * Picked pictures, newest first, with the "+" cell (isAddButton) at the end while there is
     * room; the adapter shares this list, so every change is followed by a notify.
     */
    private final List<MediaItem2> mediaList = new ArrayList<>();
    private XImgsAdapter imgsAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        setTopVisible(true);
        setTitleText("反馈");
        String[] types = getResources().getStringArray(R.array.feedback_types);
        TextView tvType = findViewById(R.id.tv_type);
        tvType.setText(types[type]);
        tvType.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                new DownListDialogBuilder(FeedbackActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setItems(types)
                        .setSelectedIndex(type)
                        .setListener(new DownListListener() {
                            @Override
                            public void onItemSelected(Dialog dialog, int position) {
                                type = position;
                                tvType.setText(types[position]);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .create()
                        .show();
            }
        });

        mediaList.add(new MediaItem2(true));
        imgsAdapter = new XImgsAdapter(mediaList);
        imgsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.re_prop_add) {
                // maxCount is how many more pictures the picker may return: three minus the list
                // without the "+" cell. Example: two pictures plus "+" give size 3, so 3 - 2 = 1.
                maxCount = 3 - (mediaList.size() - 1);
                requestStoragePermission();
            } else {
                // Any other child click comes from a remove button, so the picture at that
                // position is dropped.
                mediaList.remove(position);
                // At three pictures the "+" cell was removed; after a removal there is room again,
                // so it is put back at the end.
                if (!mediaList.get(mediaList.size() - 1).isAddButton) mediaList.add(new MediaItem2(true));
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(imgsAdapter);

        findViewById(R.id.tv_btn_submit).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onImagesSelected() {
        for (LocalMedia media : selectedMedia) {
            // Adding at index 0 keeps the "+" cell last and puts the new pictures first.
            mediaList.add(0, new MediaItem2(media.getAvailablePath()));
        }
        if (mediaList.size() >= 4) mediaList.remove(mediaList.size() - 1); // 3 pictures: no "+" cell
        imgsAdapter.notifyDataSetChanged();
    }

    private void submit() {
        FeedbackRequest request = new FeedbackRequest();
        request.type = type;
        EditText etContent = findViewById(R.id.et_content);
        request.content = etContent.getText().toString().trim();
        // Empty text stops the submit and shows the field's hint as the message; the mobile number
        // is not checked.
        if (TextUtils.isEmpty(request.content)) {
            ToastUtil.logInfo(this, etContent.getHint().toString());
            return;
        }
        request.mobile = ((EditText) findViewById(R.id.et_mobile)).getText().toString().trim();
        // Starts empty; upload fills it, and send waits until its size matches the file count.
        request.picture = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (MediaItem2 item : mediaList) {
            if (!item.isAddButton) files.add(new File(item.path));
        }
        showLoading();
        // With no pictures the request goes straight out, and the loop below does nothing.
        if (files.isEmpty()) send(request);
        for (File file : files) {
            // All uploads start together, and each is given the total so that the reply that
            // completes the set triggers send.
            upload(request, file, files.size());
        }
    }

    private void upload(final FeedbackRequest request, File file, final int size) {
        ApiRequests.uploadPicture(file, 1).submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.logInfo(FeedbackActivity.this, err.msg);
            }

            @Override
            public void onSuccess(ResponseData<List<String>> response) {
                if (!"000000".equals(response.getCode())) {
                    hideLoading();
                    ToastUtil.logInfo(FeedbackActivity.this, response.getMessage());
                    return;
                }
                // Only the first returned address is kept. Addresses go in as the replies arrive,
                // so their order can differ from the grid's.
                request.picture.add(response.getContent().get(0));
                // Example: with three files, the third successful reply brings the size to 3 and
                // sends. A failed upload only shows a message, so the count stays below the total
                // and nothing is sent.
                if (request.picture.size() == size) send(request);
            }
        });
    }

    private void send(FeedbackRequest request) {
        ApiRequests.addFeedback(request).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.logInfo(FeedbackActivity.this, err.msg);
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoading();
                if ("000000".equals(response.getCode())) {
                    finish();
                } else {
                    ToastUtil.logInfo(FeedbackActivity.this, response.getMessage());
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }
}

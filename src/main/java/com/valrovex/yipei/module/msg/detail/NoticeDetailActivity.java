/*
 * Shows one system notice passed in through the launching Intent: title, time, an optional picture
 * and HTML content with clickable links. Notices with a picture also get a badge saying whether
 * the event is ongoing or over. The badge step reads the picture's visibility, so it must run
 * after the picture branch. Once the views are filled, an unread notice is reported to the server
 * and, on success, marked read locally.
 */
package com.valrovex.yipei.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.view.EjImageView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.NoticeData;

import text.ClickableLinkMovement;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import java.text.SimpleDateFormat;

import account.AccountManager;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_img)
    EjImageView ivImg;
    @BindView(R.id.tv_status_going)
    TextView tvStatusGo;
    @BindView(R.id.tv_status_end)
    TextView tvStatusEnd;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Set by showData from the Intent; markRead relies on it being non-null.
     */
    NoticeData noticeData;

    public static void start(Context context, NoticeData noticeData) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        // The key "msgData" must match the one showData reads.
        intent.putExtra("msgData", noticeData);
        context.startActivity(intent);
    }

    private void showData() {
        Intent intent = getIntent();
        if(null != intent) {
            noticeData = (NoticeData) intent.getSerializableExtra("msgData");
        }
        // finish() does not end this method, so the return is needed before noticeData is used.
        if(null == noticeData) {
            finish();
            return;
        }

        tvTime.setText(noticeData.getCreatTime());
        tvTitle.setText(noticeData.getTitle());
        // With no picture the image view is hidden, and that also hides both status badges further
        // down.
        if(TextUtils.isEmpty(noticeData.getPicture())) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadWithPlaceholderAndError(ivImg,
                    noticeData.getPicture(), R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
        }
        // The content is read as HTML so that links and formatting show. A null content is read
        // as empty text.
        Spanned spanned = Html.fromHtml(noticeData.getContent() == null ? "" : noticeData.getContent());
        tvContent.setText(spanned);
        // Links in the content are routed to this listener, which only logs the URL and returns
        // true.
        tvContent.setMovementMethod(new ClickableLinkMovement(new ClickableLinkMovement.OnLinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                Log.e("跳转地址", "" + url);
                return true;
            }
        }));
        if(ivImg.getVisibility() == View.VISIBLE) {
            try {
                // The end time must match this pattern. A missing or malformed value throws, and
                // the catch hides both badges.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long endTimeLong = formatter.parse(noticeData.getEndTime()).getTime();//单位毫秒
                // An end time earlier than now means the event is over; an end time equal to now
                // still counts as ongoing.
                if(System.currentTimeMillis() > endTimeLong) { //活动已结束
                    tvStatusEnd.setVisibility(View.VISIBLE);
                    tvStatusGo.setVisibility(View.GONE);
                } else { //活动进行中
                    tvStatusEnd.setVisibility(View.GONE);
                    tvStatusGo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvStatusEnd.setVisibility(View.GONE);
                tvStatusGo.setVisibility(View.GONE);
            }
        } else {
            tvStatusEnd.setVisibility(View.GONE);
            tvStatusGo.setVisibility(View.GONE);
        }

        //标记已读
        if(noticeData.getRead() == 0) {
            markRead();
        }
    }

    private void initTitle() {
        tvTitleCenter.setText("消息详情");
    }

    public void markRead() {
        // Both the read type and the id are sent as strings built by concatenation.
        ApiRequests.readSystemMessage((noticeData.getReadType() + ""), (noticeData.getId() + ""))
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only the success code sets the local flag to 1 and updates the account's
                        // unread count with 0. Errors leave everything unchanged.
                        if(data.getCode().equals("000000")) {
                            noticeData.setRead(1);
                            AccountManager.getInstance().updateUnreadCount(0);
                        }
                    }

                    @Override
                    public void onError(ERR err) {

                    }
                });
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        // The title is set before showData, which may finish the screen when the Intent carries no
        // notice.
        initTitle();
        showData();
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                break;
        }
    }
}

/*
 * Shares content in two ways: it downloads a PDF into the cache and hands it to the system share
 * sheet, and it sends a web-page link card to a WeChat chat. downloadPdfAndShare shows a loading
 * view held in a static field and downloads through FileDownloader. On success it dismisses the
 * view and calls shareFile.
 */
package com.valrovex.yipei.tools;

import app.startup.ToastUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrovex.yipei.base.loading.LoadingView;

import java.io.File;

public class ShareUtils {

    public static LoadingView loadingView;

    public static void downloadPdfAndShare(Activity activity, String url) {
        loadingView = new LoadingView(activity);
        loadingView.showPopup();

        // Files go to cache/pdf/, named by the current time in milliseconds. FileDownloader
        // creates the folder.
        String dir = activity.getCacheDir().getPath() + File.separator + "pdf" + File.separator;
        String pdfFileName = System.currentTimeMillis() + ".pdf";
        String pdfPath = dir + pdfFileName;
        FileDownloader.getInstance().enqueueDownload(url, pdfPath, new FileDownloader.DownloadListener2() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int sumSizeKB) {

            }

            // When this is started on the main thread, FileDownloader delivers the callbacks
            // there, so the view is dismissed and the share activity started on that thread.
            @Override
            public void onSuccess() {
                loadingView.dismissPopup();

                shareFile(activity, pdfPath);
            }

            @Override
            public void onFailure2() {
                loadingView.dismissPopup();
                ToastUtil.logInfo(activity, "文件下载失败");
            }
        });
    }

    public static void shareFile(Activity activity, String filePath) {
        Uri pdfUri;
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= 24) {
            pdfUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } else {
            pdfUri = Uri.fromFile(file);
        }
        Intent pdfIntent = new Intent(Intent.ACTION_SEND);
        pdfIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        pdfIntent.setType("*/*");
        activity.startActivity(Intent.createChooser(pdfIntent, "发送商品资料"));
    }

    public static void shareToWeChat(Context context, String appId, String url, String title, String desc, Bitmap thum) {
        IWXAPI weixinServer = WXAPIFactory.createWXAPI(context, appId);
        // When WeChat is not installed, the user gets a toast and nothing is sent.
        if (!weixinServer.isWXAppInstalled()) {
            ToastUtil.logInfo(context, "您还没有安装微信");
            return;
        }
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = url;
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = title;
        localWXMediaMessage.description = desc;
        localWXMediaMessage.setThumbImage(thum);

        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        localReq.transaction = "webpage";
        localReq.message = localWXMediaMessage;
        // WXSceneSession sends the card to a chat conversation rather than the timeline or
        // favorites.
        localReq.scene = SendMessageToWX.Req.WXSceneSession;
        weixinServer.sendReq(localReq);
    }
}

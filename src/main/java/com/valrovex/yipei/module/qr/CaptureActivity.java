/*
 * Runs a request-and-decode loop over camera preview frames until a scanned barcode resolves to a
 * goods item. Once the preview surface exists and the camera opens, one frame is requested for the
 * decode thread's handler. The decoder replies to this activity's main-thread handler: an empty
 * reply asks for the next frame, and a decoded text starts a server lookup. No frames are
 * requested while a lookup is pending, and a failed or empty lookup resumes the loop.
 */
package com.valrovex.yipei.module.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.scan.qr.CaptureDecodeThread;
import app.startup.ToastUtil;

/**
 * 扫码：预览帧交给解码线程，识别出的条码按 ApiRequests.barCode 查商品并打开商品详情。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /** What the decoder looks for; one-dimensional barcodes are on. */
    public static class ScanConfig {
        public boolean isDecodeBarCode() {
            return true;
        }
    }

    public final ScanConfig scanConfig = new ScanConfig();
    private final CameraManager cameraManager = new CameraManager();
    private CaptureDecodeThread decodeThread;
    /**
     * True from a decoded code until its lookup answers. requestFrame checks it, so only one
     * lookup runs at a time and the camera is not asked for frames meanwhile.
     */
    private boolean querying;

    /** Receives the decoder's replies: 3 = a Result, 2 = nothing found in that frame. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A decoded result does not request another frame here; onDecoded's callbacks resume
            // scanning when the lookup gives no goods.
            if (msg.what == 3) {
                onDecoded(((Result) msg.obj).getText());
            } else if (msg.what == 2) {
                requestFrame();
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
        decodeThread = new CaptureDecodeThread(this, point -> { });
        decodeThread.start();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    private void requestFrame() {
        // Also skipped before the decode thread exists; CameraManager itself drops the request
        // when the camera is closed or the handler is null.
        if (!querying && decodeThread != null) {
            cameraManager.requestFrame(decodeThread.getHandler());
        }
    }

    private void onDecoded(String code) {
        querying = true;
        ApiRequests.barCode(code).submit(new ResponseCallback<ResponseData<Goods>>() {
            @Override
            public void onSuccess(ResponseData<Goods> data) {
                querying = false;
                // A hit needs both the "000000" code and a content object; the detail screen then
                // opens and the scanner finishes. Any other answer shows the server message and
                // goes back to scanning.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    GoodsDetailActivity.start(CaptureActivity.this, data.getContent().getId());
                    finish();
                } else {
                    ToastUtil.logInfo(CaptureActivity.this, data.getMessage());
                    requestFrame();
                }
            }

            @Override
            public void onError(ERR err) {
                querying = false;
                requestFrame();
            }
        });
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Scanning starts only if the camera opened; a failed open leaves the screen with no frame
        // requests at all.
        if (cameraManager.open(holder)) {
            requestFrame();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        cameraManager.close();
    }

    @Override
    protected void onDestroy() {
        cameraManager.close();
        // After the camera is closed, message 5 is posted to the decode thread's handler, but only
        // when both the thread and its handler exist.
        if (decodeThread != null && decodeThread.getHandler() != null) {
            decodeThread.getHandler().obtainMessage(5).sendToTarget();
        }
        super.onDestroy();
    }
}

/*
 * Downloads a URL to a file with OkHttp and reports start, percentage progress, success or failure
 * to a listener. One shared client with a 30-second read timeout is built lazily. Each
 * enqueueDownload enqueues a GET request with a DownloadTask, which serves as the OkHttp callback
 * and also relays events to the listener. If the task was created on the main thread, each event
 * is posted to a main-thread Handler; otherwise the listener is called directly on OkHttp's worker
 * thread.
 */
package com.valrovex.yipei.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private OkHttpClient client;

    private static FileDownloader INSTANCE;

    /**
     * The unsynchronized null test skips the lock once the instance exists. The second test inside
     * the lock stops two racing first callers from each building a client.
     */
    public static FileDownloader getInstance(){
        if (INSTANCE == null){
            synchronized (FileDownloader.class){
                if (INSTANCE == null){
                    INSTANCE = new FileDownloader();
                }
            }
        }
        return INSTANCE;
    }

    private FileDownloader(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        client = builder.build();
    }

    public void enqueueDownload(String url, String filePath, DownloadListener2 listener) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new DownloadTask(filePath, listener));
    }

    /**
     * Message codes shared by the relay methods and handleMessage: 1 is start, 2 is progress (arg1
     * is the percent, arg2 the total size in KB), 3 is success and 4 is failure.
     */
    class DownloadTask implements DownloadListener2, Callback {

        private String filePath;
        private DownloadListener2 listener;
        public Handler handler;

        public DownloadTask(String filePath, DownloadListener2 listener) {
            this.filePath = filePath;
            this.listener = listener;
            initHandler();
        }

        private void initHandler() {
            // The no-argument Handler binds to the current thread's looper, so it is created only
            // on the main thread. Elsewhere handler stays null and each relay method calls the
            // listener directly.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            // default falls through into case 0, so unknown codes are ignored.
                            default:
                            case 0:
                                break;
                            case 1:
                                listener.onStart();
                                break;
                            case 2:
                                listener.onProgress(msg.arg1, msg.arg2);
                                break;
                            case 3:
                                listener.onSuccess();
                                break;
                            case 4:
                                listener.onFailure2();
                                break;
                        }
                    }
                };
            }
        }

        @Override
        public void onFailure2() {
            if (handler != null) {
                handler.sendEmptyMessage(4);
            } else {
                listener.onFailure2();
            }
        }

        @Override
        public void onSuccess() {
            if (handler != null) {
                handler.sendEmptyMessage(3);
            } else {
                listener.onSuccess();
            }
        }

        @Override
        public void onStart() {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            } else {
                listener.onStart();
            }
        }

        @Override
        public void onProgress(int progress, int sizeKb) {
            if (handler != null) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = progress;
                message.arg2 = sizeKb;
                handler.sendMessage(message);
            } else {
                listener.onProgress(progress, sizeKb);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            onFailure2();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // onStart fires before the HTTP status is checked, so an error response yields onStart
            // followed by onFailure2.
            onStart();
            File file = new File(filePath);
            // Parent directories are created first so FileOutputStream can open a path inside a
            // folder that does not exist yet.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (response != null) {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure2();
                    return;
                }
                long currentLength = 0;
                // contentLength is -1 when the server sends no length, and the sumLength > 0 test
                // then skips progress reports.
                long sumLength = response.body().contentLength();
                InputStream is = response.body().byteStream();
                FileOutputStream fos = new FileOutputStream(file);

                byte[] buf = new byte[2048];
                int len = 0;
                try {
                    while (-1 != (len = is.read(buf))) {
                        fos.write(buf, 0, len);
                        fos.flush();

                        if (sumLength > 0) {
                            currentLength += len;
                            // Example: after 5000 of 20480 bytes, 5000 * 100 / 20480 = 24 percent,
                            // computed in long. The size is 20480 / 1024 = 20 KB.
                            int percent = (int)(currentLength * 100 / sumLength);
                            onProgress(percent, (int)sumLength / 1024);
                        }
                    }

                    fos.close();
                    is.close();
                } catch (IOException e) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    response.close();
                    onFailure2();
                    return;
                }
                onSuccess();
            }
        }
    }

    public interface DownloadListener2 {
        void  onStart();

        void onProgress(int progress, int sumSizeKB);

        void onSuccess();

        void onFailure2();
    }
}

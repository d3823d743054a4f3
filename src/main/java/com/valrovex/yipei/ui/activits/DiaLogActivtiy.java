/*
 * Shows an app-update prompt that cannot be dismissed with the back key. onCreate starts the
 * account cache, inflates the layout and calls initViews, then setListeners. initViews reads the
 * update info from UpdateManager. With no new version it finishes at once. Otherwise it labels the
 * dialog as a forced update when the version has expired or an optional one when it has not, and
 * builds a Downloader whose current status sets the update button's label. The click handlers
 * later read the same versionInfo and downloader fields to exit, install the downloaded file,
 * follow the download's progress, or open the download URL in another app.
 */
package com.valrovex.yipei.ui.activits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valrovex.yipei.R;

import utils.ApkInstaller;

import java.io.File;

import app.startup.ToastUtil;
import account.AccountCache;
import manager.Downloader;
import manager.UpdateManager;

public class DiaLogActivtiy extends Activity {
    private View rootView;
    private TextView titleView;
    private TextView updateContentView;
    private TextView exitButton;
    private TextView updateButton;
    /**
     * Stays null until initViews runs, and the button handlers read it on each click.
     */
    private UpdateManager.UpdateInfo versionInfo;
    /**
     * Created only when a new version exists, so it is null on the path that finishes early.
     */
    private Downloader downloader;

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        titleView = (TextView) findViewById(R.id.title);
        updateContentView = (TextView) findViewById(R.id.update_content);
        exitButton = (TextView) findViewById(R.id.btn_exit);
        updateButton = (TextView) findViewById(R.id.btn_update);
        versionInfo = UpdateManager.getInstance().getUpdateInfo();
        // rootView is assigned before this check, so the overridden finish() can already hide it
        // on the no-update path.
        if (versionInfo != null && versionInfo.hasNewVersion) {
            // An expired version gets a fixed message and an exit label, while an optional update
            // shows the server's update text and a cancel label.
            if (versionInfo.expired) {
                titleView.setText("更新提示");
                updateContentView.setText("您的当前版本已过期，请您立即更新!");
                exitButton.setText("退出");
                updateButton.setText("立即更新");
            } else {
                titleView.setText("更新提示");
                updateContentView.setText(versionInfo.updateContent);
                exitButton.setText("取消");
                updateButton.setText("立即更新");
            }

            // The download goes to the app's external "down" directory and is checked against
            // versionInfo.checksum; the status is read right away so a file that is already
            // downloaded or still downloading shows the matching label.
            downloader = new Downloader(this, versionInfo.downloadUrl,
                    getExternalFilesDir("down").getPath() , versionInfo.checksum);
            // status 2: download finished, 1: downloading
            int status = downloader.getStatus();
            if (status == 2) {
                updateButton.setTextColor(Color.parseColor("#2495ff"));
                updateButton.setText("立即安装");
            } else if (status == 1) {
                updateButton.setTextColor(Color.parseColor("#454545"));
                updateButton.setText("下载中..");
            } else {
                updateButton.setTextColor(Color.parseColor("#2495ff"));
                updateButton.setText("立即更新");
            }
        } else {
            finish();
        }
    }

    private void setListeners() {
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a forced update, leaving clears the account cache and the pending update and
                // sends the user to the home screen; on an optional update, leaving only records
                // the current time as the ignore time.
                if (versionInfo.expired) {
                    finish();
                    AccountCache.clear();
                    UpdateManager.getInstance().clearUpdate();
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                } else {
                    UpdateManager.getInstance().setIgnoreTime(System.currentTimeMillis());
                    finish();
                }
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 21 the in-app download is skipped and the URL goes to an ACTION_VIEW
                // intent.
                if (Build.VERSION.SDK_INT < 21) {
                    // open the download link in another app
                    Uri uri = Uri.parse(versionInfo.downloadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    try {
                        // Status 2 installs the file from the downloader's path, status 1 does
                        // nothing because a download is already running, and any other status
                        // registers a progress listener.
                        int status = downloader.getStatus();
                        if (status == 2) {
                            File apk = new File(downloader.getFilePath());
                            ApkInstaller.install(DiaLogActivtiy.this, apk);
                        } else if (status != 1) {
                            downloader.setListener(new Downloader.ProgressListener() {
                                @Override
                                public void onStatusChanged(int status, int percent) {
                                    // status 2: download finished, 1: downloading, 4: download failed
                                    if (status == 2) {
                                        updateButton.setTextColor(Color.parseColor("#2495ff"));
                                        updateButton.setText("立即安装");
                                    } else if (status == 1) {
                                        updateButton.setTextColor(Color.parseColor("#454545"));
                                        // A positive percent is shown in the label, so 45 reads
                                        // "下载完成45%"; a percent of 0 shows the generic downloading
                                        // text.
                                        if (percent > 0) {
                                            updateButton.setText("下载完成" + percent + "%");
                                        } else {
                                            updateButton.setText("下载中..");
                                        }
                                    } else if (status == 4) {
                                        updateButton.setTextColor(Color.parseColor("#2495ff"));
                                        updateButton.setText("立即更新");
                                        ToastUtil.logInfo(DiaLogActivtiy.this, "安装包下载失败,请检查网络是否通畅");
                                    } else {
                                        updateButton.setTextColor(Color.parseColor("#2495ff"));
                                        updateButton.setText("立即更新");
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception from the install or download path falls back to opening
                        // the URL in another app.
                        Uri uri = Uri.parse(versionInfo.downloadUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DiaLogActivtiy.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        rootView.setVisibility(View.GONE);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with AccountCache.release in onDestroy.
        AccountCache.init(this);
        setContentView(R.layout.actvitiy_up_dialog);
        initViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountCache.release(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog can be left only through its
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return super.onKeyDown(keyCode, event);
    }
}

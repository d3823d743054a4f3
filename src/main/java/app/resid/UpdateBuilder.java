/*
 * Setters only record flags, and update() applies them in a fixed order. It first installs the
 * HTTP service on the UpdateManager singleton, then returns early when Wi-Fi is required but not
 * active, then starts the check. When the check succeeds and an update exists, the update screen
 * and the notification are shown independently, each under its own flag. If neither flag is set, a
 * found update shows nothing, and a failed check is ignored.
 */
package app.resid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valrovex.yipei.service.OKHttpUpdateHttpService;
import com.valrovex.yipei.ui.activits.DiaLogActivtiy;

import manager.UpdateManager;

/**
 * Options for the update check MyApp runs at start-up; update(Context) runs the check through
 * UpdateManager and, when an update is due, shows the update screen and/or a notification.
 */
public class UpdateBuilder {
    private static final String CHANNEL = "update";

    private boolean wifiOnly;
    private boolean showNotification;
    private boolean notifyDialog;
    private OKHttpUpdateHttpService httpService;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public UpdateBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateBuilder setNotifyDialog(boolean notifyDialog) {
        this.notifyDialog = notifyDialog;
        return this;
    }

    public UpdateBuilder setUpdateHttpService(OKHttpUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void update(Context context) {
        // The service is installed before the Wi-Fi test, so it is set even when the check is
        // skipped.
        if (httpService != null) UpdateManager.getInstance().setHttpService(httpService);
        if (wifiOnly && !onWifi(context)) return;
        // The application context is used because the callback may run after the calling screen is
        // gone.
        final Context app = context.getApplicationContext();
        UpdateManager.getInstance().check(1, new UpdateManager.ResultCallback() {
            @Override
            public void onSuccess(UpdateManager.UpdateInfo info) {
                // The singleton is asked again whether an update is due; a successful check alone
                // does not mean one is.
                if (!UpdateManager.getInstance().hasUpdate()) return;
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
                // context. The same intent is also used for the notification's tap action.
                Intent intent = new Intent(app, DiaLogActivtiy.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (notifyDialog) app.startActivity(intent);
                if (showNotification) notifyUpdate(app, intent, info);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static boolean onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Returns false when there is no active network or it is not Wi-Fi, so a wifiOnly check is
        // then skipped.
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Tapping the notification opens the update screen. */
    private static void notifyUpdate(Context app, Intent intent, UpdateManager.UpdateInfo info) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26 on. Creating one again with the same id does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "更新提示", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE exists only from API 23, so older systems get no flags.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        Notification notification = new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle("更新提示")
                .setContentText(info.updateContent)
                .setContentIntent(PendingIntent.getActivity(app, 0, intent, flags))
                .setAutoCancel(true)
                .build();
        // A fixed id derived from the channel name means a later update notification replaces the
        // earlier one instead of stacking.
        nm.notify(CHANNEL.hashCode(), notification);
    }
}

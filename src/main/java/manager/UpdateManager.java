package manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.service.OKHttpUpdateHttpService;

import app.request.ResponseCallback;

/**
 * Asks the server for the newest app version and keeps the last answer, so screens can tell
 * whether an update should be offered.
 */
public class UpdateManager {
    /** How long a dismissed (not expired) update stays quiet. */
    private static final long IGNORE_MS = 24 * 60 * 60 * 1000L;
    /** An automatic check (type 1) reuses an answer younger than this. */
    private static final long REUSE_MS = 60 * 1000L;

    private static UpdateManager instance;

    private OKHttpUpdateHttpService httpService = new OKHttpUpdateHttpService();
    private UpdateInfo updateInfo;
    private long lastCheckTime;
    private long ignoreTime;

    public interface ResultCallback {
        void onSuccess(UpdateInfo info);

        void onFail(String msg);
    }

    /** The server's version data; check() sets hasNewVersion and expired against this build. */
    public static class UpdateInfo {
        public int versionCode;
        /** Builds below this may no longer be used. */
        public int minVersionCode;
        public String updateContent;
        public String downloadUrl;
        /** MD5 of the package file, in hex. */
        public String checksum;
        public boolean hasNewVersion;
        public boolean expired;
    }

    /**
     * Lazily creates one shared instance; synchronized, so two threads never create two.
     */
    public static synchronized UpdateManager getInstance() {
        if (instance == null) instance = new UpdateManager();
        return instance;
    }

    public void setHttpService(OKHttpUpdateHttpService httpService) {
        this.httpService = httpService;
    }

    /**
     * type 1 is an automatic check, which may reuse an answer under a minute old; type 2 is asked
     * for by the user and always goes to the server.
     */
    public void check(int type, final ResultCallback callback) {
        // Only type 1 reuses the answer. Checked at T, an automatic check at T+30s gets the cached
        // answer, while one at T+61s asks the server.
        if (type == 1 && updateInfo != null && System.currentTimeMillis() - lastCheckTime < REUSE_MS) {
            callback.onSuccess(updateInfo);
            return;
        }
        httpService.checkVersion(new ResponseCallback<ResponseData<UpdateInfo>>() {
            @Override
            public void onSuccess(ResponseData<UpdateInfo> data) {
                UpdateInfo info = data.getContent();
                // "000000" is the success code. Any other code, or no content, reports the
                // server's message and keeps the previous answer.
                if (!"000000".equals(data.getCode()) || info == null) {
                    callback.onFail(data.getMessage());
                    return;
                }
                int current = installedVersionCode();
                // Strictly greater: installed 120 with server 121 is new, with server 120 it is
                // not.
                info.hasNewVersion = info.versionCode > current;
                // E.g. installed 118 with minVersionCode 120 is expired.
                info.expired = current < info.minVersionCode;
                // Stored only after both flags are set, so hasUpdate() never reads an answer
                // without them.
                updateInfo = info;
                lastCheckTime = System.currentTimeMillis();
                callback.onSuccess(info);
            }

            @Override
            public void onError(ERR err) {
                callback.onFail(err.msg);
            }
        });
    }

    /**
     * PackageInfo.versionCode is deprecated since API 28 in favour of getLongVersionCode().
     */
    @SuppressWarnings("deprecation")
    private static int installedVersionCode() {
        Context context = MyApp.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives 0, so any server version counts as new and any positive
            // minimum as expired.
            return 0;
        }
    }

    /**
     * True when the last answer offers a newer version that was not dismissed in the last day;
     * an expired build always gets true.
     */
    public boolean hasUpdate() {
        // ignoreTime starts at 0, so before any dismissal the day has long passed. Dismissed at T,
        // this stays false until T+86,400,000 ms unless the build is expired.
        return updateInfo != null && updateInfo.hasNewVersion
                && (updateInfo.expired || System.currentTimeMillis() - ignoreTime > IGNORE_MS);
    }

    /** The last answer, or null before the first check. */
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setIgnoreTime(long ignoreTime) {
        this.ignoreTime = ignoreTime;
    }

    /** Forgets the last answer, so the next check asks the server again. */
    public void clearUpdate() {
        // ignoreTime is kept, so a dismissal still holds after clearing.
        updateInfo = null;
        lastCheckTime = 0;
    }
}

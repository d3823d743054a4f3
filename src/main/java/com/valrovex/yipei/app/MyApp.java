/*
 * Application class that sets up shared services once per process and holds session state that
 * screens reach through getInstance. A static block registers default pull-to-refresh header and
 * footer builders before any refresh layout can ask for them. onCreate stores the instance and
 * runs initSdks, which starts analytics, lifecycle tracking, toasts, the task layer, the database,
 * the update check and the OkGo HTTP client, in that order. Token, user id and user type live in
 * fields, and token and user id are mirrored to preferences so they survive restarts. BaseActivity
 * reads the user type to decide between building its content and going to the splash screen.
 */
package com.valrovex.yipei.app;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.tools_fans.CoverageChecker;
import com.valrovex.yipei.bean.tools_fans.DebuggerUtils;
import com.valrovex.yipei.service.OKHttpUpdateHttpService;
import com.umeng.commonsdk.UMConfigure;

import app.network.TaskManager;

import app.startup.SdkInitializer;

import app.resid.UpdateBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import app.startup.ToastUtil;

import account.AccountManager;
import app.request.SslConfig;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import db.DbManager;

import db.ConfigEntity;
import db.UserEntity;

import app.config.PreferenceHelper;

public class MyApp extends Application {

    /**
     * Set by the lifecycle callback on every resume, so it holds the most recently resumed
     * activity, or null before any activity has resumed.
     */
    private Activity currentActivity;
    private String appToken;
    private String userId;
    /**
     * Assigned in onCreate, so getInstance returns null only before the application's onCreate has
     * run.
     */
    private static MyApp instance;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each new refresh layout gets these two color resources as its primary colors
                // before the classic header is built for it.
                layout.setPrimaryColorsId(R.color.C6, R.color.C2);
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.C6, R.color.C2);
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Runs once from onCreate. The lifecycle callbacks are registered before anything else here,
     * so every activity resumed after start-up is tracked.
     */
    private void initSdks() {
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "UMENG_" + getString(R.string.app_name));
        registerLifecycleCallbacks();
        ToastUtil.init(this);

        SdkInitializer.init(this);

        TaskManager.init(null, new AppRequestListener(), new SslConfig());
        // Both values default to an empty string, so appToken is "" rather than null when nobody
        // has logged in, which isLoggedIn treats as logged out.
        appToken = (String) PreferenceHelper.get(this, "appToken", "");
        userId = (String) PreferenceHelper.get(this, "userId", "");

        //创建数据库
        DbManager.init(3, "usern", getExternalFilesDir("db").getPath() + File.separator + "tt.db", UserEntity.class, ConfigEntity.class);
        // The database file is tt.db inside a db folder of the app's external files directory,
        // registered with the user and config entity classes and opened straight after init.
        DbManager.getInstance().open();


        // Starts an update check at launch that may also run over mobile data, shows progress as a
        // notification instead of a dialog, and fetches through OKHttpUpdateHttpService.
        UpdateBuilder.create()
                .setWifiOnly(false)
                .setShowNotification(true)
                .setNotifyDialog(false)
                .setUpdateHttpService(new OKHttpUpdateHttpService())
                .update(this);

        // Prints full request and response bodies under the tag HttpPost at SEVERE level; it is
        // added before the client is built, so every OkGo request passes through it.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("HttpPost");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.SEVERE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        //超时时间设置，60秒
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        // Each of the three timeouts is 60 * 1000 = 60000 ms, that is 60 seconds for reading,
        // writing and connecting.
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        // 将cookie持久化在SharedPreferences中
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // HTTPS 使用系统默认的证书校验
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setRetryCount(0);                              //全局统一超时重连次数
    }

    /**
     * Tracks the foreground activity and pairs CoverageChecker calls with screen changes: a pause
     * calls delayNotify with the paused activity, and the next created or resumed activity calls
     * removeNotify. A resume also runs the debugger check on the activity being resumed.
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Updated before the debugger check, so getCurrentActivity already returns the
                // activity being resumed.
                currentActivity = activity;
                DebuggerUtils.detectedDynamicDebug(currentActivity);
                CoverageChecker.getInstance(activity).removeNotify();

                Log.d("mylog", activity.toString());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                CoverageChecker.getInstance(activity).delayNotify(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CoverageChecker.getInstance(activity).removeNotify();

            }

        });
    }

    /**
     * Returns -1 until setUserType is called; BaseActivity treats -1 as unknown and sends the user
     * to the splash screen instead of building its content.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * -1 marks the type as not yet set; it is held only in memory, so it returns to -1 whenever
     * the process restarts.
     */
    private int userType = -1;

    public String getAppToken() {
        return appToken;
    }

    /**
     * True for any non-empty token; since the token loaded at start-up defaults to an empty
     * string, a fresh install reports false.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(appToken);
    }

    /**
     * Always drops the in-memory user id and calls AccountManager.logout, whether the token is
     * being set or cleared. A null or empty token wipes both stored values; a non-empty one
     * overwrites only the stored token, so the stored user id stays until setUserId changes it.
     */
    public void setAppToken(String appToken) {
        this.appToken = appToken;
        this.userId = null;
        if (TextUtils.isEmpty(appToken)) {
            PreferenceHelper.put(this, "appToken", "");
            PreferenceHelper.put(this, "userId", "");
        } else {
            PreferenceHelper.put(this, "appToken", appToken);
        }

        AccountManager.getInstance().logout();
    }

    /**
     * Null and empty both store an empty string, so the preference never holds null, while the
     * field keeps exactly what was passed.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        if (TextUtils.isEmpty(userId))
            PreferenceHelper.put(this, "userId", "");
        else
            PreferenceHelper.put(this, "userId", userId);
    }

    // =================================================================================
    // --------------------------------- Lifecycle Methods -----------------------------
    // =================================================================================

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before initSdks, so code run during initialisation can already reach the
        // instance through getInstance.
        MyApp.instance = this;
        initSdks();
    }


}

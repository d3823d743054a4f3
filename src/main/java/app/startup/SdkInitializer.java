package app.startup;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Process-wide set-up of third-party SDKs: registers the app with WeChat once, which the WeChat
 * login, pay and share requests need before sendReq.
 */
public class SdkInitializer {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void init(Application app) {
        // Registering with the application context keeps the registration for the whole process.
        WXAPIFactory.createWXAPI(app, WECHAT_APP_ID, true).registerApp(WECHAT_APP_ID);
    }
}

package com.valrovex.yipei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import stubserver.StubServer;

/** Runs the app as Android does: the stand-in server first, then each screen the app opens. */
public final class AppRunner {
    /**
     * There is one instance per Robolectric sandbox, because each sandbox loads this class anew.
     */
    private static StubServer server;

    private AppRunner() {
    }

    /**
     * The stand-in server, started once per sandbox, with the JVM's proxy and trust settings pointed
     * at it. Test classes call it in @BeforeClass, so that the Application is created after it.
     */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        // The proxy settings are applied on every call, not just when the server is first started.
        server.useAsProxy();
        return server;
    }

    /** Runs the main looper until the condition holds, letting the request threads answer. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There is a 15-second limit, and the condition is checked every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks that request threads post to it. Without
            // this, answers would never reach the app.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Runs the main looper for a while, letting pending requests answer. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Signs in as LoginActivity does: the server's token is kept by MyApp. */
    public static void signIn(String user, String password) throws Exception {
        List<String> token = new ArrayList<>();
        ApiRequests.userLogin(user, password).submit(new ResponseCallback<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                // A successful answer without content would throw here, inside the callback.
                token.add(data.getContent().get("token"));
            }

            @Override
            public void onError(ERR err) {
                token.add(null);
            }
        });
        waitFor(() -> !token.isEmpty());
        // A failed sign-in stores a null token.
        MyApp.getInstance().setAppToken(token.get(0));
    }

    /** The activity that the app started last, or null. */
    public static Intent nextStarted() {
        // Each call removes and returns one started intent, in the order they were started. It
        // returns null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts that the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden and gone views are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty text falls back to the hint, so blank input fields still show what they ask
            // for.
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws the screen into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        // The size is at least 1×1, because Bitmap.createBitmap refuses a zero width or height, as
        // an unmeasured view has.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("target/screens/" + name + ".png");
        // target/screens is created if missing.
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}

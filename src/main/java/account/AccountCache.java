package account;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens opened for the current account. Each screen adds itself on create and removes
 * itself on destroy, so clear() can close them all when the account changes or signs out.
 */
public class AccountCache {
    /**
     * Holds strong references, so every screen that calls init must call release when it is
     * destroyed.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Activity activity) {
        // A screen added twice would still be removed by a single release.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void release(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked screen and drops the cached account data. Callers start the next
     * screen (login or main) right after, so that one is left alone.
     */
    public static void clear() {
        // Iterates over a copy, so a release that runs while screens finish cannot change the list
        // being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
        // Runs after the screens are closed, so no closing screen reads the old account data.
        AccountManager.getInstance().logout();
    }

    /**
     * Reloads the account data, e.g. after a new token was stored.
     */
    public static void refresh() {
        AccountManager.getInstance().refresh();
    }
}

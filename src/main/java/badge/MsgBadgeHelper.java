/*
 * Reads the count from the AccountManager singleton and redraws on every CODE_MSG event. The
 * constructor draws the current count at once and then starts a refresh, whose loaded counts
 * arrive as another event. release() must be called when the view goes away, because EventBus
 * keeps a reference to each registered subscriber.
 */
package badge;

import android.content.Context;
import android.view.View;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.valrovex.yipei.bean.event_bean.EventCode;
import com.valrovex.yipei.bean.event_bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.AccountManager;

/**
 * Shows the unread message count as a badge on a view (the message or "more" button) and keeps it
 * current through MessageEvent(CODE_MSG) until release().
 */
public class MsgBadgeHelper {
    private final Badge badge;

    public MsgBadgeHelper(Context context, View target) {
        badge = new QBadgeView(context).bindTarget(target).setBadgeTextSize(11f, true)
                .setBadgePadding(2f, true).setGravityOffset(0, 0, false);
        EventBus.getDefault().register(this);
        showCount();
        AccountManager.getInstance().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == EventCode.CODE_MSG) showCount();
    }

    private void showCount() {
        int count = AccountManager.getInstance().getUnreadCount();
        // A zero count hides the badge. This also happens after logout, which clears the counts
        // and posts CODE_MSG.
        if (count > 0) badge.setBadgeNumber(count);
        else badge.hide(false);
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        badge.hide(false);
    }
}

package account;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.UserData;
import com.valrovex.yipei.bean.common.AboutBean;
import com.valrovex.yipei.bean.common.NoticeMsg;
import com.valrovex.yipei.bean.event_bean.EventCode;
import com.valrovex.yipei.bean.event_bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiRequests;
import app.request.ResponseCallback;

/**
 * The signed-in user's data and unread message counts, loaded from the server on demand and
 * dropped on every token change. Count changes are announced with MessageEvent(CODE_MSG).
 */
public class AccountManager {
    /**
     * Created on first use; the fields are shared by every caller.
     */
    private static AccountManager instance;

    private UserData userInfo;
    private NoticeMsg noticeMsg;
    private boolean refreshing;
    private boolean couponLoading;

    /**
     * synchronized so that two threads asking at once still get the same instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) instance = new AccountManager();
        return instance;
    }

    /**
     * Loads the user data and then the unread counts. Skipped while a load runs (BaseActivity
     * clears the flag on every resume) or when nobody is signed in.
     */
    public void refresh() {
        // The flag stays set from here until the unread-count request finishes or either request
        // fails.
        if (refreshing || !MyApp.getInstance().isLoggedIn()) return;
        refreshing = true;
        ApiRequests.myHomePage().submit(new ResponseCallback<ResponseData<AboutBean>>() {
            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                // The unread counts are still loaded when the user data comes back with another
                // code or no content.
                if ("000000".equals(data.getCode()) && data.getContent() != null
                        && data.getContent().getPersonalBasicInfo() != null) {
                    AboutBean.PersonalBasicInfoBean info = data.getContent().getPersonalBasicInfo();
                    UserData user = new UserData();
                    // Missing names become empty strings, so readers never get null names.
                    user.userName = info.getUsername() == null ? "" : info.getUsername();
                    user.user_sn = user.userName;
                    user.business_name = info.getMerchantName() == null ? "" : info.getMerchantName();
                    user.type = info.getType();
                    user.join = info.getFranchise() == 1;
                    userInfo = user;
                }
                // refreshing stays true until this second request ends.
                loadUnreadCount();
            }

            @Override
            public void onError(ERR err) {
                refreshing = false;
            }
        });
    }

    private void loadUnreadCount() {
        ApiRequests.unreadMessageCount().submit(new ResponseCallback<ResponseData<NoticeMsg>>() {
            @Override
            public void onSuccess(ResponseData<NoticeMsg> data) {
                refreshing = false;
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    noticeMsg = data.getContent();
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_MSG));
                }
            }

            @Override
            public void onError(ERR err) {
                refreshing = false;
            }
        });
    }

    /**
     * Never null: until the data has loaded this starts a load and returns an empty UserData.
     */
    public UserData getUserInfo() {
        // Each call before the load ends returns a new empty UserData, so changes made to it are
        // lost.
        if (userInfo == null) {
            refresh();
            return new UserData();
        }
        return userInfo;
    }

    /** Null until the counts have loaded; as getUserInfo, asking before then starts the load. */
    public NoticeMsg getNoticeMsg() {
        // Callers must handle null here.
        if (noticeMsg == null) refresh();
        return noticeMsg;
    }

    public int getUnreadCount() {
        if (noticeMsg == null) return 0;
        // A missing kind counts as 0, so system 2, proposal null and feedback 1 give 3.
        return number(noticeMsg.getSystem()) + number(noticeMsg.getProposal()) + number(noticeMsg.getFeedback());
    }

    private static int number(NoticeMsg.Item item) {
        return item == null ? 0 : item.getNumber();
    }

    /**
     * One message of the kind (0 system, 1 proposal, 2 feedback) was read: lowers that count.
     */
    public void updateUnreadCount(int kind) {
        if (noticeMsg == null) return;
        // Any kind other than 0 or 1 lowers the feedback count.
        NoticeMsg.Item item = kind == 0 ? noticeMsg.getSystem() : kind == 1 ? noticeMsg.getProposal() : noticeMsg.getFeedback();
        // The count never goes below 0, and no event is posted when nothing changed.
        if (item == null || item.getNumber() <= 0) return;
        item.number--;
        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_MSG));
    }

    /** Drops the cached data of the previous token; badges show no count until the next load. */
    public void logout() {
        userInfo = null;
        noticeMsg = null;
        refreshing = false;
        couponLoading = false;
        // Posted so that badges redraw with a count of 0.
        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_MSG));
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isCouponLoading() {
        return couponLoading;
    }

    public void setCouponLoading(boolean couponLoading) {
        this.couponLoading = couponLoading;
    }
}

package live;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gardevan.live.view.LivePlayerView;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.base.XPageData;
import com.valrovex.yipei.bean.live_bean.ImSendBean;
import com.valrovex.yipei.bean.live_bean.Video06DelBean;
import com.valrovex.yipei.bean.live_bean.XMsgBean;
import com.valrovex.yipei.tools.xx_tool.ResultCallback;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * Holds the live room the user is in: its id, the room detail loaded from the live API, and the
 * player view. The live API answers "200" on success; callbacks get 100 on success, 101 otherwise.
 */
public class LiveRoomManager {
    /**
     * Created eagerly and kept for the whole process, so room state lasts until release clears it.
     */
    private static final LiveRoomManager instance = new LiveRoomManager();

    private int roomId;
    private Video06DelBean detail;
    private LivePlayerView liveView;

    public static LiveRoomManager getInstance() {
        return instance;
    }

    /** Another room's id drops the detail held for the previous room. */
    public void setRoomId(int roomId) {
        // Setting the same id keeps the loaded detail; since roomId starts at 0, an id of 0 never
        // drops it.
        if (roomId != this.roomId) {
            detail = null;
        }
        this.roomId = roomId;
    }

    /** True once the current room's detail is loaded. */
    public boolean isInRoom() {
        return detail != null;
    }

    public Video06DelBean getRoomDetail() {
        return detail;
    }

    /**
     * Returns the same object as getRoomDetail and getRoom.
     */
    public Video06DelBean getRoomInfo() {
        return detail;
    }

    public Video06DelBean getRoom() {
        return detail;
    }

    /** Loads the detail of the room set by setRoomId; a failure's message is shown as a toast. */
    public void loadRoomDetail(Context context, ResultCallback callback) {
        ApiRequests.liveInfo(roomId).submit(new ResponseCallback<ResponseData<Video06DelBean>>() {
            @Override
            public void onSuccess(ResponseData<Video06DelBean> data) {
                // Success needs both "200" and a content; otherwise the server message shows and
                // the callback gets 101.
                if ("200".equals(data.getCode()) && data.getContent() != null) {
                    // detail is stored before the callback, so the callback can read it through
                    // getRoomDetail.
                    detail = data.getContent();
                    callback.onResult(100);
                } else {
                    ToastUtil.logInfo(context, data.getMessage());
                    callback.onResult(101);
                }
            }

            @Override
            public void onError(ERR err) {
                // A network failure gives 101 without a toast; callback must not be null here,
                // unlike in sendMessage.
                callback.onResult(101);
            }
        });
    }

    /** One page of the room's chat history: 100 with the XPageData of XMsgBean, or 101. */
    public void fetchMessages(int page, ResultCallback callback) {
        ApiRequests.chatLog(page, roomId).submit(new ResponseCallback<ResponseData<XPageData<XMsgBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<XMsgBean>> data) {
                if ("200".equals(data.getCode()) && data.getContent() != null) {
                    // The page data comes as the second argument, after 100.
                    callback.onResult(100, data.getContent());
                } else {
                    callback.onResult(101);
                }
            }

            @Override
            public void onError(ERR err) {
                callback.onResult(101);
            }
        });
    }

    /** Posts a chat message; the room's IM group echoes it back to every viewer. */
    public void sendMessage(ImSendBean bean, ResultCallback callback) {
        ApiRequests.sendChat(bean).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                boolean ok = "200".equals(data.getCode());
                if (!ok) {
                    // No context is passed in, so the toast uses the application.
                    ToastUtil.logInfo(MyApp.getInstance(), data.getMessage());
                }
                if (callback != null) {
                    callback.onResult(ok ? 100 : 101);
                }
            }

            @Override
            public void onError(ERR err) {
                if (callback != null) {
                    callback.onResult(101);
                }
            }
        });
    }

    /** Creates the player view on the application context, so the singleton holds no activity. */
    public void initLiveView() {
        // The old player is released before a new one takes its place.
        if (liveView != null) {
            liveView.release();
        }
        liveView = new LivePlayerView(MyApp.getInstance());
    }

    public LivePlayerView getLiveView() {
        return liveView;
    }

    /** Shows fragment in the container, hiding the other fragments held there. */
    public void showFragment(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            // Only fragments in the same container are hidden; fragments in other containers stay
            // as they are.
            if (f != fragment && f.getId() == containerId) {
                ft.hide(f);
            }
        }
        // A fragment added before is shown again rather than added twice.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment, tag);
        }
        // Allowing state loss keeps a call after onSaveInstanceState from throwing, though that
        // change may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    /** Stops and drops the player view and forgets the room. */
    public void release() {
        if (liveView != null) {
            liveView.release();
            liveView = null;
        }
        detail = null;
        roomId = 0;
    }
}

/*
 * Lists live rooms and opens the player for the one tapped, if it is on air. A tap stores the
 * item's id in the shared LiveRoomManager and reloads that room's detail, and the cached detail's
 * is_live flag decides between starting Live06PlayActivity and showing a toast. initView reaches
 * the adapter through listView, which initData assigns, so initData has to run first.
 */
package com.valrovex.yipei.module.live_2026;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.live_bean.Video06ListBean;
import com.valrovex.yipei.module.live_2026.view.Live06ListView;
import app.startup.ToastUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import live.LiveRoomManager;

public class Live06ListActivity extends BaseXActivity {
    private Live06ListView listView;

    /* ======  FUNC ========== */

    private void loadLiveList() {
        showLoading();
        // loadRoomDetail receives no room id, so it works from the id stored by setRoomId in the
        // click handler, and it reports back through onLiveListResult.
        LiveRoomManager.getInstance().loadRoomDetail(this, this::onLiveListResult);
    }

    private void onLiveListResult(int code, Object[] args) {
        // The spinner is hidden before the code check, so it also goes away when the load fails.
        hideLoading();
        if (code != 100) {
            return;
        }
        // This reads the detail that loadRoomDetail cached in the manager. Only is_live == 1 opens
        // the player; any other value shows a toast.
        if (LiveRoomManager.getInstance().getRoomDetail().is_live == 1) {
            Live06PlayActivity.start(this);
        } else {
            ToastUtil.logInfo(this, "未开播");
        }
    }

    /* ======  OVERRIDE  ========== */

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_list_06;
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTitleText("直播列表");
    }

    @Override
    protected void initView() {
        super.initView();
        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Video06ListBean item = (Video06ListBean) adapter.getData().get(position);
                // The id is stored before loading because the load takes the room from the
                // manager, not from this item.
                LiveRoomManager.getInstance().setRoomId(item.id);
                loadLiveList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        listView = (Live06ListView) findViewById(R.id.live_06list_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also reloads the list when the user comes back from the
        // player.
        listView.refresh();
    }

    /* ======  PUBLIC ========== */
    public static void start(Context context) {
        context.startActivity(new Intent(context, Live06ListActivity.class));
    }
}

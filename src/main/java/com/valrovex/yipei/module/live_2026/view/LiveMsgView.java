/*
 * Shows the chat as a bottom-anchored list that loads older pages as the viewer scrolls up. reload
 * fetches page 1 through LiveRoomManager and replaces the list. Scrolling toward the top with
 * pages left fetches the next page and inserts it above, keeping the visible message in place.
 * currentPage and lastPage come from each accepted XPageData, and isLoading lets only one fetch
 * run at a time. addMessage appends live messages and follows them only when the viewer is already
 * near the bottom.
 */
package com.valrovex.yipei.module.live_2026.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.ErrorLogger;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.XPageData;
import com.valrovex.yipei.bean.live_bean.XMsgBean;
import com.valrovex.yipei.module.live_2026.adapter.LiveNewMsgAdapter;
import com.valrovex.yipei.tools.ScreenUtils;
import com.valrovex.yipei.tools.xx_tool.ResultCallback;
import com.valrovex.yipei.tools.xx_tool.manager.VerItemDecoration;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import live.LiveRoomManager;

import java.util.ArrayList;
import java.util.List;

public class LiveMsgView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    private LiveNewMsgAdapter msgAdapter;
    private List<XMsgBean> msgList;

    /**
     * Page numbers from the last accepted response. Paging up stops once currentPage reaches
     * lastPage.
     */
    private int currentPage = 1;
    private int lastPage = 1;
    /**
     * Guards against overlapping fetches, and is cleared in the fetch callback whatever the
     * result.
     */
    private boolean isLoading = false;

    public LiveMsgView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        msgList = new ArrayList<>();
        // The adapter wraps msgList and is created here, so that iniView can attach it.
        msgAdapter = new LiveNewMsgAdapter(msgList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tlive_msg;
    }

    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.play_re_msg);
        progressBar = findViewById(R.id.play_re_loading);
        progressBar.setVisibility(GONE);
        recyclerView.setAdapter(msgAdapter);
        layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list against the bottom edge.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerItemDecoration(ScreenUtils.dp2px(8), true));
        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration makes item updates apply without the change animation.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the viewer is scrolling toward older messages. A fetch
                // starts once any of positions 0 to 5 is the first visible one.
                if (dy < 0 && !isLoading && currentPage < lastPage) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem <= 5) {
                        loadMessages(currentPage + 1, true);
                    }
                }
            }
        });
    }

    private void loadMessages(int page, boolean loadMore) {
        // A call made while a fetch is in flight is dropped, and this includes a reload.
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (loadMore) {
            // The spinner appears only for older pages, not for the first load.
            progressBar.setVisibility(VISIBLE);
        }
        LiveRoomManager.getInstance().fetchMessages(page, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object... data) {
                isLoading = false;
                progressBar.setVisibility(GONE);
                // Only result code 100 with an XPageData first argument is used. Other results
                // just end the loading state and hide the spinner.
                if (resultCode == 100 && data.length > 0 && data[0] instanceof XPageData) {
                    XPageData<XMsgBean> xPageData = (XPageData<XMsgBean>) data[0];
                    handlePage(xPageData, loadMore);
                }
            }
        });
    }

    public void reload() {
        // Paging is reset before page 1 is requested, so a reload starts over from the first page.
        currentPage = 1;
        lastPage = 1;
        loadMessages(1, false);
    }

    public void addMessage(XMsgBean xMsgBean) {
        msgAdapter.addData(xMsgBean);
        scrollToBottom();
    }

    public void handlePage(XPageData<XMsgBean> xPageData, boolean loadMore) {
        currentPage = xPageData.current_page;
        lastPage = xPageData.last_page;
        appendMessages(xPageData.data, loadMore);
    }

    private void appendMessages(List<XMsgBean> list, boolean loadMore) {
        // An empty older page changes nothing in the list, but the paging numbers were already
        // updated by handlePage. An empty first page still replaces the list.
        if (list == null || (loadMore && list.isEmpty())) {
            return;
        }
        if (loadMore) {
            // 在顶部插入历史消息并保持当前可见位置
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            View firstChild = layoutManager.findViewByPosition(firstVisible);
            // Worked case: first visible position 2 sits 30 px above the top (offset -30).
            // Inserting 20 older messages moves it to position 22, and scrolling there with -30
            // keeps the same message in the same spot.
            int offset = firstChild == null ? 0 : firstChild.getTop();
            msgAdapter.addData(0, list);
            layoutManager.scrollToPositionWithOffset(firstVisible + list.size(), offset);
        } else {
            // A first page replaces the list, jumps to its last message and reports code 100 to
            // the listener.
            msgAdapter.setNewData(list);
            recyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
            getListener().onViewChange(100);
        }
    }

    private boolean isNearBottom() {
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // The list counts as near the bottom when one of the last three positions is visible.
        // After addMessage grows the list to 51, a last visible position of 48 or more qualifies.
        return lastVisible >= msgAdapter.getItemCount() - 3;
    }

    public void scrollToBottom() {
        if (isNearBottom()) {
            try {
                // Exceptions from the scroll are logged and not rethrown.
                recyclerView.smoothScrollToPosition(msgAdapter.getItemCount());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    public LiveMsgView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

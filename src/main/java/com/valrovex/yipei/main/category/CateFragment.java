/*
 * Category screen with a left column of top-level categories and a right pane showing the selected
 * one's subcategories. On content creation it finds the views, wires the message button and the
 * retry callback, then loads the menu from ApiRequests.staticMenu. A successful response fills
 * cateItems, which TitleAdapter reads directly, and selects the first entry. selectTab keeps
 * TitleAdapter's highlight and ContentAdapter's category in step, and both showList and
 * onTitleClick go through it. A badge on the message button shows AccountManager's unread count
 * and is refreshed on load and on MessageEvent code 2.
 */
package com.valrovex.yipei.main.category;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;

import app.api.ApiRequests;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.event_bean.MessageEvent;
import com.valrovex.yipei.main.category.adapter.ContentAdapter;
import com.valrovex.yipei.main.category.adapter.TitleAdapter;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.tools.StatusBarUtil;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

import app.request.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.startup.ToastUtil;

/**
 * 分类页
 */
public class CateFragment extends BaseXFragment implements TitleAdapter.OnTitleClickListener {

    private RecyclerView titleRecycler;
    private RecyclerView contentRecycler;
    private TitleAdapter titleAdapter;
    private ContentAdapter contentAdapter;
    /**
     * Shared by reference with TitleAdapter, so clearing and refilling it in showList changes what
     * the title column shows.
     */
    private List<CateItem> cateItems = new ArrayList<>();
    private Badge badgeView;
    private DefaultLoadView loadView;

    private void loadData(){
        ApiRequests.staticMenu().submit(new ResponseCallback<ResponseData<List<CateItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CateItem>> data) {
                // Only code 000000 counts as success. Any other code, or an error, shows the
                // failure view only when nothing was loaded before, so a failed reload keeps the
                // current list.
                if (data.getCode().equals("000000")){
                    loadView.hideAll();
                    showList(data.getContent());
                }else{
                    if (cateItems.size()==0) loadView.showFail();
                }
            }

            @Override
            public void onError(ERR e) {
                ToastUtil.logInfo(getContext(), "");
                if (cateItems.size()==0) loadView.showFail();
            }
        });
    }

    /**
     * Initial load path: updates the badge, then shows the loading state before requesting the
     * menu.
     */
    private void refresh(){
        updateMsgBadge();
        loadView.showLoad();
        loadData();
    }

    private void bindEvents() {
        findView(R.id.btn_msg).setOnClickListener(this::onMsgClick);
        // Retrying from the failure view reloads the menu without touching the badge.
        loadView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                loadView.showLoad();
                loadData();
            }
        });
    }



    private void initViews(){
        titleRecycler = findView(R.id.rv_title);
        contentRecycler = findView(R.id.rv_content);
        loadView = findView(R.id.view_load);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        titleRecycler.setLayoutManager(layoutManager);
        titleAdapter = new TitleAdapter(getContext(), cateItems, this);
        titleRecycler.setAdapter(titleAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        contentRecycler.setLayoutManager(layoutManager1);
        contentAdapter = new ContentAdapter(getContext());
        contentRecycler.setAdapter(contentAdapter);
        // Sizes the placeholder view to the status bar height so the content sits below it; this
        // is skipped when the layout has no such view.
        View statusHolder = findView(R.id.v_status_bar);
        if (statusHolder != null) {
            ViewGroup.LayoutParams params = statusHolder.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(getContext());
            statusHolder.setLayoutParams(params);
        }
        // Badge attached to the message button; its number is set or hidden only by
        // updateMsgBadge.
        badgeView = new QBadgeView(getContext())
                .bindTarget(findView(R.id.btn_msg))
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
    }

    private void onMsgClick(View view){
        MsgActivity.start(getContext());
    }

    /**
     * A null or empty response leaves cateItems empty and selects -1, which clears the right pane;
     * otherwise the first category is selected.
     */
    private void showList(List<CateItem> cates){
        cateItems.clear();
        if (cates!=null){
            cateItems.addAll(cates);
        }
        if (cates != null && cates.size() > 0){
            selectTab(0);
        }else {
            selectTab(-1);
        }
    }

    /**
     * Shows the unread count from AccountManager, or hides the badge when the count is zero or
     * less.
     */
    private void updateMsgBadge(){
        int count = AccountManager.getInstance().getUnreadCount();
        if(count > 0){
            badgeView.setBadgeNumber(count);
        }else {
            badgeView.hide(false);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate;
    }

    @Override
    protected void onContentCreated(View contentView) {
        super.onContentCreated(contentView);
        // Order matters: initViews creates loadView and badgeView, which bindEvents and refresh
        // then use.
        initViews();
        bindEvents();
        refresh();
    }

    @Override
    protected void onShow() {
        super.onShow();
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
    }

    /**
     * tabIndex must be -1 or a valid index into cateItems; -1 passes null to the content adapter,
     * which then shows a single placeholder row.
     */
    public void selectTab(int tabIndex){
        if (titleAdapter != null) {
            titleAdapter.select(tabIndex);
        }
        if (contentAdapter != null) {
            if (tabIndex >= 0) {
                contentAdapter.setCategory(cateItems.get(tabIndex));
            } else {
                contentAdapter.setCategory(null);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTitleClick(int position) {
        selectTab(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgCount(MessageEvent msgEvent){
        // Only events with code 2 refresh the badge; other codes are ignored here.
        if(msgEvent.getCode() == 2){
            updateMsgBadge();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so msgCount receives no events after destruction.
        EventBus.getDefault().unregister(this);
    }
}

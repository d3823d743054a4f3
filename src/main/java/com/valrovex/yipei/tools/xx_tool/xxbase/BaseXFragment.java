/*
 * Builds the fragment's view once inside simple_base_hz_fragment, placing the wrapped content from
 * inflateContentView into the simple_frag_lyout slot. It then calls onContentCreated, initView,
 * initListener and initData. Later onCreateView calls return the same root, so these hooks run
 * only once per instance. onShow runs on resume while the fragment is not hidden, and again
 * whenever it becomes unhidden. When the event bus is enabled, it is registered with the first
 * view and unregistered in onDestroy.
 */
package com.valrovex.yipei.tools.xx_tool.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.event_bean.MsgEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseXFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts true, so the first onResume calls onShow before any change in hidden state arrives.
     */
    private boolean visibleToUser = true;
    private View rootView2;
    private FrameLayout contentLayout;

    protected abstract int getLayoutId();

    /**
     * Returns null until onCreateView has built the root.
     */
    protected <T extends View> T findView(int id) {
        return rootView2 == null ? null : rootView2.findViewById(id);
    }

    public void setOnClick(int... ids){
        for (int id : ids) {
            // Throws if an id is missing or the root has not been built yet.
            findView(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView2 == null) {
            rootView2 = LayoutInflater.from(getContext()).inflate(R.layout.simple_base_hz_fragment, null);
            contentLayout = findView(R.id.simple_frag_lyout);
            if (createContentView() != null && contentLayout != null) {
                View contentView = createContentView();
                contentLayout.addView(contentView);
            }
            if(isEventBusEnabled()){
                EventBus.getDefault().register(this);
            }
            onContentCreated(rootView2);
            initView();
            initListener();
            initData();
        }
        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isEventBusEnabled()){
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean isEventBusEnabled(){
        return false;
    }

    protected void onContentCreated(View mRootView) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleToUser = !hidden;
        if (!hidden){
            onShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips onShow here and gets one from onHiddenChanged when it is shown
        // again.
        if (!visibleToUser){
            return;
        }
        onShow();
    }

    protected void onShow() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initView() {
    }

    protected View createContentView() {
        // An id of -1 throws NullPointerException. Other ids go through inflateContentView, which
        // also creates the loading overlay.
        if (getLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        return inflateContentView(getLayoutId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent event){

    }
}

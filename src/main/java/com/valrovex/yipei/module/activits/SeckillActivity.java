/*
 * Shows a flash-sale screen: a horizontal strip of sale sessions above a content area that shows
 * one SeckillFragment per session, plus a poster. setupContent binds the views, builds the adapter
 * and the timer, then requests the sessions and the poster. When the sessions arrive, setItems
 * works out how far the server clock is from the local clock, builds fragments in the same order
 * as seckillItems and picks a session to show. While the screen is resumed, a timer ticks every
 * 200 ms, and updateStatuses recomputes each session's state from the server-adjusted clock,
 * jumping to a session that has just started.
 */
package com.valrovex.yipei.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import badge.MsgBadgeHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.bean.common.SeckillItem;
import com.valrovex.yipei.module.activits.adapter.SeckillTopAdapter;
import com.valrovex.yipei.module.activits.fragment.SeckillFragment;
import com.valrovex.yipei.ui.base.AdvFragment;

import app.api.ApiRequests;
import app.dialog.ShortcutMenu;

import timer.CountdownTimer;

import app.request.ResponseCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.startup.ToastUtil;

public class SeckillActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView      ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView          tvTitleCenter;
    @BindView(R.id.v_load)
    DefaultLoadView   vLoad;
    @BindView(R.id.rv_item)
    RecyclerView      rvItem;


    SeckillTopAdapter adapter;

    private AdvFragment advFragment;
    private ShortcutMenu    moreMenu;

    private List<SeckillItem>   seckillItems   = new ArrayList<>();
    private List<SeckillFragment> fragments      = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Parses session start and end strings in the device's default time zone; a string that
     * doesn't match makes parse throw, and that session is skipped for that pass.
     */
    private SimpleDateFormat dateFormat   =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Milliseconds added to the local clock to estimate server time; it stays zero until a
     * non-empty list arrives.
     */
    private long          serverTimeOffset;
    private CountdownTimer       countDownTimer;

    /**
     * 更新未开始、进行中和已结束的状态
     */
    private void updateStatuses() {
        // Status codes: 0 ended, 1 in progress, 2 not started. Example: at server time 12:05, a
        // session running 12:00–13:00 is not past its end but is past its start, so it becomes 1.
        boolean changed = false;
        // Holds the last session that has just switched to in progress; if several switch on the
        // same tick, the highest index wins.
        int st = -1;
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem seckillItem = seckillItems.get(i);
            try {
                long endTime = dateFormat.parse(seckillItem.getEndTime()).getTime();
                // The comparisons are strict, so a session whose end equals server time exactly
                // still goes on to the start check.
                if(this.getServerTime() - endTime > 0){
                    if (seckillItem.getStatus() != 0) {
                        changed = true;
                        seckillItem.setStatus(0);
                    }
                    continue;
                }

                long startTime = dateFormat.parse(seckillItem.getStartTime()).getTime();

                if(this.getServerTime() - startTime > 0){
                    if(seckillItem.getStatus() != 1){
                        changed = true;
                        seckillItem.setStatus(1);
                        st = i;
                    }
                    continue;
                }

                if(seckillItem.getStatus() != 2){
                    changed = true;
                    seckillItem.setStatus(2);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Nothing is redrawn unless a status changed, so idle ticks do no UI work; the bounds
        // check skips an index that has no fragment.
        if(changed && adapter != null){
            if(st > -1 && st < fragments.size()){
                adapter.selectPosition(st);
                showFragment(fragments.get(st));
                scrollToItem(st);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the sessions and fragments, then selects the first session in list order that is in
     * progress, or not started with its end still ahead and its start under 30 minutes (1,800,000
     * ms) away; if none matches, it uses index 0, so at least one item is needed.
     */
    private void setItems(List<SeckillItem> seckillList){
        seckillItems.clear();
        if (seckillList != null) {
            seckillItems.addAll(seckillList);
        }
        fragments.clear();
        int pos = -1;
        boolean flag = true;

        // Example: the first item reports now = 1,000,000 while the local clock reads 999,000, so
        // offset = 1,000,000 + 400 − 999,000 = 1,400, and getServerTime runs 1.4 s ahead. Only the
        // first item's now is used.
        if(seckillItems.size() >0){
            //服务器时间与本地时间的差值（另加400毫秒）
            serverTimeOffset = seckillItems.get(0).getNow() + 400L - System.currentTimeMillis();
        }
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem seckillItem = seckillItems.get(i);
            SeckillFragment fragment = SeckillFragment.newInstance();
            fragment.bindSeckillData(seckillItem);
            fragments.add(fragment);
            // Statuses here are the ones the server delivered; updateStatuses later recomputes
            // them from the times.
            if(seckillItem.getStatus() == 1 && flag){
                flag = false;
                pos = i;
            }else if(seckillItem.getStatus() == 2  && flag) {
                try {
                    long endTime = dateFormat.parse(seckillItem.getEndTime()).getTime();
                    long dur = endTime - getServerTime() ;
                    if(dur>0){
                        long startTime = dateFormat.parse(seckillItem.getStartTime()).getTime();
                        // The test is the start minus server time under 30 minutes, which also
                        // holds when the start has already passed.
                        if(startTime - getServerTime() < 1000*60*30){
                            flag = false;
                            pos = i;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        if(pos < 0){
            pos = 0;
        }
        adapter.selectPosition(pos);
        showFragment(fragments.get(pos));
        scrollToItem(pos);
    }

    /**
     * Shows the loading view before both requests; only the session request hides it again.
     */
    private void initData() {
        vLoad.showLoad();
        loadSeckillItems();
        loadFlashSalePoster();
    }

    private void setListeners() {
        // Retry reloads only the sessions, not the poster.
        vLoad.setLoadRefresh(new RefreshCallback() {

            @Override
            public void onRefresh() {
                vLoad.showLoad();
                loadSeckillItems();
            }
        });
        adapter.setOnItemClickListener(position -> selectItem(position));
    }

    private void initViews() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);
        helper = new MsgBadgeHelper(this, findViewById(R.id.iv_btn_more));
        advFragment = AdvFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_adv,advFragment).commit();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvItem.setLayoutManager(layoutManager);
        adapter = new SeckillTopAdapter(this,seckillItems);
        rvItem.setAdapter(adapter);
        // Created here but started only in onResume.
        countDownTimer = new CountdownTimer();
    }

    /**
     * Unlike setItems and updateStatuses, this does not call adapter.selectPosition.
     */
    private void selectItem(int position) {
        if(position < fragments.size()){
            showFragment(fragments.get(position));
            scrollToItem(position);
        }
    }

    private void loadFlashSalePoster(){
        // Reads the "flashSalePoster" entry of the response map; errors are ignored and the poster
        // area stays as it was.
        ApiRequests.adByPageName("flashSale").submit(new ResponseCallback<ResponseData<HashMap<String,HomeUnit>>>() {

            @Override
            public void onSuccess(ResponseData<HashMap<String,HomeUnit>> response) {
                if(response.getCode().equals("000000")){
                    advFragment.setItems(response.getContent().get("flashSalePoster").getItems());
                }else{
                    ToastUtil.logInfo(SeckillActivity.this,response.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    private void loadSeckillItems() {
        ApiRequests.groupAndGoods().submit(new ResponseCallback<ResponseData<List<SeckillItem>>>() {
            @Override
            public void onError(ERR err) {
                vLoad.showFail();
                ToastUtil.logInfo(SeckillActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<List<SeckillItem>> response) {
                // "000000" marks success; a null or empty list shows the empty state and closes
                // the screen.
                if (response.getCode().equals("000000")) {
                    if (response.getContent() == null || response.getContent().size() < 1) {
                        vLoad.showEmpty();
                        ToastUtil.logInfo(SeckillActivity.this, "");
                        finish();
                    } else {
                        try {
                            // A failure in setItems is only logged, and hideAll still runs
                            // afterward.
                            setItems(response.getContent());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        vLoad.hideAll();
                    }
                } else {
                    // An empty code is treated like no data and closes the screen; any other code
                    // shows the failure view, whose refresh callback retries.
                    if("".equals(response.getCode())){
                        vLoad.showEmpty();
                        ToastUtil.logInfo(SeckillActivity.this, response.getMessage());
                        finish();
                    }else{
                        vLoad.showFail();
                        ToastUtil.logInfo(SeckillActivity.this,response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Keeps one neighbour visible on each side of the selected tab. Example: position 5 with first
     * visible 5 scrolls to 4; position 5 with last visible 5 and 8 items scrolls to 6; positions
     * 0–2 scroll to the start. Exceptions are swallowed.
     */
    private void scrollToItem(int position) {
        try{
            if (position < 3) {
                rvItem.scrollToPosition(0);
            } else {
                if(position - 1 <layoutManager.findFirstVisibleItemPosition()){
                    rvItem.scrollToPosition(position - 1);
                }else {
                    if (position + 1 > layoutManager.findLastVisibleItemPosition()) {
                        // Clamps to the last item when the right neighbour would be past the end.
                        if(position + 1 >= adapter.getItemCount()){
                            rvItem.scrollToPosition(adapter.getItemCount()-1);
                        }else {
                            rvItem.scrollToPosition(position + 1);
                        }
                    }
                }
            }
        }catch (Exception e) {

        }
    }

    /**
     * Each call replaces whatever is in fragment_content with the given instance.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    public static void start(Context c) {
        Intent i = new Intent(c, SeckillActivity.class);
        c.startActivity(i);
    }

    /**
     * Estimated server time, used for every start and end comparison in setItems and
     * updateStatuses.
     */
    public long getServerTime(){
        return System.currentTimeMillis() + serverTimeOffset;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.release();
        }
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs for 4 hours (14,400,000 ms), ticking every 200 ms. It uses the countDownTimer made
        // in initViews, so setupContent must run first, and each resume restarts the timer after
        // onStop cancelled it.
        countDownTimer.start(1000*60*60*4, 200, new CountdownTimer.CountDownListener() {
            @Override
            public void onTick(long l) {
                updateStatuses();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops status updates while the screen is not visible; onResume starts them again.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_btn_more,R.id.iv_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_more:
                // The menu is created on the first tap and reused after that.
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(this);
                }
                moreMenu.show();
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle state) {
        // Order matters: views are bound before initViews uses them, the adapter exists before
        // setListeners attaches its click handler, and initData runs last because its responses
        // use the adapter and fragments.
        setContentView(R.layout.activity_activits_seckill);
        ButterKnife.bind(this);
        initViews();
        setListeners();
        initData();
    }
}

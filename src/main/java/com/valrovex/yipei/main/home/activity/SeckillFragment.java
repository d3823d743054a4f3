/*
 * Shows the current flash-sale session from the home data: a live countdown, the next session's
 * start time and a grid of at most six goods. setData stores the sessions and a server-minus-local
 * clock offset. refreshView copies the first session's goods into the list it shares with the
 * adapter. A repeating timer started in onResume calls updateCountdown, which counts down to the
 * session's start or end in server time. Data may arrive before the view exists, so the started
 * flag keeps refreshView idle until onCreateView has built the views and applied the stored data.
 */
package com.valrovex.yipei.main.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoadHelper;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.GoodsImg;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.bean.common.SeckillItem;
import com.valrovex.yipei.bean.event_bean.MessageEvent;
import com.valrovex.yipei.module.activits.SeckillActivity;
import com.valrovex.yipei.tools.PriceFormatter;
import com.valrovex.yipei.views.SeckillTimeView;
import timer.CountdownTimer;
import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SeckillFragment extends Fragment {

    private View rootView;
    private TextView titleView;
    private SeckillTimeView timeView;
    private RecyclerView goodsList;
    private LinearLayout nextLayout;
    private TextView nextView;

    private CountdownTimer timer;

    private SeckillGoodsAdapter adapter;
    private List<SeckillItem.TypeResult> typeResults = new ArrayList<>();
    private List<SeckillItem.Goods> goods = new ArrayList<>();
    private long timeOffset = 0;//服务器时间和本地时间的差值
    //防止第一次没刷新
    private boolean started = false;

    /**
     * Session start and end strings are parsed with this pattern in the device's default time
     * zone; a string that does not match throws ParseException, which updateCountdown turns into a
     * countdown of -1.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Server time of the last "session ended" event; because it starts at 0, the first ended tick
     * posts at once.
     */
    private long lastReminderTime;

    private void startLoading(){
        started = true;
        refreshView();
    }

    private void setupScanButton() {
        rootView.findViewById(R.id.tv_btn_scan).setOnClickListener(this::onScanClick);
    }

    private void initViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        timeView = rootView.findViewById(R.id.sv_time);
        goodsList = rootView.findViewById(R.id.rv_goods);
        nextLayout = rootView.findViewById(R.id.ll_next);
        nextView = rootView.findViewById(R.id.tv_next);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        goodsList.setLayoutManager(layoutManager);
        goodsList.setNestedScrollingEnabled(false);
        adapter = new SeckillGoodsAdapter(getContext(), goods);
        goodsList.setAdapter(adapter);
    }

    private void onScanClick(View view) {
        SeckillActivity.start(getContext());
    }

    /**
     * Only a non-empty session list moves timeOffset, which is the first session's server now
     * minus local time. For example, server 1,000,500 ms and local 1,000,000 ms give +500, so
     * getServerTime adds 500 ms to the local clock. With no sessions the previous offset is kept.
     */
    public void setData(HomeUnit homeUnit) {
        typeResults.clear();
        if (homeUnit.getFlashItems() != null) {
            typeResults.addAll(homeUnit.getFlashItems());
            if (typeResults.size() > 0) {
                timeOffset = typeResults.get(0).getNow() - System.currentTimeMillis();
            }
        }
        refreshView();
    }


    /**
     * Runs on every timer tick and chooses a branch by comparing the first session's times with
     * server time. Before the start it shows the whole seconds left until the start; during the
     * session it shows the seconds left until the end; afterwards it shows -1. For example, a
     * start 90,500 ms ahead yields 90.
     */
    public void updateCountdown() {
        if (timeView != null) {
            if (typeResults.size() < 1) {
                timeView.updateCountdown(-1l);
            } else {
                try {
                    int time;
                    if (dateFormat.parse(this.typeResults.get(0).getStartTime()).getTime() > getServerTime()) {
                        time = (int) (dateFormat.parse(this.typeResults.get(0).getStartTime()).getTime() - getServerTime()) / 1000;
                        timeView.updateCountdown(time);
                        titleView.setText("即将开始");
                    } else if (dateFormat.parse(this.typeResults.get(0).getEndTime()).getTime() > getServerTime()) {
                        time = (int) (dateFormat.parse(this.typeResults.get(0).getEndTime()).getTime() - getServerTime()) / 1000;
                        timeView.updateCountdown(time);
                        titleView.setText("本场剩余");
                    } else {
                        //秒杀活动已结束
                        if(getServerTime() - lastReminderTime > 60 * 1000){
                            // The check above allows at most one ended event per 60 s of server
                            // time, even though ticks keep arriving every 200 ms.
                            EventBus.getDefault().post(new MessageEvent(3));
                            lastReminderTime = getServerTime();
                        }
                        timeView.updateCountdown(-1l);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    timeView.updateCountdown(-1l);
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls return the same
        // rootView, so the lists, adapter and listeners are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_seckill, container, false);
            initViews();
            setupScanButton();
            startLoading();
        }

        return rootView;
    }

    public void refreshView() {
        if (!started)
            return;
        //两场数据时
        if (typeResults.size() > 1) {
            // The second session, when present, only supplies the start time shown as the next
            // session; its goods are not listed.
            nextLayout.setVisibility(View.VISIBLE);
            nextView.setText(typeResults.get(1).getStartTime());
        } else {
            nextLayout.setVisibility(View.GONE);
        }
        // goods is the same list instance the adapter holds, so clearing and refilling it here,
        // followed by notifyDataSetChanged, is how the grid updates.
        goods.clear();
        if (typeResults.size() > 0) {
            goods.addAll(typeResults.get(0).getGoodsList());
        }
        // When the first session has no goods, the whole fragment view is hidden, including the
        // countdown.
        if (goods.size() > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("3333", "已经关闭");
        // Stops the ticking started in onResume, so updateCountdown is no longer driven after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取服务器时间，计算得出
     */
    public long getServerTime() {
        // The local clock corrected by the offset from setData; before any data arrives the offset
        // is 0 and this equals local time.
        return System.currentTimeMillis() + timeOffset;
    }


    @Override
    public void onResume() {
        super.onResume();
        // 启动一个计时器
        if (timer == null)
            timer = new CountdownTimer();

        Log.e("3333", "已经开启");

        // The same timer instance is reused across resumes and is started each time with 4 hours
        // (14,400,000 ms) and 200 ms. Each onTick re-runs updateCountdown, and any exception it
        // throws is swallowed inside the callback.
        timer.start(1000 * 60 * 60 * 4, 200, new CountdownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    updateCountdown();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    class SeckillGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView priceView;
        TextView originalPriceView;
        TextView modelView;
        TextView nameView;


        public SeckillGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            priceView = itemView.findViewById(R.id.tv_price);
            originalPriceView = itemView.findViewById(R.id.tv_price_0);

            nameView = itemView.findViewById(R.id.tv_name);
            modelView = itemView.findViewById(R.id.tv_model);

            itemView.setOnClickListener(this);
        }

        public void bind(SeckillItem.Goods goods) {
            // The thumbnail comes from the first image entry only; a null list, an empty list or
            // an empty thumbnail all fall back to the default goods drawable.
            if (goods.getList() != null && goods.getList().size() > 0) {
                if (TextUtils.isEmpty(((GoodsImg) goods.getList().get(0)).getThumbnail())) {
                    imageView.setImageResource(R.drawable.icon_default_goods);
                } else {
                    ImageLoadHelper.loadDefault(imageView, ((GoodsImg) goods.getList().get(0)).getThumbnail());
                }
            } else {
                imageView.setImageResource(R.drawable.icon_default_goods);
            }

            priceView.setText(PriceFormatter.format(goods.getPrice()));

            nameView.setText(goods.getName());

            modelView.setText(goods.getSpecification());
        }

        @Override
        public void onClick(View v) {
            // Every card opens the flash-sale screen, whichever goods was tapped.
            SeckillActivity.start(getContext());
        }
    }

    class SeckillGoodsAdapter extends RecyclerView.Adapter<SeckillGoodsViewHolder> {

        private List<SeckillItem.Goods> goods;
        private Context context;

        public SeckillGoodsAdapter(Context context, List<SeckillItem.Goods> goods) {
            this.goods = goods;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull SeckillGoodsViewHolder holder, int position) {
            holder.bind(goods.get(position));
        }

        @NonNull
        @Override
        public SeckillGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_skill_goods, parent, false);
            return new SeckillGoodsViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Limits the grid to whole rows of three: 0 to 3 goods show all of them, 4 or 5 show
            // 3, and 6 or more show 6. For example, 5 goods display as one row of 3.
            if (goods.size() < 4) {
                return goods.size();
            } else if (goods.size() < 6) {
                return 3;
            } else {
                return 6;
            }
        }
    }
}

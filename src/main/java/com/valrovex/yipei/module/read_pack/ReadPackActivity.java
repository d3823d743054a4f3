/*
 * Shows a page where points are exchanged for red packets: a three-column grid of packets, a list
 * of rule texts, a banner image and the point balance, all filled from one home-page request. The
 * code needs the base-class hooks in this order: onBundleReady creates the lists and adapters,
 * initData finds views and attaches adapters, and initView wires clicks. initListener starts the
 * first load. Tapping a packet opens a confirmation popup whose confirm button requests the
 * exchange, and a successful exchange reloads the page.
 */
package com.valrovex.yipei.module.read_pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.ReadPckBean;
import com.valrovex.yipei.bean.common.ReadPckTxtBean;
import com.valrovex.yipei.bean.common.ReadRoot;
import com.valrovex.yipei.module.means.MeansActivity;
import com.valrovex.yipei.module.read_pack.adapter.ReadpPackAdapter;
import com.valrovex.yipei.module.read_pack.adapter.ReadpTxtAdapter;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;
import com.valrovex.yipei.tools.xx_tool.xxbase.XXPopup;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class ReadPackActivity extends BaseXActivity {
    private RecyclerView packetRecycler, ruleRecycler;
    private LinearLayout okLayout;
    private TextView priceText;
    private ImageView packetImage;
    private ReadpPackAdapter packetAdapter;
    private ReadpTxtAdapter ruleAdapter;
    /**
     * Must stay the same list the packet adapter displays, because item clicks index it by adapter
     * position; loadPackets reassigns the two together.
     */
    private List<ReadPckBean> packets;
    private List<ReadPckTxtBean> rules;

    /**
     * Callers show the loading indicator first; this method hides it on both error and success.
     * Only the code "000000" fills the page, and any other code just shows the server message.
     */
    private void loadPackets() {
        ApiRequests.hongbaoHomePage().submit(new ResponseCallback<ResponseData<ReadRoot>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<ReadRoot> response) {
                hideLoading();
                if (response.getCode().equals("000000")) {
                    ImageLoadHelper.loadIfPresent(packetImage, response.getContent().image);
                    // Concatenated with "" so setText is given a string.
                    priceText.setText(response.getContent().point + "");
                    // The response lists replace the fields and go to the adapters, keeping
                    // packets in step with what the grid shows.
                    packets = response.getContent().packet;
                    rules = response.getContent().rule;
                    packetAdapter.setNewData(packets);
                    ruleAdapter.setNewData(rules);
                } else {
                    ToastUtil.logInfo(ReadPackActivity.this, response.getMessage());
                }
            }
        });
    }

    private void exchangePacket(String packetId) {
        showLoading();
        ApiRequests.redPacketExchange(packetId).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    // Reloads so the balance and packet list reflect the exchange; the indicator
                    // stays up until that reload hides it.
                    loadPackets();
                    ToastUtil.logInfo(ReadPackActivity.this, "兑换成功");
                } else {
                    hideLoading();
                    ToastUtil.logInfo(ReadPackActivity.this, response.getMessage());
                }
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ReadPackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_read_pack;
    }

    /**
     * Creates empty lists and the adapters wrapping them, so initData has adapters to attach
     * before any response arrives.
     */
    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTitleBarVisible(true);
        setBackVisible(true);
        setTitleText("积分兑换红包");
        this.packets = new ArrayList<>();
        this.packetAdapter = new ReadpPackAdapter(packets);
        this.rules = new ArrayList<>();
        this.ruleAdapter = new ReadpTxtAdapter(rules);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Shown here because loadPackets never shows the indicator itself.
        showLoading();
        loadPackets();
    }

    @Override
    protected void initView() {
        super.initView();
        okLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MeansActivity.start(ReadPackActivity.this, 2);
            }
        });
        packetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Correct only while packets matches the adapter's data, which loadPackets keeps
                // true.
                ReadPckBean bean = packets.get(position);
                // E.g. a packet with points 100 and amount 5 asks the user to confirm spending 100
                // points on a 5 yuan packet; the id is turned into a string for the request.
                new XXPopup(ReadPackActivity.this,
                        "是否确认使用" + bean.points + "积分兑换" + bean.amount + "元红包",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exchangePacket(bean.id + "");
                            }
                        }, new SafeClickListener() {
                            // Cancel runs no code of its own here.
                            @Override
                            protected void onSafeClick(View v) {
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // initView uses okLayout and packetAdapter, so it depends on these lookups and on
        // onBundleReady having created the adapters.
        packetRecycler = findViewById(R.id.readp_pack_re);
        ruleRecycler = findViewById(R.id.readp_txt_re);
        okLayout = findViewById(R.id.repac_ok);
        priceText = findViewById(R.id.repac_price);
        packetImage = findViewById(R.id.repac_img);
        packetRecycler.setAdapter(packetAdapter);
        // Packets get three columns and rules a single column; nested scrolling is off on both so
        // they scroll with the enclosing page.
        packetRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        packetRecycler.setNestedScrollingEnabled(false);
        ruleRecycler.setAdapter(ruleAdapter);
        ruleRecycler.setLayoutManager(new LinearLayoutManager(this));
        ruleRecycler.setNestedScrollingEnabled(false);
    }
}

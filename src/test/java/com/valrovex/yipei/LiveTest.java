package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.bean.live_bean.LiveGoods;
import com.valrovex.yipei.bean.live_bean.XMsgBean;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.live_2026.Live06ListActivity;
import com.valrovex.yipei.module.live_2026.Live06PlayActivity;
import com.valrovex.yipei.module.win_list.LiveWinListActivity;
import com.valrovex.yipei.tools.xx_tool.redyu.AwardConfig;
import com.valrovex.yipei.tools.xx_tool.redyu.XXRedyuLackyPop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.im.AliImManager;
import util.IMInterruptCallback;

/** Live rooms: the list, then a room joined over IM, its chat and its goods, and a room's program. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTest {
    static final int LIVE_BASKET = 7;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /** Signs in, opens the live list and joins the room listed at position over IM. */
    static Live06PlayActivity enter(String user, String password, int position) throws Exception {
        MainActivity main = PromoTest.launch(user, password);
        Live06ListActivity.start(main);
        Live06ListActivity rooms = PromoTest.next();
        RecyclerView list = rooms.findViewById(R.id.simple_list_re);
        AppRunner.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position);
        list.scrollToPosition(position);
        AppRunner.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] started = new Intent[1];
        AppRunner.waitFor(() -> (started[0] = AppRunner.nextStarted()) != null);
        List<String> joined = new ArrayList<>();
        IMInterruptCallback seen = (code, args) -> joined.add(code + "=" + (args.length > 0 ? args[0] : ""));
        AliImManager.getInstance().addStateListener(seen);
        Live06PlayActivity room = AppRunner.open(started[0]);
        AppRunner.waitFor(() -> joined.stream().anyMatch(j -> j.startsWith("7=room-")));
        AliImManager.getInstance().removeStateListener(seen);
        return room;
    }

    @Test
    public void aLiveRoomIsJoinedChattedInAndSellsIntoTheCart() throws Exception {
        Live06PlayActivity room = enter("test03", "888888", 0);
        AppRunner.waitFor(() -> AppRunner.texts(room).contains("春季常备药讲堂"));
        // goods tab: "加购" opens the buy box, whose button puts the shown number into the live basket
        RecyclerView goods = room.findViewById(R.id.view_06live_goods).findViewById(R.id.simple_list_re);
        // until the first row is a goods row, not the empty view shown before the list arrives
        AppRunner.waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null
                && goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_goods_name) != null);
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString();
        row.findViewById(R.id.ll_goods_ok).performClick();
        AppRunner.waitFor(() -> PromoTest.popup() != null);
        View box = PromoTest.popup();
        int number = Integer.parseInt(((EditText) box.findViewById(R.id.et_goods_num)).getText().toString());
        box.findViewById(R.id.tv_goods_ok).performClick();
        AppRunner.waitFor(() -> PromoTest.toasts().contains("抢购成功"));
        assertEquals(number, PromoTest.cartLine(LIVE_BASKET, name).getIntValue("cartNumber"));

        // chat tab: a sent message comes back through the room's IM group into the list
        ((RecyclerView) room.findViewById(R.id.rv_tabs)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.waitFor(() -> room.findViewById(R.id.play_re_msg) != null);
        RecyclerView chat = room.findViewById(R.id.play_re_msg);
        AppRunner.waitFor(() -> chat.getAdapter().getItemCount() > 0);
        ((EditText) room.findViewById(R.id.tlive_edt)).setText("hello room");
        room.findViewById(R.id.tlive_edt_ok).performClick();
        List<XMsgBean> msgs = ((BaseQuickAdapter<XMsgBean, ?>) chat.getAdapter()).getData();
        AppRunner.waitFor(() -> "hello room".equals(msgs.get(msgs.size() - 1).content));
        assertTrue(AppRunner.texts(room).toString(), AppRunner.texts(room).stream().anyMatch(t -> t.endsWith("hello room")));
    }

    @Test
    public void aViewerFollowsARoomsProgramThroughItsPinGoodsPrizeAndRainToItsEnd() throws Exception {
        Live06PlayActivity room = enter("test02", "abc123", 2);
        // joining the room's IM group raises the seed's online count of 12; the chat lists the entry
        AppRunner.waitFor(() -> "13".equals(((TextView) room.findViewById(R.id.tv_top_online)).getText().toString()));
        ((RecyclerView) room.findViewById(R.id.rv_tabs)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.waitFor(() -> room.findViewById(R.id.play_re_msg) != null);
        BaseQuickAdapter<XMsgBean, ?> chat = (BaseQuickAdapter<XMsgBean, ?>) ((RecyclerView) room.findViewById(R.id.play_re_msg)).getAdapter();
        AppRunner.waitFor(() -> chat.getData().stream().anyMatch(m -> m.type == 3));
        // the prize activity starts a second later, its countdown shown on the badge
        TextView badge = room.findViewById(R.id.view_06live_dhb).findViewById(R.id.tv_hb_time);
        AppRunner.waitFor(() -> badge.isShown() && badge.getText().toString().startsWith("00:00:0"));
        // the anchor pins a goods: the chat's card shows it, and what is bought from it is listed
        TextView pinned = room.findViewById(R.id.pop_sup_name);
        AppRunner.waitFor(() -> pinned.isShown() && "复方感冒灵颗粒".equals(pinned.getText().toString()));
        room.findViewById(R.id.pop_sup_ok).performClick();
        AppRunner.waitFor(() -> PromoTest.popup() != null && PromoTest.popup().findViewById(R.id.tv_goods_ok) != null);
        PromoTest.popup().findViewById(R.id.tv_goods_ok).performClick();
        AppRunner.waitFor(() -> chat.getData().stream().anyMatch(m -> m.type == 1 && "复方感冒灵颗粒".equals(m.goods_name)));
        // then changes the room's goods: reloaded within the room's sleep_time, the pinned one kept
        BaseQuickAdapter<LiveGoods, ?> goods = (BaseQuickAdapter<LiveGoods, ?>) ((RecyclerView) room.findViewById(R.id.view_06live_goods)
                .findViewById(R.id.simple_list_re)).getAdapter();
        AppRunner.waitFor(() -> idled(300) && goods.getData().stream().anyMatch(g -> "六味地黄丸".equals(g.getName())));
        assertEquals("复方感冒灵颗粒", pinned.getText().toString());
        assertEquals("复方感冒灵颗粒", goods.getData().get(0).getName());
        // the countdown ends long before the live does: the prize is claimed from the badge
        AppRunner.waitFor(() -> idled(300) && "立即领取".equals(badge.getText().toString()));
        room.findViewById(R.id.view_06live_dhb).performClick();
        AppRunner.waitFor(() -> PromoTest.popup() != null && PromoTest.popup().findViewById(R.id.ll_ok_prize) != null
                && PromoTest.popup().findViewById(R.id.ll_ok_prize).isShown());

        // the program's red packet rain: a tapped packet wins its prize, and the chat lists the win
        AppRunner.waitFor(() -> PromoTest.popup() != null && PromoTest.popup().findViewById(R.id.lucky_root_lyout) != null);
        ViewGroup rain = PromoTest.popup().findViewById(R.id.lucky_root_lyout);
        int[] taps = {0};
        rain.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View packet) { // taps the first packet once it falls
                if (taps[0]++ == 0) packet.post(() -> packet.findViewById(R.id.red_bao_lyout).performClick());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        View[] prize = new View[1];
        for (int i = 0; i < 400 && (prize[0] == null || !prize[0].isShown()); i++) { // 10 s countdown, 2 s rain, 4 s fall
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            prize[0] = PromoTest.popup() == null ? null : PromoTest.popup().findViewById(R.id.ll_ok_prize);
        }
        AppRunner.waitFor(() -> prize[0].isShown() && chat.getData().stream().anyMatch(m -> m.type == 2));
        RecyclerView menu = MineTest.mine("test02", "abc123").findViewById(R.id.rv_menu);
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        LiveWinListActivity prizes = AppRunner.open(AccountTest.started(LiveWinListActivity.class));
        AppRunner.waitFor(() -> AppRunner.texts(prizes).containsAll(List.of("直播间福袋 无门槛5元", "红包雨 无门槛5元")));
        // the anchor's last acts come after the rain, the live's end last (25 s after the first viewer came)
        AppRunner.settle(3000);
        AppRunner.waitFor(() -> PromoTest.popup() != null && PromoTest.collect(PromoTest.popup(), new ArrayList<>()).contains("直播已结束"));
    }

    /** Moves the app's clock on, for its countdowns and delays. */
    private static boolean idled(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    @Test
    public void tappingTheLastFallingPacketEndsTheRainOnce() throws Exception {
        AwardConfig config = new AwardConfig();
        config.duration_time = 1;
        config.award_num = 1; // falls as the rain ends, so the tap comes after the last spawn
        config.speed = 4;
        XXRedyuLackyPop rain = new XXRedyuLackyPop(Robolectric.setupActivity(AppCompatActivity.class), config);
        List<Integer> ends = new ArrayList<>();
        rain.setOnViewChangeListener((code, args) -> ends.add(code));
        ViewGroup packets = rain.findView(R.id.lucky_root_lyout);
        packets.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View packet) {
                View tapped = packet.findViewById(R.id.red_bao_lyout);
                if (tapped != null) packet.post(tapped::performClick);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        rain.showPopup();
        for (int i = 0; i < 200; i++) { // 10 s countdown, 1 s rain, the boom
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Arrays.asList(100), ends);
    }
}

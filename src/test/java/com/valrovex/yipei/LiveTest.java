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

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.bean.live_bean.XMsgBean;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.live_2026.Live06ListActivity;
import com.valrovex.yipei.module.live_2026.Live06PlayActivity;
import com.valrovex.yipei.module.win_list.LiveWinListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.im.AliImManager;
import util.IMInterruptCallback;
import com.aliyun.im.ImServerApi;

/** Live rooms: the list, then a room joined over IM, its chat and its goods. */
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
    public void aRoomsProgramPushesItsOnlineCountActivityAndEnd() throws Exception {
        Live06PlayActivity room = enter("test02", "abc123", 2);
        // joining the room's IM group raises the seed's online count of 12
        AppRunner.waitFor(() -> "13".equals(((TextView) room.findViewById(R.id.tv_top_online)).getText().toString()));
        // the activity starts a second later (its 30 s countdown shows), the live ends 4 s after its first viewer came
        View badge = room.findViewById(R.id.view_06live_dhb);
        AppRunner.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        AppRunner.waitFor(() -> PromoTest.popup() != null && PromoTest.collect(PromoTest.popup(), new ArrayList<>()).contains("直播已结束"));
        // at the countdown's end the prize is received from the badge
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        badge.performClick();
        AppRunner.waitFor(() -> PromoTest.popup() != null && PromoTest.popup().findViewById(R.id.ll_ok_prize).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTappedRedPacketWinsTheRoomsPrizeWhichTheMineTabListsUnderLivePrizes() throws Exception {
        enter("test01", "123456", 0);
        ImServerApi.sendGroupMessage("room-1", 16, "{\"id\":11,\"type\":4,\"room_id\":1,\"duration\":2}");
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
        AppRunner.waitFor(() -> prize[0].isShown());

        RecyclerView menu = MineTest.mine("test01", "123456").findViewById(R.id.rv_menu);
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        LiveWinListActivity prizes = AppRunner.open(AccountTest.started(LiveWinListActivity.class));
        AppRunner.waitFor(() -> AppRunner.texts(prizes).contains("直播间福袋 无门槛5元"));
    }
}

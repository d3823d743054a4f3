// Stand-in for the shop's live-room server (https://live.pharmacy.example/api/addons/live/...):
// room list and detail (with the viewer's IM credentials), room goods and their add-to-cart, chat log
// and chat (sent on to the room's IM group through the IM stand-in's ImServerApi), follow/unfollow,
// room prize activities and viewers' feedback. Success is answered with code "200" on this host.
// A room's program runs from its first viewer on: each activity starts start_after seconds later and
// each of the anchor's acts (program: pinning a goods, changing the goods, the live's state, an admin
// notice) comes its after seconds later, each changing the store before it is pushed to the room's IM
// group. The group also gets the online count and an entry message as viewers join and leave it, a
// viewer's goods put into the cart and a red-packet-rain prize won.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.im.ImServerApi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer.Fail;

final class LiveApi {
    static final int LIVE_BASKET = 7;
    private static final ScheduledExecutorService PROGRAM = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "live-program");
        t.setDaemon(true);
        return t;
    });

    private LiveApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("addons/live/live/newList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject room : st.where("liveRooms", x -> true)) out.add(room(room));
            return r.page(out);
        });
        s.on("addons/live/live/info", r -> {
            JSONObject room = st.get("liveRooms", r.need("room_id"));
            JSONObject v = room(room);
            v.put("anchor_id", room.get("anchorId"));
            v.put("uid", String.valueOf(room.get("anchorId")));
            v.put("status", room.getIntValue("is_live"));
            v.put("im_group", "room-" + room.get("id"));
            // The IM app id and signature are constant strings here, the same for every room and
            // viewer, whereas a real IM service issues its own app id and signs each login.
            v.put("im_appid", "stub-im");
            v.put("im_sig", "stub-im-sign");
            JSONObject u = r.userOrNull();
            if (u != null) { // the viewer's IM credentials
                v.put("im_auth", new JSONObject(true).fluentPut("app_token", "im-token-" + u.get("id")).fluentPut("auth", new JSONObject(true)
                        .fluentPut("user_id", String.valueOf(u.get("id"))).fluentPut("nonce", Long.toHexString(System.nanoTime()))
                        .fluentPut("timestamp", System.currentTimeMillis() / 1000).fluentPut("role", "viewer")));
            }
            v.put("room_cover", room.get("cover"));
            String stream = "room" + room.get("id");
            String base = "http://live.pharmacy.example/stream/" + stream;
            v.put("url", new JSONObject(true).fluentPut("stream_name", stream).fluentPut("play_hls", base + ".m3u8")
                    .fluentPut("play_flv", base + ".flv").fluentPut("play_rtmp", "").fluentPut("play_udp", "").fluentPut("play_artc", ""));
            v.put("now_time", Store.now());
            v.put("delay_time", "0");
            v.put("sleep_time", room.getIntValue("sleep_time"));
            v.put("time", 0);
            for (Object x : room.getJSONArray("activities")) { // the started activity whose countdown still runs
                JSONObject a = (JSONObject) x;
                long left = a.getLongValue("started_at") / 1000 + a.getIntValue("countdown") - System.currentTimeMillis() / 1000;
                if (a.containsKey("started_at") && left > 0) {
                    v.put("activity_list", activityMsg(room, a));
                    v.put("time", left);
                }
            }
            return v;
        });
        ImServerApi.setMemberListener((group, userId, joined) -> {
            synchronized (st) {
                JSONObject room = st.find("liveRooms", "id", group.replace("room-", ""));
                if (room == null) return;
                room.put("online", Math.max(0, room.getIntValue("online") + (joined ? 1 : -1)));
                ImServerApi.sendGroupMessage(group, 30, new JSONObject(true).fluentPut("room_id", room.get("id"))
                        .fluentPut("real_online", String.valueOf(room.getIntValue("online"))).toJSONString());
                if (joined) ImServerApi.sendGroupMessage(group, 15, viewerMsg(room, st.get("users", userId)).toJSONString());
                if (joined && room.getIntValue("is_live") == 1 && !room.containsKey("live_since")) startProgram(st, room, group);
            }
        });
        s.on("addons/live/goods/list", r -> {
            JSONObject room = st.get("liveRooms", r.need("liveRoomId"));
            String kw = r.str("keyword").toLowerCase();
            List<JSONObject> out = new ArrayList<>();
            int seq = 0;
            for (Object id : room.getJSONArray("goods")) {
                JSONObject g = st.get("goods", id);
                if (!kw.isEmpty() && !g.getString("name").toLowerCase().contains(kw)) continue;
                JSONObject v = st.goodsView(g, r.userOrNull());
                v.put("liveRoomId", room.get("id"));
                v.put("roomId", room.get("id"));
                v.put("sequence", ++seq);
                v.put("is_top", g.getIntValue("id") == room.getIntValue("goodsId") ? room.getIntValue("is_top") : 0); // the anchor's pin
                v.put("price", String.valueOf(g.getDoubleValue("price")));
                v.put("onSale", 1);
                out.add(v);
            }
            out.sort(Comparator.comparingInt(v -> -v.getIntValue("is_top"))); // the pinned goods first, as the app keeps it
            return out;
        });
        s.on("addons/live/goods/addCart", r -> {
            JSONObject u = r.user();
            JSONObject room = st.get("liveRooms", r.need("liveRoomId"));
            int goodsId = r.num("goodsId", 0);
            if (!room.getJSONArray("goods").contains(goodsId)) throw new Fail("100404", "goods " + goodsId + " is not sold in this room");
            OrderApi.addToCart(st, u, goodsId, LIVE_BASKET, r.num("number", 0));
            ImServerApi.sendGroupMessage("room-" + room.get("id"), 14, viewerMsg(room, u).fluentPut("goods_name", st.get("goods", goodsId).get("name")).toJSONString());
            return true;
        });
        s.on("addons/live/live/chatLog", r -> {
            st.get("liveRooms", r.need("room_id"));
            return r.page(st.where("chats", c -> c.getString("room_id").equals(r.str("room_id"))));
        });
        s.on("addons/live/live/chat", r -> {
            JSONObject u = r.user();
            st.get("liveRooms", r.need("room_id"));
            JSONObject c = new JSONObject(true);
            c.put("room_id", r.num("room_id", 0));
            c.put("userId", u.get("id"));
            c.put("business_name", r.str("business_name").isEmpty() ? u.getString("merchantName") : r.str("business_name"));
            c.put("user_sn", r.str("user_sn"));
            c.put("content", r.need("content"));
            c.put("time", Store.now());
            c.put("uid", String.valueOf(u.get("id")));
            ImServerApi.sendGroupMessage("room-" + c.get("room_id"), 1, c.toJSONString()); // the room's viewers see it
            return st.insert("chats", c);
        });
        s.on("addons/live/focus/check", r -> focus(st, r.user(), r.need("room_id")) != null);
        s.on("addons/live/focus/add", r -> {
            JSONObject u = r.user();
            st.get("liveRooms", r.need("room_id"));
            if (focus(st, u, r.str("room_id")) == null) st.insert("focus", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("room_id", r.num("room_id", 0)));
            return true;
        });
        s.on("addons/live/focus/del", r -> st.all("focus").remove(focus(st, r.user(), r.need("room_id"))));
        // Prizes of a room activity: each goes to a viewer once, as coupons; a second ask gets none.
        s.on("addons/live/live/getGift", r -> {
            JSONObject u = r.user();
            JSONObject room = st.get("liveRooms", r.need("room_id"));
            JSONObject act = null;
            for (Object a : room.getJSONArray("activities")) if (((JSONObject) a).getString("id").equals(r.need("id"))) act = (JSONObject) a;
            if (act == null) throw new Fail("100404", "unknown activity: " + r.str("id"));
            List<JSONObject> out = new ArrayList<>();
            int actId = act.getIntValue("id");
            if (!st.where("liveAwards", x -> x.getIntValue("userId") == u.getIntValue("id") && x.getIntValue("activityId") == actId).isEmpty()) return out;
            for (Object x : act.getJSONArray("prizes")) {
                JSONObject p = (JSONObject) x;
                JSONObject c = st.get("coupons", p.get("couponId"));
                for (int i = 0; i < Math.max(1, p.getIntValue("number")); i++) {
                    st.insert("userCoupons", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("couponId", c.get("id"))
                            .fluentPut("status", 0).fluentPut("receiveTime", Store.now()));
                }
                JSONObject v = OrderApi.couponView(st, c, u);
                v.put("number", Math.max(1, p.getIntValue("number")));
                v.put("prize_type", 1);
                out.add(v);
                st.insert("liveAwards", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("activityId", actId)
                        .fluentPut("activity_name", act.get("name")).fluentPut("title", room.get("title")).fluentPut("name", c.get("name"))
                        .fluentPut("name_full", act.get("name") + " " + c.get("name")).fluentPut("type", 1).fluentPut("type_string", "优惠券")
                        .fluentPut("number", v.get("number")).fluentPut("send_status", 1).fluentPut("get_time", Store.now()).fluentPut("create_time", Store.now()));
            }
            if (!out.isEmpty() && (act.getIntValue("type") == 2 || act.getIntValue("type") == 4)) { // a red-packet-rain prize won
                ImServerApi.sendGroupMessage("room-" + room.get("id"), 20, viewerMsg(room, u).toJSONString());
            }
            return out;
        });
        s.on("addons/live/live/create", r -> {
            JSONObject u = r.user();
            String type = r.need("type");
            if (!st.db.getJSONObject("complainTypes").containsKey(type)) throw new Fail("100001", "unknown feedback type: " + type);
            st.insert("complaints", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("type", type)
                    .fluentPut("remark", r.need("remark")).fluentPut("createTime", Store.now()));
            return complaints(st, r);
        });
        s.on("addons/live/live/complainList", r -> complaints(st, r));
    }

    /** The user's live-room feedback, newest first: content is the type, title the text, url the time. */
    private static JSONObject complaints(Store st, StubServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.mine("complaints", r.user())) {
            out.add(0, new JSONObject(true).fluentPut("content", st.db.getJSONObject("complainTypes").getString(c.getString("type")))
                    .fluentPut("title", c.get("remark")).fluentPut("url", c.get("createTime")));
        }
        return r.page(out);
    }

    private static JSONObject focus(Store st, JSONObject u, String roomId) {
        List<JSONObject> l = st.where("focus", f -> f.getIntValue("userId") == u.getIntValue("id") && f.getString("room_id").equals(roomId));
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Schedules the room's activities (IM types 16-19 for activity types 1-4) and the anchor's acts: each puts its
     * fields into the room (an admin notice, type 1, goes into the chat log instead) and is pushed with them.
     */
    private static void startProgram(Store st, JSONObject room, String group) {
        room.put("live_since", Store.now());
        for (Object x : room.getJSONArray("activities")) {
            JSONObject a = (JSONObject) x;
            if (!a.containsKey("start_after")) continue;
            PROGRAM.schedule(() -> {
                synchronized (st) {
                    a.put("started_at", System.currentTimeMillis());
                    ImServerApi.sendGroupMessage(group, 15 + a.getIntValue("type"), activityMsg(room, a).toJSONString());
                }
            }, a.getIntValue("start_after"), TimeUnit.SECONDS);
        }
        if (!room.containsKey("program")) return;
        for (Object x : room.getJSONArray("program")) {
            JSONObject step = (JSONObject) x;
            PROGRAM.schedule(() -> {
                synchronized (st) {
                    JSONObject m = new JSONObject(true).fluentPut("room_id", room.get("id")).fluentPutAll(step.getJSONObject("set"));
                    if (step.getIntValue("type") == 1) st.insert("chats", m.fluentPut("time", Store.now()));
                    else room.putAll(step.getJSONObject("set"));
                    ImServerApi.sendGroupMessage(group, step.getIntValue("type"), m.toJSONString());
                }
            }, step.getIntValue("after"), TimeUnit.SECONDS);
        }
    }

    /** The viewer's part of a room message: who entered, put a goods into the cart or won a prize. */
    private static JSONObject viewerMsg(JSONObject room, JSONObject u) {
        return new JSONObject(true).fluentPut("room_id", room.get("id")).fluentPut("uid", String.valueOf(u.get("id")))
                .fluentPut("business_name", u.get("merchantName")).fluentPut("user_sn", u.get("username"));
    }

    private static JSONObject activityMsg(JSONObject room, JSONObject a) {
        return new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("type", a.get("type")).fluentPut("room_id", room.get("id"))
                .fluentPut("send_time_minutes", a.getIntValue("countdown")).fluentPut("duration", a.getIntValue("duration"));
    }

    private static JSONObject room(JSONObject room) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "title", "anchor_name", "avatar", "cover", "is_live", "preset_start_time"}) v.put(k, room.get(k));
        v.put("online", String.valueOf(room.getIntValue("online")));
        v.put("real_online", String.valueOf(room.getIntValue("online")));
        v.put("statusTag", room.getIntValue("is_live") == 1 ? "live" : "upcoming");
        return v;
    }
}

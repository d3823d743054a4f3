// Stand-in for the shop's live-room server (https://live.pharmacy.example/api/addons/live/...):
// room list and detail, room goods and their add-to-cart, chat log and chat, follow/unfollow.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;

final class LiveApi {
    static final int LIVE_BASKET = 7;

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
            v.put("im_appid", "stub-im");
            v.put("room_cover", room.get("cover"));
            String stream = "room" + room.get("id");
            String base = "http://live.pharmacy.example/stream/" + stream;
            v.put("url", new JSONObject(true).fluentPut("stream_name", stream).fluentPut("play_hls", base + ".m3u8")
                    .fluentPut("play_flv", base + ".flv").fluentPut("play_rtmp", "").fluentPut("play_udp", "").fluentPut("play_artc", ""));
            v.put("now_time", Store.now());
            v.put("delay_time", "0");
            return v;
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
                v.put("is_top", seq == 1 ? 1 : 0);
                v.put("price", String.valueOf(g.getDoubleValue("price")));
                v.put("onSale", 1);
                out.add(v);
            }
            return out;
        });
        s.on("addons/live/goods/addCart", r -> {
            JSONObject u = r.user();
            JSONObject room = st.get("liveRooms", r.need("liveRoomId"));
            int goodsId = r.num("goodsId", 0);
            if (!room.getJSONArray("goods").contains(goodsId)) throw new Fail("100404", "goods " + goodsId + " is not sold in this room");
            OrderApi.addToCart(st, u, goodsId, LIVE_BASKET, r.num("number", 0));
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
    }

    private static JSONObject focus(Store st, JSONObject u, String roomId) {
        List<JSONObject> l = st.where("focus", f -> f.getIntValue("userId") == u.getIntValue("id") && f.getString("room_id").equals(roomId));
        return l.isEmpty() ? null : l.get(0);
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

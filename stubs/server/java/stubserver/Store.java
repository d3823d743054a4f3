// Stand-in for the shop's server data: the in-memory store behind StubServer, filled from
// seed.json. Records are JSON objects kept in named collections; handlers change them in place.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

final class Store {
    final JSONObject db;
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JSONObject db) {
        this.db = db;
    }

    static Store load(Path seed) throws IOException {
        return new Store(JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)));
    }

    JSONArray all(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    List<JSONObject> where(String name, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all(name).size(); i++) {
            JSONObject o = all(name).getJSONObject(i);
            if (p.test(o)) out.add(o);
        }
        return out;
    }

    JSONObject find(String name, String field, Object value) {
        List<JSONObject> l = where(name, o -> Objects.equals(String.valueOf(o.get(field)), String.valueOf(value)));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The record with this id, or Fail "100404". */
    JSONObject get(String name, Object id) {
        JSONObject o = find(name, "id", id);
        if (o == null) throw new StubServer.Fail("100404", "unknown " + name + " id: " + id);
        return o;
    }

    JSONObject insert(String name, JSONObject o) {
        int max = 0;
        for (JSONObject x : where(name, x -> true)) max = Math.max(max, x.getIntValue("id"));
        o.put("id", max + 1);
        all(name).add(o);
        return o;
    }

    // ---- users ---------------------------------------------------------------------------

    JSONObject userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        JSONObject u = id == null ? null : find("users", "id", id);
        return u == null || u.getBooleanValue("deactivated") ? null : u;
    }

    /** A user by user name or mobile number. */
    JSONObject userByLogin(String login) {
        JSONObject u = find("users", "username", login);
        if (u == null) u = find("users", "mobile", login);
        return u == null || u.getBooleanValue("deactivated") ? null : u;
    }

    String newSession(JSONObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        sessions.put(t.toString(), user.getIntValue("id"));
        return t.toString();
    }

    /** A phone number sent by the app: "13800000000" or a one-element list "[13800000000]". */
    static String phone(String v) {
        String p = v.replaceAll("[\\[\\]\\s\"]", "");
        if (!p.matches("1\\d{10}")) throw new StubServer.Fail("100002", "invalid phone number: " + v);
        return p;
    }

    String sendSms(String phoneValue) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone(phoneValue), code);
        return code;
    }

    void checkSms(String phoneValue, String code) {
        String p = phone(phoneValue);
        if (code.isEmpty() || !code.equals(sms.get(p))) throw new StubServer.Fail("100003", "wrong or expired SMS code");
        sms.remove(p);
    }

    // ---- goods, orders ---------------------------------------------------------------------

    /** A goods record as the app's goods beans read it (several names for the same values). */
    JSONObject goodsView(JSONObject g, JSONObject user) {
        JSONObject v = new JSONObject(true);
        int id = g.getIntValue("id");
        List<String> pics = g.getJSONArray("pictures") == null ? new ArrayList<>() : g.getJSONArray("pictures").toJavaList(String.class);
        String pic = pics.isEmpty() ? "" : pics.get(0);
        JSONArray imgs = new JSONArray();
        for (String p : pics) imgs.add(new JSONObject().fluentPut("thumbnail", p).fluentPut("watermark", p).fluentPut("original", p));
        JSONObject brand = find("brands", "id", g.get("brandId"));
        double price = g.getDoubleValue("price");
        for (String k : new String[]{"id", "goodsId", "goods_id"}) v.put(k, id);
        for (String k : new String[]{"name", "goodsName"}) v.put(k, g.getString("name"));
        for (String k : new String[]{"specification", "unit", "dosageForm", "expirationDate", "barCode", "description"}) v.put(k, g.get(k));
        for (String k : new String[]{"manufacturerName", "manufacturerShortName", "manufacturer"}) v.put(k, g.getString("manufacturer"));
        for (String k : new String[]{"sellingPrice", "price", "initializeSellingPrice", "oriPrice"}) v.put(k, price);
        for (String k : new String[]{"retailPrice", "marketPrice", "originalPrice", "crossed_price"}) v.put(k, g.getDoubleValue("retailPrice"));
        for (String k : new String[]{"logo", "img", "pic", "picture", "thumbnail", "thumbUrl", "cover"}) v.put(k, pic);
        for (String k : new String[]{"quantity", "stock"}) v.put(k, g.getIntValue("stock"));
        v.put("minimum", Math.max(1, g.getIntValue("minimum")));
        v.put("initializeMinimum", v.get("minimum"));
        v.put("maximum", g.getIntValue("stock"));
        v.put("packages", g.getIntValue("packages"));
        v.put("piece", g.getIntValue("piece"));
        v.put("expirationTime", g.get("expirationDate"));
        v.put("brandId", g.getIntValue("brandId"));
        v.put("brandName", brand == null ? "" : brand.getString("name"));
        v.put("category", g.getIntValue("categoryId"));
        v.put("label", g.getJSONArray("labels"));
        v.put("list", imgs);
        v.put("pictures", imgs);
        v.put("goodsStatus", 1);
        List<JSONObject> ladder = ladder(id);
        if (!ladder.isEmpty()) for (String k : new String[]{"tieredPricingList", "goodsLadders"}) v.put(k, ladder);
        v.put("cartBasketType", ladder.isEmpty() ? 1 : OrderApi.LADDER);
        v.put("priceEnable", user != null && user.getIntValue("review") == 1); // prices show once the qualifications are reviewed
        JSONObject video = find("goodsVideos", "goodsId", id);
        v.put("video", video == null ? "" : video.getString("video"));
        v.put("hasVideo", video == null ? 0 : 1);
        List<String> areas = new ArrayList<>();
        for (JSONObject p : ShopApi.promotions(this, g)) areas.add(p.getString("name"));
        v.put("showAreaInfo", String.join(" ", areas));
        JSONObject c = combination(id);
        if (c != null) {
            v.put("combinationSaleId", c.getIntValue("id"));
            v.put("combinationSaleName", c.getString("name"));
            if (v.getString("description") == null) v.put("description", c.getString("description"));
        }
        v.put("favoriteStatus", user != null && find2("favorites", user, id) != null ? 1 : 0);
        return v;
    }

    /** The running combination sale that the goods is in, or null. */
    JSONObject combination(int goodsId) {
        for (JSONObject c : where("combinationSales", c -> phase(c.getString("startDate"), c.getString("endDate")) == 0)) {
            for (Object x : c.getJSONArray("goods")) if (((JSONObject) x).getIntValue("goodsId") == goodsId) return c;
        }
        return null;
    }

    /** The goods' ladder rows ({quantity, price}: the unit price from that quantity up), by quantity; empty for one price. */
    List<JSONObject> ladder(int goodsId) {
        List<JSONObject> l = where("ladderPrices", o -> o.getIntValue("goodsId") == goodsId);
        l.sort(java.util.Comparator.comparingInt(o -> o.getIntValue("quantity")));
        return l;
    }

    /** A user's record (cart line, favourite) for one goods id. */
    JSONObject find2(String name, JSONObject user, int goodsId) {
        List<JSONObject> l = where(name, o -> o.getIntValue("userId") == user.getIntValue("id") && o.getIntValue("goodsId") == goodsId);
        return l.isEmpty() ? null : l.get(0);
    }

    List<JSONObject> mine(String name, JSONObject user) {
        return where(name, o -> o.getIntValue("userId") == user.getIntValue("id"));
    }

    /** Marks an order paid and hands over what it bought (prepaid credit, coupons, a red packet). */
    void markPaid(String orderNo) {
        JSONObject o = find("orders", "orderNumber", orderNo);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderNo);
        o.put("payment", 1);
        o.put("status", 1);
        o.put("paidAmount", o.getDoubleValue("payableAmount"));
        JSONObject grant = o.getJSONObject("grant");
        JSONObject u = find("users", "id", o.get("userId"));
        if (grant == null || u == null) return;
        if (grant.containsKey("debit")) {
            u.put("debit", money(u.getDoubleValue("debit") + grant.getDoubleValue("debit")));
            log(u, -5, grant.getDoubleValue("debit"), "Recharge:" + grant.getString("name"), orderNo);
        }
        if (grant.containsKey("coupons")) {
            for (Object c : grant.getJSONArray("coupons")) {
                insert("userCoupons", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("couponId", c)
                        .fluentPut("status", 0).fluentPut("receiveTime", now()));
            }
        }
        if (grant.containsKey("hongbao")) redPacket(u, grant.getDoubleValue("hongbao"), grant.getString("endTime"), "Bought:" + grant.getString("name"), orderNo);
    }

    /** A row of the user's account log. type is +kind when spent, -kind when gained; kinds: 1 balance,
     *  2 gold coins, 3 red packets, 4 member points, 5 prepaid, 6 quality points, 7 vogue coins, 8 credit. */
    void log(JSONObject u, int type, double value, String remark, String orderNumber) {
        insert("ledger", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("type", type).fluentPut("value", value)
                .fluentPut("remark", remark).fluentPut("orderNumber", orderNumber).fluentPut("createTime", now()));
    }

    /** Gives the user a received red packet worth money, usable until endTime. */
    JSONObject redPacket(JSONObject u, double money, String endTime, String remark, String orderNumber) {
        log(u, -3, money, remark, orderNumber);
        return insert("redPackets", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("money", money).fluentPut("oriMoney", money)
                .fluentPut("status", 1).fluentPut("isEnabled", 1).fluentPut("startTime", now()).fluentPut("endTime", endTime)
                .fluentPut("createdTime", now()).fluentPut("updatedTime", now()));
    }

    /** The user's red packets, status 3 once past their end time. */
    List<JSONObject> redPackets(JSONObject u) {
        List<JSONObject> out = mine("redPackets", u);
        for (JSONObject p : out) if (p.getIntValue("status") == 1 && now().compareTo(p.getString("endTime")) > 0) p.put("status", 3);
        return out;
    }

    /** What the user's usable red packets are worth together. */
    double hongbao(JSONObject u) {
        double sum = 0;
        for (JSONObject p : redPackets(u)) if (p.getIntValue("status") == 1) sum += p.getDoubleValue("money");
        return money(sum);
    }

    /** -1 before start, 0 between start and end, 1 after end ("yyyy-MM-dd HH:mm:ss" times). */
    static int phase(String start, String end) {
        String now = now();
        return now.compareTo(start) < 0 ? -1 : now.compareTo(end) > 0 ? 1 : 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A page in the several shapes the app's page beans read (list/data, pageNumber/current_page...). */
    static JSONObject page(List<?> items, int pageNumber, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int pageNo = Math.max(1, pageNumber);
        int pages = Math.max(1, (items.size() + size - 1) / size);
        List<?> part = items.subList(Math.min(items.size(), (pageNo - 1) * size), Math.min(items.size(), pageNo * size));
        JSONObject p = new JSONObject(true);
        p.put("list", part);
        p.put("data", part);
        for (String k : new String[]{"pageNumber", "current_page"}) p.put(k, pageNo);
        for (String k : new String[]{"pageSize", "per_page"}) p.put(k, size);
        for (String k : new String[]{"totalPage", "last_page"}) p.put(k, pages);
        for (String k : new String[]{"totalRecords", "total"}) p.put(k, items.size());
        return p;
    }
}

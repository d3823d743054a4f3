// Stand-in for the shop's server: flash sales (sessions of the current day, flash basket), group
// buying, combination sales, goods packs, ladder prices, promotion zones and menus, discounts,
// instrument and clinic menus, the lucky-draw wheel, the purchase ranking and the ranking/hot-goods lists.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;

/**
 * Registers promotion endpoints on the given StubServer, each reading or changing records in the
 * server's shared Store, so later calls see earlier changes. Flash-sale sessions are rebuilt on
 * each call for the current day from their startHour and endHour, with stock left taken as total
 * minus sold. Adding to the flash basket raises that item's sold count and adds a cart line
 * through OrderApi, while joining a group buy places an order and raises bought and the member
 * list. A lucky-draw chance is granted at most once per order by draw/toDraw and spent by
 * draw/prize_draw, which picks the award by the draw's earlier results modulo the number of
 * awards. The purchase ranking sums paidAmount per user over paid orders, largest first.
 */
final class PromoApi {
    private PromoApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- flash sales -----------------------------------------------------------------------------
        s.on("flashsale/getGroupAndGoods", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject f : st.where("flashSales", f -> true)) out.add(session(st, f, r.userOrNull()));
            if (out.isEmpty()) throw new Fail("100404", "no flash sale today");
            return out;
        });
        s.on("flashsale/getFlashSaleGoodQuantity", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject q : r.objects("data")) {
                JSONObject f = st.find("flashSales", "id", q.get("infoId"));
                JSONObject item = f == null ? null : flashItem(f, q.getIntValue("goodsId"));
                if (item != null) out.add(new JSONObject(true).fluentPut("infoId", f.get("id")).fluentPut("goodsId", item.get("goodsId"))
                        .fluentPut("quantity", left(item)));
            }
            return out;
        });
        s.on("flashsale/addFlashSaleBasket", r -> {
            JSONObject u = r.user();
            JSONObject f = st.get("flashSales", r.need("flash_sale_info_id"));
            JSONObject item = flashItem(f, r.num("goods_id", 0));
            if (item == null) throw new Fail("100404", "goods " + r.str("goods_id") + " is not in this flash sale");
            String[] t = times(f);
            if (Store.phase(t[0], t[1]) != 0) throw new Fail("100701", "this flash sale is not running");
            if (left(item) <= 0) throw new Fail("100702", "sold out");
            if (flashLine(st, u, f.getIntValue("id"), item.getIntValue("goodsId")) != null) throw new Fail("100703", "already in the cart");
            int n = Math.min(Math.max(1, r.num("quantity", 1)), left(item));
            if (item.getIntValue("maximum") > 0) n = Math.min(n, item.getIntValue("maximum"));
            JSONObject line = OrderApi.addToCart(st, u, item.getIntValue("goodsId"), OrderApi.FLASH, n);
            line.put("price", item.getDoubleValue("price"));
            line.put("flashSaleInfoId", f.get("id"));
            item.put("sold", item.getIntValue("sold") + n);
            return "added";
        });
        s.on("flashSale/result/*", r -> {
            JSONObject u = r.user();
            return st.where("carts", c -> c.getIntValue("userId") == u.getIntValue("id") && c.getIntValue("basketType") == OrderApi.FLASH
                    && r.tail().equals(c.getString("flashSaleInfoId"))).isEmpty() ? "" : "added";
        });
        s.on("ad/extend/flashSale", r -> {
            String kw = r.str("keyword").toLowerCase();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : st.where("flashSales", f -> Store.phase(times(f)[0], times(f)[1]) == 0)) {
                for (Object x : f.getJSONArray("goods")) {
                    JSONObject v = flashGoods(st, f, (JSONObject) x, r.userOrNull());
                    v.put("sellingPrice", v.get("price"));
                    if (v.getString("name").toLowerCase().contains(kw)) out.add(v);
                }
            }
            return out;
        });

        // ---- group buying ----------------------------------------------------------------------------
        s.on("promotion/groupPurchase/listActivityNew", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : st.where("groupBuys", g -> Store.phase(g.getString("start_time"), g.getString("end_time")) <= 0)) {
                int phase = Store.phase(g.getString("start_time"), g.getString("end_time"));
                out.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("title", g.get("title")).fluentPut("status", phase == 0 ? 1 : 2)
                        .fluentPut("start_time", g.get("start_time")).fluentPut("end_time", g.get("end_time")));
            }
            return out;
        });
        s.on("promotion/groupPurchase/listGoodsNew", r -> {
            JSONObject g = st.get("groupBuys", r.need("id"));
            List<JSONObject> out = new ArrayList<>();
            for (Object x : g.getJSONArray("goods")) out.add(groupGoods(st, (JSONObject) x, r.userOrNull()));
            return r.page(out);
        });
        s.on("promotion/groupPurchase/joinGroup", r -> {
            JSONObject u = r.user();
            JSONObject g = null;
            JSONObject item = null;
            for (JSONObject b : st.where("groupBuys", b -> true)) {
                for (Object x : b.getJSONArray("goods")) if (((JSONObject) x).getString("id").equals(r.need("group_purchase_goods_id"))) {
                    g = b;
                    item = (JSONObject) x;
                }
            }
            if (item == null) throw new Fail("100404", "unknown group-buy goods: " + r.str("group_purchase_goods_id"));
            if (Store.phase(g.getString("start_time"), g.getString("end_time")) != 0) throw new Fail("100701", "this group buy is not running");
            int n = r.num("number", 0);
            int min = Math.max(1, item.getIntValue("minimum"));
            if (n < min || n > item.getIntValue("maximum") || item.getIntValue("is_doubling") == 1 && n % min != 0) {
                throw new Fail("100704", "quantity must be " + min + " to " + item.getIntValue("maximum") + (item.getIntValue("is_doubling") == 1 ? " in steps of " + min : ""));
            }
            if (n > item.getIntValue("quantity") - item.getIntValue("bought")) throw new Fail("100702", "not enough left");
            if (st.mine("addresses", u).isEmpty()) throw new Fail("100301", "please add a delivery address first");
            JSONObject v = st.goodsView(st.get("goods", item.get("goodsId")), u);
            v.put("cartNumber", n);
            v.put("price", item.getDoubleValue("price"));
            v.put("basketType", OrderApi.GROUP);
            JSONObject bill = OrderApi.plainBill(item.getDoubleValue("price") * n);
            bill.put("items", new JSONArray().fluentAdd(v));
            JSONObject o = OrderApi.newOrder(st, u, bill, 0);
            item.put("bought", item.getIntValue("bought") + n);
            if (item.getJSONArray("members") == null) item.put("members", new JSONArray());
            if (!item.getJSONArray("members").contains(u.getIntValue("id"))) item.getJSONArray("members").add(u.getIntValue("id"));
            return new JSONObject(true).fluentPut("orderNumber", o.get("orderNumber")).fluentPut("payableAmount", o.get("payableAmount"));
        });
        s.on("goods/activityGoodsList", r -> {
            int type = r.num("type", 1);
            if (type != 3) {
                List<JSONObject> goods = type == 2 ? st.where("goods", g -> g.getJSONArray("tags").contains("hot")) : st.where("goods", g -> true);
                goods.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales")).reversed());
                return ShopApi.views(st, r, goods.subList(0, Math.min(10, goods.size())));
            }
            JSONArray flash = new JSONArray();
            for (JSONObject f : st.where("flashSales", f -> Store.phase(times(f)[0], times(f)[1]) == 0)) {
                for (Object x : f.getJSONArray("goods")) flash.add(flashGoods(st, f, (JSONObject) x, r.userOrNull()));
            }
            JSONArray group = new JSONArray();
            for (JSONObject g : st.where("groupBuys", g -> Store.phase(g.getString("start_time"), g.getString("end_time")) == 0)) {
                for (Object x : g.getJSONArray("goods")) {
                    JSONObject v = st.goodsView(st.get("goods", ((JSONObject) x).get("goodsId")), r.userOrNull());
                    v.put("sellingPrice", ((JSONObject) x).getDoubleValue("price"));
                    group.add(v);
                }
            }
            return new JSONObject(true).fluentPut("flash", flash).fluentPut("group_purchase", group);
        });

        // ---- combination sales, packs ------------------------------------------------------------------
        s.on("CombinationSale/list", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : st.where("combinationSales", c -> Store.phase(c.getString("startDate"), c.getString("endDate")) <= 0)) {
                JSONObject v = new JSONObject(true);
                v.putAll(c);
                v.put("startDate", millis(c.getString("startDate")));
                v.put("endDate", millis(c.getString("endDate")));
                v.put("status", Store.phase(c.getString("startDate"), c.getString("endDate")) < 0 ? "1" : "2");
                v.put("now", String.valueOf(System.currentTimeMillis()));
                JSONArray goods = new JSONArray();
                JSONArray ids = new JSONArray();
                for (Object x : c.getJSONArray("goods")) {
                    JSONObject i = (JSONObject) x;
                    JSONObject g = st.get("goods", i.get("goodsId"));
                    JSONObject gv = st.goodsView(g, r.userOrNull());
                    goods.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("img", gv.get("img")).fluentPut("name", g.get("name"))
                            .fluentPut("specification", g.get("specification")).fluentPut("sellingPrice", i.getString("price"))
                            .fluentPut("retailPrice", g.getString("retailPrice")));
                    ids.add(g.get("id"));
                }
                v.put("goods", goods);
                v.put("goodsIds", ids);
                v.put("goodSum", String.valueOf(ids.size()));
                out.add(v);
            }
            return out;
        });
        s.on("goods/listCombinationGoods", r -> {
            JSONObject c = st.get("combinationSales", r.need("combinationSaleId"));
            String kw = r.str("keywords").toLowerCase();
            List<JSONObject> goods = new ArrayList<>();
            for (Object x : c.getJSONArray("goods")) {
                JSONObject i = (JSONObject) x;
                JSONObject v = st.goodsView(st.get("goods", i.get("goodsId")), r.userOrNull());
                if (!v.getString("name").toLowerCase().contains(kw)) continue;
                v.put("sellingPrice", i.getString("price"));
                v.put("fullCombinationId", c.getString("id"));
                v.put("restriction", 0);
                v.put("sales", st.get("goods", i.get("goodsId")).getIntValue("sales"));
                goods.add(v);
            }
            String col = r.str("orderColumn").toLowerCase();
            Comparator<JSONObject> cmp = col.contains("price") ? Comparator.comparingDouble(v -> v.getDoubleValue("sellingPrice"))
                    : col.contains("sale") ? Comparator.comparingInt(v -> v.getIntValue("sales")) : Comparator.comparingInt(v -> 0);
            goods.sort("desc".equalsIgnoreCase(r.str("orderRule")) ? cmp.reversed() : cmp);
            JSONObject info = new JSONObject(true).fluentPut("description", c.get("description"))
                    .fluentPut("appAdvertisementPictureUrl", c.get("appAdvertisementPictureUrl"))
                    .fluentPut("endDate", millis(c.getString("endDate"))).fluentPut("systemCurrentTime", System.currentTimeMillis());
            return new JSONObject(true).fluentPut("combinationSaleInfo", info).fluentPut("goodsList", r.slice(goods));
        });
        s.on("goods/pack/list", r -> {
            int pre = r.num("is_pre", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : st.where("packs", p -> p.getIntValue("is_pre") == pre)) {
                JSONObject v = new JSONObject(true);
                for (String k : new String[]{"id", "name", "mark", "minimum", "maximum"}) v.put(k, p.get(k));
                JSONArray items = new JSONArray();
                double price = 0;
                double origin = 0;
                for (Object x : p.getJSONArray("items")) {
                    JSONObject i = (JSONObject) x;
                    JSONObject g = st.get("goods", i.get("goodsId"));
                    JSONObject gv = st.goodsView(g, r.userOrNull());
                    gv.put("fixed_buy", i.getIntValue("number"));
                    gv.put("sellingPrice", i.getDoubleValue("price"));
                    items.add(gv);
                    price += i.getDoubleValue("price") * i.getIntValue("number");
                    origin += g.getDoubleValue("price") * i.getIntValue("number");
                }
                v.put("items", items);
                v.put("price", String.valueOf(Store.money(price)));
                v.put("origin_price", String.valueOf(Store.money(origin)));
                v.put("diff_price", String.valueOf(Store.money(origin - price)));
                v.put("quantity", p.getString("stock"));
                v.put("time", p.get("endTime"));
                v.put("num", Math.max(1, p.getIntValue("minimum")));
                out.add(v);
            }
            return r.page(out);
        });

        s.on("ladderPrice/searchList", r -> { // the goods sold at ladder prices
            List<JSONObject> goods = ShopApi.search(st, r);
            goods.removeIf(g -> st.ladder(g.getIntValue("id")).isEmpty());
            return r.page(ShopApi.views(st, r, goods));
        });

        // ---- zones, menus, discounts ---------------------------------------------------------------------
        s.on("promotion/getMenus", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : st.where("promotionMenus", m -> true)) {
                JSONObject v = new JSONObject(true);
                v.putAll(m);
                v.remove("tabs");
                out.add(v);
            }
            return out;
        });
        s.on("promotion/getMenusById", r -> {
            JSONArray tabs = st.get("promotionMenus", r.need("groupId")).getJSONArray("tabs");
            return tabs == null ? new JSONArray() : tabs;
        });
        s.on("promotion/background", r -> st.db.getString("promotionBackground"));
        s.on("promotion/ad/adContent", r -> {
            JSONObject b = st.find("banners", "adId", r.need("adId"));
            if (b == null) throw new Fail("100404", "unknown ad: " + r.str("adId"));
            return b.getString("content") == null ? "" : b.getString("content");
        });
        s.on("goods/discountValue", r -> st.all("discounts"));
        s.on("promotion/discountActivityList", r -> { // goods sold below retail price, deepest discount first
            int discount = r.num("discount", 0);
            int type = r.num("drugType", 0);
            List<JSONObject> goods = st.where("goods", g -> g.getDoubleValue("price") < g.getDoubleValue("retailPrice")
                    && (discount <= 0 || g.getDoubleValue("price") * 10 <= discount * g.getDoubleValue("retailPrice"))
                    && (type <= 0 || ShopApi.inCategory(st, g.getIntValue("categoryId"), type)));
            goods.sort(Comparator.comparingDouble(g -> g.getDoubleValue("price") / g.getDoubleValue("retailPrice")));
            return r.page(ShopApi.views(st, r, goods));
        });
        s.on("goods/ad/instrument", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject f : st.where("instrumentFloors", f -> true)) {
                int label = f.getIntValue("customizedLabel");
                JSONObject v = new JSONObject(true);
                v.putAll(f);
                v.put("goodsList", ShopApi.views(st, r, st.where("goods", g -> ShopApi.inCategory(st, g.getIntValue("categoryId"), st.db.getIntValue("instrumentCategoryId"))
                        && g.getJSONArray("customLabels") != null && g.getJSONArray("customLabels").contains(label))));
                out.add(v);
            }
            return out;
        });
        s.on("goodsCate/instrumentMenu", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : st.where("categories", c -> c.getIntValue("parentId") == st.db.getIntValue("instrumentCategoryId"))) out.add(ShopApi.cate(st, c));
            return out;
        });
        s.on("GoodsCate/clinicMenu", r -> {
            JSONArray out = new JSONArray();
            for (Object id : st.db.getJSONArray("clinicCategoryIds")) out.add(ShopApi.cate(st, st.get("categories", id)));
            return out;
        });

        // ---- lucky draw ------------------------------------------------------------------------------------
        // Placing an order whose goods total at least a draw's minAmount earns one spin, asked for right after
        // submit (and again after paying, when it is spent); the prizes come round in turn.
        s.on("draw/toDraw", r -> {
            JSONObject o = OrderApi.byNumberOrId(st, r);
            JSONObject u = r.user();
            List<JSONObject> ds = st.where("draws", x -> o.getDoubleValue("totalAmount") >= x.getDoubleValue("minAmount"));
            JSONObject d = ds.isEmpty() ? null : ds.get(0);
            if (d == null || o.getIntValue("status") < 0 || o.getBooleanValue("drawn")) {
                return new JSONObject(true).fluentPut("app_img", "").fluentPut("app_url", "").fluentPut("can_route", 0);
            }
            o.put("drawn", true);
            u.put("drawChances", u.getIntValue("drawChances") + 1);
            return new JSONObject(true).fluentPut("app_img", d.get("img")).fluentPut("app_url", d.getString("url") + "&draw_id=" + d.get("id")).fluentPut("can_route", 1);
        });
        s.on("draw", r -> {
            JSONObject d = st.find("draws", "type", r.num("type", 1));
            if (d == null) throw new Fail("100404", "no lucky draw of type " + r.str("type"));
            return new JSONObject(true).fluentPut("id", d.get("id")).fluentPut("awards", d.get("awards"));
        });
        s.on("draw/prize_draw", r -> {
            JSONObject u = r.user();
            JSONObject d = st.get("draws", r.need("draw_id"));
            if (u.getIntValue("drawChances") <= 0) throw new Fail("100705", "no draw chance left");
            u.put("drawChances", u.getIntValue("drawChances") - 1);
            JSONArray awards = d.getJSONArray("awards");
            JSONObject a = awards.getJSONObject(st.where("drawResults", x -> x.getIntValue("drawId") == d.getIntValue("id")).size() % awards.size());
            JSONObject got = st.insert("drawResults", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("drawId", d.get("id"))
                    .fluentPut("img", a.get("img")).fluentPut("name", a.getString("name")).fluentPut("sys_des", a.get("des")).fluentPut("get_time", Store.now()));
            return new JSONObject(true).fluentPut("get", got);
        });
        s.on("draw/my_award", r -> {
            JSONObject u = r.user();
            List<JSONObject> out = st.where("drawResults", x -> x.getIntValue("userId") == u.getIntValue("id") && !x.getString("name").isEmpty());
            java.util.Collections.reverse(out);
            return r.page(out);
        });
        s.on("draw/award_publicity", r -> {
            int id = r.num("draw_id", 0);
            JSONArray out = new JSONArray();
            for (JSONObject x : st.where("drawResults", x -> x.getIntValue("drawId") == id && !x.getString("name").isEmpty())) {
                JSONObject u = st.get("users", x.get("userId"));
                out.add(0, new JSONObject(true).fluentPut("business_name", u.get("merchantName"))
                        .fluentPut("user_name", u.getString("username").replaceAll("(?<=.).(?=.)", "*")).fluentPut("award_name", x.get("name")));
            }
            return out.size() > 20 ? out.subList(0, 20) : out;
        });
        s.on("draw/zbAward", r -> {
            List<JSONObject> out = st.mine("liveAwards", r.user());
            java.util.Collections.reverse(out);
            return r.page(out);
        });

        // ---- purchase ranking -------------------------------------------------------------------------------
        s.on("user/userpk/img", r -> new JSONObject(true).fluentPut("app_img", st.db.getString("rankingImg")));
        s.on("user/UserPk/index", r -> {
            Map<Integer, Double> sums = new LinkedHashMap<>();
            for (JSONObject o : st.where("orders", o -> o.getIntValue("payment") == 1 && o.getIntValue("category") < 1000)) {
                sums.merge(o.getIntValue("userId"), o.getDoubleValue("paidAmount"), Double::sum);
            }
            List<Map.Entry<Integer, Double>> rank = new ArrayList<>(sums.entrySet());
            rank.sort(Map.Entry.<Integer, Double>comparingByValue().reversed());
            JSONArray out = new JSONArray();
            for (Map.Entry<Integer, Double> e : rank) {
                out.add(new JSONObject(true).fluentPut("ID", String.valueOf(out.size() + 1)).fluentPut("USER_ID", String.valueOf(e.getKey()))
                        .fluentPut("NAME", st.get("users", e.getKey()).getString("merchantName")).fluentPut("SUM_AMOUNT", String.valueOf(Store.money(e.getValue()))));
            }
            return new JSONObject(true).fluentPut("ydj", out);
        });
    }

    /** Today's start and end time of a flash sale session (startHour..endHour). */
    private static String[] times(JSONObject f) {
        String day = Store.now().substring(0, 10);
        int end = f.getIntValue("endHour");
        return new String[]{String.format("%s %02d:00:00", day, f.getIntValue("startHour")),
                end >= 24 ? day + " 23:59:59" : String.format("%s %02d:00:00", day, end)};
    }

    /** A flash sale session as the seckill screen reads it: status 0 ended, 1 running, 2 upcoming. */
    private static JSONObject session(Store st, JSONObject f, JSONObject u) {
        String[] t = times(f);
        int phase = Store.phase(t[0], t[1]);
        int status = phase < 0 ? 2 : phase == 0 ? 1 : 0;
        JSONArray goods = new JSONArray();
        for (Object x : f.getJSONArray("goods")) goods.add(flashGoods(st, f, (JSONObject) x, u));
        JSONObject result = new JSONObject(true);
        for (String k : new String[]{"id", "name", "desc", "limitedQuantity"}) result.put(k, f.get(k));
        result.put("startTime", t[0]);
        result.put("endTime", t[1]);
        result.put("startTimeDisplay", t[0].substring(11, 16));
        result.put("now", System.currentTimeMillis());
        result.put("status_", status);
        result.put("type", 1);
        result.put("goodsList", goods);
        JSONObject v = new JSONObject(true);
        v.put("now", System.currentTimeMillis());
        v.put("startTime", t[0]);
        v.put("endTime", t[1]);
        v.put("status", status);
        v.put("time", t[0].substring(11, 16));
        v.put("typeList", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("type", 1).fluentPut("result", result)));
        return v;
    }

    /** The flash sale session running now as the home floor shows it (quantity: total, now_quantity: left), or null. */
    static JSONObject homeFloor(Store st, JSONObject u) {
        for (JSONObject f : st.where("flashSales", f -> Store.phase(times(f)[0], times(f)[1]) == 0)) {
            JSONArray list = new JSONArray();
            for (Object x : f.getJSONArray("goods")) {
                JSONObject v = flashGoods(st, f, (JSONObject) x, u);
                list.add(v.fluentPut("crossed_price", v.get("originalPrice")).fluentPut("quantity", ((JSONObject) x).getIntValue("total"))
                        .fluentPut("now_quantity", left((JSONObject) x)));
            }
            return new JSONObject(true).fluentPut("title", f.get("name")).fluentPut("startTime", times(f)[0]).fluentPut("endTime", times(f)[1])
                    .fluentPut("now", Store.now()).fluentPut("list", list);
        }
        return null;
    }

    private static JSONObject flashGoods(Store st, JSONObject f, JSONObject item, JSONObject u) {
        JSONObject v = st.goodsView(st.get("goods", item.get("goodsId")), u);
        v.put("id", item.get("goodsId"));
        v.put("flashSaleInfoId", f.get("id"));
        v.put("price", item.getDoubleValue("price"));
        v.put("originalPrice", st.get("goods", item.get("goodsId")).getDoubleValue("price"));
        v.put("total", item.getIntValue("total"));
        v.put("quantity", left(item));
        v.put("maximum", item.getIntValue("maximum"));
        v.put("cartBasketType", OrderApi.FLASH);
        v.put("cartBasketStatus", u != null && flashLine(st, u, f.getIntValue("id"), item.getIntValue("goodsId")) != null ? 1 : 0);
        v.put("legalityStatus", u == null ? 2 : 1);
        v.put("isExpiration", 0);
        v.put("desc", f.get("desc"));
        v.put("expirationTime", times(f)[1]);
        return v;
    }

    private static JSONObject flashItem(JSONObject f, int goodsId) {
        for (Object x : f.getJSONArray("goods")) if (((JSONObject) x).getIntValue("goodsId") == goodsId) return (JSONObject) x;
        return null;
    }

    private static int left(JSONObject item) {
        return Math.max(0, item.getIntValue("total") - item.getIntValue("sold"));
    }

    private static JSONObject flashLine(Store st, JSONObject u, int flashId, int goodsId) {
        List<JSONObject> l = st.where("carts", c -> c.getIntValue("userId") == u.getIntValue("id") && c.getIntValue("basketType") == OrderApi.FLASH
                && c.getIntValue("flashSaleInfoId") == flashId && c.getIntValue("goodsId") == goodsId);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JSONObject groupGoods(Store st, JSONObject item, JSONObject u) {
        JSONObject g = st.get("goods", item.get("goodsId"));
        JSONObject gv = st.goodsView(g, u);
        JSONObject v = new JSONObject(true);
        v.put("group_purchase_goods_id", item.get("id"));
        v.put("name", g.get("name"));
        v.put("picture", gv.get("picture"));
        v.put("manufacturer_name", g.get("manufacturer"));
        v.put("specification", g.get("specification"));
        v.put("expiration_date", g.get("expirationDate"));
        v.put("price", item.getString("price"));
        v.put("selling_price", g.getString("price"));
        for (String k : new String[]{"minimum", "maximum", "is_doubling"}) v.put(k, item.getIntValue(k));
        v.put("people_number_actual", item.getJSONArray("members") == null ? 0 : item.getJSONArray("members").size());
        v.put("buy_number_actual", item.getIntValue("bought"));
        v.put("quantity_virtual", item.getIntValue("quantity") - item.getIntValue("bought"));
        v.put("num", Math.max(1, item.getIntValue("minimum")));
        return v;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

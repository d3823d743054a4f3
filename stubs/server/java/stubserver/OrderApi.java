// Stand-in for the shop's server: cart (goods, flash-sale, ladder-price and pack lines, combination
// sales with their gift pools), settlement, orders,
// payment stand-ins (WeChat Pay, Alipay, UnionPay: never paid unless a test calls
// StubServer.markPaid) and coupons.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class OrderApi {
    static final int NORMAL = 1;
    static final int FLASH = 2;
    static final int GROUP = 3;
    static final int LADDER = 4;
    static final int PACK = 6;

    private OrderApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- cart ------------------------------------------------------------------------------
        s.on("cart/addCart", r -> {
            addToCart(st, r.user(), r.num("goodsId", 0), r.num("type", NORMAL), r.num("number", 1));
            return null;
        });
        s.on("cart/addGoodsCart", r -> {
            JSONObject u = r.user();
            for (String id : r.list("goodsId")) addToCart(st, u, Integer.parseInt(id), NORMAL, 0);
            return null;
        });
        s.on("cart/addGoods", r -> {
            JSONObject u = r.user();
            for (Object o : order(st, u, r.need("orderNumber")).getJSONArray("items")) {
                JSONObject i = (JSONObject) o;
                addToCart(st, u, i.getIntValue("goodsId"), NORMAL, i.getIntValue("cartNumber"));
            }
            return null;
        });
        s.on("cart/getAllBasketApp", r -> {
            JSONObject u = r.user();
            Map<Object, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject line : st.mine("carts", u)) {
                int type = line.getIntValue("basketType");
                JSONObject comb = type == NORMAL ? st.combination(line.getIntValue("goodsId")) : null;
                JSONObject item = groups.computeIfAbsent(comb != null ? "c" + comb.get("id") : type == PACK ? -line.getIntValue("id") : type, t -> new JSONObject(true)
                        .fluentPut("basketType", type).fluentPut("combinationType", 0).fluentPut("color", "#e93b3d")
                        .fluentPut("tag", type == NORMAL ? "Goods" : type == FLASH ? "Flash sale" : type == LADDER ? "Ladder price" : "Live room goods").fluentPut("msg", "").fluentPut("list", new JSONArray()));
                if (comb != null) { // goods of a running combination sale: grouped under it
                    item.put("combinationType", comb.getIntValue("type"));
                    item.put("discountType", comb.getIntValue("discountType"));
                    item.put("combinationId", comb.getIntValue("id"));
                    item.put("combinationTime", comb.get("endDate"));
                    item.put("tag", comb.get("name"));
                    item.put("msg", comb.get("description"));
                    item.put("limitTip", comb.get("description"));
                }
                if (type != PACK) {
                    item.getJSONArray("list").add(cartGoods(st, u, line, line.getIntValue("number")));
                    continue;
                }
                JSONObject pack = st.get("packs", line.get("goodsId"));
                item.put("combinationType", 3);
                item.put("tag", pack.get("name"));
                item.put("msg", pack.get("mark"));
                for (String k : new String[]{"minimum", "maximum"}) item.put(k, pack.getIntValue(k));
                item.put("quantity", pack.getIntValue("stock"));
                item.put("packId", pack.get("id"));
                item.put("packNum", line.getIntValue("number"));
                item.put("selection", line.getIntValue("selection"));
                item.put("list", packItems(st, u, pack, line));
            }
            for (JSONObject item : groups.values()) {
                double sum = 0;
                List<Integer> chosen = new ArrayList<>();
                for (Object o : item.getJSONArray("list")) {
                    JSONObject g = (JSONObject) o;
                    if (g.getIntValue("selection") != 1) continue;
                    sum += g.getDoubleValue("price") * g.getIntValue("cartNumber");
                    chosen.add(g.getIntValue("id"));
                }
                item.put("allPrice", String.valueOf(Store.money(sum)));
                JSONObject comb = st.find("combinationSales", "id", item.get("combinationId"));
                if (comb != null && comb.getJSONArray("gifts") != null) item.put("giftPool", giftPool(st, u, comb, chosen));
            }
            return new ArrayList<>(groups.values());
        });
        s.on("cart/updateGoodsCart", r -> {
            JSONObject u = r.user();
            JSONObject line = line(st, u, r.num("goodsId", 0), r.num(NORMAL, "oldBasketType", "type"));
            int n = r.num("number", -1);
            if (n < 0) throw new Fail("100001", "invalid number");
            if (n == 0) {
                st.all("carts").remove(line);
            } else {
                checkStock(item(st, line), n);
                line.put("number", n);
            }
            return null;
        });
        s.on("cart/updateSelect", r -> {
            JSONObject u = r.user();
            for (JSONObject c : r.objects("list")) {
                line(st, u, c.getIntValue("goodsId"), c.containsKey("type") ? c.getIntValue("type") : NORMAL).put("selection", c.getIntValue("selection"));
            }
            return null;
        });
        s.on("cart/delBasket", r -> {
            JSONObject u = r.user();
            for (JSONObject c : r.objects("list")) {
                st.all("carts").remove(line(st, u, c.getIntValue("goodsId"), c.containsKey("type") ? c.getIntValue("type") : NORMAL));
            }
            return null;
        });
        s.on("goods/combinations/open", r -> { // whether the cart shows a combination's gift pool unfolded
            combinationState(st, r.user(), st.get("combinationSales", r.need("combinationId"))).put("openStatus", r.num("status", 0));
            return null;
        });
        s.on("goods/combinations/addDiscountGift", r -> { // picks one gift of a combination's pool, or puts the picked one back
            JSONObject c = st.get("combinationSales", r.need("combinationId"));
            JSONObject gift = null;
            for (Object x : c.getJSONArray("gifts")) if (((JSONObject) x).getIntValue("id") == r.num("discountId", 0)) gift = (JSONObject) x;
            if (gift == null) throw new Fail("100404", "unknown gift: " + r.str("discountId"));
            JSONObject state = combinationState(st, r.user(), c);
            state.put("giftId", state.getIntValue("giftId") == gift.getIntValue("id") ? 0 : gift.getIntValue("id"));
            return null;
        });
        s.on("cart/getBasketCount", r -> String.valueOf(st.mine("carts", r.user()).size()));

        // ---- settlement and orders -----------------------------------------------------------------
        s.on("cart/settleAccount", r -> {
            JSONObject u = r.user();
            JSONObject bill = bill(st, u, r.objects("list"));
            JSONObject sure = new JSONObject(true);
            sure.put("list", bill.get("items"));
            JSONObject money = new JSONObject(true);
            for (String k : new String[]{"preferentialAmount", "singleReduceAmount", "combinationSaleAmount", "discountAmount",
                    "goldCoinAmount", "hongbaoAmount", "debitAmount", "accountAmount", "creditAmount"}) money.put(k, 0);
            for (String k : new String[]{"totalAmount", "couponAmount", "freightAmount"}) money.put(k, bill.get(k));
            money.put("payAmount", bill.get("payableAmount"));
            money.put("paymentMethodList", u.getDoubleValue("credit") > 0 ? List.of(1, 0, 4) : List.of(1, 0));
            money.put("msg", "");
            sure.put("moneyDetail", money); // no "choiceGoods": its bean has no default constructor, the app fills it itself
            return sure;
        });
        s.on("settlement/submitOrder", r -> {
            JSONObject u = r.user();
            if (st.mine("addresses", u).isEmpty()) throw new Fail("100301", "please add a delivery address first");
            JSONObject bill = bill(st, u, r.objects("cartParams"));
            int type = r.num("type", 1);
            if (type == 4 && u.getDoubleValue("credit") < bill.getDoubleValue("payableAmount")) throw new Fail("100309", "not enough credit");
            JSONObject o = newOrder(st, u, bill, 0);
            o.put("paymentMethod", type);
            if (type == 4) { // on credit terms: paid later, within the user's available credit
                u.put("credit", Store.money(u.getDoubleValue("credit") - o.getDoubleValue("payableAmount")));
                st.log(u, 8, o.getDoubleValue("payableAmount"), "Credit:order " + o.getString("orderNumber"), o.getString("orderNumber"));
            }
            o.put("remark", r.str("remark"));
            o.put("invoice", r.num("invoice", 0));
            o.put("referralUserId", r.str("referralCode"));
            for (Object x : (List<?>) bill.get("lines")) {
                JSONObject line = (JSONObject) x;
                st.all("carts").remove(line);
                if (line.getIntValue("basketType") == PACK) {
                    JSONObject pack = st.get("packs", line.get("goodsId"));
                    pack.put("stock", pack.getIntValue("stock") - line.getIntValue("number"));
                }
            }
            JSONObject uc = st.find("userCoupons", "id", bill.get("userCouponId"));
            if (uc != null) uc.put("status", 1);
            return new JSONObject(true).fluentPut("id", o.get("id")).fluentPut("orderNumber", o.get("orderNumber"))
                    .fluentPut("payableAmount", o.get("payableAmount")).fluentPut("totalAmount", o.get("totalAmount"));
        });
        s.on("user/transaction/getGoodsOrderList", r -> {
            JSONObject u = r.user();
            int type = r.num("type", 0);
            String kw = r.str("keyword").toLowerCase();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : st.mine("orders", u)) {
                int status = o.getIntValue("status");
                boolean paid = o.getIntValue("payment") == 1;
                boolean match = type == 0 || type == 1 && !paid && status >= 0 || type == 2 && paid && status >= 0 && status < 4
                        || type == 3 && status >= 4 || type == 4 && status < 0;
                if (match && o.getIntValue("category") < 1000 && (kw.isEmpty() || o.toJSONString().toLowerCase().contains(kw))) {
                    JSONObject v = orderView(o);
                    JSONArray pics = new JSONArray();
                    for (Object x : o.getJSONArray("items")) pics.add(((JSONObject) x).get("thumbnail"));
                    v.put("goodsPictures", pics);
                    v.put("electronicInvoice", o.containsKey("invoicePictures") ? o.get("invoicePictures") : new JSONArray());
                    out.add(v);
                }
            }
            out.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            return r.page(out);
        });
        s.on("user/transaction/getOrderItem", r -> {
            JSONObject v = orderView(order(st, r.user(), r.need("orderNumber")));
            v.put("electronicInvoice", v.getIntValue("invoice"));
            return v;
        });
        s.on("user/transaction/goods", r -> {
            JSONArray out = new JSONArray();
            for (Object x : order(st, r.user(), r.need("orderNumber")).getJSONArray("items")) {
                JSONObject i = (JSONObject) x;
                JSONObject g = new JSONObject(true);
                for (String k : new String[]{"id", "name", "specification", "manufacturerName"}) g.put(k, i.get(k));
                g.put("picture", i.get("thumbnail"));
                g.put("quantity", i.get("cartNumber"));
                g.put("sellingPrice", i.get("price"));
                g.put("subtotal", Store.money(i.getDoubleValue("price") * i.getIntValue("cartNumber")));
                g.put("expirationTime", i.get("expirationDate"));
                g.put("type", 1);
                out.add(g);
            }
            return out;
        });
        s.on("user/transaction/frequentPurchase", r -> {
            JSONObject u = r.user();
            Map<Integer, JSONObject> seen = new LinkedHashMap<>();
            for (JSONObject o : st.mine("orders", u)) {
                for (Object x : o.getJSONArray("items")) {
                    JSONObject i = (JSONObject) x;
                    JSONObject v = seen.computeIfAbsent(i.getIntValue("id"), id -> {
                        JSONObject g = st.goodsView(st.get("goods", id), u);
                        g.put("cumulative", 0);
                        return g;
                    });
                    v.put("cumulative", v.getIntValue("cumulative") + i.getIntValue("cartNumber"));
                    v.put("number", v.get("cumulative"));
                }
            }
            return r.page(new ArrayList<>(seen.values()));
        });
        s.on("CancelOrder/cancel", r -> {
            JSONObject u = r.user();
            JSONObject o = order(st, u, r.need("orderNumber"));
            if (o.getIntValue("payment") != 0 || o.getIntValue("status") < 0) throw new Fail("100302", "only an unpaid order can be cancelled");
            o.put("status", -1);
            for (Object x : o.getJSONArray("items")) {
                JSONObject i = (JSONObject) x;
                JSONObject g = st.get("goods", i.get("id"));
                g.put("stock", g.getIntValue("stock") + i.getIntValue("cartNumber"));
            }
            JSONObject uc = st.find("userCoupons", "id", o.get("userCouponId"));
            if (uc != null) uc.put("status", 0);
            return null;
        });

        // ---- payment stand-ins --------------------------------------------------------------------------
        s.on("pay/weChatPay", r -> {
            JSONObject o = payable(st, r);
            // The merchant id and the payment ids are strings made from the order, and no payment
            // service is called; with WeChat Pay, Alipay or UnionPay proper, these payment data
            // come from the payment service itself.
            return new JSONObject(true).fluentPut("orderId", o.getString("id")).fluentPut("txnTime", Store.now().replaceAll("\\D", ""))
                    .fluentPut("cmbOrderId", "wx-" + o.getString("orderNumber")).fluentPut("merId", "stub-merchant")
                    .fluentPut("tradeType", "APP").fluentPut("payableAmount", o.get("payableAmount"));
        });
        s.on("pay/alipay", r -> new JSONObject(true).fluentPut("code_url",
                "http://www.pharmacy.example/pay/alipay/" + payable(st, r).getString("orderNumber")));
        s.on("pay/unionpay", r -> new JSONObject(true).fluentPut("tn", "un-" + payable(st, r).getString("orderNumber")));
        StubServer.Handler payStatus = r -> {
            JSONObject o = byNumberOrId(st, r);
            boolean paid = o.getIntValue("payment") == 1;
            return new JSONObject(true).fluentPut("orderNumber", o.get("orderNumber")).fluentPut("orderId", o.get("id"))
                    .fluentPut("status", paid ? 1 : 0).fluentPut("paid", paid).fluentPut("msg", paid ? "paid" : "unpaid");
        };
        s.on("pay/paymentStatus", payStatus);
        s.on("pay/paymentHongbaoStatus", payStatus);
        s.on("pay/payList", r -> st.all("payTypes"));
        s.on("pay/payCouponList", r -> st.all("payTypes"));

        // ---- coupons ------------------------------------------------------------------------------
        s.on("coupon/getCoupon", r -> {
            JSONObject u = r.user();
            List<String> ids = r.list("couponId");
            if (ids.isEmpty()) throw new Fail("100001", "no coupon chosen");
            int got = 0;
            for (String id : ids) {
                JSONObject c = st.get("coupons", id);
                int mine = st.where("userCoupons", x -> x.getIntValue("couponId") == c.getIntValue("id") && x.getIntValue("userId") == u.getIntValue("id")).size();
                int all = st.where("userCoupons", x -> x.getIntValue("couponId") == c.getIntValue("id")).size();
                if (mine < Math.max(1, c.getIntValue("limitedQuantity")) && all < c.getIntValue("totalQuantity")) {
                    st.insert("userCoupons", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("couponId", c.get("id"))
                            .fluentPut("status", 0).fluentPut("receiveTime", Store.now()));
                    got++;
                }
            }
            if (got == 0) throw new Fail("100303", "coupon already received or none left");
            return null;
        });
        s.on("user/account/getCoupon", r -> {
            JSONObject u = r.user();
            int status = r.num("status", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject uc : st.where("userCoupons", x -> x.getIntValue("userId") == u.getIntValue("id") && x.getIntValue("status") == status)) {
                JSONObject v = couponView(st, st.get("coupons", uc.get("couponId")), u);
                v.put("status", status);
                v.put("userCouponId", uc.get("id"));
                out.add(v);
            }
            return r.page(out);
        });
        s.on("coupon/couponHomePage", r -> r.page(couponViews(st, r.userOrNull(), false)));
        s.on("CouponCollectionCenter/getCouponList", r -> couponViews(st, r.userOrNull(), false));
        s.on("coupon/notReceivedCoupon", r -> r.page(couponViews(st, r.user(), true)));
        s.on("coupon/notReceivedTips", r -> r.page(couponViews(st, r.user(), true)));
        s.on("coupon/orderNotReceivedTips", r -> {
            int n = couponViews(st, r.user(), true).size();
            if (n > 0) throw new Fail("200926", n + " coupon(s) to receive", true);
            return false;
        });
    }

    static JSONObject couponView(Store st, JSONObject c, JSONObject user) {
        JSONObject v = new JSONObject(true);
        v.putAll(c);
        v.put("title", c.get("name"));
        boolean got = user != null && !st.where("userCoupons", x -> x.getIntValue("couponId") == c.getIntValue("id")
                && x.getIntValue("userId") == user.getIntValue("id")).isEmpty();
        v.put("receive", got ? 1 : 0);
        v.put("receiveStatus", got ? 1 : 0);
        return v;
    }

    private static List<JSONObject> couponViews(Store st, JSONObject user, boolean onlyNotReceived) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.where("coupons", c -> true)) {
            JSONObject v = couponView(st, c, user);
            if (!onlyNotReceived || v.getIntValue("receive") == 0) out.add(v);
        }
        return out;
    }

    private static void checkStock(JSONObject g, int n) {
        if (n > g.getIntValue("stock")) throw new Fail("100304", "not enough stock for " + g.getString("name") + " (" + g.getIntValue("stock") + " left)");
        if (n < Math.max(1, g.getIntValue("minimum"))) throw new Fail("100305", "buy at least " + Math.max(1, g.getIntValue("minimum")));
        if (g.getIntValue("maximum") > 0 && n > g.getIntValue("maximum")) throw new Fail("100308", "buy at most " + g.getIntValue("maximum"));
    }

    /** The goods or, for a pack line, the pack a cart line holds. */
    private static JSONObject item(Store st, JSONObject line) {
        return st.get(line.getIntValue("basketType") == PACK ? "packs" : "goods", line.get("goodsId"));
    }

    /** Adds n (0: the minimum) to the user's cart line for goods id (a pack id for PACK) and basket type. */
    static JSONObject addToCart(Store st, JSONObject u, int goodsId, int type, int n) {
        JSONObject g = st.get(type == PACK ? "packs" : "goods", goodsId);
        if (n <= 0) n = Math.max(1, g.getIntValue("minimum"));
        List<JSONObject> l = st.where("carts", c -> c.getIntValue("userId") == u.getIntValue("id")
                && c.getIntValue("goodsId") == goodsId && c.getIntValue("basketType") == type);
        JSONObject line = l.isEmpty() ? null : l.get(0);
        int total = n + (line == null ? 0 : line.getIntValue("number"));
        checkStock(g, total);
        if (line == null) {
            return st.insert("carts", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("goodsId", goodsId)
                    .fluentPut("basketType", type).fluentPut("number", total).fluentPut("selection", 1));
        }
        line.put("number", total);
        return line;
    }

    private static JSONObject line(Store st, JSONObject u, int goodsId, int type) {
        List<JSONObject> l = st.where("carts", c -> c.getIntValue("userId") == u.getIntValue("id")
                && c.getIntValue("goodsId") == goodsId && c.getIntValue("basketType") == type);
        if (l.isEmpty()) throw new Fail("100404", "goods " + goodsId + " is not in the cart");
        return l.get(0);
    }

    /** A cart line of n goods, at the line's own price (flash sale), else its combination's, else its ladder step's for n. */
    private static JSONObject cartGoods(Store st, JSONObject u, JSONObject line, int n) {
        JSONObject g = st.get("goods", line.get("goodsId"));
        JSONObject v = st.goodsView(g, u);
        v.put("cartNumber", n);
        for (JSONObject x : st.ladder(g.getIntValue("id"))) if (n >= x.getIntValue("quantity")) v.put("price", x.getDoubleValue("price"));
        JSONObject comb = line.getIntValue("basketType") == NORMAL ? st.combination(g.getIntValue("id")) : null;
        for (Object x : comb == null ? new JSONArray() : comb.getJSONArray("goods")) {
            if (((JSONObject) x).getIntValue("goodsId") == g.getIntValue("id")) v.put("price", ((JSONObject) x).getDoubleValue("price"));
        }
        if (comb != null) v.put("fullCombinationId", comb.getString("id"));
        if (line.containsKey("price")) v.put("price", line.getDoubleValue("price"));
        v.put("selection", line.getIntValue("selection"));
        v.put("checked", line.getIntValue("selection") == 1);
        v.put("basketType", line.getIntValue("basketType"));
        v.put("basketStatus", g.getIntValue("stock") <= 0 ? 1 : 0);
        v.put("restrictBuyNumber", g.getIntValue("maximum") > 0 ? g.getIntValue("maximum") : -1); // -1: no cap but the stock
        v.put("isUpdateNumber", 1); // the count can be changed in the cart
        v.put("couponEnabled", true); // bill() applies coupons to every goods
        return v;
    }

    /** Prices the chosen cart lines ({type, goodsId, number}) with freight and the best usable coupon. */
    private static JSONObject bill(Store st, JSONObject u, List<JSONObject> choice) {
        if (choice.isEmpty()) throw new Fail("100001", "no goods chosen");
        JSONArray items = new JSONArray();
        double total = 0;
        List<JSONObject> lines = new ArrayList<>();
        List<Integer> chosen = new ArrayList<>();
        for (JSONObject c : choice) {
            JSONObject line = line(st, u, c.getIntValue("goodsId"), c.containsKey("type") ? c.getIntValue("type") : NORMAL);
            boolean pack = line.getIntValue("basketType") == PACK;
            int n = c.getIntValue("number") > 0 && !pack ? c.getIntValue("number") : line.getIntValue("number");
            checkStock(item(st, line), n);
            lines.add(line);
            if (line.getIntValue("basketType") == NORMAL) chosen.add(line.getIntValue("goodsId"));
            for (Object x : pack ? packItems(st, u, item(st, line), line) : List.of(cartGoods(st, u, line, n))) {
                JSONObject v = (JSONObject) x;
                checkStock(st.get("goods", v.get("id")), v.getIntValue("cartNumber"));
                items.add(v);
                total += v.getDoubleValue("price") * v.getIntValue("cartNumber");
            }
        }
        for (JSONObject c : st.where("combinationSales", c -> c.getJSONArray("gifts") != null && reached(c, chosen))) { // the gift picked in each pool reached
            int picked = combinationState(st, u, c).getIntValue("giftId");
            for (Object x : c.getJSONArray("gifts")) {
                JSONObject gift = (JSONObject) x;
                if (gift.getIntValue("id") != picked) continue;
                JSONObject v = st.goodsView(st.get("goods", gift.get("goodsId")), u);
                v.put("cartNumber", gift.getIntValue("number"));
                v.put("price", gift.getDoubleValue("giftPrice"));
                items.add(v);
                total += gift.getDoubleValue("giftPrice") * gift.getIntValue("number");
            }
        }
        JSONObject best = null;
        double coupon = 0;
        for (JSONObject uc : st.where("userCoupons", x -> x.getIntValue("userId") == u.getIntValue("id") && x.getIntValue("status") == 0)) {
            JSONObject c = st.get("coupons", uc.get("couponId"));
            if (c.getDoubleValue("useCondition") <= total && c.getDoubleValue("denomination") > coupon) {
                coupon = c.getDoubleValue("denomination");
                best = uc;
            }
        }
        double freight = total >= st.db.getDoubleValue("freeFreightFrom") ? 0 : st.db.getDoubleValue("freight");
        JSONObject b = new JSONObject(true);
        b.put("items", items);
        b.put("totalAmount", Store.money(total));
        b.put("couponAmount", coupon);
        b.put("freightAmount", freight);
        b.put("payableAmount", Store.money(Math.max(0, total - coupon) + freight));
        b.put("userCouponId", best == null ? null : best.get("id"));
        b.put("lines", lines);
        return b;
    }

    /** The goods of a pack line, each with its count for the packs in the line and its pack price. */
    private static JSONArray packItems(Store st, JSONObject u, JSONObject pack, JSONObject line) {
        JSONArray out = new JSONArray();
        for (Object x : pack.getJSONArray("items")) {
            JSONObject i = (JSONObject) x;
            JSONObject v = st.goodsView(st.get("goods", i.get("goodsId")), u);
            v.put("cartNumber", i.getIntValue("number") * line.getIntValue("number"));
            v.put("fixed_buy", i.getIntValue("number"));
            v.put("price", i.getDoubleValue("price"));
            v.put("basketType", PACK);
            v.put("selection", line.getIntValue("selection"));
            out.add(v);
        }
        return out;
    }

    /** The user's picked gift (giftId) and unfolded pool (openStatus) of a combination sale. */
    private static JSONObject combinationState(Store st, JSONObject u, JSONObject c) {
        List<JSONObject> l = st.where("combinationStates", x -> x.getIntValue("userId") == u.getIntValue("id") && x.getIntValue("combinationId") == c.getIntValue("id"));
        return l.isEmpty() ? st.insert("combinationStates", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("combinationId", c.get("id"))) : l.get(0);
    }

    /** A combination's gift pool as the cart reads it; poolStatus 1 once the chosen goods reach it. */
    private static JSONObject giftPool(Store st, JSONObject u, JSONObject c, List<Integer> chosen) {
        JSONObject state = combinationState(st, u, c);
        JSONArray info = new JSONArray();
        for (Object x : c.getJSONArray("gifts")) {
            JSONObject gift = (JSONObject) x;
            JSONObject g = st.goodsView(st.get("goods", gift.get("goodsId")), u);
            JSONObject v = new JSONObject(true).fluentPut("combinationId", c.get("id")).fluentPut("discountId", gift.get("id"))
                    .fluentPut("discountType", c.get("discountType")).fluentPut("select", state.getIntValue("giftId") == gift.getIntValue("id") ? 1 : 0);
            for (String k : new String[]{"goodsId", "number", "giftPrice"}) v.put(k, gift.get(k));
            for (String k : new String[]{"name", "picture", "specification", "quantity", "sellingPrice"}) v.put(k, g.get(k));
            info.add(v);
        }
        return new JSONObject(true).fluentPut("poolInfo", info).fluentPut("threshold", c.get("threshold"))
                .fluentPut("poolStatus", reached(c, chosen) ? 1 : 0).fluentPut("openStatus", state.getIntValue("openStatus"));
    }

    /** Whether the chosen goods ids include at least minimum of the combination's goods. */
    private static boolean reached(JSONObject c, List<Integer> chosen) {
        int n = 0;
        for (Object x : c.getJSONArray("goods")) if (chosen.contains(((JSONObject) x).getIntValue("goodsId"))) n++;
        return n >= Math.max(1, c.getIntValue("minimum"));
    }

    /** A bill with no goods, for an order that buys something else (credit, coupons, a red packet). */
    static JSONObject plainBill(double amount) {
        JSONObject b = new JSONObject(true);
        b.put("items", new JSONArray());
        b.put("totalAmount", Store.money(amount));
        b.put("couponAmount", 0);
        b.put("freightAmount", 0);
        b.put("payableAmount", Store.money(amount));
        return b;
    }

    /** Inserts a new unpaid order of the user from a bill, numbers it and takes its goods out of stock. */
    static JSONObject newOrder(Store st, JSONObject u, JSONObject bill, int category) {
        JSONObject o = new JSONObject(true);
        o.put("userId", u.get("id"));
        o.put("createTime", Store.now());
        o.put("status", 0);
        o.put("payment", 0);
        o.put("paymentMethod", 1);
        o.put("category", category);
        o.putAll(bill);
        o.remove("lines");
        o.put("paidAmount", 0);
        List<JSONObject> address = st.mine("addresses", u);
        JSONObject a = address.isEmpty() ? new JSONObject() : address.get(0);
        o.put("consignee", a.getString("consignee"));
        o.put("mobile", a.getString("mobile"));
        o.put("address", address.isEmpty() ? "" : a.getString("district") + " " + a.getString("address"));
        for (String k : new String[]{"remark", "referralUserId", "logisticsSn"}) o.put(k, "");
        o.put("invoice", 0);
        st.insert("orders", o);
        o.put("orderNumber", String.format("SO%s%04d", Store.now().replaceAll("\\D", ""), o.getIntValue("id")));
        JSONArray ids = new JSONArray();
        for (Object x : o.getJSONArray("items")) {
            JSONObject i = (JSONObject) x;
            JSONObject g = st.get("goods", i.get("id"));
            g.put("stock", g.getIntValue("stock") - i.getIntValue("cartNumber"));
            g.put("sales", g.getIntValue("sales") + i.getIntValue("cartNumber"));
            ids.add(g.get("id"));
        }
        o.put("goodsIds", ids);
        return o;
    }

    static JSONObject order(Store st, JSONObject u, String orderNumber) {
        JSONObject o = st.find("orders", "orderNumber", orderNumber);
        if (o == null || o.getIntValue("userId") != u.getIntValue("id")) throw new Fail("100404", "unknown order: " + orderNumber);
        return o;
    }

    static JSONObject byNumberOrId(Store st, Req r) {
        JSONObject u = r.user();
        if (!r.str("orderNumber").isEmpty()) return order(st, u, r.str("orderNumber"));
        JSONObject o = st.find("orders", "id", r.need("orderId"));
        if (o == null || o.getIntValue("userId") != u.getIntValue("id")) throw new Fail("100404", "unknown order: " + r.str("orderId"));
        return o;
    }

    private static JSONObject payable(Store st, Req r) {
        JSONObject o = byNumberOrId(st, r);
        if (o.getIntValue("status") < 0) throw new Fail("100306", "order is cancelled");
        if (o.getIntValue("payment") == 1) throw new Fail("100307", "order is already paid");
        return o;
    }

    private static JSONObject orderView(JSONObject o) {
        JSONObject v = new JSONObject(true);
        v.putAll(o);
        for (String k : new String[]{"preferentialAmount", "combinationSaleAmount", "discountAmount", "goldCoinAmount",
                "hongbaoAmount", "debitAmount", "accountAmount", "creditAmount"}) v.putIfAbsent(k, 0);
        v.put("goodsList", v.remove("items"));
        return v;
    }
}

// Stand-in for the shop's server: account logs (balance, gold coins, points, prepaid, credit),
// red packets (home gift, points exchange, purchase), withdrawals, recharge and coupon-pack orders,
// balance deduction, qualification upload and the app-update check.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;

final class AssetApi {
    static final int RECHARGE = 1000;
    static final int COUPON_PACK = 1001;
    static final int HONGBAO = 1002;
    private static final String[] QUALIFY_KEYS = {"诊所", "药店", "连锁公司", "商业公司"};

    private AssetApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- account logs ------------------------------------------------------------------------
        for (String k : new String[]{"getAccountUse:1", "getGoldCoinUse:2", "getMemberPointsUse:4", "getDebitUse:5",
                "getVogueCoinItem:7", "getCreditUse:8"}) {
            int kind = Integer.parseInt(k.split(":")[1]);
            s.on("user/account/" + k.split(":")[0], r -> r.page(logs(st, r.user(), List.of(kind, -kind), false)));
        }
        s.on("user/account/useLog", r -> {
            List<Integer> types = new ArrayList<>();
            for (String t : r.list("type")) types.add(Integer.parseInt(t));
            return r.page(logs(st, r.user(), types, true));
        });
        s.on("HighQualityPoints/highQualityPointsAndItem/*", r -> {
            JSONObject u = r.user();
            JSONObject p = Store.page(logs(st, u, List.of(6, -6), false), Integer.parseInt(r.tail()), 20);
            return new JSONObject(true).fluentPut("points", u.getIntValue("qualityPoints")).fluentPut("useLogs", p.get("list"));
        });
        s.on("user/account/getAssets", r -> {
            JSONObject u = r.user();
            JSONObject a = new JSONObject(true);
            a.put("id", u.get("id"));
            a.put("balance", String.valueOf(u.getDoubleValue("balance")));
            a.put("coupon", String.valueOf(st.where("userCoupons", c -> c.getIntValue("userId") == u.getIntValue("id") && c.getIntValue("status") == 0).size()));
            a.put("red_packet", String.valueOf(st.redPackets(u).stream().filter(p -> p.getIntValue("status") == 1).count()));
            a.put("point", String.valueOf(u.getIntValue("memberPoints")));
            a.put("hongbao", String.valueOf(st.hongbao(u)));
            a.put("create_time", u.get("createTime"));
            a.put("update_time", Store.now());
            return a;
        });
        s.on("ExchangeGoldCoins/exchange", r -> {
            JSONObject u = r.user();
            int coins = r.num("goldCoins", 0);
            if (coins <= 0 || coins > u.getIntValue("goldCoin")) throw new Fail("100601", "not enough gold coins");
            double money = Store.money(coins * st.db.getDoubleValue("goldCoinRate"));
            u.put("goldCoin", u.getIntValue("goldCoin") - coins);
            u.put("balance", Store.money(u.getDoubleValue("balance") + money));
            st.log(u, 2, coins, "Exchange:gold coins to balance", "");
            st.log(u, -1, money, "Exchange:gold coins to balance", "");
            return null;
        });
        s.on("DeductionAccount/deduction", r -> {
            JSONObject u = r.user();
            JSONObject o = OrderApi.order(st, u, r.need("orderNumber"));
            double amount = Store.money(Double.parseDouble(r.need("amount")));
            if (o.getIntValue("payment") == 1 || o.getIntValue("status") < 0) throw new Fail("100306", "order is paid or cancelled");
            if (amount <= 0 || amount > u.getDoubleValue("balance") || amount > o.getDoubleValue("payableAmount")) {
                throw new Fail("100602", "amount must be above 0 and within the balance and the amount due");
            }
            u.put("balance", Store.money(u.getDoubleValue("balance") - amount));
            o.put("accountAmount", Store.money(o.getDoubleValue("accountAmount") + amount));
            o.put("payableAmount", Store.money(o.getDoubleValue("payableAmount") - amount));
            st.log(u, 1, amount, "Payment:order " + o.getString("orderNumber"), o.getString("orderNumber"));
            if (o.getDoubleValue("payableAmount") == 0) st.markPaid(o.getString("orderNumber"));
            return null;
        });

        // ---- withdrawals, credit, recharge ----------------------------------------------------------
        s.on("user/account/withdrawCash", r -> {
            JSONObject u = r.user();
            double amount = Store.money(Double.parseDouble(r.need("amount")));
            if (amount < 0.01 || amount > u.getDoubleValue("balance")) throw new Fail("100603", "amount must be above 0 and within the balance");
            String account = r.need("accountNumber");
            if (!account.matches("\\d{12,19}")) throw new Fail("100604", "invalid bank account number");
            u.put("balance", Store.money(u.getDoubleValue("balance") - amount));
            st.insert("withdrawals", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("amount", amount)
                    .fluentPut("bankName", r.need("bankName")).fluentPut("accountNumber", account)
                    .fluentPut("accountName", r.need("accountName")).fluentPut("createTime", Store.now()));
            st.log(u, 1, amount, "Withdrawal:" + r.str("bankName"), "");
            return null;
        });
        s.on("user/account/getWithdrawalRecordApp", r -> {
            Map<String, JSONObject> months = new LinkedHashMap<>();
            List<JSONObject> mine = st.mine("withdrawals", r.user());
            for (int i = mine.size() - 1; i >= 0; i--) {
                JSONObject w = mine.get(i);
                String month = w.getString("createTime").substring(0, 7);
                JSONObject item = new JSONObject(true);
                for (String k : new String[]{"accountName", "createTime", "amount"}) item.put(k, w.get(k));
                String n = w.getString("accountNumber");
                item.put("accountNumber", "**** " + n.substring(n.length() - 4));
                months.computeIfAbsent(month, m -> new JSONObject(true).fluentPut("createMonth", m).fluentPut("recordList", new JSONArray()))
                        .getJSONArray("recordList").add(item);
            }
            return r.page(new ArrayList<>(months.values()));
        });
        s.on("user/account/getCreditOrders", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : st.mine("orders", r.user())) {
                if (o.getIntValue("paymentMethod") == 4 && o.getIntValue("payment") == 0 && o.getIntValue("status") >= 0) {
                    out.add(new JSONObject(true).fluentPut("orderId", o.getString("id")).fluentPut("orderNumber", o.get("orderNumber"))
                            .fluentPut("payableAmount", o.get("payableAmount")).fluentPut("createTime", o.get("createTime")));
                }
            }
            return r.page(out);
        });
        s.on("user/account/getCredit", r -> {
            JSONObject u = r.user();
            return new JSONObject(true).fluentPut("id", u.get("id")).fluentPut("type", u.getDoubleValue("creditLine") > 0 ? 1 : 0)
                    .fluentPut("creditLine", String.valueOf(u.getDoubleValue("creditLine"))).fluentPut("availableCredit", String.valueOf(u.getDoubleValue("credit")));
        });
        s.on("user/account/findCreditType", r -> {
            JSONObject u = r.user();
            boolean debit = u.getDoubleValue("debit") > 0 || !st.where("ledger", l -> l.getIntValue("userId") == u.getIntValue("id")
                    && Math.abs(l.getIntValue("type")) == 5).isEmpty();
            return new JSONObject(true).fluentPut("creditType", u.getDoubleValue("credit") > 0 ? "1" : "0").fluentPut("debitType", debit ? "1" : "0");
        });
        s.on("user/transaction/getRechargePackage", r -> st.all("deposits"));
        s.on("placeOrder/submitPrepaid", r -> {
            JSONObject d = st.get("deposits", r.need("id"));
            return order(st, r.user(), RECHARGE, d.getString("name"), d.getDoubleValue("sellingPrice"),
                    new JSONObject(true).fluentPut("name", d.get("name")).fluentPut("debit", d.get("denomination"))).get("orderNumber");
        });
        s.on("placeOrder/buyCoupons", r -> {
            JSONObject u = r.user();
            JSONObject p = st.get("couponPacks", r.need("id"));
            if (Store.phase(p.getString("receiveStartDate"), p.getString("receiveEndDate")) != 0) throw new Fail("100605", "coupon pack is not on sale now");
            if (bought(st, u, COUPON_PACK, p.getIntValue("id"))) throw new Fail("100303", "coupon pack already bought");
            return order(st, u, COUPON_PACK, p.getString("name"), p.getDoubleValue("sellingPrice"),
                    new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("coupons", p.get("couponIds"))).get("orderNumber");
        });
        s.on("CouponCollectionCenter/purchaseList", r -> {
            JSONObject u = r.userOrNull();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : st.where("couponPacks", p -> Store.phase(p.getString("receiveStartDate"), p.getString("receiveEndDate")) == 0)) {
                JSONObject v = new JSONObject(true);
                v.putAll(p);
                v.put("receive", u != null && bought(st, u, COUPON_PACK, p.getIntValue("id")) ? 1 : 0);
                out.add(v);
            }
            return out;
        });
        s.on("user/transaction/rechargePackageOrder", r -> {
            int type = r.num("type", RECHARGE);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : st.where("orders", o -> o.getIntValue("userId") == r.user().getIntValue("id") && o.getIntValue("category") == type)) {
                out.add(0, new JSONObject(true).fluentPut("orderNumber", o.get("orderNumber")).fluentPut("name", o.get("name"))
                        .fluentPut("createTime", o.get("createTime")).fluentPut("sellingPrice", o.get("totalAmount"))
                        .fluentPut("status", o.get("status")).fluentPut("payment", o.get("payment")));
            }
            return r.page(out);
        });

        // ---- red packets ---------------------------------------------------------------------------
        s.on("user/account/getHongbao", r -> r.page(st.redPackets(r.user())));
        s.on("coupon/notReceivedHongbaoPop", r -> {
            JSONObject pop = st.db.getJSONObject("hongbaoPop");
            JSONObject u = r.userOrNull();
            return new JSONObject(true).fluentPut("img", pop.get("img")).fluentPut("hongbao", u == null ? new JSONArray() : giftsLeft(st, u));
        });
        s.on("coupon/receiveHongbao", r -> {
            JSONObject u = r.user();
            List<JSONObject> left = giftsLeft(st, u);
            if (left.isEmpty()) throw new Fail("100606", "no red packet to receive");
            for (JSONObject g : left) {
                st.redPacket(u, g.getDoubleValue("money"), g.getString("endTime"), "Gift:" + g.getString("name"), "");
                st.insert("hongbaoReceived", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("giftId", g.get("id")));
            }
            return null;
        });
        s.on("coupon/buyHongbaoInfo", r -> {
            JSONObject v = new JSONObject(true);
            v.putAll(st.db.getJSONObject("hongbaoSale"));
            JSONObject u = r.userOrNull();
            v.put("buy_status", u != null && st.where("orders", o -> o.getIntValue("userId") == u.getIntValue("id")
                    && o.getIntValue("category") == HONGBAO && o.getIntValue("payment") == 1).size() > 0 ? 1 : 0);
            return v;
        });
        s.on("coupon/hongbaoOrder", r -> {
            JSONObject sale = st.db.getJSONObject("hongbaoSale");
            if (!sale.getString("id").equals(r.need("hongbao_id"))) throw new Fail("100404", "unknown red packet offer: " + r.str("hongbao_id"));
            if (Store.phase(sale.getString("hongbao_start_time"), sale.getString("hongbao_end_time")) != 0) throw new Fail("100605", "red packet is not on sale now");
            JSONObject u = r.user();
            if (bought(st, u, HONGBAO, sale.getIntValue("id"))) throw new Fail("100303", "red packet already bought");
            JSONObject o = order(st, u, HONGBAO, sale.getString("name"), sale.getDoubleValue("buy_money"), new JSONObject(true).fluentPut("id", sale.get("id"))
                    .fluentPut("name", sale.get("name")).fluentPut("hongbao", sale.get("money")).fluentPut("endTime", sale.get("hongbao_end_time")));
            return new JSONObject(true).fluentPut("order_amount", o.get("payableAmount")).fluentPut("order_id", o.getString("id"))
                    .fluentPut("order_number", o.get("orderNumber"));
        });
        s.on("person/PointsHomePage/hongbao", r -> {
            JSONObject u = r.user();
            JSONObject v = new JSONObject(true);
            v.put("rule", st.all("hongbaoRules"));
            v.put("image", st.db.getJSONObject("hongbaoPop").get("exchangeImg"));
            v.put("point", String.valueOf(u.getIntValue("memberPoints")));
            v.put("packet", st.where("pointPackets", p -> Store.phase(p.getString("start_time"), p.getString("end_time")) == 0));
            return v;
        });
        s.on("person/redPacket/exchange", r -> {
            JSONObject u = r.user();
            JSONObject p = st.get("pointPackets", r.need("packet_id"));
            if (Store.phase(p.getString("start_time"), p.getString("end_time")) != 0) throw new Fail("100605", "red packet is not offered now");
            if (u.getIntValue("memberPoints") < p.getIntValue("points")) throw new Fail("100607", "not enough member points");
            u.put("memberPoints", u.getIntValue("memberPoints") - p.getIntValue("points"));
            st.log(u, 4, p.getIntValue("points"), "Exchange:" + p.getString("name"), "");
            st.redPacket(u, p.getDoubleValue("amount"), p.getString("end_time"), "Exchange:" + p.getString("name"), "");
            return null;
        });

        // ---- qualification ---------------------------------------------------------------------------
        s.on("user/qualification/getNeedQualification", r -> {
            JSONObject out = new JSONObject(true);
            for (String k : QUALIFY_KEYS) {
                JSONArray l = new JSONArray();
                for (Object x : st.db.getJSONObject("qualifyTypes").getJSONArray(k)) {
                    JSONObject t = (JSONObject) x;
                    l.add(new JSONObject(true).fluentPut("qualify_type_id", t.getString("qualifyTypeId")).fluentPut("qualify_type_name", t.getString("qualifyTypeName")));
                }
                out.put(k, l);
            }
            return out;
        });
        s.on("user/qualification/getUserQualifyList", r -> {
            JSONObject q = qualification(r.user());
            int state = q.getIntValue("authState");
            JSONObject auth = new JSONObject(true);
            for (String k : new String[]{"authType", "authState", "userType"}) auth.put(k, q.getIntValue(k));
            auth.put("authRefuseReason", q.getString("authRefuseReason"));
            JSONObject info = q.getJSONObject("applicant") == null ? new JSONObject() : q.getJSONObject("applicant");
            for (String k : new String[]{"AgentBackFile", "AgentEntrustFile", "AgentHeadFile", "LegalBackFile", "LegalHeadFile"}) {
                String f = info.getString(Character.toLowerCase(k.charAt(0)) + k.substring(1));
                auth.put("auth" + k, pictures(f, f));
            }
            JSONObject v = new JSONObject(true);
            v.put("authentication", auth);
            v.put("submitButton", state == 0 || state == 2 || state == 3);
            v.put("type", String.valueOf(q.getIntValue("userType")));
            for (String k : QUALIFY_KEYS) {
                JSONArray l = new JSONArray();
                for (Object x : st.db.getJSONObject("qualifyTypes").getJSONArray(k)) {
                    JSONObject t = new JSONObject(true);
                    t.putAll((JSONObject) x);
                    JSONArray pics = new JSONArray();
                    for (Object c : q.getJSONArray("certificates") == null ? new JSONArray() : q.getJSONArray("certificates")) {
                        JSONObject cert = (JSONObject) c;
                        if (cert.getIntValue("typeId") == t.getIntValue("qualifyTypeId")) pics.addAll(pictures(cert.getString("picture"), cert.getString("watermarkPicture")));
                    }
                    t.put("qualifyPicture", pics);
                    l.add(t);
                }
                v.put(k, l);
            }
            return v;
        });
        s.on("user/qualification/submitQualification", r -> {
            JSONObject q = qualification(r.user());
            int state = q.getIntValue("authState");
            if (state == 1 || state == 5) throw new Fail("100608", "qualification is under review");
            Object info = r.json != null ? r.json.get("applicantInformation") : JSON.parse(r.need("applicantInformation"));
            if (!(info instanceof JSONObject)) throw new Fail("100001", "applicantInformation must be a JSON object");
            List<JSONObject> certs = r.objects("certificates");
            if (certs.isEmpty()) throw new Fail("100001", "no certificates sent");
            q.put("userType", r.num("userType", 0));
            q.put("authType", ((JSONObject) info).getIntValue("type"));
            q.put("applicant", info);
            q.put("certificates", certs);
            q.put("authState", 4);
            q.remove("authRefuseReason");
            return null;
        });
        s.on("user/qualification/confirm", r -> {
            JSONObject q = qualification(r.user());
            if (q.getIntValue("authState") != 4) throw new Fail("100609", "nothing to confirm");
            q.put("authState", 1);
            return null;
        });

        // ---- app update ----------------------------------------------------------------------------
        s.on("appInfo/getAndroidAppInfo", r -> st.db.getJSONObject("appInfo"));
    }

    /** The user's log rows of the given types, newest first, in the field names of both log beans. */
    private static List<JSONObject> logs(Store st, JSONObject u, List<Integer> types, boolean snake) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : st.where("ledger", l -> l.getIntValue("userId") == u.getIntValue("id") && types.contains(l.getIntValue("type")))) {
            JSONObject v = new JSONObject(true);
            for (String k : new String[]{"type", "remark", "orderNumber"}) v.put(k, l.get(k));
            v.put(snake ? "numerical_value" : "numericalValue", String.valueOf(l.get("value")));
            v.put(snake ? "create_time" : "createTime", l.get("createTime"));
            out.add(0, v);
        }
        return out;
    }

    /** An unpaid order for something other than goods; markPaid hands over grant. */
    private static JSONObject order(Store st, JSONObject u, int category, String name, double amount, JSONObject grant) {
        JSONObject o = OrderApi.newOrder(st, u, OrderApi.plainBill(amount), category);
        o.put("name", name);
        o.put("grant", grant);
        return o;
    }

    private static boolean bought(Store st, JSONObject u, int category, int id) {
        return !st.where("orders", o -> o.getIntValue("userId") == u.getIntValue("id") && o.getIntValue("category") == category
                && o.getIntValue("payment") == 1 && o.getJSONObject("grant").getIntValue("id") == id).isEmpty();
    }

    /** Home-page gift red packets now offered that the user has not received. */
    private static List<JSONObject> giftsLeft(Store st, JSONObject u) {
        return st.where("hongbaoGifts", g -> Store.phase(g.getString("startTime"), g.getString("endTime")) == 0
                && st.where("hongbaoReceived", x -> x.getIntValue("userId") == u.getIntValue("id") && x.getIntValue("giftId") == g.getIntValue("id")).isEmpty());
    }

    private static JSONObject qualification(JSONObject u) {
        if (u.getJSONObject("qualification") == null) u.put("qualification", new JSONObject(true).fluentPut("authState", 0));
        return u.getJSONObject("qualification");
    }

    /** Comma-separated picture and watermark urls as {url, watermark} pairs. */
    private static JSONArray pictures(String urls, String marks) {
        JSONArray out = new JSONArray();
        if (urls == null || urls.isEmpty()) return out;
        String[] u = urls.split(",");
        String[] w = marks == null ? u : marks.split(",");
        for (int i = 0; i < u.length; i++) out.add(new JSONObject(true).fluentPut("url", u[i]).fluentPut("watermark", i < w.length ? w[i] : u[i]));
        return out;
    }
}

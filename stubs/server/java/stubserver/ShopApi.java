// Stand-in for the shop's server: home page floors and ads, categories, brands, search and
// goods list/detail (search filters incl. discount, preferential, zones), promotion areas, hot words, favourites.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class ShopApi {
    private ShopApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- home ------------------------------------------------------------------------------
        s.on("goods/ad/adIndexByApp", r -> {
            JSONObject h = new JSONObject(true);
            h.put("banner", banners(st, "banner"));
            h.put("appEntry", st.all("entries"));
            h.put("app_entry_num", 5);
            h.put("appCoupon", coupons(st, r.userOrNull()));
            h.put("brand", st.all("brands"));
            h.put("selection", selection(st, r));
            h.put("IndexFlashSale", flashSale(st, r));
            h.put("otherPosition", otherPositions(st));
            h.put("alert", "");
            return h;
        });
        s.on("promotion/ad/index", r -> {
            JSONObject h = new JSONObject(true);
            JSONArray nav = new JSONArray();
            for (JSONObject c : st.where("categories", c -> c.getIntValue("parentId") == 0)) {
                nav.add(new JSONObject(true).fluentPut("id", c.getString("id")).fluentPut("name", c.get("name")).fluentPut("level", "1")
                        .fluentPut("NAME", c.get("name")).fluentPut("CATEGORY_ID", c.get("id")));
            }
            h.put("nav", nav);
            h.put("banner", banners(st, "banner"));
            h.put("recommendPic", banners(st, "recommend"));
            h.put("app_entry", st.all("entries"));
            h.put("app_entry_num", 5);
            h.put("appEntryNum", 5);
            h.put("coupon", coupons(st, r.userOrNull()));
            h.put("brand", new JSONObject(true).fluentPut("img_bk", "").fluentPut("list", st.all("brands")));
            h.put("selection", selection(st, r));
            h.put("index_flash_sale", flashSale(st, r));
            for (String p : new String[]{"index_content", "indexCentreLeftAbove", "indexCentreRight", "indexCentreLeftBelow",
                    "indexCentreBannerBelow", "indexUnderBanner", "mainpushmiddle"}) h.put(p, banners(st, p));
            h.put("alert", "");
            return h;
        });
        s.on("promotion/ad/intact/style_info", r -> st.all("styles"));
        s.on("promotion/ad/intact/activity_floor", r -> {
            JSONObject f = new JSONObject(true);
            f.put("flashSaleData", PromoApi.homeFloor(st, r.userOrNull()));
            f.put("hotProduct", floor(st, r, "hot", "Hot products"));
            f.put("promotional", floor(st, r, "promotion", "Promotions"));
            f.put("jingpinProduct", floor(st, r, "new", "New arrivals"));
            return f;
        });
        s.on("promotion/ad/intact/diy_floor", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : banners(st, "diy")) {
                JSONObject d = new JSONObject(true);
                d.putAll(b);
                d.put("title", b.get("name"));
                d.put("list", floor(st, r, b.getString("label"), b.getString("name")).get("list"));
                out.add(d);
            }
            return out;
        });
        s.on("promotion/ad/intact/brand_floor", r -> {
            JSONArray list = new JSONArray(); // a floor per brand: its picture opens the brand's goods, with two of them shown
            for (JSONObject b : st.where("brands", b -> true)) {
                String words = new JSONObject(true).fluentPut("title", b.get("name")).fluentPut("brandId", b.getString("id")).toJSONString();
                list.add(new JSONObject(true).fluentPut("title", b.get("name")).fluentPut("img", b.get("img")).fluentPut("target_type", 3)
                        .fluentPut("url", words).fluentPut("list", goods(st, r, g -> g.getIntValue("brandId") == b.getIntValue("id"))));
            }
            return new JSONObject(true).fluentPut("title", "Brands").fluentPut("brand", st.all("brands")).fluentPut("list", list);
        });
        s.on("promotion/ad/intact/recommended_floor", r -> {
            int type = r.num("type", 0);
            List<JSONObject> goods = goods(st, r, g -> type <= 1 ? hasLabel(g, "hot") : true);
            JSONObject p = r.page(goods);
            p.put("banner_app", new JSONArray());
            return p;
        });
        for (String p : new String[]{"goods/ad/adIndexByPosition", "promotion/ad/adIndexByPosition"}) {
            s.on(p, r -> r.page(banners(st, r.need("position"))));
        }
        s.on("goods/ad/byPage", r -> {
            Map<String, Object> units = new LinkedHashMap<>();
            String pageName = r.need("pageName");
            for (JSONObject b : st.where("banners", b -> pageName.equals(b.getString("page")))) {
                JSONObject u = (JSONObject) units.computeIfAbsent(b.getString("position"), k -> new JSONObject(true)
                        .fluentPut("name", k).fluentPut("position", k).fluentPut("items", new JSONArray()).fluentPut("subTopic", new JSONArray()));
                u.getJSONArray("items").add(b);
            }
            if (pageName.equals("clinic")) { // the clinic categories' goods, a section per tag
                for (String[] u : new String[][]{{"clinicCarefullyChosen", "selection"}, {"clinicNewArrivals", "new"}, {"clinicHotSale", "hot"}, {"clinicRecommend", "promotion"}}) {
                    units.put(u[0], new JSONObject(true).fluentPut("name", u[0]).fluentPut("position", u[0]).fluentPut("items", goods(st, r, g -> hasLabel(g, u[1])
                            && st.db.getJSONArray("clinicCategoryIds").stream().anyMatch(c -> inCategory(st, g.getIntValue("categoryId"), (Integer) c)))));
                }
            }
            if (pageName.equals("index")) {
                units.put("selection", new JSONObject(true).fluentPut("name", "selection").fluentPut("items", goods(st, r, g -> hasLabel(g, "selection"))));
                units.put("appCoupon", new JSONObject(true).fluentPut("name", "appCoupon").fluentPut("items", coupons(st, r.userOrNull())));
            }
            return units;
        });
        s.on("common/otherIndex", r -> st.db.getString("otherIndex")); // a special-day page replacing the home floors, if any
        s.on("promotion/celebration", r -> { // the bottom bar's promotion tab, while the store's celebration runs
            JSONObject c = st.db.getJSONObject("celebration");
            boolean show = c != null && Store.phase(c.getString("startTime"), c.getString("endTime")) == 0;
            return new JSONObject(true).fluentPut("show", show).fluentPut("select", show && c.getBooleanValue("select"))
                    .fluentPut("image", show ? c.get("image") : "").fluentPut("url", show ? c.get("url") : "").fluentPut("last_time", 0);
        });

        // ---- categories, brands, words ----------------------------------------------------------
        s.on("GoodsCate/staticMenu/app", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : st.where("categories", c -> c.getIntValue("parentId") == 0)) out.add(cate(st, c));
            return out;
        });
        s.on("search/hotWords", r -> {
            JSONArray out = new JSONArray();
            for (Object w : st.all("hotWords")) {
                out.add(new JSONObject(true).fluentPut("hotWords", w).fluentPut("keywords", w).fluentPut("type", 0));
            }
            return out;
        });
        s.on("search/suggest", r -> {
            String kw = r.str("keyWords").toLowerCase();
            boolean byMaker = r.num("searchType", 0) == 1;
            JSONArray out = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JSONObject g : st.where("goods", g -> true)) {
                String name = byMaker ? g.getString("manufacturer") : g.getString("name");
                if (!kw.isEmpty() && name.toLowerCase().contains(kw) && seen.add(name)) {
                    out.add(new JSONObject(true).fluentPut("name", name).fluentPut("firstManufacturer", g.getString("manufacturer")));
                }
            }
            return out.size() > 10 ? out.subList(0, 10) : out;
        });
        s.on("goods/area/brandByCondition", r -> {
            String kw = r.str("keyWords").toLowerCase();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : st.where("brands", b -> b.getString("name").toLowerCase().contains(kw))) { // title: how many goods it has
                out.add(new JSONObject(true).fluentPut("title", String.valueOf(st.where("goods", g -> g.getIntValue("brandId") == b.getIntValue("id")).size())).fluentPutAll(b));
            }
            return r.slice(out);
        });
        s.on("search/manufacturersList", r -> distinct(search(st, r), g -> g.getString("manufacturer")));
        s.on("search/dosageForm", r -> distinct(search(st, r), g -> g.getString("dosageForm")));
        s.on("search/specification", r -> distinct(search(st, r), g -> g.getString("specification")));
        s.on("search/manufacturers", r -> {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (String m : distinct(search(st, r), g -> g.getString("manufacturer"))) {
                String initial = m.substring(0, 1).toUpperCase();
                groups.computeIfAbsent(initial, k -> new JSONObject(true).fluentPut("name", k).fluentPut("manufacturers", new JSONArray()))
                        .getJSONArray("manufacturers").add(m);
            }
            return new ArrayList<>(groups.values());
        });

        // ---- goods -------------------------------------------------------------------------------
        s.on("search/onCondition", r -> {
            List<JSONObject> keys = new ArrayList<>();
            for (JSONObject g : search(st, r)) keys.add(new JSONObject().fluentPut("goodsId", g.get("id")));
            return r.page(keys);
        });
        s.on("goods/goodsList", r -> {
            JSONArray out = new JSONArray();
            for (String id : r.list("goodsIdList")) {
                JSONObject g = st.find("goods", "id", id);
                if (g != null) out.add(st.goodsView(g, r.userOrNull()));
            }
            return out;
        });
        s.on("goods/listGoods", r -> r.slice(views(st, r, search(st, r))));
        for (String p : new String[]{"promotion/specialList", "promotion/GiftList", "goods/prePromotion", "promotion/autoGoodsList",
                "promotion/CouponGoodsList"}) {
            s.on(p, r -> r.page(views(st, r, search(st, r))));
        }
        s.on("promotion/promotionActivity", r -> { // goods of the normal (0) or time-limited (1) area promotions, in the category drugType / isChoose name
            int activity = r.num("isActivityPromotion", 0);
            int type = r.num("drugType", 0);
            int choice = r.num("isChoose", 0);
            return r.page(views(st, r, search(st, r).stream().filter(g -> promotions(st, g).stream().anyMatch(p -> p.getIntValue("activity") == activity)
                    && (type <= 0 || inCategory(st, g.getIntValue("categoryId"), type)) && (choice <= 0 || inCategory(st, g.getIntValue("categoryId"), choice)))
                    .collect(java.util.stream.Collectors.toList())));
        });
        s.on("goods/goodsDetail", r -> {
            JSONObject g = st.get("goods", r.need("goodsId"));
            JSONObject v = st.goodsView(g, r.userOrNull());
            JSONArray desc = new JSONArray();
            for (String k : new String[]{"name", "specification", "manufacturer", "dosageForm", "unit", "expirationDate", "barCode"}) {
                desc.add(new JSONObject(true).fluentPut("name", k).fluentPut("value", String.valueOf(g.get(k))));
            }
            v.put("desc", desc);
            v.put("desc_r", desc);
            return v;
        });
        s.on("goods/instruction", r -> {
            JSONObject g = st.get("goods", r.need("id"));
            return g.getString("instruction") == null ? "" : g.getString("instruction");
        });
        s.on("goods/barCode", r -> {
            JSONObject g = st.find("goods", "barCode", r.need("barCode"));
            if (g == null) throw new Fail("100404", "no goods with that bar code");
            return st.goodsView(g, r.userOrNull());
        });

        // ---- favourites ---------------------------------------------------------------------------
        s.on("favorites/addGoods", r -> {
            JSONObject u = r.user();
            for (String id : r.list("ids")) {
                int gid = st.get("goods", id).getIntValue("id");
                if (st.find2("favorites", u, gid) == null) {
                    st.insert("favorites", new JSONObject(true).fluentPut("userId", u.get("id")).fluentPut("goodsId", gid));
                }
            }
            return null;
        });
        s.on("favorites/delGoods", r -> {
            JSONObject u = r.user();
            List<String> ids = r.list("ids");
            st.all("favorites").removeIf(o -> ((JSONObject) o).getIntValue("userId") == u.getIntValue("id")
                    && ids.contains(((JSONObject) o).getString("goodsId")));
            return null;
        });
        s.on("user/info/myCollectionGoods", r -> {
            JSONObject u = r.user();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : st.mine("favorites", u)) out.add(st.goodsView(st.get("goods", f.get("goodsId")), u));
            return r.page(out);
        });
    }

    /** Goods filtered by the GoodsWords conditions the app sends (keyWords, brand, maker, category...). */
    static List<JSONObject> search(Store st, Req r) {
        String kw = (r.str("keyWords") + r.str("keywords") + r.str("keyword")).toLowerCase();
        boolean byMaker = r.num("searchType", 0) == 1;
        Set<String> brands = set(r.str("brandId"));
        Set<String> makers = set(r.str("manufacturer"));
        Set<String> specs = set(r.str("specification"));
        Set<String> forms = set(r.str("dosageForm"));
        int cate = r.num(-1, "pharmaCategoryId", "clinicCategoryId", "medicDevCatalogId");
        int discount = "1".equals(r.str("discountType")) ? r.num("discount", 0) : 0;
        int label = r.num(0, "customizedLabel", "tag_id");
        int preferential = r.num("preferential", 0);
        String zone = r.str("GiftType") + r.str("SpecialType");
        List<JSONObject> out = st.where("goods", g -> {
            String text = byMaker ? g.getString("manufacturer")
                    : g.getString("name") + " " + g.getString("manufacturer") + " " + g.getString("barCode");
            return (kw.isEmpty() || text.toLowerCase().contains(kw))
                    && (brands.isEmpty() || brands.contains(g.getString("brandId")))
                    && (makers.isEmpty() || makers.contains(g.getString("manufacturer")))
                    && (specs.isEmpty() || specs.contains(g.getString("specification")))
                    && (forms.isEmpty() || forms.contains(g.getString("dosageForm")))
                    && (cate <= 0 || inCategory(st, g.getIntValue("categoryId"), cate))
                    && (label <= 0 || g.getJSONArray("customLabels") != null && g.getJSONArray("customLabels").contains(label))
                    && (preferential != 1 || !promotions(st, g).isEmpty()) && (preferential != 2 || inZone(st, "special", g))
                    && (zone.isEmpty() || inZone(st, zone, g))
                    && (discount <= 0 || g.getDoubleValue("price") * 10 <= discount * g.getDoubleValue("retailPrice"));
        });
        int sort = r.num("sortType", 0);
        Comparator<JSONObject> c = sort == 2 ? Comparator.comparingDouble(g -> g.getDoubleValue("price"))
                : sort == 1 ? Comparator.comparingInt(g -> g.getIntValue("sales")) : Comparator.comparingInt(g -> g.getIntValue("id"));
        out.sort("desc".equalsIgnoreCase(r.str("sortOrder")) && sort != 0 ? c.reversed() : c);
        return out;
    }

    private static Set<String> set(String csv) {
        Set<String> s = new LinkedHashSet<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty() && !x.trim().equals("0") && !x.trim().equals("-1")) s.add(x.trim());
        return s;
    }

    static boolean inCategory(Store st, int id, int wanted) {
        for (JSONObject c = st.find("categories", "id", id); id > 0; c = st.find("categories", "id", id)) {
            if (id == wanted) return true;
            id = c == null ? 0 : c.getIntValue("parentId");
        }
        return false;
    }

    /** The area promotions (full reduction, time-limited...) that the goods takes part in. */
    static List<JSONObject> promotions(Store st, JSONObject g) {
        return st.where("areaPromotions", p -> p.getJSONArray("goods").contains(g.getIntValue("id")));
    }

    /** Whether the goods is listed in the store's zone of that name (the gift or special-price zone). */
    private static boolean inZone(Store st, String zone, JSONObject g) {
        JSONObject zones = st.db.getJSONObject("zoneGoods");
        return zones != null && zones.getJSONArray(zone) != null && zones.getJSONArray(zone).contains(g.getIntValue("id"));
    }

    private static boolean hasLabel(JSONObject g, String label) {
        return g.getJSONArray("tags") != null && g.getJSONArray("tags").contains(label);
    }

    static List<JSONObject> views(Store st, Req r, List<JSONObject> goods) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods) out.add(st.goodsView(g, r.userOrNull()));
        return out;
    }

    private static List<JSONObject> goods(Store st, Req r, java.util.function.Predicate<JSONObject> p) {
        return views(st, r, st.where("goods", p));
    }

    private static List<String> distinct(List<JSONObject> goods, Function<JSONObject, String> f) {
        Set<String> s = new LinkedHashSet<>();
        for (JSONObject g : goods) if (f.apply(g) != null) s.add(f.apply(g));
        return new ArrayList<>(s);
    }

    private static List<JSONObject> banners(Store st, String position) {
        return st.where("banners", b -> position.equals(b.getString("position")));
    }

    /** A category with its sub-categories, as both the category-tree beans read it. */
    static JSONObject cate(Store st, JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.put("id", c.get("id"));
        v.put("parentId", c.getIntValue("parentId"));
        int level = 1;
        for (JSONObject p = st.find("categories", "id", c.get("parentId")); p != null; p = st.find("categories", "id", p.get("parentId"))) level++;
        v.put("level", level);
        for (String k : new String[]{"name", "categoryName"}) v.put(k, c.get("name"));
        v.put("icon", c.get("icon"));
        v.put("count", st.where("goods", g -> inCategory(st, g.getIntValue("categoryId"), c.getIntValue("id"))).size());
        JSONArray subs = new JSONArray();
        for (JSONObject sub : st.where("categories", x -> x.getIntValue("parentId") == c.getIntValue("id"))) subs.add(cate(st, sub));
        v.put("subList", subs);
        return v;
    }

    private static JSONArray coupons(Store st, JSONObject user) {
        JSONArray out = new JSONArray();
        for (JSONObject c : st.where("coupons", c -> true)) out.add(OrderApi.couponView(st, c, user));
        return out;
    }

    private static JSONObject selection(Store st, Req r) {
        return new JSONObject(true).fluentPut("westSelection", goods(st, r, g -> hasLabel(g, "selection") && !hasLabel(g, "chinese")))
                .fluentPut("chineseSelection", goods(st, r, g -> hasLabel(g, "selection") && hasLabel(g, "chinese")));
    }

    private static JSONObject flashSale(Store st, Req r) {
        JSONObject f = floor(st, r, "flash", "Flash sale");
        f.put("name", "Flash sale");
        f.put("startTimeDisplay", f.get("startTime"));
        return f;
    }

    /** A titled goods floor (flash sale, hot products...) from the goods tagged with tag. */
    private static JSONObject floor(Store st, Req r, String tag, String title) {
        JSONObject f = new JSONObject(true);
        f.put("title", title);
        String day = Store.now().substring(0, 10);
        f.put("startTime", day + " 00:00:00");
        f.put("endTime", day + " 23:59:59");
        f.put("now", Store.now());
        f.put("list", goods(st, r, g -> hasLabel(g, tag)));
        return f;
    }

    private static JSONArray otherPositions(Store st) {
        JSONArray out = new JSONArray();
        for (JSONObject c : st.where("categories", c -> c.getIntValue("parentId") == 0)) {
            out.add(new JSONObject(true).fluentPut("name", c.get("name")).fluentPut("position", c.getString("id")));
        }
        return out;
    }
}

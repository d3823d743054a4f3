// Stand-in for the shop's server: login, SMS codes, registration, passwords, WeChat sign-in,
// user info, messages, proposals/feedback and delivery address endpoints.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Registers the account paths of the stub server: each s.on call ties a request path to a lambda
 * that reads request parameters, reads or changes JSON records in the shared Store, and either
 * returns a value for the answer or throws Fail with an error code. Sessions live in st.sessions,
 * whose values are user ids. The login paths and registration create sessions through newSession,
 * while logout, deactivation, account switching and password changes remove them. Registration
 * needs a "verified:<phone>" mark that a verification call first puts in st.sms. Uploaded pictures
 * are kept in s.images and handed back as URLs on the example host.
 */
final class AccountApi {
    private AccountApi() {
    }

    /**
     * All handlers close over the same Store, so a record changed by one path (a password, a bound
     * openid, a read flag) is what the next request to any path sees.
     */
    static void register(StubServer s) {
        Store st = s.store;

        // ---- login -------------------------------------------------------------------------
        s.on("user/login/userLogin", r -> {
            // An unknown login and a wrong password both end in the same code 100004, so the
            // answer does not tell which of the two failed.
            JSONObject u = st.userByLogin(r.need("username"));
            if (u == null || !u.getString("password").equals(r.str("password"))) {
                throw new Fail("100004", "wrong user name or password");
            }
            return session(st, u);
        });
        s.on("user/login/sendSms", r -> {
            // Unlike codeLogin, which goes through userByLogin, this check only looks for a user
            // whose mobile field equals the phone given by Store.phone.
            String phone = Store.phone(r.need("phone"));
            if (st.find("users", "mobile", phone) == null) throw new Fail("100005", "phone number is not registered");
            st.sendSms(phone);
            return null;
        });
        s.on("user/login/codeLogin", r -> {
            String phone = Store.phone(r.need("mobile"));
            JSONObject u = st.userByLogin(phone);
            if (u == null) throw new Fail("100005", "phone number is not registered");
            // The user lookup comes before the code check, so an unregistered phone fails with
            // 100005 whatever code is sent.
            st.checkSms(phone, r.str("code"));
            return session(st, u);
        });
        // WeChat sign-in stand-in: the auth code names the WeChat account as openid "openid_<code>".
        s.on("user/login/wxLogin", r -> {
            String openid = "openid_" + r.need("code");
            JSONObject u = st.find("users", "openid", openid);
            // A deactivated account bound to this openid counts as unbound, so its WeChat login
            // fails with 100201 just like an unknown one.
            if (u != null && !u.getBooleanValue("deactivated")) return session(st, u);
            // The Fail carries this WeChat profile as extra data. Its openid is the value that
            // wxBind and userRegister take back as their openid parameter.
            JSONObject wx = new JSONObject(true);
            wx.put("openid", openid);
            wx.put("unionid", "union_" + r.str("code"));
            wx.put("nickname", "wx-" + r.str("code"));
            wx.put("profilePicture", "http://www.pharmacy.example/img/wx-" + r.str("code") + ".png");
            throw new Fail("100201", "WeChat account is not bound to a shop account", wx);
        });
        s.on("user/login/wxBind", r -> {
            JSONObject u = st.userByLogin(r.need("username"));
            if (u == null || !u.getString("password").equals(r.str("password"))) {
                throw new Fail("100004", "wrong user name or password");
            }
            bindWx(st, u, r.need("openid"), r.str("nickname"));
            // This path answers with the session serialized as a JSON string, while userLogin and
            // codeLogin return the session object itself.
            return JSON.toJSONString(session(st, u));
        });
        s.on("user/info/wxBind", r -> {
            // The openid is built from the code the same way wxLogin builds it, so a later wxLogin
            // with the same code finds this user.
            bindWx(st, r.user(), "openid_" + r.need("code"), "wx-" + r.str("code"));
            return null;
        });
        s.on("user/info/wxUnbind", r -> {
            JSONObject u = r.user();
            if (u.getString("openid") == null) throw new Fail("100202", "no WeChat account is bound");
            // Both fields go, and contactInfo then reports bindWechat as "".
            u.remove("openid");
            u.remove("wxNickname");
            return null;
        });
        s.on("user/login/logout/*", r -> {
            r.user();
            // r.user() runs first, so nothing is removed if it throws. Two sessions are dropped:
            // the request's own token and the last path segment, e.g. "user/login/logout/abc" also
            // removes session "abc".
            st.sessions.remove(r.token);
            st.sessions.remove(r.tail());
            return null;
        });
        s.on("user/login/invalid", r -> {
            JSONObject u = r.user();
            u.put("deactivated", true);
            // Every session held by this user id is dropped. The record stays in users with the
            // flag, which wxLogin and members check.
            st.sessions.values().removeIf(id -> id == u.getIntValue("id"));
            return true;
        });
        s.on("user/multiple/members", r -> {
            JSONObject u = r.user();
            JSONObject a = new JSONObject(true);
            a.put("username", u.getString("username"));
            a.put("name", u.getString("merchantName"));
            a.put("mobile", u.getString("mobile"));
            JSONArray list = new JSONArray();
            // Other accounts sharing the caller's mobile number are listed. The caller is left out
            // by identity (o != u), and so are deactivated accounts.
            for (JSONObject o : st.where("users", o -> o.getString("mobile").equals(u.getString("mobile"))
                    && o != u && !o.getBooleanValue("deactivated"))) {
                list.add(new JSONObject(true).fluentPut("username", o.getString("username")).fluentPut("name", o.getString("merchantName")));
            }
            a.put("list", list);
            return a;
        });
        s.on("user/multiple/changeMember", r -> {
            JSONObject u = r.user();
            JSONObject other = st.userByLogin(r.need("username"));
            if (other == null || !other.getString("mobile").equals(u.getString("mobile"))) {
                throw new Fail("100206", "that account is not one of your accounts");
            }
            // The caller's token is dropped before the new one is made, so the old token stops
            // working. The answer is the bare token, not the object that session() builds.
            st.sessions.remove(r.token);
            return st.newSession(other);
        });

        // ---- registration and passwords -------------------------------------------------------
        s.on("user/register/sendSms", r -> {
            String phone = Store.phone(r.need("phone"));
            // This goes through userByLogin rather than a mobile lookup, so a phone that already
            // works as a login counts as registered.
            if (st.userByLogin(phone) != null) throw new Fail("100006", "phone number is already registered");
            st.sendSms(phone);
            return null;
        });
        s.on("user/register/verification", r -> verify(st, r));
        s.on("user/register/userRegister", r -> {
            String phone = Store.phone(r.need("mobile"));
            // remove() both tests and consumes the mark, so one verification allows one
            // registration, and a second try needs a new verification call.
            if (st.sms.remove("verified:" + phone) == null) throw new Fail("100003", "phone number is not verified");
            String name = r.need("username");
            if (st.find("users", "username", name) != null) throw new Fail("100007", "user name is taken");
            // The length check uses r.str: "1234" fails with 100008 and "12345" passes.
            if (r.str("password").length() < 5) throw new Fail("100008", "password must have at least 5 characters");
            JSONObject u = new JSONObject(true);
            u.put("username", name);
            u.put("password", r.str("password"));
            u.put("mobile", phone);
            u.put("merchantName", r.need("name"));
            u.put("legalEntity", r.str("legalEntity"));
            u.put("review", 0);
            u.put("type", 1);
            u.put("balance", 0);
            st.insert("users", u);
            // An openid is only bound when one is sent, typically the one from a failed wxLogin.
            // The user is already inserted by then.
            if (!r.str("openid").isEmpty()) bindWx(st, u, r.str("openid"), r.str("nickname"));
            JSONObject a = new JSONObject(true);
            a.put("userId", u.get("id"));
            // The consignee is legalEntity when given, otherwise the merchant name.
            a.put("consignee", r.str("legalEntity").isEmpty() ? r.str("name") : r.str("legalEntity"));
            a.put("mobile", phone);
            // Each of the three ids becomes a district name. An unknown id gives "", so an unknown
            // province id leaves the text starting with a space.
            a.put("district", district(st, r.str("province")) + " " + district(st, r.str("city")) + " " + district(st, r.str("district")));
            a.put("address", r.str("address"));
            a.put("expressDeliveryName", "Standard delivery");
            a.put("invoice", -1);
            st.insert("addresses", a);
            return st.newSession(u);
        });
        // The loop gives both paths the same handler: the phone must belong to a registered login
        // before a code is sent.
        for (String p : new String[]{"user/password/modifySendSms", "user/password/resetSendSms"}) {
            s.on(p, r -> {
                String phone = Store.phone(r.need("phone"));
                if (st.userByLogin(phone) == null) throw new Fail("100005", "phone number is not registered");
                st.sendSms(phone);
                return null;
            });
        }
        s.on("user/password/mobileSendSms", r -> {
            // No registration check and no Store.phone call happen here, so a code can go to a
            // number that no account uses yet, which mobileChange then checks.
            st.sendSms(r.need("phone"));
            return null;
        });
        s.on("user/password/mobileVerification", r -> verify(st, r));
        s.on("user/password/modifyVerification", r -> {
            JSONObject u = r.user();
            String phone = Store.phone(r.need("phone"));
            // The phone must be the session user's own, and only that one record gets the new
            // password.
            if (!phone.equals(u.getString("mobile"))) throw new Fail("100209", "phone number is not the account's");
            setPassword(st, r, List.of(u));
            return null;
        });
        s.on("user/password/verifyResetPassword", r -> {
            String phone = Store.phone(r.need("phone"));
            // Every account sharing this mobile gets the new password, and all of their sessions
            // end.
            List<JSONObject> users = st.where("users", o -> phone.equals(o.getString("mobile")));
            if (users.isEmpty()) throw new Fail("100005", "phone number is not registered");
            setPassword(st, r, users);
            return null;
        });
        s.on("user/password/findMobile", r -> r.user().getString("mobile"));
        s.on("user/password/mobileChange", r -> {
            JSONObject u = r.user();
            String phone = Store.phone(r.need("newPhone"));
            st.checkSms(phone, r.str("code"));
            u.put("mobile", phone);
            return null;
        });

        // ---- user info ------------------------------------------------------------------------
        s.on("user/info/contactInfo", r -> {
            JSONObject u = r.user();
            JSONObject i = new JSONObject(true);
            // The same user name is written under both "userName" and "username".
            for (String k : new String[]{"userName", "username"}) i.put(k, u.getString("username"));
            i.put("merchantName", u.getString("merchantName"));
            i.put("vip", u.getIntValue("vip"));
            // Missing fields come back as "" instead of null.
            for (String k : new String[]{"email", "qq", "contactNumber", "invitationCode"}) i.put(k, u.getString(k) == null ? "" : u.getString(k));
            i.put("bindMobile", u.getString("mobile"));
            // With no openid bound, bindWechat is ""; otherwise it is the stored WeChat nickname.
            i.put("bindWechat", u.getString("openid") == null ? "" : u.getString("wxNickname"));
            return i;
        });
        s.on("user/info/updateContact", r -> {
            JSONObject u = r.user();
            String email = r.str("email");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("100210", "invalid e-mail address");
            u.put("contactNumber", r.str("contactNumber"));
            u.put("email", email);
            u.put("qq", r.str("qq"));
            return null;
        });
        s.on("user/info/myHomePage", r -> {
            JSONObject u = r.user();
            JSONObject about = new JSONObject(true);
            // customerService comes from the Store's db and is the same for every user.
            about.put("customerService", st.db.getJSONObject("customerService"));
            JSONObject assets = new JSONObject(true);
            assets.put("id", u.get("id"));
            assets.put("balance", u.getDoubleValue("balance"));
            assets.put("goldCoin", u.getIntValue("goldCoin"));
            assets.put("memberPoints", u.getIntValue("memberPoints"));
            assets.put("availableCredit", u.getDoubleValue("credit"));
            // getIntValue and getDoubleValue give 0 for a missing field, so a fresh user reports
            // zeros here.
            for (String k : new String[]{"inVogueCoin", "qualityPoints"}) assets.put(k, u.getIntValue(k));
            assets.put("point", u.getIntValue("memberPoints"));
            assets.put("recharge", u.getDoubleValue("debit"));
            // "hongbao" and "redPacket" carry the same figure, computed by two separate st.hongbao
            // calls. "point" above likewise repeats memberPoints.
            assets.put("hongbao", st.hongbao(u));
            assets.put("redPacket", st.hongbao(u));
            // The coupon count only includes the user's coupons with status 0.
            assets.put("userCoupon", st.where("userCoupons", c -> c.getIntValue("userId") == u.getIntValue("id") && c.getIntValue("status") == 0).size());
            about.put("myAssets", assets);
            JSONObject info = new JSONObject(true);
            info.put("username", u.getString("username"));
            info.put("merchantName", u.getString("merchantName"));
            info.put("mobile", u.getString("mobile"));
            for (String k : new String[]{"review", "type", "vip", "franchise"}) info.put(k, u.getIntValue(k));
            about.put("PersonalBasicInfo", info);
            about.put("shortCode", u.getString("username"));
            about.put("myLicence", u.containsKey("licences") ? u.getJSONArray("licences") : new JSONArray());
            return about;
        });
        // Each "Path:field" pair adds one path; for example, "GoldCoin:goldCoin" adds
        // user/account/getGoldCoin.
        for (String k : new String[]{"Account:balance", "MemberPoints:memberPoints", "GoldCoin:goldCoin", "Debit:debit", "VogueCoin:inVogueCoin"}) {
            String[] kv = k.split(":");
            // The field is read as a double and sent as text: goldCoin 12 gives "12.0", and a
            // missing field gives "0.0".
            s.on("user/account/get" + kv[0], r -> String.valueOf(r.user().getDoubleValue(kv[1])));
        }
        s.on("user/info/deliveryAddress", r -> {
            // Only the first of the user's addresses is returned, and having none fails with
            // 100404.
            List<JSONObject> mine = st.mine("addresses", r.user());
            if (mine.isEmpty()) throw new Fail("100404", "no delivery address on file");
            return mine.get(0);
        });
        s.on("common/district", r -> {
            // The children of district pid are listed with only id and name; 1 is the value passed
            // to r.num as its fallback.
            int pid = r.num("pid", 1);
            JSONArray out = new JSONArray();
            for (JSONObject d : st.where("districts", d -> d.getIntValue("pid") == pid)) {
                out.add(new JSONObject(true).fluentPut("id", d.get("id")).fluentPut("name", d.get("name")));
            }
            return out;
        });

        // ---- messages, proposals, feedback --------------------------------------------------------
        s.on("user/message/systemMessage", r -> {
            JSONObject u = r.user();
            List<JSONObject> out = new ArrayList<>();
            // Messages with userId 0 go to every user; any other userId addresses one user. Each
            // copy drops the raw readBy list and gets this user's own read flag instead.
            for (JSONObject m : st.where("messages", m -> m.getIntValue("userId") == 0 || m.getIntValue("userId") == u.getIntValue("id"))) {
                JSONObject v = new JSONObject(true);
                v.putAll(m);
                v.remove("readBy");
                v.put("read", readBy(m, u) ? 1 : 0);
                // readType is 1 for a message to every user and 0 for one addressed to this user.
                v.put("readType", m.getIntValue("userId") == 0 ? 1 : 0);
                out.add(v);
            }
            return r.page(out);
        });
        s.on("user/message/readSystemMessage", r -> {
            JSONObject u = r.user();
            JSONObject m = st.get("messages", r.need("id"));
            if (m.getIntValue("userId") != 0 && m.getIntValue("userId") != u.getIntValue("id")) throw new Fail("100404", "unknown message");
            // Read state is kept per user in the message's readBy list, so a message sent to every
            // user can be read by one user and unread by another. Each id is added only once.
            if (!readBy(m, u)) {
                if (m.getJSONArray("readBy") == null) m.put("readBy", new JSONArray());
                m.getJSONArray("readBy").add(u.getIntValue("id"));
            }
            // The answer is the message text itself, not the record.
            return m.getString("content");
        });
        s.on("user/message/getUnreadMessageNumber", r -> {
            JSONObject u = r.user();
            JSONObject n = new JSONObject(true);
            // System messages count as unread until this user's id is in their readBy.
            n.put("system", unread(st.where("messages", m -> (m.getIntValue("userId") == 0 || m.getIntValue("userId") == u.getIntValue("id")) && !readBy(m, u)), "title"));
            // A proposal counts only once it has a reply key and its read flag is 0; addProposal
            // sets no reply key.
            n.put("proposal", unread(st.where("proposals", m -> m.getIntValue("userId") == u.getIntValue("id") && m.getString("reply") != null && m.getIntValue("read") == 0), "reply"));
            // addFeedback stores "" as reply, so a feedback counts only after a non-empty reply is
            // set and before it is read.
            n.put("feedback", unread(st.where("feedbacks", m -> m.getIntValue("userId") == u.getIntValue("id") && !m.getString("reply").isEmpty() && m.getIntValue("read") == 0), "reply"));
            return n;
        });
        for (String kind : new String[]{"proposal", "feedback"}) {
            String coll = kind + "s";
            // Proposals are listed on user/message/proposalMessage only once replied, but on
            // user/info/myProposal (the path holds "/info/") all of them are listed.
            StubServer.Handler list = r -> r.page(st.where(coll, m -> m.getIntValue("userId") == r.user().getIntValue("id")
                    && (r.path.contains("/info/") || kind.equals("feedback") || m.getString("reply") != null))); // feedback: replied or not
            s.on("user/message/" + kind + "Message", list);
            // This gives user/message/readProposalMessage and user/message/readFeedbackMessage.
            // Each one checks that the entry belongs to the caller, then sets its read flag to 1.
            s.on("user/message/read" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "Message", r -> {
                JSONObject m = st.get(coll, r.need("id"));
                if (m.getIntValue("userId") != r.user().getIntValue("id")) throw new Fail("100404", "unknown " + kind);
                m.put("read", 1);
                return null;
            });
            if (kind.equals("proposal")) s.on("user/info/myProposal", list);
        }
        s.on("user/info/addProposal", r -> {
            JSONObject p = new JSONObject(true);
            p.put("userId", r.user().get("id"));
            p.put("name", r.need("name"));
            for (String k : new String[]{"specification", "manufacturer", "leaveMessage", "expirationTime"}) p.put(k, r.str(k));
            // An empty price is stored as 0; otherwise the text is parsed, e.g. "12.5" gives 12.5.
            p.put("price", r.str("price").isEmpty() ? 0 : Double.parseDouble(r.str("price")));
            p.put("quantity", r.num("quantity", 0));
            p.put("picture", pictures(r.list("picture")));
            p.put("createTime", Store.now());
            // The proposal starts with read 0 and no reply, so proposalMessage and the unread
            // counts skip it until a reply is added to the record.
            p.put("read", 0);
            st.insert("proposals", p);
            return null;
        });
        s.on("user/info/addFeedback", r -> {
            JSONObject f = new JSONObject(true);
            f.put("userId", r.user().get("id"));
            f.put("type", r.num("type", 0));
            f.put("content", r.need("content"));
            f.put("mobile", r.str("mobile"));
            f.put("picture", pictures(r.list("picture")));
            f.put("reply", ""); // not answered yet
            f.put("createTime", Store.now());
            f.put("read", 0);
            st.insert("feedbacks", f);
            return null;
        });
        s.on("common/uploadPicture", r -> {
            r.user();
            // The user check runs before the file check, and an upload with no files fails with
            // 100001.
            if (r.files.isEmpty()) throw new Fail("100001", "no picture sent");
            List<String> urls = new ArrayList<>();
            for (byte[] f : r.files.values()) { // kept, so that the returned url serves the sent picture
                // nanoTime plus the index keeps names apart within one request, e.g.
                // "/upload/123456789-0.png" and "/upload/123456790-1.png".
                String path = "/upload/" + System.nanoTime() + "-" + urls.size() + ".png";
                s.images.put(path, f);
                urls.add("http://www.pharmacy.example" + path);
            }
            return urls;
        });
    }

    /** Login answer: the app reads content.get("token"). */
    private static JSONObject session(Store st, JSONObject u) {
        // JSONObject(true) keeps key order, so the answer lists token, username, userId in that
        // order.
        JSONObject o = new JSONObject(true);
        o.put("token", st.newSession(u));
        o.put("username", u.getString("username"));
        o.put("userId", u.get("id"));
        return o;
    }

    private static Object verify(Store st, Req r) {
        String phone = Store.phone(r.need("phone"));
        st.checkSms(phone, r.str("code"));
        // The mark is what userRegister later removes; the SMS code itself is checked by checkSms
        // first, so a wrong code sets no mark.
        st.sms.put("verified:" + phone, "1");
        return null;
    }

    private static void setPassword(Store st, Req r, List<JSONObject> users) {
        String pwd = r.str("password");
        // The length check comes before the code check, so a short password fails with 100008
        // whatever code is sent.
        if (pwd.length() < 5) throw new Fail("100008", "password must have at least 5 characters");
        st.checkSms(r.need("phone"), r.str("code"));
        for (JSONObject u : users) {
            u.put("password", pwd);
            // Every session of each changed user ends, so any device still using an old token must
            // log in again.
            st.sessions.values().removeIf(id -> id == u.getIntValue("id"));
        }
    }

    private static void bindWx(Store st, JSONObject u, String openid, String nickname) {
        JSONObject other = st.find("users", "openid", openid);
        // Only another record holding this openid blocks the bind. Binding the same user again
        // just replaces its nickname, and a user bound to a different openid has it overwritten.
        if (other != null && other != u) throw new Fail("100203", "WeChat account is bound to another shop account");
        u.put("openid", openid);
        u.put("wxNickname", nickname);
    }

    private static boolean readBy(JSONObject m, JSONObject u) {
        JSONArray a = m.getJSONArray("readBy");
        // With no readBy list yet, the message counts as unread.
        return a != null && a.contains(u.getIntValue("id"));
    }

    private static String district(Store st, String id) {
        JSONObject d = st.find("districts", "id", id);
        // An id with no matching district gives "" rather than failing.
        return d == null ? "" : d.getString("name");
    }

    private static JSONArray pictures(List<String> urls) {
        JSONArray a = new JSONArray();
        // Each URL becomes an object {"originalPicture": url}, the shape stored with proposals and
        // feedback.
        for (String u : urls) a.add(new JSONObject().fluentPut("originalPicture", u));
        return a;
    }

    /** How many unread entries there are, and the newest one's text. */
    private static JSONObject unread(List<JSONObject> l, String textKey) {
        // The number is the list size; with an empty list, title is "".
        return new JSONObject(true).fluentPut("number", l.size()).fluentPut("title", l.isEmpty() ? "" : l.get(l.size() - 1).getString(textKey));
    }
}

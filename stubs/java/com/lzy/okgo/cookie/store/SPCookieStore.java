// Stand-in for OkGo 3.0.4: a CookieStore persisted in SharedPreferences, one string set per host.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> kept = read(url);
        for (Cookie cookie : cookies) {
            kept.put(key(cookie), cookie);
        }
        Set<String> out = new HashSet<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : kept.values()) {
            if (cookie.expiresAt() > now) {
                out.add(cookie.toString());
            }
        }
        prefs.edit().putStringSet(url.host(), out).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : read(url).values()) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private Map<String, Cookie> read(HttpUrl url) {
        Map<String, Cookie> cookies = new LinkedHashMap<>();
        HttpUrl origin = new HttpUrl.Builder().scheme("https").host(url.host()).build();
        for (String text : prefs.getStringSet(url.host(), new HashSet<>())) {
            Cookie cookie = Cookie.parse(origin, text);
            if (cookie != null) {
                cookies.put(key(cookie), cookie);
            }
        }
        return cookies;
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}

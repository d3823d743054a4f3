/*
 * Checks the request core as the app's callers reach it, against a test server started once for
 * the class. Each test submits requests through a shared helper whose callback appends to one
 * results list, waits for the expected number of entries and then compares them. The tests cover
 * replacement of requests under one tag, network and HTTP-status failures, the sign-in token, the
 * HTTPS sign-in address and query-string building.
 */
package com.valrovex.yipei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;
import com.valrovex.yipei.bean.base.ResponseData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ApiRequests;
import app.net.DeleteTask;
import app.net.GetTask;
import app.request.ResponseCallback;
import request.RequestModel;

/** The request core as ApiRequests' callers use it: delivery, tags, errors and the token. */
@RunWith(RobolectricTestRunner.class)
public class RequestCoreTest {
    /**
     * Filled by the callbacks in order of arrival: a success adds the string "label:code" and a
     * failure adds the ERR itself, so a test can tell them apart.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Started once for the class, so every test talks to the same running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    private void submit(RequestModel request, String label) {
        // The response body is read as ResponseData of Object, so only its code reaches the
        // results.
        request.submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                results.add(label + ":" + data.getCode());
            }

            @Override
            public void onError(ERR err) {
                results.add(err);
            }
        });
    }

    @Test
    public void aNewerRequestUnderTheSameTagReplacesTheOlder() throws Exception {
        submit(ApiRequests.searchSuggest(0, "a"), "first");
        submit(ApiRequests.searchSuggest(0, "ab"), "second");
        // A different first argument puts this request under another tag, so nothing replaces it
        // and it must answer too.
        submit(ApiRequests.searchSuggest(1, "a"), "other tag");
        AppRunner.waitFor(() -> results.size() >= 2);
        // The pause gives a replaced request time to answer late, so the size check below would
        // catch it.
        Thread.sleep(1000);
        AppRunner.waitFor(() -> true);
        assertEquals(2, results.size());
        assertEquals(true, results.contains("second:000000"));
        assertEquals(true, results.contains("other tag:000000"));
    }

    @Test
    public void anUnreachableServerIsANetworkError() throws Exception {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Nothing listens on port 1 of the loopback address, so the connection fails before any
        // HTTP exchange.
        model.setUrl("http://127.0.0.1:1/api/none");
        submit(model, "none");
        AppRunner.waitFor(() -> !results.isEmpty());
        assertEquals(ERR.ERR_NET, results.get(0));
    }

    @Test
    public void anErrorStatusIsAnErrorThoughItsBodyReads() throws Exception {
        // One request per method, and the wait below expects four results, one for each.
        for (CommonModel.Method method : CommonModel.Method.values()) {
            CommonModel model = new CommonModel(); // the server answers 404 with a readable body
            model.setMethod(method);
            model.setUrl("https://www.pharmacy.example/api/no/such/endpoint");
            submit(model, method.name());
        }
        AppRunner.waitFor(() -> results.size() == 4);
        // Every method must report ERR_NET for an error status, even though the body itself
        // parses.
        assertEquals(Collections.nCopies(4, ERR.ERR_NET), results);
    }

    @Test
    public void signedInRequestsCarryTheToken() throws Exception {
        submit(ApiRequests.basketCount(), "signed out");
        AppRunner.waitFor(() -> !results.isEmpty());
        // Signed out, the server still answers, so the call succeeds with a non-success code
        // rather than failing.
        assertEquals("signed out:100401", results.get(0));

        AppRunner.signIn("test01", "123456");
        submit(ApiRequests.basketCount(), "signed in");
        AppRunner.waitFor(() -> results.size() == 2);
        assertEquals("signed in:000000", results.get(1));
    }

    @Test
    public void theSignInGoesOutEncrypted() throws Exception {
        CommonModel login = (CommonModel) ApiRequests.userLogin("test01", "123456");
        assertTrue(login.getUrl().startsWith("https://"));
        submit(login, "sign in");
        AppRunner.waitFor(() -> !results.isEmpty());
        assertEquals("sign in:000000", results.get(0));
    }

    @Test
    public void parametersFollowAQueryThatTheAddressAlreadyHas() {
        CommonModel get = query("https://www.pharmacy.example/api/x?a=1");
        // Only appendQueryParams is called, so the task needs no callbacks. The address already
        // has "?a=1", so b=2 joins with "&" instead of a second "?".
        new GetTask(get, null, null).appendQueryParams();
        assertEquals("https://www.pharmacy.example/api/x?a=1&b=2", get.getUrl());
        // A trailing "&" is kept as the separator and not doubled, which gives the same result as
        // above.
        CommonModel delete = query("https://www.pharmacy.example/api/x?a=1&");
        new DeleteTask(delete, null, null).appendQueryParams();
        assertEquals("https://www.pharmacy.example/api/x?a=1&b=2", delete.getUrl());
    }

    private static CommonModel query(String url) {
        CommonModel model = new CommonModel();
        model.setUrl(url);
        model.put("b", 2);
        return model;
    }
}

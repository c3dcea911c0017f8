package com.calsazo.education;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** Every request through HttpUtil carries the common fields, the stored token among them. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private JSONObject post(String path, RequestParams params) throws Exception {
        final String[] body = new String[1];
        HttpUtil.post(context, false, "http://webapi.study-app.example" + path, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                body[0] = new String(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                body[0] = responseBody == null ? "{}" : new String(responseBody);
            }
        });
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return body[0] != null;
            }
        });
        return new JSONObject(body[0]);
    }

    @Test
    public void theStoredTokenMakesTheSession() throws Exception {
        String mobile = "13800000001";
        RequestParams salt = new RequestParams();
        salt.put("mobile", mobile);
        salt.put("type", "1");
        assertEquals(0, post("/api/user/getSaltcodeByMobile", salt).getInt("status"));
        RequestParams register = new RequestParams();
        register.put("mobile", mobile);
        register.put("password", "0123456789abcdef0123456789abcdef");
        register.put("verify_code", ApiServer.smsCode(mobile));
        JSONObject registered = post("/api/user/register_v2_0", register);
        assertEquals(0, registered.getInt("status"));

        AppPreferences.setHttpToken(context, "");
        assertEquals(false, post("/api/user/islogin", new RequestParams()).getJSONObject("result").getBoolean("is_login"));
        AppPreferences.setHttpToken(context, registered.getJSONObject("result").getString("token"));
        assertEquals(true, post("/api/user/islogin", new RequestParams()).getJSONObject("result").getBoolean("is_login"));
    }
}

/*
 * Builds and sends three address-book posts, each carrying the cookie tag stored in
 * AppPreferences. Every method creates fresh RequestParams and a response handler bound to this
 * instance. It wraps that handler in an XXBHttpResponseHandler with the context, passes the cookie
 * to HttpUtil.addCookie and then posts to its own endpoint. The handlers report back through the
 * listener that this class inherits from BaseApiClient.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public final class AddressRequest extends BaseApiClient {

    public AddressRequest(Context context) {
        super(context);
    }

    public final void uploadAddress(boolean bAll, String lastTime) {
        RequestParams params = new RequestParams();
        String cookie = AppPreferences.getCookieTag(this.context);

        // complete is sent as 1 when bAll is true and 0 otherwise. The lastTime argument is sent
        // under the key mobiles, the same way queryMobileUser sends it.
        params.put("complete", bAll ? 1 : 0);
        params.put("mobiles", lastTime);
        AddressUploadHandler handler = new AddressUploadHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, handler);
        HttpUtil.addCookie(true, cookie);
        HttpUtil.post(this.context, true, "http://webapi.service.example/api/address/upload", params, responseHandler);
    }

    public final void updateAddress() {
        // No parameters are added before this post; only the cookie set just before posting goes
        // with it.
        RequestParams params = new RequestParams();
        String cookie = AppPreferences.getCookieTag(this.context);

        AddressUpdateHandler handler = new AddressUpdateHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, handler);
        HttpUtil.addCookie(true, cookie);
        HttpUtil.post(this.context, true, "http://webapi.service.example/api/address/update", params, responseHandler);
    }

    public final void queryMobileUser(boolean bAll, String lastTime) {
        RequestParams params = new RequestParams();
        String cookie = AppPreferences.getCookieTag(this.context);

        params.put("complete", bAll ? 1 : 0); // true全量 false 增量
        params.put("mobiles", lastTime);
        MobileUserHandler handler = new MobileUserHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, handler);
        HttpUtil.addCookie(true, cookie);
        HttpUtil.post(this.context, true, "http://webapi.service.example/api/address/mobileUser", params, responseHandler);
    }
}

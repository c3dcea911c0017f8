/*
 * First step of the payment chain: it fetches an access token with an HTTP GET on a worker thread.
 * Back on the UI thread, it either starts PrepayIdTask with that token or shows a failure toast.
 * Every path in fetchAccessToken sets a status, so onPostExecute never receives PayStatus.UNINIT.
 * The owner WxPayHelper supplies the toast context and is passed on to the next task.
 */
package com.calsazo.education.wxapi;

import android.os.AsyncTask;
import android.util.Log;

import com.calsazo.education.R;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

import org.json.JSONObject;

final class AccessTokenTask extends AsyncTask<Void, Void, AccessTokenResult> {
    final WxPayHelper owner;

    private AccessTokenTask(WxPayHelper owner) {
        this.owner = owner;
    }

    AccessTokenTask(WxPayHelper owner, byte b) {
        this(owner);
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onPostExecute(AccessTokenResult result) {
        // Only OK continues the chain; network errors and parse errors both end here with the same
        // toast.
        if (result.status == PayStatus.OK) {
            // 访问微信生成prepayid接口
            new PrepayIdTask(owner, result.accessToken).execute();
        } else {
            UiUtils.showToast(owner.context, owner.context.getResources().getString(R.string.greetings_please));
        }
    }

    @Override
    protected final AccessTokenResult doInBackground(Void... params) {
        return fetchAccessToken();
    }

    private static AccessTokenResult fetchAccessToken() {
        final AccessTokenResult result = new AccessTokenResult((byte) 0);
        final String url = String.format("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=%s&secret=%s",
                "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        final byte[] buf = CommonUtils.httpGet(url);
        // A null or empty body is reported as NETWORK_ERROR, which keeps it apart from errors that
        // the server reports.
        if (buf == null || buf.length == 0) {
            result.status = PayStatus.NETWORK_ERROR;
        } else {
            final String contentFromServer = new String(buf);

            if (contentFromServer.length() > 0) {
                try {
                    final JSONObject accessTokenObject = new JSONObject(contentFromServer);
                    // The presence of access_token decides success. A reply without it is read as
                    // an error reply, and if errcode or errmsg is missing there, the throw lands
                    // in the catch below.
                    if (accessTokenObject.has("access_token")) {
                        result.accessToken = accessTokenObject.getString("access_token");
                        // If expires_in is missing, getInt throws after the token is already
                        // stored, and the catch still marks the result ERROR.
                        result.expiresIn = accessTokenObject.getInt("expires_in");
                        result.status = PayStatus.OK;
                    } else {
                        result.errCode = accessTokenObject.getInt("errcode");
                        result.errMsg = accessTokenObject.getString("errmsg");
                        result.status = PayStatus.ERROR;
                    }
                } catch (final Exception err) {
                    result.status = PayStatus.ERROR;
                }
            } else {
                Log.e("MicroMsg.SDKSample.PayActivity.GetAccessTokenResult", "parseFrom fail, content is null");
                result.status = PayStatus.ERROR;
            }
        }
        return result;
    }
}

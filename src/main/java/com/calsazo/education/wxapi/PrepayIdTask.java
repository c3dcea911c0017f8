/*
 * Second step of the payment chain. On a worker thread it parses the owner's orderNo as JSON and
 * stores its noncestr, package and timestamp on the owner. It then posts the same orderNo text,
 * with the access token, to the prepay endpoint. On the UI thread, a returned prepay id becomes a
 * signed PayReq sent through the owner's IWXAPI; any other status only shows a toast.
 * onPostExecute depends on doInBackground having filled nonceStr, sign and timestamp, and
 * AsyncTask makes those writes visible to the UI thread.
 */
package com.calsazo.education.wxapi;

import android.os.AsyncTask;
import android.util.Log;

import com.calsazo.education.R;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 统一支付接口
 * 
 */
final class PrepayIdTask extends AsyncTask<Void, Void, PrepayResult> {
    final WxPayHelper owner;
    private String accessToken;

    public PrepayIdTask(WxPayHelper owner, String accessToken) {
        this.owner = owner;
        this.accessToken = accessToken;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onPostExecute(PrepayResult result) {
        if (result.status == PayStatus.OK) {
            // 启动微信支付收银台
            final PayReq req = new PayReq();
            req.c = "YOUR_WX_APP_ID";
            req.d = "YOUR_WX_PARTNER_ID";
            req.e = result.prepayId;
            req.f = owner.nonceStr;
            req.g = String.valueOf(owner.timestamp);
            req.h = "Sign=" + owner.sign;
            // 生成签名
            final List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", req.c));
            signParams.add(new BasicNameValuePair("appkey", "YOUR_WX_PAY_SIGN_KEY"));
            signParams.add(new BasicNameValuePair("noncestr", req.f));
            signParams.add(new BasicNameValuePair("package", req.h));
            signParams.add(new BasicNameValuePair("partnerid", req.d));
            signParams.add(new BasicNameValuePair("prepayid", req.e));
            signParams.add(new BasicNameValuePair("timestamp", req.g));
            req.i = WxPayHelper.buildSignature(signParams);
            owner.api.sendReq(req);
        } else {
            UiUtils.showToast(owner.context, owner.context.getResources().getString(R.string.get_prepay_fail));
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final PrepayResult doInBackground(Void... params) {
        final String url = String.format("https://api.weixin.qq.com/pay/genprepay?access_token=%s", accessToken);
        final String entity = owner.orderNo;

        final PrepayResult prepayResult = new PrepayResult((byte) 0);

        try {
            // orderNo must be a JSON object holding noncestr, package and timestamp; otherwise the
            // JSONException skips the POST entirely and the result is ERROR.
            final JSONObject jsonParam = new JSONObject(owner.orderNo);
            owner.nonceStr = jsonParam.getString("noncestr");
            owner.sign = jsonParam.getString("package");
            owner.timestamp = jsonParam.getLong("timestamp");

            final byte[] buf = CommonUtils.httpPost(url, entity);
            if (buf == null || buf.length == 0) {
                prepayResult.status = PayStatus.NETWORK_ERROR;
            } else {
                final String content = new String(buf);
                if (content.length() > 0) {
                    try {
                        final JSONObject json = new JSONObject(content);
                        // OK also needs errcode and errmsg in the reply: if either is missing, the
                        // getter throws after prepayid is stored, and the catch turns the status
                        // into ERROR.
                        if (json.has("prepayid")) {
                            prepayResult.prepayId = json.getString("prepayid");
                            prepayResult.status = PayStatus.OK;
                        } else {
                            prepayResult.status = PayStatus.ERROR;
                        }
                        prepayResult.errCode = json.getInt("errcode");
                        prepayResult.errMsg = json.getString("errmsg");
                    } catch (final Exception err) {
                        prepayResult.status = PayStatus.ERROR;
                    }
                } else {
                    Log.e("MicroMsg.SDKSample.PayActivity.GetPrepayIdResult", "parseFrom fail, content is null");
                    prepayResult.status = PayStatus.ERROR;
                }
            }
        } catch (final JSONException err) {
            prepayResult.status = PayStatus.ERROR;
        }
        return prepayResult;
    }
}

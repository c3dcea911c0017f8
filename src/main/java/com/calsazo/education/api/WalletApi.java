/*
 * Requests the audio wallet list and the monthly wallet detail from the payment service. Each
 * method builds a fresh HTTP client, and its reply goes to AudioWalletHandler or
 * AudioWalletDetailHandler wrapped in XXBHttpResponseHandler. Those handlers report to the
 * listener inherited from BaseApiClient. When isAsync is true the request goes through
 * SyncHttpClient, and when false through AsyncHttpClient. Neither method checks connectivity
 * before posting.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.XXBHttpResponseHandler;

public class WalletApi extends BaseApiClient{

    static final String TAG = WalletApi.class.getSimpleName();

    public WalletApi(Context context) {
        super(context);
    }

    /**
     * 获取钱包所有列表信息
     * @param payType
     * @param pageNo
     * @param isAsync
     */
    public final void getAudioWallets(boolean isAsync, int payType, final int pageNo){
        RequestParams params = new RequestParams();
        // The page size is fixed at 10 items; pageNo selects the page.
        params.put("count", 10);
        params.put("pageno", pageNo);
        params.put("paytype", payType);
        AudioWalletHandler audioWalletsHandler = new AudioWalletHandler(this);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, audioWalletsHandler);
        if(isAsync){
            // SyncHttpClient runs the request on the calling thread, so the handler's callbacks
            // have finished by the time post returns.
            new SyncHttpClient(false, 80, 443).post(null, "https://pay.learnapp.example/payment/api/audiowalletlist", params, responseHandler, true);

        } else {
            new AsyncHttpClient(false, 80, 443).post(null, "https://pay.learnapp.example/payment/api/audiowalletlist", params, responseHandler, true);
        }
    }

    /**
     * 根据月份获取钱包详细信息
     * @param isAsync
     * @param payType
     * @param month
     * @param groupPosition
     */
    public final void getAudioWalletDetail(boolean isAsync, int payType, long month, int groupPosition){
        RequestParams params = new RequestParams();
        params.put("month", month);
        params.put("paytype", payType);
        // groupPosition is never sent to the server; it stays on the handler and is copied onto
        // the parsed model on success.
        AudioWalletDetailHandler walletDetailHandler = new AudioWalletDetailHandler(this, groupPosition);
        XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context, walletDetailHandler);
        if (isAsync) {
            new SyncHttpClient(false, 80, 443).post(null, "https://pay.learnapp.example/payment/api/audiowalletdetail", params, responseHandler, true);

        } else {
            new AsyncHttpClient(false, 80, 443).post(null, "https://pay.learnapp.example/payment/api/audiowalletdetail", params, responseHandler, true);
        }
    }

}

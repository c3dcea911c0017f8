/*
 * Requests one page of VIP trade history from the trade list endpoint. It runs either on the
 * calling thread with SyncHttpClient or in the background with AsyncHttpClient. The page number
 * also goes to VipTradeListHandler, which stores the page locally before reporting to the
 * listener.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.XXBHttpResponseHandler;

public class VipTradeListApi
        extends BaseApiClient
{

    static final String tag = VipTradeListApi.class.getSimpleName();

    public VipTradeListApi(Context context)
    {
        super(context);
    }

    /**
     * count and pageNo are sent as decimal strings. For example, count 20 and pageNo 2 send "20"
     * and "2".
     */
    public final void getTradeList(boolean synchronous, int count, int pageNo)
    {
        RequestParams requestparams = new RequestParams();
        requestparams.put("count", String.valueOf(count));
        requestparams.put("pageno", String.valueOf(pageNo));
        VipTradeListHandler viptradelisthandler = new VipTradeListHandler(this, pageNo);
        XXBHttpResponseHandler xxbhttpresponsehandler = new XXBHttpResponseHandler(super.context, viptradelisthandler);
        // The synchronous branch carries out the whole request on the calling thread before this
        // method returns.
        if (synchronous)
        {
            (new SyncHttpClient(false, 80, 443)).post(null, "https://pay.edu-platform.example/payment/api/vip/tradelist", requestparams, xxbhttpresponsehandler, true);
            return;
        } else
        {
            (new AsyncHttpClient(false, 80, 443)).post(null, "https://pay.edu-platform.example/payment/api/vip/tradelist", requestparams, xxbhttpresponsehandler, true);
            return;
        }
    }
}

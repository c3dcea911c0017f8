/*
 * Receives one level of the knowledge tree requested by VideoApi.loadKnowledgeTree. It passes that
 * level to the VideoApi listener as a KnowledgeResultWithType that carries the level number.
 * Failures are reported with the level number too, so both paths identify which level they belong
 * to. Each response body and each HTTP error is logged.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.KnowledgeResult;
import com.calsazo.education.model.KnowledgeResultWithType;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class KnowledgeResultHandler extends AsyncHttpResponseHandler {

    KnowledgeResultHandler(VideoApi videoApi, int l) {
        this.videoApi = videoApi;
        type = l;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        // With no listener set, the response is dropped without being parsed.
        if (videoApi.listener != null) {
            String s;
            if (abyte0 == null) {
                s = "";
            } else {
                s = new String(abyte0);
            }
            Logger.logError("VideoApi", "response : " + s);
            Gson gson = new Gson();
            try {
                KnowledgeResult knowledgeresult = gson.fromJson(s, KnowledgeResult.class);
                // A parsed reply whose result list is null produces no callback.
                if (knowledgeresult != null && knowledgeresult.result != null) {
                    KnowledgeResultWithType knowledgeresultwithtype = new KnowledgeResultWithType(knowledgeresult, type);
                    videoApi.listener.onSuccess(knowledgeresultwithtype);
                }
            } catch (JsonSyntaxException jsonsyntaxexception) {
                videoApi.listener.onFailure(type);
            } catch (Exception exception) {
                Logger.logDebug("VideoApi", String.valueOf(exception));
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        Logger.logError("VideoApi", "statusCode : " + i + " error : " + throwable.toString());
        videoApi.listener.onFailure(type);
    }

    private final VideoApi videoApi;
    private final int type;
}

/*
 * Parses a chapter listing response with Gson and passes it to the VideoApi listener, wrapped in a
 * ChapterModelWithParams with the update flag and type that the request was made with. A parse
 * error reaches the listener as the exception text, and an HTTP failure reaches it as null. A body
 * that parses to null produces no callback at all.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.ChapterModel;
import com.calsazo.education.model.ChapterModelWithParams;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ChapterHandler extends AsyncHttpResponseHandler {

    ChapterHandler(VideoApi videoApi, boolean flag, int i) {
        this.videoApi = videoApi;
        isUpdate = flag;
        type = i;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        String s;
        // A null body becomes an empty string, and Gson yields null for an empty string, so no
        // success is reported.
        if (abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        Gson gson = new Gson();
        try {
            ChapterModel chaptermodel = gson.fromJson(s, ChapterModel.class);
            ChapterModelWithParams chaptermodelwithparams = new ChapterModelWithParams(chaptermodel, isUpdate, type);
            if (chaptermodel != null) {
                videoApi.listener.onSuccess(chaptermodelwithparams);
            }
        } catch (JsonSyntaxException jsonsyntaxexception) {
            videoApi.listener.onFailure(jsonsyntaxexception.toString());
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        // The error body and status code are not examined; every HTTP failure looks the same to
        // the listener.
        videoApi.listener.onFailure(null);
    }

    private final VideoApi videoApi;
    private final boolean isUpdate;
    private final int type;
}

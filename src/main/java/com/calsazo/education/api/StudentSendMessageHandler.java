/*
 * Parses the reply to a student's message send through DynamicApi into StudentSendMessageWhole. It
 * passes the result to the listener when its status text is "0"; a null parse, another status or
 * malformed JSON reports onFailure(null). Here the transport failure path also checks that a
 * listener is set.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.StudentSendMessageWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class StudentSendMessageHandler extends AsyncHttpResponseHandler {

    final DynamicApi owner;

    StudentSendMessageHandler(DynamicApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        String str = "";
        if (null != arg2) {
            str = new String(arg2);
        }
        Gson gson = new Gson();
        if (owner.listener != null) {
            try {
                StudentSendMessageWhole studentSendMessageWhole = gson.fromJson(str, StudentSendMessageWhole.class);
                // status is a String here, so a missing field gives null and fails the check.
                if (studentSendMessageWhole == null || !"0".equals(studentSendMessageWhole.status)) {
                    owner.listener.onFailure(null);
                } else {
                    owner.listener.onSuccess(studentSendMessageWhole);
                }
            } catch (JsonSyntaxException e) {
                owner.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable throwable) {
        if (owner.listener != null) {
            owner.listener.onFailure(null);
        }
    }
}

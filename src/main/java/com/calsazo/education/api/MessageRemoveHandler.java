/*
 * Handles the reply to deleting a message through TeacherApi. The parsed MessageRemoveModel is
 * tagged with the id of the message this handler was built for, so a success callback names the
 * removed message. Every failure reaches the listener as a new, empty MessageRemoveFailedModel: a
 * nonzero status, a null model, malformed JSON or an HTTP error. When the server sent a msg, it is
 * shown as a toast first.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.MessageRemoveFailedModel;
import com.calsazo.education.model.MessageRemoveModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MessageRemoveHandler extends AsyncHttpResponseHandler {

    final TeacherApi teacherApi;

    /**
     * Id of the message being removed; it is copied into the response model whenever one is
     * parsed.
     */
    final String messageId;

    MessageRemoveHandler(TeacherApi teacherApi, String s) {
        this.teacherApi = teacherApi;
        messageId = s;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        String s;
        if (abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        if (teacherApi.listener != null) {
            try {
                MessageRemoveModel messageremovemodel = new Gson().fromJson(s, MessageRemoveModel.class);
                // Gson returns null for an empty body, and a null model then takes the failure
                // branch.
                if (messageremovemodel != null) {
                    messageremovemodel.messageId = messageId;
                }
                if (messageremovemodel != null && messageremovemodel.status == 0) {
                    teacherApi.listener.onSuccess(messageremovemodel);
                } else {
                    if (messageremovemodel != null && messageremovemodel.msg != null) {
                        UiUtils.showToast(teacherApi.context, messageremovemodel.msg);
                    }
                    // The failure model does not carry messageId, so a failure callback does not
                    // say which message was affected.
                    MessageRemoveFailedModel messageremovefailedmodel = new MessageRemoveFailedModel();
                    teacherApi.listener.onFailure(messageremovefailedmodel);
                }
            } catch (JsonSyntaxException jsonsyntaxexception) {
                MessageRemoveFailedModel messageremovefailedmodel = new MessageRemoveFailedModel();
                teacherApi.listener.onFailure(messageremovefailedmodel);
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        MessageRemoveFailedModel messageremovefailedmodel = new MessageRemoveFailedModel();
        teacherApi.listener.onFailure(messageremovefailedmodel);
    }
}

/*
 * Parses a message list reply through AccountApi.parseJson. On status 0 it writes the messages
 * into local storage through MessageListDao before telling the listener. A refresh (isUpdate true)
 * clears all stored messages first, so storage then holds just the new page, while loading more
 * appends. The listener receives the model even when its status is not 0.
 */
package com.calsazo.education.api;

import com.calsazo.education.data.MessageListDao;
import com.calsazo.education.model.MessageListModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MessageListHandler extends AsyncHttpResponseHandler {
    final MessageApi owner;
    final Boolean isUpdate;

    MessageListHandler(MessageApi owner, Boolean isUpdate) {
        this.owner = owner;
        this.isUpdate = isUpdate;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = "";
        if (responseBody != null) {
            json = new String(responseBody);
        }
        // A null or empty body gives a null model, which is reported as a failure.
        MessageListModel messageListModel = AccountApi.parseJson(json, MessageListModel.class);
        if (messageListModel == null) {
            if (owner.listener != null) {
                owner.listener.onFailure("Empty response");
            }
            return;
        }

        if (messageListModel.status == 0) {
            // if success
            if (isUpdate) {
                // Clearing must run before the inserts; swapping the steps would wipe the page
                // just stored.
                MessageListDao.deleteAllMessages(owner.context);
            }

            // messages must be non-null when status is 0, or the size call throws.
            for (int i = 0; i < messageListModel.messages.size(); i++) {
                MessageListModel.MessageListItem messageItem = messageListModel.messages.get(i);
                MessageListDao.insertMessage(owner.appContext, messageItem);
            }
        }

        if (owner.listener != null) {
            owner.listener.onSuccess(messageListModel);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable throwable) {

        Logger.logInfo(MessageApi.TAG, throwable.toString());
        if (owner.listener != null) {
            owner.listener.onFailure(throwable.toString());
        }
    }
}

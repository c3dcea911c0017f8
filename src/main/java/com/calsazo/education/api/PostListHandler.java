package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.data.PostDao;
import com.calsazo.education.model.PostWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Parses one page of topics, stores it in the postlist table under its list type (a first page
 * first removes the stored rows of that type) and hands the page to the listener.
 */
final class PostListHandler extends AsyncHttpResponseHandler {
    final PostListRequest owner;
    final String type;
    final boolean firstPage;

    PostListHandler(PostListRequest postListRequest, String type, boolean firstPage) {
        this.owner = postListRequest;
        this.type = type;
        this.firstPage = firstPage;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
        String content = responseBody == null ? "" : new String(responseBody);
        PostWhole whole;
        try {
            whole = new Gson().fromJson(content, PostWhole.class);
        } catch (JsonSyntaxException e) {
            if (owner.listener != null)
                owner.listener.onFailure(e.toString());
            return;
        }
        if (whole == null || !"0".equals(whole.status) || whole.result == null || whole.result.topics == null) {
            if (owner.listener != null)
                owner.listener.onFailure(whole);
            return;
        }
        if (firstPage)
            PostDao.deletePostsByType(owner.context, type);
        PostDao.savePosts(owner.context, whole.result.topics, type);
        if (owner.listener != null)
            owner.listener.onSuccess(whole);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
        if (owner.listener != null)
            owner.listener.onFailure(null);
    }
}

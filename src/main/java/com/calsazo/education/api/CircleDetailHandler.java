/*
 * Handles the detail response for one post. It can first clear the replies stored under that post,
 * then writes the top post into the circle content provider, then stores each reply under the
 * post's id, and finally reports the parsed model. All database work runs before
 * listener.onSuccess, so a listener that reads the provider sees the new rows. Transport errors
 * and unparseable bodies both end in onFailure with a model carrying a localized error message.
 */
package com.calsazo.education.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calsazo.education.R;
import com.calsazo.education.data.CircleData;
import com.calsazo.education.model.Author;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.model.Post;
import com.calsazo.education.model.PostItem;
import com.calsazo.education.model.TopicListModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

final class CircleDetailHandler extends AsyncHttpResponseHandler {
    /**
     * When true, the replies already stored under replyId are deleted before the new ones are
     * inserted, so a reload does not leave stale rows beside fresh ones.
     */
    final boolean replaceReplies;
    // 这些回复所属的帖子 id，写入回复的 replyId
    final String replyId;
    // 是否将顶部的帖子插入数据库
    final boolean insertTop;
    final TopicApi presenter;

    CircleDetailHandler(TopicApi topicApi, boolean replaceReplies, String replyId) {
        this.presenter = topicApi;
        this.replaceReplies = replaceReplies;
        this.replyId = replyId;
        this.insertTop = true; // 始终为 true
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String str = responseBody == null ? "" : new String(responseBody);
        Logger.logInfo("circle api getCircleDetailList", str);
        // Without a listener nothing is parsed or written, so the database is left untouched.
        if (this.presenter.listener != null) {
            TopicListModel model = AccountApi.parseJson(str, TopicListModel.class);
            if (model == null) {
                // Reuses the transport-failure path, so the listener gets a model with the
                // localized error text instead of null.
                onFailure(statusCode, headers, responseBody, null);
                return;
            }
            // A non-zero status or a missing reply list is passed through with the server's model,
            // and nothing is deleted or written.
            if (model.status != 0 || model.result == null || model.result.replies == null) {
                this.presenter.listener.onFailure(model);
                return;
            }

            if (this.replaceReplies) {
                String parentId = this.replyId;
                // 把回复数据库中之前展开的回复删除
                Uri uri = CircleModel.Columns.URI;
                Context context = this.presenter.context;
                String[] args = new String[]{String.valueOf(parentId)};
                // Deletes every row whose replyId equals the post id. Top-level posts are stored
                // with an empty replyId, so they are not matched.
                context.getContentResolver().delete(uri, "replyId = ?", args);
            }

            // Only the first topic is treated as the top post; any further entries in topics are
            // ignored here.
            if (model.result.topics.size() > 0 && this.insertTop) {
                // 更新顶部的帖子
                PostItem item = model.result.topics.get(0);
                // The top-post write uses context2, while the reply delete and the bulk insert use
                // context.
                Context context = this.presenter.context2;
                ContentValues values = new ContentValues();
                values.put("postId", item.topic._id);
                values.put("postTitle", item.topic.content);
                values.put("postContent", item.topic.content);
                values.put("postPic", item.topic.image_url);
                values.put("postCreateTime", item.topic.createtime);
                values.put("postUpCount", item.topic.support_count);
                values.put("postCommentCount", item.topic.reply_count);
                values.put("circle_tag_id", item.topic.tag_id);
                values.put("userId", item.author._id);
                values.put("userAvatar", item.author.profile_image_url);
                values.put("userName", item.author.loginname);
                values.put("userGender", item.author.gender);
                values.put("userGrade", item.author.edu_grade);
                values.put("imageUrls", item.topic.image_urls != null ? item.topic.image_urls.toString() : "");
                values.put("userSchool", item.author.edu_school);
                values.put("postPraiseCount", item.topic.praise_count);
                // An empty replyId marks this row as a top-level post rather than a reply, which
                // keeps it out of the replyId delete above.
                values.put("replyId", "");
                values.put("isSupport", item.support ? 1 : 0);
                values.put("topType", item.topic.top_type);
                values.put("lastmodify", item.topic.lastmodify);
                values.put("title", item.topic.title);
                values.put("is_friend", item.author.is_friend);
                String postId = String.valueOf(item.topic._id);
                Uri uri = CircleModel.Columns.URI;
                String[] args = new String[]{postId};
                // Looks up an existing row for this post to choose between insert and update, so a
                // second row is not added for a post already stored.
                Cursor cursor = context.getContentResolver().query(uri, null, "postId = ?", args, "postCreateTime DESC");
                if(cursor.getCount() <= 0) {
                    // isTemp is written only on insert. An update leaves whatever isTemp the row
                    // already had.
                    values.put("isTemp",0);
                    context.getContentResolver().insert(CircleModel.Columns.URI, values);
                } else {
                    context.getContentResolver().update(CircleModel.Columns.URI, values, "postId = ?", new String[]{postId});
                }

                if(cursor != null) {
                    cursor.close();
                }
            }

            ArrayList<CircleModel> replies = new ArrayList<CircleModel>();
            // 更新回复
            int size = model.result.replies.size();

            for(int i = 0; i < size; ++i) {
                Post reply = model.result.replies.get(i).reply;
                Author author = model.result.replies.get(i).author;
                // The loop ends at the first entry missing its reply or author, so entries after
                // it are not stored.
                if(reply == null || author == null) {
                    break;
                }

                CircleModel circle = new CircleModel();
                circle.postId = reply._id;
                circle.postTitle = reply.content;
                circle.postContent = reply.content;
                circle.postCreateTime = reply.createtime;
                circle.postPic = reply.image_url;
                circle.postUpCount = reply.support_count;
                circle.postCommentCount = reply.reply_count;
                circle.postPraiseCount = reply.praise_count;
                circle.userAvatar = author.profile_image_url;
                circle.userGrade = author.edu_grade;
                circle.userId = author._id;
                circle.userName = author.loginname;
                circle.userGender = author.gender;
                circle.is_friend = author.is_friend;
                // Status 4 tags these rows as replies; the topic-list handler writes its lists
                // with other status codes.
                circle.status = 4;
                // Links each reply to its parent post, which is what the replyId delete above
                // matches on.
                circle.replyId = this.replyId;

                circle.topType = reply.top_type;
                replies.add(circle);
            }

            // The replies are inserted in one batch after the loop, and the listener is told only
            // after that write.
            CircleData.bulkInsertCircles(this.presenter.context, replies);
            this.presenter.listener.onSuccess(model);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (this.presenter.listener != null) {
            TopicListModel model = new TopicListModel();
            // The listener always gets a non-null model here, with msg taken from a string
            // resource.
            model.msg = this.presenter.context2.getString(R.string.str_err_not_google);
            this.presenter.listener.onFailure(model);
        }
    }
}

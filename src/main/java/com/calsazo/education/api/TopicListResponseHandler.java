/*
 * Stores a page of topics from the server into the circle content provider, then reports the
 * parsed model. On refresh it first deletes the rows with the given status. It then maps each
 * complete topic to a CircleModel and a ContentValues row, choosing the row's status and author
 * fields from listType and source, and bulk-inserts all rows at once. The listener is told only
 * after the write. Parse and transport failures both give the listener an empty TopicListModel.
 */
package com.calsazo.education.api;

import android.content.ContentValues;
import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.model.FriendDetailModel;
import com.calsazo.education.model.PostItem;
import com.calsazo.education.model.TopicListModel;
import com.calsazo.education.model.UserInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.Header;

final class TopicListResponseHandler extends AsyncHttpResponseHandler {
	// 刷新时要从数据库中清除的帖子状态
	final int status;
	// list 类型
	final int listType;
	// 帖子来源，决定写入数据库的帖子状态
	final int source;
	// 是否刷新
	final boolean refresh;
	final TopicApi theClass;

	TopicListResponseHandler(TopicApi topicApi, boolean refresh,
			int status, int listType, int source) {
		this.theClass = topicApi;
		this.refresh = refresh;
		this.status = status;
		this.listType = listType;
		this.source = source;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {

		String str = responseBody == null ? "" : new String(responseBody);
		// Without a listener the response is ignored and the database is not changed.
		if (theClass.listener != null) {
			TopicListModel model = AccountApi.parseJson(str, TopicListModel.class);
			if (model == null) {
				// Each failure path passes a non-null model, here an empty one, so listeners never
				// receive null from this handler.
				theClass.listener.onFailure(new TopicListModel());
				return;
			}
			// Set before either callback, so the listener sees it on both success and failure.
			model.isRefresh = refresh;
			if (model.status == 0) {
				if (refresh) {
					// Only rows with this handler's status are removed, so other lists sharing the
					// table keep theirs. The delete runs before the insert, so the fresh rows
					// survive.
					theClass.context2.getContentResolver().delete(CircleModel.Columns.URI,
							"status = ?",
							new String[] { String.valueOf(status) });
				}

				ArrayList<CircleModel> circles = new ArrayList<CircleModel>();
				// The array is sized to every topic, and usable entries are packed from the front;
				// only those are inserted.
				ContentValues[] contentValues = new ContentValues[model.result.topics.size()];
				int size = model.result.topics.size();
				// count tracks how many rows were filled. For example, 5 topics with 2 skipped
				// give count 3, and only contentValues[0] to [2] are inserted.
				int count = 0;

				for (int i = 0; i < size; i++) {

					CircleModel circle = new CircleModel();
					PostItem postItem = model.result.topics.get(i);
					if (postItem == null || postItem.topic == null || postItem.author == null) {
						continue; // 跳过内容不完整的帖子
					}

					// For listType 2 this takes the reply's content when a reply is present; every
					// other list stores an empty string.
					if (listType == 2) {
						if (model.result.topics.get(i).reply != null) {
							circle.myReplyContent = model.result.topics.get(i).reply.content;
						}
					} else {
						circle.myReplyContent = "";
					}

					PostItem item = model.result.topics.get(i);
					circle.postId = item.topic._id;
					circle.postTitle = item.topic.content;
					circle.postContent = item.topic.content;
					circle.postCreateTime = item.topic.createtime;
					circle.postPraiseCount = item.topic.praise_count;
					circle.lastmodify = item.topic.lastmodify;

					circle.postPic = item.topic.image_url;
					if (item.topic.image_urls != null) {
						circle.imageUrls = item.topic.image_urls.toString();
					} else {
						circle.imageUrls = "";
					}

					circle.userGrade = item.author.edu_grade;
					circle.postUpCount = item.topic.support_count;
					circle.postCommentCount = item.topic.reply_count;
					circle.topType = item.topic.top_type;
					circle.title = item.topic.title;
					circle.is_friend = item.author.is_friend;
					circle.userSchool = item.author.edu_school;
					// listType picks the row status. For listType 0, source 1, 2 and 3 give status
					// 1, 2 and 7; listType 1 gives 3, 4 gives 8, 3 gives 5 and 2 gives 6.
					if (listType == 0) {
						circle.userAvatar = model.result.topics.get(i).author.profile_image_url;
						circle.tag_id = model.result.topics.get(i).topic.tag_id;
						if (source == 1) {
							circle.status = 1;
						} else if (source == 2) {
							circle.status = 2;
						} else if (source == 3) {
							circle.status = 7;// 热门圈子 帖子
						}
						circle.userId = model.result.topics.get(i).topic.author_id;
						circle.userName = model.result.topics.get(i).author.loginname;
						circle.userGender = model.result.topics.get(i).author.gender;
					} else if (listType == 1) {
						circle.tag_id = model.result.topics.get(i).topic.tag_id;
						circle.status = 3;
						// When the presenter's refresh flag is set, author fields come from the
						// friend-detail screen; otherwise they come from the logged-in user in
						// preferences. If that source is missing, the fields stay unset.
						if (theClass.refresh) {
							// This cast requires context2 to be a FriendDetailNewActivity whenever
							// listType is 1 and the presenter's refresh flag is set.
							FriendDetailNewActivity friendDetailNewActivity = (FriendDetailNewActivity) theClass.context2;
							if (friendDetailNewActivity.friendDetail != null
									&& friendDetailNewActivity.friendDetail.result.user_info != null) {
								FriendDetailModel mode = friendDetailNewActivity.friendDetail;
								circle.userAvatar = mode.result.user_info.profile_image_url;
								circle.userId = mode.result.user_info.user_id;
								circle.userName = mode.result.user_info.loginname;
								circle.userGrade = mode.result.user_info.edu_grade;
								circle.userSchool =  mode.result.user_info.edu_school;
								// Gender arrives as a string here. A value of 1 or 2 keeps that
								// number, and anything else becomes 0.
								if ("1".equals(mode.result.user_info.gender)) {
									circle.userGender = 1;

								} else if ("2".equals(mode.result.user_info.gender)) {
									circle.userGender = 2;
								} else {
									circle.userGender = 0;
								}

							}
						} else {
							UserInfo user = AppPreferences.getUser(theClass.context2);
							if (user != null) {
								circle.userAvatar = user.getProfile_image_url();
								circle.tag_id = model.result.topics.get(i).topic.tag_id;
								circle.userId = user.getUser_id();
								circle.userName = user.getLoginname();
								circle.userGender = user.getGender();
							}
						}
					} else if (4 == listType) {
						circle.tag_id = model.result.topics.get(i).topic.tag_id;
						circle.status = 8;
						// Author fields come from the logged-in user, so these rows show the
						// current user as author; if there is no stored user, they stay unset.
						UserInfo user = AppPreferences.getUser(theClass.context2);
						if (user != null) {
							circle.userAvatar = user.getProfile_image_url();
							circle.tag_id = model.result.topics.get(i).topic.tag_id;
							circle.userId = user.getUser_id();
							circle.userName = user.getLoginname();
							circle.userGender = user.getGender();
						}
					} else if (listType == 3) {
						circle.tag_id = model.result.topics.get(i).topic.tag_id;
						circle.status = 5;
						circle.userId = model.result.topics.get(i).topic.author_id;
						circle.userName = model.result.topics.get(i).author.loginname;
						circle.userGender = model.result.topics.get(i).author.gender;
					} else if (listType == 2) {
						circle.status = 6;
						circle.tag_id = model.result.topics.get(i).topic.tag_id;
						circle.userId = model.result.topics.get(i).topic.author_id;
						circle.userName = model.result.topics.get(i).author.loginname;
						circle.userGender = model.result.topics.get(i).author.gender;
					}
					// Every list row gets an empty replyId, marking it as a top-level post and
					// keeping it apart from replies, which are stored under a post id.
					circle.replyId = "";
					circle.isSupport = model.result.topics.get(i).support ? 1 : 0;
					circles.add(circle);

					Context context = theClass.context2;
					// The same fields are copied into a ContentValues row for the provider; isTemp
					// is not among them.
					ContentValues values = new ContentValues();
					values.put("postId", circle.postId);
					values.put("postTitle", circle.postTitle);
					values.put("postContent", circle.postContent);
					values.put("postPic", circle.postPic);
					values.put("postCreateTime", circle.postCreateTime);
					values.put("postUpCount", circle.postUpCount);
					values.put("postCommentCount", circle.postCommentCount);
					values.put("userId", circle.userId);
					values.put("userAvatar", circle.userAvatar);
					values.put("userName", circle.userName);
					values.put("userGender", circle.userGender);
					values.put("userGrade", circle.userGrade);
					values.put("status", Integer
							.valueOf(circle.status));
					values.put("isSupport", circle.isSupport);
					values.put("replyId", circle.replyId);
					values.put("circle_tag_id", circle.tag_id);
					values.put("topType", circle.topType);
					values.put("lastmodify", circle.lastmodify);
					values.put("myReplyContent", circle.myReplyContent);
					values.put("title", circle.title);
					values.put("is_friend", circle.is_friend);
					values.put("imageUrls", circle.imageUrls);
					values.put("userSchool", circle.userSchool);
					values.put("postPraiseCount",  circle.postPraiseCount);
					// count is advanced only for topics that passed the completeness check, so
					// filled rows are packed from index 0.
					contentValues[count++] = values;
				}

				// Arrays.copyOf trims the array to count, so the null slots left by skipped topics
				// never reach bulkInsert.
				theClass.context2.getContentResolver().bulkInsert(CircleModel.Columns.URI,
						Arrays.copyOf(contentValues, count));
				// Called after the bulk insert, so the listener can read the new rows.
				theClass.listener.onSuccess(model);

			} else {
				// A non-zero status writes nothing, even on refresh, so the previous rows remain.
				theClass.listener.onFailure(model);
			}
		}
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
		if (theClass.listener != null) {
			TopicListModel model = new TopicListModel();
			theClass.listener.onFailure(model);
		}

	}

}

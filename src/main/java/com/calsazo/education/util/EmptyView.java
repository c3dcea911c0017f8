/*
 * Builds a placeholder view for an empty pull-to-refresh list and picks its wording from the list
 * kind fixed at construction (emptyType). onResult and showSubState first store title and message
 * text in fields, then post a Runnable to the UI thread. That Runnable reads those fields and the
 * cached widgets to draw one screen: state 0 clears it, 1 shows a network error, 2 shows no data
 * and 4 shows loading. Because the context is cast to Activity to post that work, the context
 * passed in must be an Activity.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;

/**
 * T may be any pull-to-refresh wrapper whose inner view is a ListView, which is what allows
 * setEmptyView to be called on it in the constructor.
 */
public class EmptyView <T extends PullToRefreshAdapterViewBase<? extends ListView>>extends ResultListener{


	/**
	 * The Activity cast in onResult and showSubState is made on this context, and the click
	 * listeners and AppPreferences also read it through the updaters.
	 */
	Context context;
	T listView;

	/**
	 * These STATE_ values are list kinds for emptyType, not values of the state argument to
	 * onResult; 18 to 20 and 24 are not defined here.
	 */
	public static int STATE_NONE = 0;
	public static int STATE_NO_POSTS = 1;
	public static int STATE_NO_CONSUMPTION = 2;

	public static int STATE_NO_FILTER_MATCH = 3;
	public static int STATE_NO_NEW_MESSAGES = 4;
	public static int STATE_NO_PRESET_TUITION = 5;
	public static int STATE_NO_COMMENTS = 6;
	public static int STATE_NO_MATCHING_TEACHER_FILTER = 7;
	public static int STATE_NO_FOLLOWED_TEACHER = 8;
	public static int STATE_NO_MATCHING_TEACHER = 9;
	public static int STATE_NO_RECOMMENDED_VIDEO = 10;
	public static int STATE_NO_MATCHING_VIDEO = 11;
	public static int STATE_NO_MATCHING_VIDEO_LIST = 12;
	public static int STATE_NO_PURCHASED_PROBLEM_SET = 13;
	public static int STATE_NO_PROBLEM_SET_ITEMS = 14;
	/**
	 * Types 15 and 16 have no text branch in onResult; EmptyViewUpdater shows the recommend layout
	 * for them instead.
	 */
	public static int STATE_FRIEND_LIST_WITH_RECOMMEND = 15;
	public static int STATE_FRIEND_LIST_WITH_RECOMMEND_ALT = 16;
	public static int STATE_UNFOLLOWED_USER = 17;
	public static int STATE_NO_INTERACTION = 21;
	public static int STATE_NO_INTERACTION_ALT = 22;
	public static int STATE_NO_QUESTIONS_TO_TEACHER = 23;
	public static int STATE_NO_COURSE_PROBLEM_SET = 25;
	public static int STATE_NO_FRIEND_REQUEST = 26;
	public static int STATE_NO_LIKES = 27;
	public static int STATE_NO_NEARBY_FRIENDS = 28;
	public static int STATE_NO_PLAYED_PROBLEM_SET = 29;
	public static int STATE_NO_FAVORITES = 30;
	public static int STATE_NO_RELATED_TOPICS = 31;

	/**
	 * Fixed at construction; onResult uses it to choose text and the updaters use it to choose
	 * icons and layouts.
	 */
	int emptyType;
	/**
	 * These start empty, so a type with no branch in onResult shows empty text; they keep their
	 * values across calls, so a branch that sets only the title keeps the earlier message.
	 */
	String emptyTitleText = "";
	String emptyMessageText = "";
	/**
	 * Set only for types 26, 27 and 28, and read only by the social-callout path of
	 * EmptyViewUpdater.
	 */
	String socialTitleText;
	String socialSubtitleText;

	/**
	 * Root of the inflated layout; every widget field below is looked up from it once, in the
	 * constructor.
	 */
	View emptyView;
	RelativeLayout contentLayout;
	RelativeLayout recommendLayout;
	RelativeLayout socialLayout;
	ImageView emptyIcon;
	TextView emptyTitleView;
	TextView emptyMessageView;
	TextView socialTitleView;
	TextView socialAction;
	Button actionButton;

	/**
	 * Assigned only by LegacyEmptyViewUpdater when it starts the loading animation.
	 */
	AnimationDrawable loadingAnimation = null;

	public static int MODE_DEFAULT = 0;
	public static int MODE_SOCIAL = 1;
	/**
	 * Evaluates to 2.
	 */
	public static int MODE_SOCIAL_ALT = MODE_SOCIAL + 1;
	public static int MODE_LOADING = 4;

	/**
	 * Inflates the layout and caches its children so that the updaters can reach them directly;
	 * with a null listView the view is still built but is not attached to any list.
	 */
	public EmptyView(T listView, Context context, int emptyType) {

		this.listView = listView;
		this.context = context;
		this.emptyType = emptyType;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		emptyView = inflater.inflate(R.layout.empty_view, null);
		contentLayout = (RelativeLayout)emptyView.findViewById(R.id.rv_content);
		emptyIcon = (ImageView)emptyView.findViewById(R.id.iv_empty);
		emptyTitleView = (TextView)emptyView.findViewById(R.id.tv_tip_title);
		emptyMessageView = (TextView)emptyView.findViewById(R.id.tv_tip_message);
		recommendLayout = (RelativeLayout)emptyView.findViewById(R.id.llayout_add);
		socialLayout = (RelativeLayout)emptyView.findViewById(R.id.status_callout);
		socialTitleView = (TextView)emptyView.findViewById(R.id.status_headline);
		socialAction = (TextView)emptyView.findViewById(R.id.status_body);
		actionButton = (Button)emptyView.findViewById(R.id.btn_action);
		if (listView != null) {
			listView.setEmptyView(emptyView);
		}
	}

    /**
     * Can be called from any thread, because the widget work is posted with runOnUiThread after
     * the text is chosen. For example, emptyType 6 with state 2 stores the comment texts, and the
     * updater then shows them with the no-comment icon.
     */
    @Override
    public final void onResult(final int state) {
    	// Each branch writes to the text fields for its type: types 26 to 28 write the social
    	// fields instead, and type 29 sets only the title.
    	if (emptyType == STATE_NO_POSTS) {
    		emptyTitleText = "没有发帖记录";
    		emptyMessageText = "去逛逛发帖吧";
		} else if (emptyType == STATE_NO_CONSUMPTION) {
			emptyTitleText = "没有消费记录";
			emptyMessageText = " 购买音频，享受名师辅导吧";
		} else if (emptyType == STATE_NO_NEW_MESSAGES) {
			emptyMessageText = "去别处转转，有消息通知你吧";
			emptyTitleText = "没有新消息";
		} else if (emptyType == STATE_NO_FILTER_MATCH) {
			emptyMessageText = "没有符合条件的题目";
			emptyTitleText = "换个筛选条件吧";
		} else if (emptyType == STATE_NO_PRESET_TUITION) {
			emptyTitleText = "没有消费记录";
			emptyMessageText = "预存学费，享受家教辅导吧";
		} else if (emptyType == STATE_NO_COMMENTS) {
			emptyTitleText = "还没有人评论喔~";
			emptyMessageText = "发表你的评论，帮助老师讲的更好！";
		} else if (emptyType == STATE_NO_MATCHING_TEACHER_FILTER) {
			emptyTitleText = "没有对应的老师哦~";
			emptyMessageText = "看看名字是否完整，是否写对啦？";
		} else if (emptyType == STATE_NO_FOLLOWED_TEACHER) {
			emptyTitleText = "暂时未关注名师";
			emptyMessageText = "快去关注名师，享受名师辅导吧";
		} else if (emptyType == STATE_NO_MATCHING_TEACHER) {
			emptyTitleText = "没有符合条件的老师";
			emptyMessageText = "换个筛选条件吧";
		} else if (emptyType == STATE_NO_RECOMMENDED_VIDEO) {
			emptyTitleText = "没有推荐的视频";
			emptyMessageText = "设置下个人信息、拍拍题试试";
		} else if (emptyType == STATE_NO_MATCHING_VIDEO) {
			emptyTitleText = "没有符合条件的视频";
			emptyMessageText = "换个筛选条件吧";
		} else if (emptyType == STATE_NO_MATCHING_VIDEO_LIST) {
			emptyTitleText = "没有符合条件的视频";
			emptyMessageText = "换个筛选条件吧";
		} else if (emptyType == STATE_NO_QUESTIONS_TO_TEACHER) {
			emptyTitleText = "没有向老师提问哦 ~";
			emptyMessageText = "难题随时问，名师帮你排忧解惑";
		} else if (emptyType == STATE_NO_INTERACTION_ALT) {
			emptyTitleText = "没有互动记录哦";
			emptyMessageText = "购买名师讲解后，即可与名师互动学习";
		} else if (emptyType == STATE_NO_PURCHASED_PROBLEM_SET) {
			emptyTitleText = "没有购买习题集哦";
			emptyMessageText = "快去购买名师精心编辑的习题集吧";
		}else if (emptyType == STATE_NO_PLAYED_PROBLEM_SET) {
			emptyTitleText = "没有播放过习题集哦";
		}else if (emptyType == STATE_NO_PROBLEM_SET_ITEMS) {
			emptyTitleText = "没有习题集题目哦";
			emptyMessageText = "";
		}else if (STATE_NO_COURSE_PROBLEM_SET == emptyType) {
			// Wraps the grade and subject from preferences in a font tag; EmptyViewUpdater passes
			// the title through Html.fromHtml only for this type, so the tag is rendered rather
			// than shown as text.
			emptyTitleText = "很遗憾，暂时没有 <font color=\"#3689d5\">"+ AppPreferences.getExerciseGradeSubject(context) + "</font> 习题集";
			emptyMessageText = "";
		} else if (STATE_UNFOLLOWED_USER == emptyType) {
			emptyTitleText = "当前用户尚未关注任何老师";
			emptyMessageText = "换个用户看看吧";
		} else if (STATE_NO_FRIEND_REQUEST == emptyType) {
			socialTitleText = "没有新的好友请求";
			socialSubtitleText = "去”逛逛“里发帖，增加个人曝光度";
		} else if (STATE_NO_LIKES == emptyType) {
			socialTitleText = "今天暂时没有人赞你";
			socialSubtitleText = "去”逛逛“里发帖，增加个人曝光度";
		} else if (STATE_NO_NEARBY_FRIENDS == emptyType) {
			socialTitleText = "附近暂时没有未加好友的小伙伴";
			socialSubtitleText = "推荐更多同学来用学习宝吧";
		} else if (STATE_NO_FAVORITES == emptyType) {
			emptyTitleText = "很遗憾，暂时没有收藏内容";
			emptyMessageText = "快到学习圈-推荐列表里看看吧~";
		} else if (STATE_NO_RELATED_TOPICS == emptyType) {
			emptyTitleText = "没有相关专题内容";
			emptyMessageText = "到学习圈-推荐列表里看看吧~";
		}

		((Activity)context).runOnUiThread(new EmptyViewUpdater(this, state));

    }

	/**
	 * Only for STATE_NO_POSTS does listPos 1, 2 or 3 switch to the posts, comments or likes
	 * wording; any other position or type keeps the current text. info is passed as the state of
	 * LegacyEmptyViewUpdater.
	 */
	public final void showSubState(final int info, final int listPos) {
		if (emptyType == STATE_NO_POSTS) {
			if (listPos == 1) {
				emptyTitleText = "没有发帖记录";
				emptyMessageText = "去逛逛发帖吧~";
			} else if (listPos == 2) {
				emptyTitleText = "没有评论记录";
				emptyMessageText = "去评论感兴趣的帖子吧~";
			} else if (listPos == 3) {
				emptyTitleText = "没有赞的记录";
				emptyMessageText = "去逛逛点赞感兴趣的帖子吧~";
			}
		}
		((Activity)context).runOnUiThread(new LegacyEmptyViewUpdater(this, info));
	}

}

/*
 * Teacher-list footer that inflates teacher_footer_view and attaches it to a pull-to-refresh list.
 * Through the onResult callback overridden from ResultListener, it switches among loading, prompt
 * and empty containers. The prompt state wires the follow button and nearby layout to listener
 * classes that read this object's context.
 */
package com.calsazo.education.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.calsazo.education.R;

/**
 * 老师的尾部对象
 *
 * @param <T> 下拉刷新列表
 */
public final class TeacherFooterView<T extends PullToRefreshAdapterViewBase<? extends ListView>> extends ResultListener {

	private RelativeLayout loadingContainer;
	private RelativeLayout promptContainer;
	private ImageView loadingImage;
	private TextView loadingText;
	private ImageView iconImage;
	private Button followButton;
	private LinearLayout nearbyLayout;
	/**
	 * The values 1, 2 and 4 match onResult's cases; case 0 has no named constant.
	 */
	public static int STATE_EMPTY = 1;
	public static int STATE_PROMPT = 1 << 1;
	public static int STATE_LOADING = 1 << 2;
	int mode;
	View rootView;
	T listView;
	private RelativeLayout emptyContainer;
	private TextView emptyText;
	Context context;

	public TeacherFooterView(T listView, Context context, int mode) {
		this.listView = listView;
		this.context = context;
		this.mode = mode;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.teacher_footer_view, null);

		loadingContainer = (RelativeLayout) rootView.findViewById(R.id.loading_container);
		promptContainer = (RelativeLayout) rootView.findViewById(R.id.prompt_container);
		emptyContainer = (RelativeLayout) rootView.findViewById(R.id.empty_container);
		loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
		loadingText = (TextView) rootView.findViewById(R.id.loading_text);
		iconImage = (ImageView) rootView.findViewById(R.id.icon_image);
		followButton = (Button) rootView.findViewById(R.id.follow_button);
		nearbyLayout = (LinearLayout) rootView.findViewById(R.id.nearby_layout);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);

		// A null list leaves the footer built but not attached.
		if (null != this.listView) {
			this.listView.a(rootView);
		}
	}

	/**
	 * 根据不同的状态切换尾部的显示
	 *
	 * @param responseCode 状态代码
	 */
	@Override
	public final void onResult(int responseCode) {
		// Codes other than 0, 1, 2 and 4 change nothing. Code 0 only clears the loading image and
		// text, without touching visibility.
		switch (responseCode) {
			case 0:
				this.loadingImage.setImageResource(0);
				this.loadingText.setText("");
				break;

			case 1:
				// Shows the empty container with a message that the teacher has posted nothing
				// new.
				this.emptyText.setText("老师没有发布新动态");
				this.promptContainer.setVisibility(View.GONE);
				this.emptyContainer.setVisibility(View.VISIBLE);
				this.loadingContainer.setVisibility(View.GONE);
				break;
			// Each call makes fresh listeners, replacing those from earlier calls. The follow
			// listener opens RecommendTeacherActivity for a result.
			case 2:
				this.promptContainer.setVisibility(View.VISIBLE);
				this.emptyContainer.setVisibility(View.GONE);
				this.loadingContainer.setVisibility(View.GONE);
				iconImage.setBackgroundResource(R.drawable.icon_nodynamic_1);
				followButton.setText("关注教师，重要消息早知道");
				followButton.setOnClickListener(new FollowTeacherClickListener(TeacherFooterView.this));
				nearbyLayout.setOnClickListener(new NearbyClickListener(TeacherFooterView.this));
				break;
			case 4:
				this.promptContainer.setVisibility(View.GONE);
				this.emptyContainer.setVisibility(View.GONE);
				this.loadingContainer.setVisibility(View.VISIBLE);
				// 加载动画帧
				loadingImage.setImageResource(R.anim.loading_anim);
				// The resource is set first so that getDrawable returns the animation; the cast
				// needs loading_anim to be an animation-list.
				AnimationDrawable myAn = (AnimationDrawable) loadingImage.getDrawable();
				myAn.start();
				loadingText.setText("正在加载...");
			// Case 4 falls through to here, and default only breaks.
			default:
				break;
		}
	}
}

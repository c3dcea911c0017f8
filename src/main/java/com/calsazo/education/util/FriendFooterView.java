/*
 * Builds and drives the footer of a pull-to-refresh friend list. The constructor inflates
 * friend_footer_view, caches its subviews and attaches the root to the list through listView.a.
 * setState then shows one of four containers (loading, error, no-friend prompt or content) and
 * wires buttons to listener classes. Those listeners read this object's context field, so the
 * context must stay usable while the footer is shown.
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
 * 好友列表的尾部
 *
 * @param <T> 下拉刷新列表
 */


public final class FriendFooterView<T extends PullToRefreshAdapterViewBase<? extends ListView>>
{

	private RelativeLayout loadingContainer;
	private RelativeLayout contentContainer;
	private RelativeLayout noFriendContainer;
	private RelativeLayout errorContainer;
	private TextView messageText;
	private ImageView loadingImage;
	private TextView loadingText;
	private ImageView iconImage;
	private TextView emptyText;
	private Button firstActionButton;
	private Button secondActionButton;
	private LinearLayout actionLayout;
	/**
	 * STATE_EMPTY (1) and STATE_PROMPT (2) equal setState's error and prompt cases; case 0 has no
	 * named constant.
	 */
	public static int STATE_EMPTY = 1;
	public static int STATE_PROMPT = 1 << 1;
	/**
	 * Evaluates to 4, matching the loading case in setState.
	 */
	public static int STATE_LOADING = 1 << 2;
	int mode;
	View rootView;
	T listView;
	/**
	 * Package-private so the listener classes can read it when clicked.
	 */
	Context context;

	public FriendFooterView(T listView, Context context)
	{
		this.listView = listView;
		this.context = context;
		this.mode = 0;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.friend_footer_view, null);

		// Fields and ids cross over here: contentContainer holds prompt_container, errorContainer
		// holds empty_container and noFriendContainer holds content_container. Check the layout
		// ids rather than the field names when editing.
		loadingContainer = (RelativeLayout) rootView.findViewById(R.id.loading_container);
		contentContainer = (RelativeLayout) rootView.findViewById(R.id.prompt_container);
		errorContainer = (RelativeLayout) rootView.findViewById(R.id.empty_container);
		noFriendContainer = (RelativeLayout) rootView.findViewById(R.id.content_container);
		messageText = (TextView) rootView.findViewById(R.id.empty_text);
		loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
		loadingText = (TextView) rootView.findViewById(R.id.loading_text);
		iconImage = (ImageView) rootView.findViewById(R.id.icon_image_note);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text_note);
		firstActionButton = (Button) rootView.findViewById(R.id.button_enter_circel);
		secondActionButton = (Button) rootView.findViewById(R.id.follow_button);
		actionLayout = (LinearLayout) rootView.findViewById(R.id.nearby_layout);

		// With a null list, the footer is still inflated but not attached.
		if (null != this.listView){
			this.listView.a(rootView);
		}
	}

	/**
	 * i picks the state, and j matters only when i is 2. Values of i other than 0, 1, 2 and 4
	 * leave the view untouched.
	 */
	public final void setState(int i, int j)
	{
		switch (i)
		{
			// Clears the loading image and text but leaves every container's visibility as it was.
			case 0:
				this.loadingImage.setImageResource(0);
				this.loadingText.setText("");
				break;

			case 1:
				this.messageText.setText("网络不给力，请稍后重试");
				this.loadingContainer.setVisibility(View.GONE);
				this.contentContainer.setVisibility(View.GONE);
				this.errorContainer.setVisibility(View.VISIBLE);
				this.noFriendContainer.setVisibility(View.GONE);
				break;

			case 2:
				this.loadingContainer.setVisibility(View.GONE);
				this.errorContainer.setVisibility(View.GONE);
				// A j of 1 shows the no-likes prompt with the enter-circle button. Each call sets
				// a new listener, replacing the button's previous one.
				if (j == 1)
				{
					this.noFriendContainer.setVisibility(View.VISIBLE);
					this.contentContainer.setVisibility(View.GONE);
					this.iconImage.setBackgroundResource(R.drawable.icon_nodynamic_2);
					this.emptyText.setText("今天暂时没有人赞你");
					this.firstActionButton.setOnClickListener(new EnterCircleClickListener(FriendFooterView.this));
					break;
				}


				if (j == 0)
				{
					this.noFriendContainer.setVisibility(View.VISIBLE);
					this.contentContainer.setVisibility(View.GONE);
					this.iconImage.setBackgroundResource(R.drawable.icon_nodynamic_3);
					this.emptyText.setText("没有新的好友请求");
					this.firstActionButton.setOnClickListener(new EnterCircleFromFriendClickListener(FriendFooterView.this));
					break;
				}
				// Any j other than 0 or 1 reaches here and shows the content container with the
				// find-friend and nearby handlers.
				this.noFriendContainer.setVisibility(View.GONE);
				this.contentContainer.setVisibility(View.VISIBLE);
				this.secondActionButton.setOnClickListener(new FindFriendClickListener(FriendFooterView.this));
				this.actionLayout.setOnClickListener(new NearbyFriendClickListener(FriendFooterView.this));
				break;

			case 4:
				this.contentContainer.setVisibility(View.GONE);
				this.errorContainer.setVisibility(View.GONE);
				this.noFriendContainer.setVisibility(View.GONE);
				this.loadingContainer.setVisibility(View.VISIBLE);
				// 加载动画帧
				this.loadingImage.setImageResource(R.anim.loading_anim);
				// The resource is set first so that getDrawable returns the inflated animation;
				// the cast requires loading_anim to be an animation-list drawable.
				AnimationDrawable animationDrawable = (AnimationDrawable)this.loadingImage.getDrawable();
				animationDrawable.start();
				this.loadingText.setText("正在加载...");
				break;
		}
	}
}

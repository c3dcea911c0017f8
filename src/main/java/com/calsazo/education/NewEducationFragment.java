/*
 * A fragment with a one-tab indicator, whose only title is the search-history string, and an
 * action image button. createContentView inflates the layout, keeps it in realFragment, wires the
 * button and the indicator, and sets displayMode to 1 on first launch or 0 otherwise. selectTab
 * adds an AllHistoryFragment to fl_content_container on its first call and shows that fragment on
 * later calls. A chained animation listener can play a restore animation on realFragment and make
 * it visible when that animation ends. Page start and end are reported to MobclickAgent on resume
 * and pause.
 */
package com.calsazo.education;

import android.content.res.Resources;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calsazo.education.data.DataChangeObserver;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.widget.FrameFragment;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator2;

public class NewEducationFragment extends FrameFragment implements View.OnClickListener {

	protected TabPageIndicator2 tabIndicator;
	public FrameFragment historyFragment;

	/**
	 * titleRes and iconRes are parallel arrays with one entry each, and getTitle always reads
	 * index 0.
	 */
	protected static final int[] titleRes = new int[] {
			R.string.search_history };

	protected static final int[] iconRes = new int[] {
			R.drawable.icon_tab_history_selector,
	};

	/**
	 * Because the field is static, one value is shared by every instance, and the indicator starts
	 * on it.
	 */
	private static int  selectedTab = 0;

	public final CharSequence getTitle() {
		Resources res = getResources();
		return res.getString(titleRes[0]);
	}
	private ImageView actionButton;
	/** This fragment's view, which the restore animation shows again. */
	View realFragment;

	private int tabIndex = 0;
	private DataChangeObserver contentObserver = null;
	private int scrollPosition = 0;
	private int lastPosition = 0;
	private int displayMode = 0;

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View realContent = inflater.inflate(R.layout.fragment_new_education, null);
		realFragment = realContent;

		actionButton = (ImageView) realContent.findViewById(R.id.edu_img_action);
		actionButton.setOnClickListener(this);

		// tab indicator
		tabIndicator = (TabPageIndicator2) realContent.findViewById(R.id.indicator);
		tabIndicator.setCurrentItem(selectedTab);
		tabIndicator.setAdapter(this);

		if (AppConstants.isFirstLaunch) {
			displayMode = 1;
		} else {
			displayMode = 0;
		}

		return realContent;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected final void initViews() {
	}

	@Override
	public final void loadData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(NewEducationFragment.class.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(NewEducationFragment.class.getName());
	}

	@Override
	public void onDestroy() {
		// The observer is unregistered only when an activity and an observer both exist.
		// getActivity returns null once the fragment is detached.
		if (getActivity() != null && contentObserver != null) {
			getActivity().getApplicationContext().getContentResolver().unregisterContentObserver(contentObserver);
		}
		super.onDestroy();
	}

	Animation animation = null;
	/**
	 * When the first animation ends, this loads restore_action_bar and runs it on realFragment,
	 * then makes realFragment visible when that second animation ends. Nothing happens if the
	 * fragment has lost its activity by then.
	 */
	final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (getActivity() != null) {
				Animation currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.restore_action_bar);
				currentAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						realFragment.setVisibility(View.VISIBLE);
					}
				});
				realFragment.startAnimation(currentAnimation);
			}
		}
	};

	public final void selectTab(int index) {
		// The index is recorded even when no activity is attached, in which case no transaction
		// runs.
		tabIndex = index;
		if (getActivity() != null) {
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

			// On the first call historyFragment is null, so it is created and added. On later
			// calls it is hidden and then shown within the same transaction.
			if (historyFragment != null) {
					transaction.hide(historyFragment);
			}

			if (historyFragment == null) {
				historyFragment = new AllHistoryFragment();
				transaction.add(R.id.fl_content_container, historyFragment);
			} else {
				transaction.show(historyFragment);
			}
			// commitAllowingStateLoss lets the transaction run after the state has been saved. If
			// the activity is then recreated, the change is lost.
			transaction.commitAllowingStateLoss();
		}
	}
}

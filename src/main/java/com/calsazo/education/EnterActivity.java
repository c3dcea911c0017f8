package com.calsazo.education;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.MessageApi;
import com.calsazo.education.api.OperMessageApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 逛逛 entry: a banner pager of the hot activities that turns every few seconds, with one dot per
 * banner, and the unread message badge.
 */
public class EnterActivity extends BaseFragmentActivity {
	/**
	 * Time each banner stays before the pager moves on.
	 */
	static final long BANNER_INTERVAL = 3000L;

	Context context;
	ViewPager bannerPager;
	LinearLayout indicatorLayout;
	TextView badgeView;
	int messageCount;

	String[] bannerImageUrls;
	String[] bannerLinkUrls;
	ArrayList<View> bannerViews;
	ImageView[] indicators;

	/**
	 * Written by the scroll thread in advancePage and by PageObserver.
	 */
	final AtomicInteger currentPage = new AtomicInteger(0);
	final PageObserver pageObserver = new PageObserver();
	EnterPageHandler pageHandler;
	/**
	 * The scroll thread runs while autoScrollRunning is set; it moves the pager only while
	 * autoScrollEnabled is set (the screen is in front).
	 */
	volatile boolean autoScrollRunning = false;
	volatile boolean autoScrollEnabled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter);
		context = this;
		bannerPager = (ViewPager) findViewById(R.id.enter_banner_pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.enter_indicators);
		badgeView = (TextView) findViewById(R.id.enter_badge);
		pageHandler = new EnterPageHandler(this);
		bannerPager.setOnPageChangeListener(new EnterPageChangeListener(this));

		OperMessageApi bannerApi = new OperMessageApi(this);
		bannerApi.setListener(new EnterBannerCallback(this));
		bannerApi.loadOperMessages();

		MessageApi messageApi = new MessageApi(this);
		messageApi.setListener(new EnterCountCallback(this));
		messageApi.loadUnreadCount(3);
	}

	/**
	 * Builds one page and one dot per banner image, then starts the scroll thread when there is
	 * more than one banner. Runs on the UI thread.
	 */
	final void showBanners() {
		bannerViews = new ArrayList<View>();
		indicators = new ImageView[bannerImageUrls.length];
		// Cleared first so a second load of the banners does not leave the old dots beside the new
		// ones.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < bannerImageUrls.length; i++) {
			ImageView bannerView = new ImageView(this);
			bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(bannerImageUrls[i], bannerView);
			bannerViews.add(bannerView);

			indicators[i] = new ImageView(this);
			indicators[i].setBackgroundResource(i == 0 ? R.drawable.ic_indicator_on : R.drawable.ic_indicator_off);
			indicatorLayout.addView(indicators[i]);
		}
		// The first dot is the one switched on, so the scroll starts from page 0. An index from
		// the old banners could point past the new ones.
		currentPage.set(0);
		bannerPager.setAdapter(new EnterPagerAdapter(this));
		// The flag keeps a repeat load from starting a second scroll thread. A single banner has
		// nothing to turn to.
		if (bannerViews.size() > 1 && !autoScrollRunning) {
			autoScrollRunning = true;
			autoScrollEnabled = true;
			new Thread(new EnterAutoScrollTask(this)).start();
		}
	}

	/**
	 * Called on the scroll thread: waits one interval, then moves the page index to the next
	 * banner, back to the first after the last.
	 */
	final void advancePage() {
		try {
			Thread.sleep(BANNER_INTERVAL);
		} catch (InterruptedException e) {
			// Once interrupted, the thread stops. With the flag cleared, a later showBanners may
			// start a new one.
			autoScrollRunning = false;
			return;
		}
		// With 3 banners, page 2 moves to (2 + 1) % 3 = 0, the first again.
		currentPage.set((currentPage.get() + 1) % bannerViews.size());
	}

	/**
	 * Keeps the scroll position at the page the user moved to.
	 */
	final class PageObserver {
		void onPageChanged(int page) {
			currentPage.set(page);
		}
	}

	@Override
	public int titleRes() {
		return R.string.account_enter_title;
	}

	@Override
	public void onResume() {
		super.onResume();
		autoScrollEnabled = true;
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		autoScrollEnabled = false;
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		autoScrollRunning = false;
		super.onDestroy();
	}
}

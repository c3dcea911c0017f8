/*
 * Lets a vertical drag collapse or expand a header by scrolling headerView and contentView
 * together between 0 and topHeight, and hands other touches to the children. bindViews and a
 * non-zero setCurrentTopHeight must come first; until then every event goes straight through. Each
 * move scrolls both views by the finger's step, clamped to that range. On release, a 200 ms
 * animation settles the header fully open or fully closed, following the latest drag direction.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calsazo.education.util.Logger;

public class DispatchTouchRl extends RelativeLayout {
	RelativeLayout headerView;
	RelativeLayout contentView;

	private float rawX;
	private float rawY;

	private float downRawX;
	private float downRawY;

	private float prevRawX;
	private float prevRawY;
	private BridgeWebView webView;
	
	/**
	 * Running sum of dy in the current drag direction, which a reversal restarts. For example, 30
	 * plus a step of -5 gives 25; its sign differs from the step's, so the sum becomes -5.
	 */
	float totalDy = 0;

	public DispatchTouchRl(Context context) {
		super(context);
	}

	public DispatchTouchRl(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public DispatchTouchRl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void bindViews(RelativeLayout headerView,
			RelativeLayout contentView, BridgeWebView webView) {
		this.headerView = headerView;
		this.contentView = contentView;
		this.webView = webView;
	}

	private int topHeight;

	public final void setCurrentTopHeight(int height) {
		topHeight = height;
	}

	int settleOffset;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (headerView == null || contentView == null) {
			return super.dispatchTouchEvent(ev);
		}
		if (topHeight == 0) {
			return super.dispatchTouchEvent(ev);
		}
		rawX = ev.getRawX();
		rawY = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = rawX;
			downRawY = rawY;

			prevRawX = rawX;
			prevRawY = rawY;

			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float scrollY = headerView.getScrollY();
			// Positive when the finger moves up, which scrolls the header further closed.
			float dy = prevRawY - rawY;
			
			totalDy += dy;
			if (totalDy * dy < 0) {
				totalDy = dy;
			}

			Logger.logVerbose("value ", " scrollY:" + scrollY + "  mCurrentTopHeight: " + topHeight + "  dy: " + dy + "  mWebView.getScrollY(): " + webView.getScrollY() + " action: " + ev.getAction() + " mCurrentY : " + rawY);

			
			prevRawX = rawX;
			prevRawY = rawY;

			// If the header is fully open and the finger pulls down, or fully closed and it pushes
			// up, there is nothing to scroll here, so the children get the event.
			if (scrollY == 0 && dy < 0) {
				return super.dispatchTouchEvent(ev);
			}
			if (scrollY == topHeight && dy > 0) {
				return super.dispatchTouchEvent(ev);
			}
			if (scrollY == topHeight && dy <= 0 && webView != null
					&& webView.getScrollY() != 0) {
				// 头部滑到最上面了，拦截下滑事件交给子View处理
				return super.dispatchTouchEvent(ev);
			}
			// A release within 10 px of the down point on both axes counts as a tap and reaches
			// the children.
			if (ev.getAction() == MotionEvent.ACTION_UP
					&& Math.abs(downRawX - rawX) < 10
					&& Math.abs(downRawY - rawY) < 10) {
				return super.dispatchTouchEvent(ev);
			}

			if (scrollY >= 0 && scrollY <= topHeight) {
				//缓动
				if(ev.getAction() == MotionEvent.ACTION_UP){
					
					// Distance left to the chosen end. With topHeight 300 and scrollY 120, this is
					// 180 to close after an upward drag, or -120 to reopen otherwise.
					float valueY;
					if(totalDy >0 ){
						valueY = topHeight - scrollY;
					}else{					
						valueY = -scrollY;
					}
					ValueAnimator slideAnimator = ValueAnimator.ofInt((int) valueY);
					slideAnimator.setInterpolator(new AccelerateInterpolator());
					slideAnimator.addUpdateListener(new SlideAnimationListener(this));
					settleOffset = 0;
					slideAnimator.setDuration(200);
					slideAnimator.start();
					
					Logger.logDebug("sumdy", totalDy + " valueY: " + valueY);
					
					return true;
				}else if (dy + scrollY < 0) {
					dy = -scrollY;
				}
				if (dy + scrollY > topHeight) {
					dy = topHeight - scrollY;
				}
				headerView.scrollBy(0, (int) dy);
				contentView.scrollBy(0, (int) dy);
				return true;
			} else if (scrollY < 0) {
				return super.dispatchTouchEvent(ev);
			}
			
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

}

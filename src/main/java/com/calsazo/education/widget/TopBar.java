/*
 * Top bar with left, centre and right slots inflated into this view. Each setter shows its slot,
 * replaces whatever the slot held with the given view, routes that view's clicks to this bar, and
 * tags the slot true. onClick reads the clicked view's tag as an Integer: 1 goes to the listener's
 * onViewAction, 3 goes to onViewSecondaryAction, and other values are ignored. Callers therefore
 * tag each child with an Integer and set a listener before clicks arrive.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsazo.education.R;

public class TopBar extends FrameLayout implements View.OnClickListener{
	private FrameLayout leftContainer;
	private FrameLayout centerContainer;
	private FrameLayout rightContainer;
	private RelativeLayout barContainer;
	/**
	 * Static, so each new bar overwrites it with its own context.
	 */
	static Context appContext;
	
	private OnViewActionListener listener = null;
	public TopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		appContext = context;
		initView();
	}
	
	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext = context;
		initView();
	}

	public TopBar(Context context) {
		super(context);
		appContext = context;
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflating straight into this view lets the findViewById calls below resolve the slots.
		inflater.inflate(R.layout.top_bar_layout, this);
		leftContainer = (FrameLayout) findViewById(R.id.top_bar_left_container);
		centerContainer = (FrameLayout) findViewById(R.id.top_bar_center_container);
		rightContainer = (FrameLayout) findViewById(R.id.top_bar_right_container);
		barContainer = (RelativeLayout) findViewById(R.id.top_bar_container);
	}
	@Override
	public void onClick(View v) {
		// A null tag fails on unboxing, and a tag that is not an Integer fails the cast.
		int id = (Integer) v.getTag();
		switch (id) {
		case 1:
			listener.onViewAction(v);
			break;
		case 3:
			listener.onViewSecondaryAction(v);
			break;
		}
	}
	public final void setListener(OnViewActionListener globalListener) {
		listener = globalListener;
	}
	
	public final void setLeftView(View child){
		if(leftContainer.getVisibility() != View.VISIBLE){
			leftContainer.setVisibility(View.VISIBLE);
		}
		leftContainer.removeAllViews();
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		child.setOnClickListener(this);
		leftContainer.addView(child);
		leftContainer.setTag(Boolean.valueOf(true));
	}
	
	public final void setCenterView(View child) {
		// Only the centre setter ignores a null child; the left and right setters use the child
		// directly.
		if(child != null){
			if(centerContainer.getVisibility() != View.VISIBLE){
				centerContainer.setVisibility(View.VISIBLE);
			}
			centerContainer.removeAllViews();
			child.setOnClickListener(this);
			centerContainer.addView(child);
			centerContainer.setTag(Boolean.valueOf(true));
		}
	}

	public final void setRightView(View child) {
		if(rightContainer.getVisibility() != View.VISIBLE){
			rightContainer.setVisibility(View.VISIBLE);
		}
		rightContainer.removeAllViews();
		child.setOnClickListener(this);
		rightContainer.addView(child);
		rightContainer.setTag(Boolean.valueOf(true));
	}
}

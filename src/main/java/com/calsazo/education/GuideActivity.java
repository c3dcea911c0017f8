/*
 * Plays a frame animation as a guide screen and, when the guide button is tapped, opens
 * HomeActivity with a fade transition and finishes itself. The screen height is read before the
 * layout is set and is used to move the top layout closer to the top on short screens.
 */
package com.calsazo.education;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GuideActivity extends FragmentActivity implements View.OnClickListener {


	private AnimationDrawable frameAnimation;


	private ImageView guideImage;
	

	private int screenWidth;
	private int screenHeight;
	private RelativeLayout layoutBottom, layoutTop;
	int step=1;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics d = new DisplayMetrics();
		display.getMetrics(d);
		screenWidth = d.widthPixels;
		screenHeight = d.heightPixels;
		setContentView(R.layout.activity_guide);
		
		layoutBottom = (RelativeLayout)findViewById(R.id.layout_bottom);
		layoutTop = (RelativeLayout)findViewById(R.id.layout_top);
		TextView guideButton = (TextView)findViewById(R.id.guide_button);
		guideImage = (ImageView)findViewById(R.id.guide_image_frame);
		
		// On screens at most 800 pixels tall, the top layout gets a 32-pixel top margin, since
		// setMargins takes raw pixels.
		if(screenHeight <= 800){
			RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) layoutTop.getLayoutParams();
			topParams.setMargins(0, 32, 0, 0);
			layoutTop.setLayoutParams(topParams);
		}
		// The image in the layout must carry an AnimationDrawable, or this cast throws
		// ClassCastException; start() begins the frames right away.
		frameAnimation = (AnimationDrawable) guideImage.getDrawable();
		frameAnimation.start();
		
		guideButton.setOnClickListener(this);	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		Intent homeIntent = new Intent(GuideActivity.this, HomeActivity.class);
		GuideActivity.this.startActivity(homeIntent);
		// overridePendingTransition has to come right after startActivity to apply to this switch.
		this.overridePendingTransition(R.anim.fade, R.anim.hold);
		this.finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	 @Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}

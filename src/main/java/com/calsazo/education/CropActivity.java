/*
 * Hosts a CropImageFragment for one image. It copies the image path, the starting orientation and
 * the type from the launching intent into the fragment's arguments. It sets a
 * CropCompleteListener, prepares the fragment and loads the image straight away when
 * init_orientation is 1. Then it places the fragment in the crop container.
 */
package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;

import com.evmera.education.CropImageFragment;
import com.calsazo.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class CropActivity extends BaseFragmentActivity {
	
	private Intent intent;
	private String imagePath;
	private int initOrientation;
	private int type;
	private CropImageFragment cropFragment;
	
	String className = CropActivity.class.getName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// Intent extras are copied into the fragment's arguments under the same keys.
		imagePath = intent.getStringExtra("image-path");
		// Both int extras default to 0 when absent.
		initOrientation = intent.getIntExtra("init_orientation", 0);
		type = intent.getIntExtra("type", 0);
		setContentView(R.layout.fragment_crop);
		CropCompleteListener listener = new CropCompleteListener(CropActivity.this);
    	cropFragment = new CropImageFragment();
    	Bundle bundle = new Bundle();
    	bundle.putString("image-path", imagePath);
    	bundle.putInt("init_orientation", initOrientation);
    	bundle.putInt("type", type);
		if(cropFragment != null) {
			cropFragment.setArguments(bundle);
		}
    	cropFragment.setCropListener(listener);
    	// prepare runs before any loadImage call, and both run before the fragment is attached.
    	cropFragment.prepare();
    	if(1 == initOrientation) {
    		cropFragment.loadImage(imagePath);
    	}
    	// commitAllowingStateLoss does not throw if the activity's state has already been saved,
    	// but the transaction may then be lost on restore.
    	getSupportFragmentManager().beginTransaction().replace(R.id.crop_fragment, cropFragment).commitAllowingStateLoss();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

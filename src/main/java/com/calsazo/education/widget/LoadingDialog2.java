package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calsazo.education.R;

public final class LoadingDialog2 extends Dialog {

	private Context context;

	protected LoadingDialog2() {
		// Dialog is built with a null Context, and the context field is never assigned; the
		// animation is loaded with the dialog's own context.
		super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// inflate layout and animate image.
		setContentView(R.layout.camera_dialog);
		ImageView image = (ImageView) findViewById(R.id.loading_dialog2_image);
		Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
		image.startAnimation(rotateAnim);

		// back press might work.
		setCancelable(true);
	}


	/**
	 * Accepts null; any exception from dismiss, e.g. when the window is no longer attached, is
	 * swallowed.
	 */
	public static void dismissSafely(LoadingDialog2 dialog) {
		try {
			if (dialog != null && dialog.getWindow() != null) {
				dialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			// ignored: dismissing failed
		} catch (Exception e) {
			// ignored: dismissing failed
		}
	}
}

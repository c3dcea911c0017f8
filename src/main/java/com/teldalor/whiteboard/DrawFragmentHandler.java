/*
 * Handler that applies recording messages to a DrawFragment: countdown updates, a screenshot or
 * record-time trigger on the canvas, and control visibility by state.
 */
package com.teldalor.whiteboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressWarnings("HandlerLeak")
public final class DrawFragmentHandler extends Handler {
	
	final DrawFragment fragment;
	
	public DrawFragmentHandler(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int state;
		switch (msg.what) {
		case 998:
			Bundle bundle = (Bundle) msg.obj;
			long current = bundle.getLong("current");
			long maxDuration = bundle.getLong("duration");
			// The remaining value is passed without unit conversion: a duration of 180000 and a
			// current position of 30000 give 150000.
			fragment.updateCountdown(maxDuration - current);
			break;
		case 1000:
			Bundle bundle2 = (Bundle) msg.obj;
			long duration = bundle2.getLong("duration");
			fragment.updateCountdown(duration);
			break;
		case 966:
			fragment.canvas.saveScreenShot();
			break;
		case 988:
			fragment.canvas.setRecTime();
			break;
		case 996:
			state = ((Bundle)msg.obj).getInt("state");
			if(state == 2){
				// State 2 shows the control pad and removes the controller button from the layout.
				fragment.controlPad.setVisibility(View.VISIBLE);
				fragment.controllerButton.setVisibility(View.GONE);
			}else if(state == 3){
				// INVISIBLE hides the pad but keeps its space in the layout; states other than 2
				// and 3 change nothing.
				fragment.controlPad.setVisibility(View.INVISIBLE);
				fragment.controllerButton.setImageResource(R.drawable.control_press);
			}
			break;
		default:
			break;
		}
	}
	
}

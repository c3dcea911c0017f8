package com.teldalor.whiteboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

@SuppressWarnings("HandlerLeak")
public final class AudioPlayHandler extends Handler {

	final AudioPlayFragment fragment;
	
	public AudioPlayHandler(AudioPlayFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			Bundle bundle = (Bundle) msg.obj;
			long duration = bundle.getLong("duration");
			// Integer division by 1000 drops the remainder, so a duration of 61500 gives 61.
			fragment.updateDuration(duration / 1000);
			break;
		case 998:
			Bundle bundle2 = (Bundle) msg.obj;
			long current = bundle2.getLong("current");
			fragment.updateProgress(current / 1000);
			break;
		case 996:
			int state = ((Bundle)msg.obj).getInt("state");
			// States 1 and 2 both show the play image and state 3 shows pause; any other state
			// leaves the button image unchanged.
			if(state == 1 || state == 2){
				fragment.controllerButton.setImageResource(R.drawable.play);
			}else if(state == 3){
				fragment.controllerButton.setImageResource(R.drawable.pause);
			}
			break;
		default:
			break;
		}
	}
	
}

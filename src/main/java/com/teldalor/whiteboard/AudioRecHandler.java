package com.teldalor.whiteboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

@SuppressWarnings("HandlerLeak")
public final class AudioRecHandler extends Handler {

	final AudioRecFragment fragment;
	
	public AudioRecHandler(AudioRecFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			Bundle bundle = (Bundle) msg.obj;
			long duration = bundle.getLong("duration");
			// Integer division by 1000 truncates, so 2999 gives 2.
			fragment.updateDuration(duration / 1000);
			break;
		case 998:
			Bundle bundle2 = (Bundle) msg.obj;
			long current = bundle2.getLong("current");
			fragment.updateProgress(current / 1000);
			break;
		case 996:
			int state = ((Bundle)msg.obj).getInt("state");
			// States 1 and 2 set the play image and state 3 sets pause; other states are ignored.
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

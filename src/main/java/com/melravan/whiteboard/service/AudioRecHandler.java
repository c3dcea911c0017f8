/*
 * Each message first takes one AudioRec from the service queue, waiting for it, and then acts on
 * msg.what. Code 1 counts recorded time up by a second and posts the next tick, or finishes the
 * recording when paused. Code 2 sets up the player and reports the duration. An interrupted wait
 * makes the message do nothing.
 */
package com.melravan.whiteboard.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class AudioRecHandler
extends Handler
{
	final AudioRecService service;

	public AudioRecHandler(AudioRecService asArg, Looper aLooper) {
		super(aLooper); this.service = asArg;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		final int what = msg.what;
		AudioRec r;
		try {
			r = service.queue.take();
		} catch (InterruptedException ie) {
			r = null;
		}
		
		if (r != null) {
			switch (what)
			{
			case 1: {
				if (service.isRecording()) {
					// Past maxDuration, state becomes 2 and duration stops growing.
					if (service.duration > service.maxDuration) {
						service.setState(2);
					}
					else {
						service.duration += 1000L;
					}
					AudioRecService.sendProgress(service, service.duration, service.maxDuration);
				}
				if (!service.isPaused()) {
					AudioRecService.sendDelayedUpdate(service, new AudioRec());
				}
				else {
					AudioRecService.finishRecording(service);
				}
				AudioRecService.sendState(service);
			} break;
			case 2: {
				service.setState(4);
				AudioRecService.sendState(service);
				AudioRecService.createPlayer(service);
				AudioRecService.sendDuration(service);
				service.setState(2);				
			} break;
			default: break;
			}
		}
	}
}

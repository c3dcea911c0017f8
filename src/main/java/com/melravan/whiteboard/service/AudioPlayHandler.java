/*
 * Each message first takes one AudioRec from the service queue, waiting until one is there, and
 * then acts on msg.what. Code 1 moves playback forward by one second and posts the next tick. Code
 * 2 prepares the player and reports its duration. If the wait is interrupted, the message does
 * nothing.
 */
package com.melravan.whiteboard.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class AudioPlayHandler
extends Handler
{
	final AudioPlayService service;

	public AudioPlayHandler(AudioPlayService asArg, Looper aLooper) {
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
				if (service.isPlaying()) {
					// Once the position passes the duration, state becomes 2 and playback rewinds
					// to zero. Otherwise the position grows by 1000 on each tick.
					if (service.currentPosition > service.duration) {
						service.setState(2);
						service.currentPosition = 0;
						service.rewind();
					}
					else {
						service.currentPosition += 1000L;
					}
					AudioPlayService.sendProgress(service, service.currentPosition, service.duration);
				}
				if (!service.isPaused()) {
					AudioPlayService.sendDelayedUpdate(service, new AudioRec());
				}
				AudioPlayService.sendState(service);
			} break;
			case 2: {
				service.setState(4);
				AudioPlayService.sendState(service);
				AudioPlayService.preparePlayer(service);
				AudioPlayService.sendDuration(service);
				service.setState(2);				
			} break;
			default: break;
			}
		}
	}
}

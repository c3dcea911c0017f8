/*
 * Dedicated render thread that runs its own Looper and redraws a PlayerCanvas onto a SurfaceHolder
 * in a loop. setSurface must supply the holder before the loop begins drawing, because
 * RenderHandler reads it on every message.
 */
package com.teldalor.whiteboard;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public final class PlayerRenderThread extends Thread {
	
	SurfaceHolder surfaceHolder;
	PlayerCanvas canvas;
	private Handler handler;
	
	public PlayerRenderThread(String name) {
		super(name);
	}
	
	public void setSurface(final SurfaceHolder holder, final PlayerCanvas playerCanvas) {
		this.surfaceHolder = holder;
		this.canvas = playerCanvas;
	}
	
    @Override
	public void run() {
		// The Looper must exist before RenderHandler is created, since the handler binds to the
		// current thread's looper.
		Looper.prepare();
        handler = new RenderHandler(this);
        requestDraw();
        Looper.loop();
	}
	
	public void requestDraw() {
		// Before run has created the handler, a request is dropped rather than queued.
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}

	public void quitRenderLoop() {
		if (handler != null) {
			// quitSafely, available from API 18, lets messages that are already due finish first;
			// quit drops every pending message.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2){
				handler.getLooper().quitSafely();
			}else{
				handler.getLooper().quit();
			}
		}
	}
	
}

/*
 * Handles draw messages on the render thread. It locks the whole surface, draws the PlayerCanvas
 * into it and posts it, then queues the next draw.
 */
package com.teldalor.whiteboard;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;

final class RenderHandler extends Handler {
	final PlayerRenderThread renderThread;
	
	RenderHandler(PlayerRenderThread renderThread) {
		super();
		this.renderThread = renderThread;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Canvas canvas = null;
		try {
			canvas = renderThread.surfaceHolder.lockCanvas(null);
			synchronized (renderThread.surfaceHolder) {
				// Drawing is skipped when no canvas is attached or the surface could not be
				// locked.
				if (renderThread.canvas != null && canvas != null) {
					renderThread.canvas.onDraw(canvas);
				}
			}
		} finally {
			// Unlocking in finally releases the surface even when onDraw throws.
			if (canvas != null) {
				renderThread.surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
		// Requesting again after each frame keeps redrawing until quitRenderLoop stops the looper.
		renderThread.requestDraw();
	}
	
}

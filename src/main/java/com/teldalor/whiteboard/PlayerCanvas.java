package com.teldalor.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melravan.protobuf.Whiteboard.WBPoint;
import com.melravan.utils.BitmapUtil;

/**
 * Surface that replays a recorded whiteboard. PlayerFragmentHandler feeds it the recorded points
 * as touch events already scaled to this view's pixels, and PlayerRenderThread redraws it over and
 * over. Strokes and pages are changed and drawn under store.lock.
 */
public class PlayerCanvas extends SurfaceView implements SurfaceHolder.Callback {
	StrokeStore store;
	private Stroke currentStroke;
	private PlayerRenderThread renderThread;
	// Each new stroke copies this paint, so one instance serves every stroke.
	private Paint currentPaint = new Paint();
	// Where the question image is drawn, in px.
	private float qimgX = 0f;
	private float qimgY = 0f;

	public PlayerCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		store = new StrokeStore(context);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface gets a new thread, since a finished Java thread cannot be started again.
		renderThread = new PlayerRenderThread("player");
		renderThread.setSurface(holder, this);
		renderThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		renderThread.quitRenderLoop();
		// Dropped, so the next surfaceCreated always starts a fresh thread.
		renderThread = null;
	}

	public void setCurrentPaint(int color, float width) {
		currentPaint.setColor(color);
		currentPaint.setStrokeWidth(width);
	}

	/**
	 * The image keeps the size the recorder gave it (half the screen width), so only its place
	 * comes from the file; the scale is already applied to x and y.
	 */
	public void setQimgXY(float x, float y, float scale) {
		qimgX = x;
		qimgY = y;
	}

	public void addBitmap(String imagePath) {
		int[] wh = BitmapUtil.getBitmapRectByScreen(getContext(), imagePath);
		BitmapStroke stroke = new BitmapStroke(getContext(), "file://"
				+ imagePath, wh[0], wh[1], currentPaint);
		// The callback gets this canvas and the stroke for when the bitmap is loaded.
		stroke.loadBitmap(new PlayerImageCallback(this, stroke));
	}

	/**
	 * A down starts a stroke, moves extend it and an up ends it and keeps it. A stroke recorded
	 * as a single point has no up, so it is kept when the next one starts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		WBPoint.Builder pointBuilder = WBPoint.newBuilder();
		pointBuilder.setX(event.getX());
		pointBuilder.setY(event.getY());
		// Milliseconds since this gesture's down, so every stroke's times start at 0.
		pointBuilder.setTimestamp((int) (event.getEventTime() - event.getDownTime()));
		// The render thread draws under the same lock, so it never sees a half-changed stroke
		// list.
		synchronized (store.lock) {
			int action = event.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				// The previous stroke never got an up, e.g. a single point, so it is kept before
				// being replaced.
				if (currentStroke != null) {
					store.addStroke(currentStroke);
				}
				currentStroke = new Stroke(currentPaint);
			}
			// A move or up with no down before it is dropped.
			if (currentStroke != null) {
				currentStroke.addPoint(pointBuilder.build());
				if (action == MotionEvent.ACTION_UP) {
					store.addStroke(currentStroke);
					currentStroke = null;
				}
			}
		}
		return true;
	}

	/**
	 * Clears the strokes for a new run; the question image stays.
	 */
	public void reset() {
		synchronized (store.lock) {
			store.clearStrokes();
			currentStroke = null;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		synchronized (store.lock) {
			canvas.drawColor(0xfff7f7f7);
			for (BitmapStroke page : store.getPages()) {
				Bitmap bitmap = page.getBitmap();
				// A recycled bitmap cannot be drawn, so that page is skipped.
				if (bitmap != null && !bitmap.isRecycled()) {
					RectF dst = new RectF(page.getBounds());
					// Pages are drawn at the question image's place. The whole source bitmap is
					// scaled into their bounds.
					dst.offset(qimgX, qimgY);
					canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dst, page.getPaint());
				}
			}
			for (Stroke stroke : store.getStrokes()) {
				drawStroke(canvas, stroke);
			}
			// The stroke still being replayed is drawn last, on top of the kept ones.
			if (currentStroke != null) {
				drawStroke(canvas, currentStroke);
			}
		}
	}

	/**
	 * Like the recorder: a dot for a single point, otherwise segments with round ends drawn as
	 * circles.
	 */
	private void drawStroke(Canvas canvas, Stroke stroke) {
		// Half the width, so the circles fill the joins: width 6 gives radius 3.
		float radius = stroke.getPaint().getStrokeWidth() / 2;
		// Strokes made by onTouchEvent get their first point before the lock is let go, so index 0
		// exists.
		WBPoint p0 = stroke.getPoint(0);
		canvas.drawCircle(p0.getX(), p0.getY(), radius, stroke.getPaint());
		for (int i = 1; i < stroke.getPointCount(); i++) {
			WBPoint p1 = stroke.getPoint(i);
			canvas.drawLine(p0.getX(), p0.getY(), p1.getX(), p1.getY(), stroke.getPaint());
			canvas.drawCircle(p1.getX(), p1.getY(), radius, stroke.getPaint());
			p0 = p1;
		}
	}

	public void saveState(Bundle state) {
		// These keys must match the ones restoreState reads.
		state.putFloat("qimgX", qimgX);
		state.putFloat("qimgY", qimgY);
	}

	/**
	 * The strokes come back as the replay runs again; only the place of the image is kept.
	 */
	public void restoreState(Bundle state) {
		// A missing key reads as 0, which puts the image at the top left.
		qimgX = state.getFloat("qimgX");
		qimgY = state.getFloat("qimgY");
	}
}

/*
 * Turns touch input into timed strokes on a whiteboard surface, draws them through a vertically
 * pannable view matrix, and passes each finished stroke to WBWritingFileService. surfaceCreated
 * builds the StrokeStore, stores the canvas size in dip in Utils, loads a background image, shifts
 * the recording clock past any pause and starts a DrawingThread; surfaceDestroyed pauses the
 * service and stops the thread. onTouchEvent and onDraw both hold DrawingLock, and onDraw also
 * takes store.lock inside it. viewMatrix maps canvas coordinates to screen pixels, and
 * inverseViewMatrix is a lazily rebuilt cache of its inverse, discarded whenever viewMatrix
 * changes.
 */
package com.teldalor.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.melravan.protobuf.Whiteboard.WBPoint;
import com.melravan.whiteboard.service.FileToWrite;
import com.melravan.whiteboard.service.WBWritingFileService;
import com.melravan.utils.BitmapUtil;
import com.melravan.utils.PointMath;
import com.melravan.utils.Utils;

public class DrawingCanvas extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Created by start() and dropped by stop(), so every surfaceCreated/surfaceDestroyed cycle
	 * uses a fresh thread object.
	 */
	private DrawingThread timer;
	public final static int MAX_TIMER_COUNT = 1800000;
	public final static int MSG_TIMER = 1;
	StrokeStore store;
	private Stroke currentStroke;
	/**
	 * Maps canvas coordinates, where stroke points are stored, to screen pixels; panning changes
	 * only its vertical translation.
	 */
	private Matrix viewMatrix;
	/**
	 * Cached inverse of viewMatrix; null means stale, and updateInverseViewTransform rebuilds it
	 * on next use.
	 */
	private Matrix inverseViewMatrix;
	/**
	 * Set on touch down and touch up; the first two-finger move after that only clears it and does
	 * not pan.
	 */
	private boolean skipNextPan;
	/**
	 * Holds one of None, Drawing or Panning and picks what ACTION_MOVE and onDraw do.
	 */
	private int touchState;
	/**
	 * Y of the first pointer at the previous pan step; each pan shift is measured from it.
	 */
	private float lastTouchY;
	public final int None = 0;
	public final int Drawing = 1;
	public final int Panning = 2;
	public final int Zooming = 3;
	private int mode;
	private Paint currentPaint = null;
	private Paint debugPaint = null;
	private Paint grayPaint = new Paint();
	private Paint slatePaint = new Paint();
	private Paint redPaint = new Paint();
	private Paint eraserPaint = new Paint();

	// 压力阈值
	public float TranslationPressureThreshold = .2f;

	// 绘制同步锁
	public Object DrawingLock = new Object();

	// 当前录制状态
	public int _recState = 2;
	// 录制起始时间
	private long recordStartTime = 0;

	public int getMode() {
		return mode;
	}

	public DrawingCanvas(Context context) {
		super(context);
		viewMatrix = new Matrix();
		inverseViewMatrix = new Matrix();
		skipNextPan = true;
		initPaints();
	}

	public DrawingCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewMatrix = new Matrix();
		inverseViewMatrix = new Matrix();
		skipNextPan = true;
		initPaints();
	}

	public DrawingCanvas(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		viewMatrix = new Matrix();
		inverseViewMatrix = new Matrix();
		skipNextPan = true;
		initPaints();
	}

	private void initPaints() {
		currentStroke = null;
		touchState = None;
		mode = None;
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		getHolder().addCallback(this);
		setFocusable(true);
		redPaint.setColor(0xfffc6363);
		redPaint.setStrokeWidth(6);
		redPaint.setStyle(Style.FILL_AND_STROKE);
		grayPaint.setColor(0xff333333);
		grayPaint.setStrokeWidth(6);
		grayPaint.setStyle(Style.FILL_AND_STROKE);
		grayPaint.setTextSize(14);
		slatePaint.setColor(0xff73c2fe);
		slatePaint.setStrokeWidth(6);
		slatePaint.setStyle(Style.FILL_AND_STROKE);
		eraserPaint.setColor(0xfff7f7f7);
		eraserPaint.setStrokeWidth(48);
		eraserPaint.setStyle(Style.FILL_AND_STROKE);
		currentPaint = grayPaint;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Reuses the existing thread object if one is set, otherwise creates one bound to this view's
	 * holder.
	 */
	public void start() {
		if (timer == null) {
			timer = new DrawingThread("456");
			timer.setTarget(getHolder(), this);
		}
		timer.start();
	}

	/**
	 * Nulls the thread after quitting its looper so the next start() builds a new one.
	 */
	public void stop() {
		timer.quitLooper();
		timer = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The store is built only once, so strokes survive the surface being destroyed and
		// recreated.
		if (store == null) {
			int canvasWidth = getWidth();
			int canvasHeight = getHeight();
			Context context = this.getContext();
			store = new StrokeStore(context);
		}
		currentPaint = getCurrentPaint();
		debugPaint = getDebugPaint();
		float wfactor = 1.0f;
		float hfactor = 1.0f;
		float width = getWidth();
		float height = getHeight();
		// Both factors are 1.0, so Utils gets the view's exact width and height converted from
		// pixels to dip.
		Utils.setCanvasWidth(wfactor * BitmapUtil.px2dip(
				getContext(), width));
		Utils.setCanvasHeight(hfactor * BitmapUtil.px2dip(
				getContext(), height));
		addBitmap(Utils.getQimgFilePath());

		// 恢复录制
		WBWritingFileService wbfs = WBWritingFileService.getInstance();
		if (wbfs != null) {
			long duration = wbfs.getPauseDuration();
			// Moving the start time forward by the paused duration keeps point timestamps
			// continuous; with a pause of 5000 ms a point drawn 1000 ms after resuming is stamped
			// 5000 ms less than the wall clock difference. A negative duration leaves the start
			// time unchanged and shows a toast.
			if (duration >= 0L) {
				recordStartTime += duration;
			} else {
				Toast.makeText(getContext(), "计算时间间隔出错",
						Toast.LENGTH_LONG).show();
			}
		}
		// 启动绘画线程
		start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		WBWritingFileService wbfs = WBWritingFileService.getInstance();
		if (wbfs != null) {
			wbfs.pause();
		}
		stop();
	}

	/**
	 * Recomputes the inverse only when the cache is null, so callers may call it freely before
	 * every mapping.
	 */
	public void updateInverseViewTransform() {
		if (inverseViewMatrix == null) {
			inverseViewMatrix = new Matrix();
			viewMatrix.invert(inverseViewMatrix);
		}
	}

	/**
	 * Converts a screen pixel to canvas coordinates; with viewMatrix translated by -200 in y and
	 * unscaled, view point (50,100) maps to (50,300).
	 */
	private PointF mapToCanvas(PointF viewPoint) {
		updateInverseViewTransform();
		float[] mappedPoint = new float[2];
		mappedPoint[0] = viewPoint.x;
		mappedPoint[1] = viewPoint.y;
		inverseViewMatrix.mapPoints(mappedPoint);
		return new PointF(mappedPoint[0], mappedPoint[1]);
	}

	public void updateViewTransform(float[] values) {
		viewMatrix.setValues(values);
		inverseViewMatrix = null;
	}

	/**
	 * Returns only the horizontal scale entry; the vertical scale is not read.
	 */
	public float getScale(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int count = event.getPointerCount();
		PointF p = null;
		switch (action) {
		case MotionEvent.ACTION_DOWN: { // one finger down
			synchronized (DrawingLock) {
				float x = event.getX();
				float y = event.getY();
				// Touches inside the left strip that is StrokeStore.getCloseWidth() wide never
				// start a stroke.
				if (x < StrokeStore.getCloseWidth()) {
					return true;
				}
				// Drawing input is taken only when the writing service instance exists and its
				// isPaused() returns true.
				if (!isRecording())
					return true;
				updateInverseViewTransform();
				p = mapToCanvas(new PointF(x, y));
				// The stroke starts empty; the touch-down point is not added, so its first point
				// comes from the first move or from the final up event.
				currentStroke = new Stroke(currentPaint);
				touchState = Drawing;
				lastTouchY = event.getY();
				skipNextPan = true;
			}
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: { // two finger down
			synchronized (DrawingLock) {
				updateInverseViewTransform();
				// Any second finger switches to panning, so the stroke in progress stops taking
				// points and is not stored on release.
				touchState = Panning;
				lastTouchY = event.getY();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			synchronized (DrawingLock) {
				float x = event.getX();
				float y = event.getY();
				if (x < StrokeStore.getCloseWidth()) {
					return true;
				}
				if (!isRecording())
					return true;
				updateInverseViewTransform();
				// 记录笔画特征点
				if (touchState == Drawing) {
					p = mapToCanvas(new PointF(x, y));
					WBPoint.Builder pointBuilder = WBPoint.newBuilder();
					pointBuilder.setX(p.x);
					pointBuilder.setY(p.y);
					// The millisecond difference is cast to int, so a value above
					// Integer.MAX_VALUE would wrap.
					int timeStamp = (int) (System.currentTimeMillis() - recordStartTime);
					pointBuilder.setTimestamp(timeStamp);
					Log.d("draw", "p.x " + p.x + " p.y" + p.y);
					currentStroke.addPoint(pointBuilder.build());
				} else if (touchState == Panning && count == 2) {
					if (skipNextPan) {
						skipNextPan = false;
					} else {
						// getY() reads the first pointer, so panning follows that finger's
						// vertical motion only.
						float yShift = event.getY() - lastTouchY;
						Matrix newViewMatrix = new Matrix(viewMatrix);
						float[] values = new float[9];
						newViewMatrix.getValues(values);
						// The shift is applied only if the resulting y translation stays below
						// zero. With MTRANS_Y at -100, a shift of 50 moves it to -50, but a shift
						// of 150 would reach 50 and is ignored. With no scale, preTranslate
						// changes MTRANS_Y by exactly yShift.
						if ((values[Matrix.MTRANS_Y] + yShift) < 0) {
							viewMatrix.preTranslate(0, yShift);
						}
						lastTouchY = event.getY();
						Log.d("_gesture Panning", newViewMatrix.toString());
					}
					// Clears the cached inverse after every pan step so later mappings see the new
					// translation.
					inverseViewMatrix = null;
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP: { // 手指离开屏幕
			synchronized (DrawingLock) {
				updateInverseViewTransform();
				float x = event.getX();
				float y = event.getY();
				// A stroke is stored only if the release point is outside the left strip and
				// recording is active; otherwise it is dropped and the next ACTION_DOWN replaces
				// it.
				if (x >= StrokeStore.getCloseWidth() && isRecording()) {
					if (touchState == Drawing) {
						p = mapToCanvas(new PointF(x, y));
						WBPoint.Builder pointBuilder = WBPoint.newBuilder();
						pointBuilder.setX(p.x);
						pointBuilder.setY(p.y);
						Log.d("draw", "p.x " + p.x + " p.y" + p.y);
						int timeStamp = (int) (System.currentTimeMillis() - recordStartTime);
						pointBuilder.setTimestamp(timeStamp);
						currentStroke.addPoint(pointBuilder.build());
						// The stroke is added to the in-memory store in canvas pixels and also
						// passed to saveStroke, which converts it to dip.
						this.store.addStroke(currentStroke);
						saveStroke(this.getContext(), currentStroke);
					}
					skipNextPan = true;
				}
			}
			// Reset outside the lock and on every up event, so the next onDraw repaints the whole
			// page.
			touchState = None;
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			if (count < 2)
				touchState = None;
			break;
		}
		}
		return true;
	}

	/**
	 * Builds a copy of the stroke in dip with the original timestamps. It puts the stroke width in
	 * dip into page and the ARGB colour into count. If no service instance exists, nothing is
	 * written.
	 */
	private void saveStroke(Context context, Stroke currentStroke) {
		FileToWrite file = new FileToWrite();
		file.page = (int) BitmapUtil.px2dip(getContext(),
				currentStroke.getPaint().getStrokeWidth());
		file.count = currentStroke.getPaint().getColor();
		for (WBPoint point : currentStroke.getPoints()) {
			WBPoint.Builder pointBuilder = WBPoint.newBuilder();
			float dx = BitmapUtil.px2dip(context, point.getX());
			float dy = BitmapUtil.px2dip(context, point.getY());

			pointBuilder.setX(dx);
			pointBuilder.setY(dy);
			pointBuilder.setTimestamp(point.getTimestamp());
			file.points.add(pointBuilder.build());
		}
		WBWritingFileService wbfs = WBWritingFileService.getInstance();
		if (wbfs != null)
			wbfs.writeLineToTemp(file);
	}

	// 恢复录制
	public void setRecTime() {
		recordStartTime = System.currentTimeMillis();
	}

	// 是否录制中
	public boolean isRecording() {
		WBWritingFileService wbfs = WBWritingFileService.getInstance();
		return wbfs == null ? false : wbfs.isPaused();
	}

	/**
	 * Draws only the parts of a stroke that fall in screen, a rectangle in canvas coordinates. It
	 * first checks the whole bounds and then each segment. Each drawn segment gets a circle of
	 * half the stroke width at both ends, which rounds its ends and joins. A single-point stroke
	 * becomes one dot, and an empty stroke draws nothing.
	 */
	private void drawStrokeInRect(Canvas canvas, Stroke stroke, RectF screen) {
		int count = stroke.getPointCount();
		float width = stroke.getPaint().getStrokeWidth() / 2;
		if (count < 2) {
			if (stroke.getPointCount() > 0) {
				WBPoint p = stroke.getPoint(0);
				float[] mappedPoint = { p.getX(), p.getY() };
				viewMatrix.mapPoints(mappedPoint);
				canvas.drawCircle(mappedPoint[0], mappedPoint[1], width,
						stroke.getPaint());
			}
		} else {
			RectF strokeBounds = stroke.getBounds();
			if (RectF.intersects(strokeBounds, screen)
					|| strokeBounds.contains(screen)
					|| screen.contains(strokeBounds)) {

				for (int i = 0; i < (stroke.getPointCount() - 1); i++) {
					WBPoint p0 = stroke.getPoint(i);
					WBPoint p1 = stroke.getPoint(i + 1);
					if (PointMath.lineSegmentIntersectsRect(p0, p1, screen)) {
						float[] mappedPoints = { p0.getX(), p0.getY(),
								p1.getX(), p1.getY() };
						viewMatrix.mapPoints(mappedPoints);
						canvas.drawCircle(mappedPoints[0], mappedPoints[1],
								width, stroke.getPaint());
						canvas.drawLine(mappedPoints[0], mappedPoints[1],
								mappedPoints[2], mappedPoints[3],
								stroke.getPaint());
						canvas.drawCircle(mappedPoints[2], mappedPoints[3],
								width, stroke.getPaint());
					}
				}
			}
		}
	}

	/**
	 * Draws every segment with no culling; onDraw uses it for the stroke in progress.
	 */
	private void drawStroke(Canvas canvas, Stroke stroke) {
		int count = stroke.getPointCount();
		float width = stroke.getPaint().getStrokeWidth() / 2;
		if (count < 2) {
			if (stroke.getPointCount() > 0) {
				WBPoint p = stroke.getPoint(0);
				float[] mappedPoint = { p.getX(), p.getY() };
				viewMatrix.mapPoints(mappedPoint);
				canvas.drawCircle(mappedPoint[0], mappedPoint[1], width,
						stroke.getPaint());
			}
		} else {

			for (int i = 0; i < (stroke.getPointCount() - 1); i++) {
				WBPoint p0 = stroke.getPoint(i);
				WBPoint p1 = stroke.getPoint(i + 1);
				float[] mappedPoints = { p0.getX(), p0.getY(), p1.getX(),
						p1.getY() };
				viewMatrix.mapPoints(mappedPoints);
				canvas.drawCircle(mappedPoints[0], mappedPoints[1], width,
						stroke.getPaint());
				canvas.drawLine(mappedPoints[0], mappedPoints[1],
						mappedPoints[2], mappedPoints[3], stroke.getPaint());
				canvas.drawCircle(mappedPoints[2], mappedPoints[3], width,
						stroke.getPaint());
			}
		}
	}

	/**
	 * Same culling as drawStrokeInRect, but points are used without viewMatrix, so output is in
	 * canvas coordinates with no pan applied.
	 */
	public void drawStrokeScreenShot(Canvas canvas, Stroke stroke, RectF screen) {
		int count = stroke.getPointCount();
		float width = stroke.getPaint().getStrokeWidth() / 2;
		if (count < 2) {
			if (stroke.getPointCount() > 0) {
				WBPoint p = stroke.getPoint(0);
				float[] mappedPoint = { p.getX(), p.getY() };
				canvas.drawCircle(mappedPoint[0], mappedPoint[1], width,
						stroke.getPaint());
			}
		} else {
			RectF strokeBounds = stroke.getBounds();
			if (RectF.intersects(strokeBounds, screen)
					|| strokeBounds.contains(screen)
					|| screen.contains(strokeBounds)) {

				for (int i = 0; i < (stroke.getPointCount() - 1); i++) {
					WBPoint p0 = stroke.getPoint(i);
					WBPoint p1 = stroke.getPoint(i + 1);
					if (PointMath.lineSegmentIntersectsRect(p0, p1, screen)) {
						float[] mappedPoints = { p0.getX(), p0.getY(),
								p1.getX(), p1.getY() };
						canvas.drawCircle(mappedPoints[0], mappedPoints[1],
								width, stroke.getPaint());
						canvas.drawLine(mappedPoints[0], mappedPoints[1],
								mappedPoints[2], mappedPoints[3],
								stroke.getPaint());
						canvas.drawCircle(mappedPoints[2], mappedPoints[3],
								width, stroke.getPaint());
					}
				}
			}
		}
	}

	/**
	 * Draws a page bitmap stretched to its bounds in canvas coordinates, shifted right by the
	 * close-strip width to match onDraw.
	 */
	public void drawBitmapScreenShot(Canvas canvas,
			BitmapStroke page, RectF screen) {
		RectF mappedBounds = page.getBounds();
		if (RectF.intersects(mappedBounds, screen)
				|| mappedBounds.contains(screen) || screen.contains(mappedBounds)) {
			// The array order is left, top, right, bottom. As a point pair, that reads (left,top)
			// and (right,bottom), and dst uses these values in that order.
			float[] mappedPoints = { page.getBounds().left,
					page.getBounds().top, page.getBounds().right,
					page.getBounds().bottom };
			Bitmap bitmap = page.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				RectF dst = new RectF(mappedPoints[0]
						+ StrokeStore.getCloseWidth(), mappedPoints[1],
						mappedPoints[2] + StrokeStore.getCloseWidth(),
						mappedPoints[3]);
				canvas.drawBitmap(bitmap,
						src, dst,
						page.getPaint());
			} else {
				Log.d("error drawBitmap", "" + page.getPath());
			}
		}
	}

	Paint transparentPaint = null;

	public Paint getTransparentBlackPaint() {
		if (transparentPaint == null) {
			transparentPaint = new Paint();
			transparentPaint.setColor(0xff444444);
			transparentPaint.setStyle(Style.FILL_AND_STROKE);
		}
		return transparentPaint;
	}

	int pendingCount = 0;

	/**
	 * While drawing, the screen is not cleared and only the current stroke is drawn over what is
	 * already there. Otherwise the visible area is found in canvas coordinates, then it draws the
	 * background colour, the page bitmaps and every stored stroke that falls in that area.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		synchronized (DrawingLock) {
			updateInverseViewTransform();

			// get the current screen rect
			if (touchState == Drawing) {
				// drawing mode, do nothing
			} else {
				// get the screen rect of the current screen (undo the
				// translation)
				PointF topleft = new PointF(0, 0);
				PointF bottomright = new PointF(canvas.getWidth(),
						canvas.getHeight());
				PointF untopleft = mapToCanvas(topleft);
				PointF unbottomright = mapToCanvas(bottomright);
				RectF screen = new RectF(untopleft.x, untopleft.y,
						unbottomright.x, unbottomright.y);
				canvas.drawColor(0xfff7f7f7);
				// Taken inside DrawingLock, so any other code that holds store.lock and then asks
				// for DrawingLock could block against this.
				synchronized (store.lock) {
					for (BitmapStroke page : store.getPages()) {
						RectF strokeBounds = page.getBounds();
						if (RectF.intersects(strokeBounds, screen)
								|| strokeBounds.contains(screen)
								|| screen.contains(strokeBounds)) {

							float[] mappedPoints = { page.getBounds().left,
									page.getBounds().top,
									page.getBounds().right,
									page.getBounds().bottom };
							// Page bounds are mapped to screen pixels; the close-strip offset is
							// added after mapping, in pixels.
							viewMatrix.mapPoints(mappedPoints);
							Bitmap bitmap = page.getBitmap();
							if (bitmap != null && !bitmap.isRecycled()) {
								Rect src = new Rect(0, 0, bitmap.getWidth(),
										bitmap.getHeight());
								RectF dst = new RectF(
										mappedPoints[0]
												+ StrokeStore.getCloseWidth(),
										mappedPoints[1], mappedPoints[2]
												+ StrokeStore.getCloseWidth(),
										mappedPoints[3]);
								canvas.drawBitmap(bitmap, src, dst,
										page.getPaint());
							} else {
								Log.d("error drawBitmap", "" + page.getPath());
							}
						}
					}
					for (Stroke stroke : store.getStrokes()) {
						drawStrokeInRect(canvas, stroke, screen);
					}
				}
			}
			// draw the current stroke
			if (currentStroke != null && touchState == Drawing) {
				drawStroke(canvas, currentStroke);
			}
		}
	}

	/**
	 * Does nothing when the colour matches the current paint. Otherwise it picks one of the four
	 * preset paints, and any other colour falls back to gray. The eraser is 48 wide and uses the
	 * same colour as the background fill, so erasing paints over strokes.
	 */
	public void changePaint(int color) {
		if (currentPaint != null && currentPaint.getColor() != color) {
			switch (color) {
			case 0xff333333: {
				currentPaint = grayPaint;
				break;
			}
			case 0xff73c2fe: {
				currentPaint = slatePaint;
				break;
			}
			case 0xfffc6363: {
				currentPaint = redPaint;
				break;
			}
			case 0xfff7f7f7: {
				currentPaint = eraserPaint;
				break;
			}
			default:
				currentPaint = grayPaint;
				break;
			}
		}
	}

	/**
	 * Falls back to grayPaint when no paint is set.
	 */
	public Paint getCurrentPaint() {
		if (currentPaint == null) {
			currentPaint = grayPaint;
			if (currentPaint == null) {
				currentPaint = new Paint();
				currentPaint.setColor(0xff333333);
				currentPaint.setStrokeWidth(6);
				currentPaint.setStyle(Style.FILL_AND_STROKE);
			}
		}
		return currentPaint;
	}

	public Paint getDebugPaint() {
		if (debugPaint == null) {
			debugPaint = new Paint();
			debugPaint.setTextSize(20);
			debugPaint.setColor(0xff333333);
		}
		return debugPaint;
	}

	/**
	 * Delegates to StrokeStore.recycleAll; the view keeps its transform.
	 */
	public void clear() {
		store.recycleAll();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void addBitmap(String imagePath) {
		int[] wh = BitmapUtil.getBitmapRectByScreen(getContext(), imagePath);
		BitmapStroke stroke = new BitmapStroke(getContext(), "file://"
				+ imagePath, wh[0], wh[1], currentPaint);
		stroke.loadBitmap(new DrawImageCallback(this, stroke));
	}

	public void saveScreenShot() {
		Bitmap bitmap = getBitmapFromView(this);
		BitmapUtil.saveBitmapToFileSystem(Utils.getScreenShotFilePath(), bitmap);
	}

	/**
	 * Renders into a new ARGB_8888 bitmap the size of the view: the background colour, then pages,
	 * then strokes, all without viewMatrix. The result shows the unpanned top of the page, not the
	 * current scroll position.
	 */
	public Bitmap getBitmapFromView(DrawingCanvas canvas) {
		Bitmap r = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
				Config.ARGB_8888);
		RectF screen = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		Canvas c = new Canvas(r);
		c.drawRect(screen, eraserPaint);
		for (BitmapStroke page : store.getPages()) {
			drawBitmapScreenShot(c, page, screen);
		}
		for (Stroke stroke : store.getStrokes()) {
			drawStrokeScreenShot(c, stroke, screen);
		}
		return r;
	}

	public void restoreState(Bundle state) {
		Bundle page = state.getBundle("page");
		Utils.getCanvasWidth();
		getHeight();
		Context context = this.getContext();
		// A fresh store gets back the strokes that saveState kept (colour, width and points), and
		// the view transform is restored.
		store = new StrokeStore(context, (byte) 0);
		// The loop runs over the x array's length, so the y and timestamp arrays must be at least
		// as long.
		for (int i = 0; i < page.getInt("StrokeCount"); i++) {
			Bundle saved = page.getBundle("Stroke" + i);
			Paint paint = new Paint();
			paint.setColor(saved.getInt("color"));
			paint.setStrokeWidth(saved.getFloat("width"));
			Stroke stroke = new Stroke(paint);
			float[] xs = saved.getFloatArray("x");
			float[] ys = saved.getFloatArray("y");
			int[] timestamps = saved.getIntArray("timestamp");
			for (int j = 0; j < xs.length; j++) {
				stroke.addPoint(WBPoint.newBuilder().setX(xs[j]).setY(ys[j]).setTimestamp(timestamps[j]).build());
			}
			store.addStroke(stroke);
		}
		// Expects the nine values written by saveState.
		float[] matrixValues = state.getFloatArray("transform");
		// The matrix is set through updateViewTransform, which clears inverseViewMatrix so the
		// inverse is recomputed.
		updateViewTransform(matrixValues);
	}

	/**
	 * Stores the store's bundle under "page" and the nine viewMatrix values under "transform",
	 * matching the keys restoreState reads.
	 */
	public void saveState(Bundle state) {
		state.putBundle("page", store.toBundle());
		float[] matrixValues = new float[9];
		viewMatrix.getValues(matrixValues);
		state.putFloatArray("transform", matrixValues);
	}

}

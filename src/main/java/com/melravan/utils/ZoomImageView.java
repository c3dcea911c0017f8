/*
 * Shows a bitmap in a transparent view at half the scale that would fill the view along its
 * tighter axis. A handle bitmap sits at the image's lower edge, and dragging it with one finger
 * grows the image up to the full-fit scale and shrinks it back to the start scale. setImageBitmap
 * stores the image, onLayout records the view size, and the first onDraw in STATUS_INIT runs
 * initBitmap to fix the ratios and scale mode. onTouchEvent turns each drag step on the handle
 * into a new totalRatio, and onDraw then calls zoom to rebuild the matrix.
 */
package com.melravan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.teldalor.whiteboard.R;
import com.melravan.whiteboard.DrawFragment2;

/**
 * 缩放imageview
 * 
 */
public class ZoomImageView extends ImageView {

	/**
	 * Status steers onDraw: while it stays STATUS_INIT every draw reruns initBitmap and resets the
	 * scale, the two zoom values make it call zoom, and any other value such as STATUS_MOVE
	 * redraws with the last matrix.
	 */
	public static final int STATUS_INIT = 1;

	public static final int STATUS_MOVE = 4;

	/**
	 * 用于控制手指移动的趋势
	 */

	private static final int SCALE_LARGE_X = 0;
	/**
	 * initBitmap only ever picks a SMALL mode; X modes center the image horizontally and follow
	 * horizontal drags, Y modes anchor it top-left and follow vertical drags.
	 */
	private static final int SCALE_LARGE_Y = 1;
	private static final int SCALE_SMALL_X = 2;
	private static final int SCALE_SMALL_Y = 3;

	/**
	 * Scaled image size, refreshed by initBitmap and zoom, and view size from onLayout; the
	 * hit-test and the centering translation derive from them.
	 */
	public float currentBitmapWidth;
	public float currentBitmapHeight;
	public int width;
	public int height;

	/**
	 * 记录当前的模式
	 */
	private int scaleMode = -1;

	/**
	 * Previous drag sample; each move takes the distance from it as one step, then replaces it.
	 */
	private float lastPosX = 0;

	private float lastPosY = 0;

	/**
	 * 记录有没有点中缩放按钮
	 */
	private boolean isScaleClicked = false;

	/**
	 * 记录是否为最小模式
	 */
	private boolean isZoomMin = true;

	public static final int STATUS_ZOOM_OUT = 2;
	public static final int STATUS_ZOOM_IN = 3;

	PointF midPoint = new PointF();

	/**
	 * Centre of the handle bitmap, used both for drawing it and for the hit rectangle.
	 */
	PointF controlPointF = new PointF();
	private int currentStatus = STATUS_INIT;

	private Matrix matrix = new Matrix();
	private Bitmap sourceBitmap;
	private Bitmap scaleBtn;
	private float offset_x = (int) DrawFragment2.offsetX;
	private float offset_y = (int) DrawFragment2.offsetY;

	/**
	 * 初始的缩放比例
	 */
	private float initRatio;

	/**
	 * 记录当前的缩放比例
	 */
	private float totalRatio;

	/**
	 * 最大放大的比例
	 */
	private float MAX_SCALE;

	@SuppressWarnings("deprecation")
	public ZoomImageView(Context context) {
		super(context);
		setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {

		sourceBitmap = bm;

		// The hit-test and drawing skip the handle while it is null, so nothing is grabbable until
		// an image has been set.
		scaleBtn = ((BitmapDrawable) getResources().getDrawable(R.drawable.scale)).getBitmap();

		invalidate();
	}

	/**
	 * 初始化界面的宽度和高度
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
	                        int bottom) {

		Log.d("zoomimageview", "zoom " + offset_x + " : " + offset_y);
		super.onLayout(changed, left, top, right, bottom);
		// Size is only re-read when the layout changed; initBitmap bases its ratios on these
		// values.
		if (changed) {

			width = getWidth();

			height = getHeight();
		}
	}

	/**
	 * 判断某个坐标是否在某个区域内
	 *
	 * @param rect
	 * @param x     距左侧的距离
	 * @param y     距离顶部的距离
	 * @return 返回是否在区域内
	 */
	private boolean isPointInRect(RectF rect, float x, float y) {

		if (x >= rect.left && x <= rect.right && y >= rect.top
				&& y <= rect.bottom) {

			return true;
		}

		return false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:

			if (scaleBtn != null) {

				float x = event.getX();
				float y = event.getY();

				if (scaleMode == SCALE_LARGE_X || scaleMode == SCALE_SMALL_X) {
					// Recomputed from the current image size so the hit area matches where the
					// handle was last drawn.
					controlPointF.x = 0.5f * (width + currentBitmapWidth);
					controlPointF.y = currentBitmapHeight;
				}else{
					controlPointF.x = currentBitmapWidth;
					controlPointF.y = currentBitmapHeight;
				}

				// 因为每次图片有放大或者缩小,左上角的位置都会发生改变所以每次都要重新创建
				RectF scaleRect = new RectF(controlPointF.x
						- scaleBtn.getWidth(), controlPointF.y
						- scaleBtn.getHeight(), controlPointF.x
						+ scaleBtn.getWidth(), controlPointF.y
						+ scaleBtn.getHeight());
				// The hit area spans a full handle size on each side of the control point, so a 40
				// px handle answers in an 80 by 80 box; a second finger cancels the press.
				if (event.getPointerCount() == 1
						&& isPointInRect(scaleRect, x, y)) {// 这边限制的是只有一个手指

					// 记录刚开始点击屏幕的坐标
					lastPosX = event.getX();
					lastPosY = event.getY();
					isScaleClicked = true;
				} else {
					isScaleClicked = false;
				}

			} else {
				isScaleClicked = false;
			}

			break;

		case MotionEvent.ACTION_MOVE:

			if (isScaleClicked) {

				float x = event.getX();
				float y = event.getY();

				// 判断是否可以进行拖动
				if (event.getPointerCount() == 1) {
					if (scaleMode == SCALE_LARGE_X
							|| scaleMode == SCALE_SMALL_X) {

						// Only the distance is kept; rightward movement gives STATUS_ZOOM_OUT,
						// which enlarges the image.
						float deltX = Math.abs(lastPosX - x);
						if (x > lastPosX) {
							currentStatus = STATUS_ZOOM_OUT;
						} else {

							currentStatus = STATUS_ZOOM_IN;
						}

						lastPosX = x;

						if (currentStatus == STATUS_ZOOM_OUT) {

							// Growth is proportional to the step against the current width: at
							// totalRatio 1.0 and width 400, a 40 px step gives 1.0 * 440 / 400 =
							// 1.1, capped at MAX_SCALE.
							float ratio = totalRatio
									* (currentBitmapWidth + deltX)
									/ currentBitmapWidth;

							if (ratio < MAX_SCALE) {
								totalRatio = ratio;
							} else {
								totalRatio = MAX_SCALE;
							}

							isZoomMin = false;
						}

						// isZoomMin blocks shrinking once the start scale is reached; a step that
						// would reach or pass initRatio snaps to it exactly.
						if (currentStatus == STATUS_ZOOM_IN && !isZoomMin) {
							float ratio = totalRatio
									* (currentBitmapWidth - deltX)
									/ currentBitmapWidth;
							if (ratio > initRatio) {
								totalRatio = ratio;
							} else {
								isZoomMin = true;
								totalRatio = initRatio;
							}

						}
					} else if (scaleMode == SCALE_LARGE_Y
							|| scaleMode == SCALE_SMALL_Y) {
						// Same stepping as the horizontal branch, measured against the height,
						// with downward drags enlarging.
						float deltY = Math.abs(lastPosY - y);
						if (y > lastPosY) {
							currentStatus = STATUS_ZOOM_OUT;
						} else {
							currentStatus = STATUS_ZOOM_IN;
						}

						lastPosY = y;

						if (currentStatus == STATUS_ZOOM_OUT) {

							float ratio = totalRatio
									* (currentBitmapHeight + deltY)
									/ currentBitmapHeight;

							if (ratio <= MAX_SCALE) {
								totalRatio = ratio;
							} else {
								totalRatio = MAX_SCALE;
							}

							isZoomMin = false;
						}

						if (currentStatus == STATUS_ZOOM_IN && !isZoomMin) {
							float ratio = totalRatio
									* (currentBitmapHeight - deltY)
									/ currentBitmapHeight;

							if (ratio > initRatio) {
								totalRatio = ratio;
							} else {
								isZoomMin = true;
								totalRatio = initRatio;
							}

						}

					}

					// 更新按钮的位置
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:

			int pointCount1 = event.getPointerCount();

			break;

		default:
			break;
		}

		// Consuming every event keeps the gesture's move events coming to this view after the
		// press.
		return true;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawColor(0);

		switch (currentStatus) {

		case STATUS_ZOOM_OUT:
		case STATUS_ZOOM_IN:
			// zoom draws both bitmaps without null checks, relying on a handle press after
			// setImageBitmap.
			zoom(canvas, midPoint);

			break;

		case STATUS_INIT:
			initBitmap(canvas);

			break;

		default:
			if (sourceBitmap != null) {
				canvas.drawBitmap(sourceBitmap, matrix, null);
			}

			if (scaleBtn != null) {
				canvas.drawBitmap(scaleBtn,
						(int) (controlPointF.x - scaleBtn.getWidth() * 0.5),
						(int) (controlPointF.y - scaleBtn.getHeight() * 0.5),
						null);
			}
			break;
		}
	}

	/**
	 * 对图片进行缩放
	 *
	 * @param canvas
	 * @param midPoint
	 */
	private void zoom(Canvas canvas, PointF midPoint) {

		// Rebuilt from scratch each draw, so totalRatio applies to the original bitmap size
		// instead of compounding on the last scale.
		matrix.reset();

		// 由于图片的缩放都是基于
		// 原始图片尺寸,而后面图片真正的尺寸会发生变化,所以后续需要对图片的坐标进行矫正

		float deltaW = sourceBitmap.getWidth() * totalRatio;
		float deltaH = sourceBitmap.getHeight() * totalRatio;

		currentBitmapWidth = deltaW;
		currentBitmapHeight = deltaH;

		if (scaleMode == SCALE_LARGE_X || scaleMode == SCALE_SMALL_X) {

			// The image is shifted by half the spare width to center it, and the handle sits on
			// its right edge at the bottom.
			controlPointF.x = 0.5f * (width + currentBitmapWidth);
			controlPointF.y = currentBitmapHeight;

			// 水平居中显示图片
			matrix.setScale(totalRatio, totalRatio, 0, 0);
			matrix.postTranslate(0.5f * (width - currentBitmapWidth), 0);

		} else{
			controlPointF.x = currentBitmapWidth;
			controlPointF.y = currentBitmapHeight;
			Log.d("zoomimage", " totalRatio" + totalRatio+" ");

			// The image stays at the view's top-left, with the handle on its bottom-right corner.
			matrix.postScale(totalRatio, totalRatio);
		}

		canvas.drawBitmap(sourceBitmap, matrix, null);

		canvas.drawBitmap(scaleBtn,
				(int) (controlPointF.x - scaleBtn.getWidth() * 0.5),
				(int) (controlPointF.y - scaleBtn.getHeight() * 0.5), null);

	}

	/**
	 * 设置缩放图片
	 *
	 * @param canvas
	 */
	private void initBitmap(Canvas canvas) {

		if (sourceBitmap != null) {

			matrix.reset();

			int bitmapWidth = sourceBitmap.getWidth();
			int bitmapHeight = sourceBitmap.getHeight();

			// 初始比例为铺满视图所需比例的一半
			float ratioWidth = width * 1.0f /( bitmapWidth * 2.0f);
			// Example: an 800 by 600 view and a 400 by 200 bitmap give ratioWidth 800 / 800 = 1.0
			// and ratioHeight 600 / 400 = 1.5, so width is the tighter axis.
			float ratioHeight = height * 1.0f/( bitmapHeight * 2.0f);

			if (ratioWidth < ratioHeight) {

				initRatio = ratioWidth;

				// MAX_SCALE fills the view along the chosen axis, twice initRatio; in the example
				// it is 2.0 with mode SMALL_X.
				MAX_SCALE = width * 1.0f/ (bitmapWidth * 1.0f);


				matrix.setScale(initRatio, initRatio, 0, 0);

				scaleMode = SCALE_SMALL_X;

				totalRatio = initRatio;

			} else {

				initRatio = ratioHeight;

				MAX_SCALE = height * 1.0f/(bitmapHeight * 1.0f);

				scaleMode = SCALE_SMALL_Y;
				matrix.setScale(initRatio, initRatio, 0, 0);

				totalRatio = initRatio;

			}

			currentBitmapWidth = initRatio * bitmapWidth;
			currentBitmapHeight = initRatio * bitmapHeight;

			// 初始化控制点的位置
			if (scaleMode == SCALE_LARGE_X || scaleMode == SCALE_SMALL_X) {
				// In the example the 400 by 200 image shifts right by 0.5 * (800 - 400) = 200, and
				// the handle centres at (600, 200).
				controlPointF.x = 0.5f * (width + currentBitmapWidth);
				controlPointF.y = currentBitmapHeight;
				matrix.postTranslate(0.5f * (width - currentBitmapWidth), 0);
			} else{
				controlPointF.x = currentBitmapWidth;
				controlPointF.y = currentBitmapHeight;
			}

			if (sourceBitmap != null) {
				canvas.drawBitmap(sourceBitmap, matrix, null);
			}

			if (scaleBtn != null) {
				canvas.drawBitmap(scaleBtn,
						(int) (controlPointF.x - scaleBtn.getWidth() * 0.5),
						(int) (controlPointF.y - scaleBtn.getHeight() * 0.5),
						null);
			}

		}
	}


	public float getTotalRatio() {

		return totalRatio;
	}

	/**
	 * 获取相对于view图片的x坐标
	 *
	 * @return
	 */
	public float getImageX() {
			// Matches the horizontal shift applied when drawing, e.g. 200 for a 400 px image in an
			// 800 px view; abs keeps it non-negative.
			if(scaleMode == SCALE_SMALL_X || scaleMode == SCALE_LARGE_X){
				offset_x = 0.5f * Math.abs(width - currentBitmapWidth);
			}else {
				offset_x =0;
			}
		return offset_x;
	}

	/**
	 * 获取相对于view图片的y坐标原点
	 *
	 * @return
	 */
	public float getImageY() {
		// No matrix built here moves the image vertically, so its top sits at the view's top.
		offset_y = 0;


		return offset_y;
	}
}

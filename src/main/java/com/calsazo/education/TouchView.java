/*
 * Lets the user reshape an axis-aligned rectangle by dragging its four corner handles. Each corner
 * is kept as the top-left position of its handle drawable; onDraw joins the corners with four
 * lines and paints the handles there. onTouchEvent picks a handle on ACTION_DOWN, moves it on
 * ACTION_MOVE together with the neighbouring corners that share its edges, and drops the choice on
 * ACTION_UP, calling invalidate() so the next onDraw shows the new shape.
 */
package com.calsazo.education;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 四个可拖动角点及其连线组成的四边形视图
 */
public class TouchView extends View {
	/**
	 * Radius in pixels: lines start at each point plus this value, and a dragged corner must stay
	 * more than twice this value away from the corners it is checked against.
	 */
	private int handleRadius;
	/**
	 * Top-left of each handle. The move rules keep 1 above-left, 2 above-right, 3 below-left and 4
	 * below-right, and, once the corners start aligned, 1 and 2 share Y, 3 and 4 share Y, 1 and 3
	 * share X, 2 and 4 share X.
	 */
	private float point1X,point1Y,point2X,point2Y;
	private float point3X,point3Y,point4X,point4Y;
	  private float lastTouchX;
	  private float lastTouchY;
	  private float offsetX;
	  private float offsetY;
	  private int activePointerId;
	  private ScaleGestureDetector gestureDetector;
	  private Paint linePaint1;
	  private Paint linePaint2;
	  private Paint linePaint3;
	  private Paint linePaint4;
	  private Rect contentBounds;
	  private Drawable firstHandleDrawable;
	  private Drawable secondHandleDrawable;
	  private Drawable thirdHandleDrawable;
	  private Drawable fourthHandleDrawable;
	  /**
	   * At most one of these is true: ACTION_DOWN sets exactly one or changes none, and ACTION_UP
	   * clears all four, so only one move block below can run.
	   */
	  private boolean point1Selected;
	  private boolean point2Selected;
	  private boolean point3Selected;
	  private boolean point4Selected;

	public TouchView(Context context) {
		super(context);
		contentBounds = new Rect();
		gestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener());
	}
	
	@Override
    public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        canvas.save();
        
        // Adding handleRadius puts the line ends at handle centres when a handle drawable is
        // 2*handleRadius wide; the lines are the top (1-2), bottom (3-4), left (1-3) and right
        // (2-4) edges.
        canvas.drawLine(point1X+handleRadius, point1Y+handleRadius, point2X+handleRadius, point2Y+handleRadius, linePaint1);
        canvas.drawLine(point3X+handleRadius, point3Y+handleRadius, point4X+handleRadius, point4Y+handleRadius, linePaint2);
        canvas.drawLine(point1X+handleRadius, point1Y+handleRadius, point3X+handleRadius, point3Y+handleRadius, linePaint3);
        canvas.drawLine(point2X+handleRadius, point2Y+handleRadius, point4X+handleRadius, point4Y+handleRadius, linePaint4);
    	// Bounds follow the point at the drawable's intrinsic size; the casts truncate, so a point
    	// at 10.7 draws from pixel 10.
    	firstHandleDrawable.setBounds((int)point1X,(int)point1Y, firstHandleDrawable.getIntrinsicWidth()+(int)point1X, firstHandleDrawable.getIntrinsicHeight()+(int)point1Y);
    	secondHandleDrawable.setBounds((int)point2X,(int)point2Y, secondHandleDrawable.getIntrinsicWidth()+(int)point2X, secondHandleDrawable.getIntrinsicHeight()+(int)point2Y);
    	thirdHandleDrawable.setBounds((int)point3X,(int)point3Y, thirdHandleDrawable.getIntrinsicWidth()+(int)point3X, thirdHandleDrawable.getIntrinsicHeight()+(int)point3Y);
    	fourthHandleDrawable.setBounds((int)point4X,(int)point4Y, fourthHandleDrawable.getIntrinsicWidth()+(int)point4X, fourthHandleDrawable.getIntrinsicHeight()+(int)point4Y);
    	firstHandleDrawable.draw(canvas);
    	secondHandleDrawable.draw(canvas);
    	thirdHandleDrawable.draw(canvas);
    	fourthHandleDrawable.draw(canvas);
       
        canvas.restore();
    }
	
	    @Override
	    public boolean onTouchEvent(MotionEvent ev) {
	        // Cleared only for a press inside contentBounds; returning false on ACTION_DOWN means
	        // the framework sends this view no more events of that gesture.
	        boolean handled = true;

	        int action = ev.getAction();
	        switch(action) {
	        case MotionEvent.ACTION_DOWN: {
	            final float downX = ev.getX();
	            final float downY = ev.getY();
	            
	            // touches inside the content bounds are not handled
	            if(downX >= contentBounds.left && downX <= contentBounds.right && downY >= contentBounds.top && downY <= contentBounds.bottom){
	            	handled = false;
	            } else {
	            	// Straight-line distance from the press to each handle's top-left. Example: a
	            	// press at (130,140) with point1 at (100,100) gives sqrt(900+1600) = 50, which
	            	// is not under 50, so point1 is not picked.
	            	double distPoint1 = Math.sqrt(Math.pow(Math.abs((double)downX-(double)point1X), 2) + Math.pow(Math.abs((double)downY-(double)point1Y), 2));
	            	double distPoint2 = Math.sqrt(Math.pow(Math.abs((double)downX-(double)point2X), 2) + Math.pow(Math.abs((double)downY-(double)point2Y), 2));
	            	double distPoint3 = Math.sqrt(Math.pow(Math.abs((double)downX-(double)point3X), 2) + Math.pow(Math.abs((double)downY-(double)point3Y), 2));
	            	double distPoint4 = Math.sqrt(Math.pow(Math.abs((double)downX-(double)point4X), 2) + Math.pow(Math.abs((double)downY-(double)point4Y), 2));
	            
	            	// The first handle, in order 1 to 4, closer than 50 pixels wins, so
	            	// overlapping handles favour the lower number; otherwise the flags keep their
	            	// earlier values.
	            	if(distPoint1 < 50){
	            		point1Selected = true;
	            		point2Selected = false;
	            		point3Selected = false;
	            		point4Selected = false;
	            	} else if(distPoint2 < 50){
	            		point1Selected = false;
	            		point2Selected = true;
	            		point3Selected = false;
	            		point4Selected = false;
	            	} else if(distPoint3 < 50){
	            		point1Selected = false;
	            		point2Selected = false;
	            		point3Selected = true;
	            		point4Selected = false;
	            	} else if(distPoint4 < 50){
	            		point1Selected = false;
	            		point2Selected = false;
	            		point3Selected = false;
	            		point4Selected = true;
	            	} 
	            	// save the x, y locations for move reference
	            	lastTouchX = downX;
	            	lastTouchY = downY;
	            	 
	            	// save the ID of this pointer
	            	activePointerId = ev.getPointerId(0);
	            }
	            break;
	        }
	         
	        case MotionEvent.ACTION_MOVE: {
	        	ev.findPointerIndex(activePointerId);
	            final float moveX = ev.getX();
	            final float moveY = ev.getY();
	             
	            if (!gestureDetector.isInProgress()) {    
	                // calculate distance moved
	                final float dx = moveX - lastTouchX;
	                final float dy = moveY - lastTouchY;
	 
	                // move the object
	                offsetX += dx;
	                offsetY += dy;

	                invalidate();
	            }
	 
	            // calculate distance moved
	            final float dx = moveX - lastTouchX;
	            final float dy = moveY - lastTouchY;
	 
	            // move the object
            	if (offsetX >= 0 && offsetX <= 800) {
            		offsetX += dx;
            	}
            	if (offsetY >= 0 && offsetY <= 480) {
            		offsetY += dy;
            	}
            	
            	// Point 1 moves only while it stays more than 2*handleRadius above point3 and left
            	// of point2: with handleRadius 20 and point2X 300, moveX must be under 260. It
            	// carries point2's Y and point3's X so the top and left edges stay straight.
            	if (point1Selected && (moveY+handleRadius*2) < point3Y && (moveX+handleRadius*2) < point2X) {
        			if (dy != 0) {
        				point2Y = moveY;
        			}
        			if(dx != 0){
        				point3X = moveX;
        			}
        			point1X = moveX;
        			point1Y = moveY;
        		}
            	// Points 2, 3 and 4 follow the same pattern with their own neighbours; point 2
            	// must stay above point4 and right of point1, carrying point1's Y and point4's X.
            	if (point2Selected && (moveY+handleRadius*2) < point4Y && moveX > point1X + handleRadius*2) {
        			if (dy != 0) {
        				point1Y = moveY;
        			}
        			if(dx != 0){
        				point4X = moveX;
        			}
        			point2X = moveX;
        			point2Y = moveY;
        		}
            	
            	if (point3Selected && moveY > point1Y + handleRadius*2 && (moveX+handleRadius*2) < point4X) {
        			if (dx != 0) {
        				point1X = moveX;
        			}
        			if(dy != 0){
        				point4Y = moveY;
        			}
        			point3X = moveX;
        			point3Y = moveY;
        		}
            	
            	// Point 4 is checked against point1Y, which equals point2Y while the top edge
            	// stays straight; it carries point2's X and point3's Y.
            	if (point4Selected && moveY > point1Y + handleRadius*2 && moveX > point3X + handleRadius*2) {
        			if (dx != 0) {
        				point2X = moveX;
        			}
        			if(dy != 0){
        				point3Y = moveY;
        			}
        			point4X = moveX;
        			point4Y = moveY;
        		}

	            // remember this touch position for the next move event
	            lastTouchX = moveX;
	            lastTouchY = moveY;
	 
	            invalidate();
	 
	            break;
	        }
	         
	        case MotionEvent.ACTION_UP: {
	            point1Selected=false;
	        	point2Selected=false;
	        	point3Selected=false;
	        	point4Selected=false;
	            break;
	        }
	         
	        case MotionEvent.ACTION_CANCEL: {
	            activePointerId = MotionEvent.INVALID_POINTER_ID;
	            break;
	        }
	         
	        case MotionEvent.ACTION_POINTER_UP: {
	            final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) 
	                                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	            final int pointerId = ev.getPointerId(pointerIndex);
	             
	            if (pointerId == activePointerId) {
	                // This was our active pointer going up. Choose a new
	                // active pointer and adjust accordingly.
	                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	                lastTouchX = ev.getX(newPointerIndex);
	                lastTouchY = ev.getY(newPointerIndex);
	   
	                activePointerId = ev.getPointerId(newPointerIndex);
	            }
	            break;
	        }
	        }
	         
	        return handled;
	    }

}

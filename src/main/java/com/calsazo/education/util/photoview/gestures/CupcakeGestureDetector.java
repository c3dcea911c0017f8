/*
 * Turns raw touch events into drag and fling callbacks on an OnPhotoGestureListener. In
 * onTouchEvent, ACTION_DOWN obtains a VelocityTracker and records the start point. ACTION_MOVE
 * reports drags once the finger has travelled touchSlop, and ACTION_UP reports a fling when the
 * tracked speed reaches the system minimum, then recycles the tracker. Coordinates come from
 * getActiveX and getActiveY, which subclasses override to follow one pointer among several. The
 * listener is used without a null check, so setGestureListener must be called before any drag or
 * fling is reported.
 */
package com.calsazo.education.util.photoview.gestures;

import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector implements GestureDetector {
  private VelocityTracker velocityTracker;
  /**
   * Both thresholds are scaled system values read once in the constructor: the fling speed in
   * pixels per second and the drag start distance in pixels.
   */
  final float minimumVelocity;
  protected OnPhotoGestureListener listener;
  private boolean isDragging;
  /**
   * Last reported position; until dragging starts it stays at the down point, so the slop test
   * measures total travel.
   */
  float lastX;
  float lastY;
  final float touchSlop;
  @Override
  public final void setGestureListener(final OnPhotoGestureListener listener) {
    this.listener = listener;
  }

  public CupcakeGestureDetector(final Context context) {
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    this.minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    this.touchSlop = configuration.getScaledTouchSlop();
  }

  float getActiveX(final MotionEvent ev) {
    return ev.getX();
  }
  float getActiveY(final MotionEvent ev) {
    return ev.getY();
  }

  @Override
  public boolean isScaling() {
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        this.velocityTracker = VelocityTracker.obtain();
        if (null != this.velocityTracker) {
          this.velocityTracker.addMovement(ev);
        } else {
            Log.i("CupcakeGestureDetector", "Velocity tracker is null");
        }

        this.lastX = getActiveX(ev);
        this.lastY = getActiveY(ev);
        this.isDragging = false;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        final float x = getActiveX(ev);
        final float y = getActiveY(ev);
        final float dx = x - this.lastX,
            dy = y - this.lastY;

        if (!this.isDragging) {
          // Dragging starts once total travel from the down point reaches touchSlop. With a slop
          // of 8, a move of (6, 8) is 10 px and starts it, and that first onDrag receives the
          // whole (6, 8).
          this.isDragging = (FloatMath.sqrt((dx * dx) + (dy * dy)) >= this.touchSlop);
        }

        if (this.isDragging) {
          this.listener.onDrag(dx, dy);

          this.lastX = x;
          this.lastY = y;

          // Only moves made while dragging feed the tracker, so the fling speed ignores the slop
          // phase.
          if (null != this.velocityTracker) {
            this.velocityTracker.addMovement(ev);
          }
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        if (this.isDragging) {
          if (null != this.velocityTracker) {
            this.lastX = getActiveX(ev);
            this.lastY = getActiveY(ev);

            // Compute velocity in pixels per second
            this.velocityTracker.addMovement(ev);
            this.velocityTracker.computeCurrentVelocity(1000);

            final float vX = this.velocityTracker.getXVelocity(), vY = this.velocityTracker.getYVelocity();

            // If the velocity reaches minVelocity, perform a fling
            if ((Math.max(Math.abs(vX), Math.abs(vY))) >= this.minimumVelocity) {
              this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
            }
          }
        }

        // Recycle Velocity Tracker
        if (null != this.velocityTracker) {
          // The tracker is released on every up, fling or not, and set to null so later events
          // skip it until the next down.
          this.velocityTracker.recycle();
          this.velocityTracker = null;
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        // Recycle Velocity Tracker
        if (null != this.velocityTracker) {
          this.velocityTracker.recycle();
          this.velocityTracker = null;
        }

        break;
      }
    }
    return true;
  }
}

/*
 * Common scrolling contract, so callers can drive a Scroller or an OverScroller wrapper the same
 * way: start a fling, advance per frame, read the position, stop.
 */
package com.calsazo.education.util.photoview.scroller;

public abstract class ScrollerCompat {
  public abstract boolean computeScrollOffset();
  public abstract void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY);
  public abstract void forceFinished();
  public abstract boolean isFinished();

  public abstract int getCurrX();
  public abstract int getCurrY();
}

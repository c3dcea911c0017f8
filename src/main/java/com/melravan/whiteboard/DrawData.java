/*
 * Holds a screen's strokes and scalable texture items. Every method synchronizes on the public
 * lock object, which other code can also hold while it works with these lists.
 */
package com.melravan.whiteboard;

import java.util.ArrayList;

public final class DrawData
{
  public Object lock = new Object();
  private ArrayList<ScalableTexture> items;
  private ArrayList<StrokePath> strokes;

  public DrawData()
  {
    this.strokes = new ArrayList<StrokePath>();
    this.items = new ArrayList<ScalableTexture>();
  }

  public final void addStroke(StrokePath stroke)
  {
    synchronized (this.lock) {
      this.strokes.add(stroke);
    }
  }

  public final void addItem(ScalableTexture item)
  {
    synchronized (this.lock) {
      this.items.add(item);
    }
  }

  /**
   * Returns the list object itself, the same one the other methods modify; the lock is held only
   * while the reference is fetched.
   */
  public final ArrayList<ScalableTexture> getItems() {
    synchronized (this.lock) {
      return this.items;
    }
  }

  /**
   * Disposes each non-null item before emptying the item list; strokes are only removed, not
   * disposed.
   */
  public final void clear()
  {
    synchronized (this.lock) {
      this.strokes.clear();
      for (ScalableTexture itemTmp : this.items) {
        if (itemTmp != null) {
            itemTmp.dispose();
        }
      }
      this.items.clear();
    }
  }
}

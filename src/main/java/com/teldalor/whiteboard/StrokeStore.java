/*
 * Holds whiteboard drawing state in three lists: freehand strokes, bitmap pages and bitmap
 * overlays, guarded by one public lock object. Add and clear methods take that lock, but
 * getStrokes and getPages return the live lists, so callers that iterate them must hold the same
 * lock. recycleAll frees every page and overlay bitmap and empties all three lists. toBundle
 * writes out the strokes only.
 */
package com.teldalor.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public final class StrokeStore
{
  /**
   * Public so callers can hold it while reading the lists the getters return.
   */
  public Object lock = new Object();
  private ArrayList<BitmapStroke> pages = new ArrayList<BitmapStroke>();
  private ArrayList<Stroke> strokes;
  private ArrayList<BitmapShapeStroke> overlays = new ArrayList<BitmapShapeStroke>();
  Context context;
  /**
   * Static, so all instances share one value and the most recently built store overwrites it. It
   * stays 0 until a store has been created.
   */
  private static float closeWidth = 0.0F;

  public StrokeStore(Context context)
  {
    this.context = context;
    init();
  }

  /**
   * The byte argument is ignored; this behaves exactly like the one-argument constructor.
   */
  public StrokeStore(Context context, byte unused)
  {
    this.context = context;
    init();
  }

  public static float getCloseWidth()
  {
    return closeWidth;
  }

  private void init()
  {
    this.strokes = new ArrayList<Stroke>();

    // Drawable.getIntrinsicWidth returns -1 when a drawable has no intrinsic size, which would be
    // stored here as -1.0.
    Drawable drawable = this.context.getResources().getDrawable(R.drawable.close);
    closeWidth = drawable.getIntrinsicWidth();
  }

  public final Bundle toBundle()
  {
    Bundle bundle = new Bundle();
    // Bundle layout is StrokeCount plus one nested bundle per stroke under Stroke0, Stroke1 and so
    // on. For example, two strokes give StrokeCount=2, Stroke0 and Stroke1.
    bundle.putInt("StrokeCount", this.strokes.size());

    for (int i = 0; i < this.strokes.size(); ++i)
    {
      bundle.putBundle("Stroke" + i, (this.strokes.get(i)).toBundle());
    }

    return bundle;
  }

  public final void addStroke(Stroke stroke)
  {
    synchronized (this.lock)
    {
      this.strokes.add(stroke);
    }
  }

  public final ArrayList<Stroke> getStrokes()
  {
    return this.strokes;
  }

  public final void addPage(BitmapStroke page)
  {
    synchronized (this.lock)
    {
      this.pages.add(page);
    }
  }

  public final ArrayList<BitmapStroke> getPages()
  {
    return this.pages;
  }

  public final void recycleAll()
  {
    synchronized (this.lock)
    {
      this.strokes.clear();
      Iterator<BitmapStroke> pageIterator = this.pages.iterator();

      Bitmap bitmap;
      while (pageIterator.hasNext())
      {
        BitmapStroke page = pageIterator.next();
        bitmap = page.getBitmap();
        // Null or already recycled bitmaps are skipped so an entry freed earlier is not recycled
        // again.
        if ((bitmap != null) && (!bitmap.isRecycled()))
          bitmap.recycle();
      }
      this.pages.clear();
      
      Iterator<BitmapShapeStroke> overlayIterator = this.overlays.iterator();
      while (overlayIterator.hasNext())
      {
    	  BitmapShapeStroke overlay = overlayIterator.next();
        bitmap = overlay.getBitmap();
        if ((bitmap != null) && (!bitmap.isRecycled()))
          bitmap.recycle();
      }
      this.overlays.clear();
    }
  }

  public final void clearStrokes()
  {
    synchronized (this.lock)
    {
      // Unlike recycleAll, this leaves pages, overlays and their bitmaps untouched.
      this.strokes.clear();
    }
  }
}

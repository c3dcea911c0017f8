/*
 * Reuses the OverScroller wrapper but overrides computeScrollOffset to advance it directly,
 * without the pendingFlingCheck step of its parent.
 */
package com.calsazo.education.util.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;

@TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
public final class IcsScroller extends GingerbreadScroller {
  public IcsScroller(final Context context) {
    super(context);
  }

  @Override
  public final boolean computeScrollOffset() {
    return this.scroller.computeScrollOffset();
  }
}

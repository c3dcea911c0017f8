/*
 * Runnable that sets only the pen of the fragment's game to a color and width, with the width
 * adjusted by the fragment's version and scale. Unlike ColorRunnable, it leaves the highlight as
 * it is.
 */
package com.melravan.whiteboard;

import com.melravan.utils.Utils;

 final class ColorWidthRunnable
  implements Runnable
{
  ColorWidthRunnable( PlayerHandler handler, int color, float width )
  {
    this.handler = handler;
    this.color = color;
    this.width = width;
  }

  public final void run()
  {
      handler.fragment .game.setPen( Utils.getGdxColor( this.color ), Utils.getStrokeWidthByVersion( handler.fragment .version, 
              handler.fragment ,this.width, this.color,  handler.fragment.scale), Utils.getColorIndx( this.color ));
  }

   final PlayerHandler handler;

  private final int color;
  private final float width;
}

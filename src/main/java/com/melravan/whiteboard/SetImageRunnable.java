/*
 * Runnable posted for type 1 of message 958 that adds the image at Utils.getQimgFilePath() to the
 * game. When it runs, each rectangle value goes through BitmapUtil.dip2px and is multiplied by the
 * fragment's scale, so a dip2px result of 300 with scale 0.5 reaches the game as 150. y is not
 * flipped against fileHeight.
 */
package com.melravan.whiteboard;

import com.melravan.utils.BitmapUtil;
import com.melravan.utils.Utils;

final class SetImageRunnable
  implements Runnable
{
  SetImageRunnable( PlayerHandler handler, float x, float y, float width, float height )
  {
    this.handler = handler;
    this.imgX = x;
    this.imgY = y;
    this.imgW = width;
    this.imgH = height;
  }

  public final void run()
  {
      handler.fragment .game.addImage( BitmapUtil.dip2px(  handler.fragment ,
        this.imgX ) *  handler.fragment .scale, BitmapUtil.dip2px(  handler.fragment ,
        this.imgY ) *  handler.fragment .scale, BitmapUtil.dip2px(   handler.fragment ,
        this.imgW ) *  handler.fragment .scale, BitmapUtil.dip2px(   handler.fragment ,
        this.imgH ) *  handler.fragment .scale, Utils.getQimgFilePath());
  }
  final PlayerHandler handler;

  private final float imgX;
  private final float imgY;
  private final float imgW;
  private final float imgH;
}

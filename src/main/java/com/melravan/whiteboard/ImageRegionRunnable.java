/*
 * Runnable posted for message 960 that adds the image at Utils.getQimgFilePath() to the fragment's
 * game. When it runs, each of x, y, width and height goes through BitmapUtil.dip2px and is
 * multiplied by the fragment's scale. For example, if dip2px yields 200 for the width and the
 * scale is 0.5, the game receives 100. Unlike stroke points, y is not flipped against fileHeight.
 */
package com.melravan.whiteboard;

import com.melravan.utils.BitmapUtil;
import com.melravan.utils.Utils;

final class ImageRegionRunnable
  implements Runnable
{
  ImageRegionRunnable( PlayerHandler handler, float x, float y, float width, float height )
  {
    this.handler = handler;
    this.imgX = x;
    this.imgY = y;
    this.imgW = width;
    this.imgH = height;
  }

  public final void run()
  {
      handler.fragment .game.addImage( BitmapUtil.dip2px(   handler.fragment ,
        this.imgX ) *  handler.fragment .scale, BitmapUtil.dip2px( handler.fragment, this.imgY ) * handler.fragment.scale, 
        BitmapUtil.dip2px( handler.fragment, this.imgW ) * handler.fragment.scale, BitmapUtil.dip2px(
         handler.fragment , this.imgH ) *  handler.fragment.scale,  Utils.getQimgFilePath());
  }
   final PlayerHandler handler;
  private final float imgX;
  private final float imgY;
  private final float imgW;
  private final float imgH;
}

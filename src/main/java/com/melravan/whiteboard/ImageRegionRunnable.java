package com.melravan.whiteboard;

import com.melravan.utils.BitmapUtil;
import com.melravan.utils.Utils;

final class ImageRegionRunnable
  implements Runnable
{
  ImageRegionRunnable( PlayerHandler paramHandler, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4 )
  {
    this.handler = paramHandler;
    this.imgX = paramFloat1;
    this.imgY = paramFloat2;
    this.imgW = paramFloat3;
    this.imgH = paramFloat4;
  }

  /**
   * Same transform as SetImageRunnable: dip to px times scale, with y not flipped.
   */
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

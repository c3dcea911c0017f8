/*
 * Flips a view about the horizontal axis through a given pivot: each frame, the angle moves
 * linearly from 90 to 0 degrees, a Camera rotation around X builds the matrix, and the matrix is
 * shifted so that it turns about the pivot.
 */
package com.calsazo.education.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class RotateAnimation3d extends Animation
{
  private final float centerX;
  private final float centerY;
  private final float endDegrees = 0.0F;
  private final boolean reverse = false;
  private final float startDegrees = 90.0F;
  private final float translateDepth = 0.0F;
  private Camera camera;

  public RotateAnimation3d(float centerX, float centerY)
  {
    this.centerX = centerX;
    this.centerY = centerY;
  }

  @Override
  public final void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
    this.camera = new Camera();
  }

  @Override
  protected final void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    float fromDegrees = this.startDegrees;
    // Example: at interpolatedTime 0.25 the angle is 90 + 0.25 × (0 − 90) = 67.5 degrees.
    float degrees = fromDegrees + interpolatedTime * (this.endDegrees - this.startDegrees);
    float pivotX = this.centerX;
    float pivotY = this.centerY;
    Matrix matrix = transformation.getMatrix();
    this.camera.save();

    // translateDepth is 0 and reverse is false, so this translate moves nothing and only the
    // rotation takes effect.
    if (this.reverse)
    	this.camera.translate(0.0F, this.translateDepth * interpolatedTime, 0.0F);
    else
    	this.camera.translate(0.0F, this.translateDepth * (1.0F - interpolatedTime), 0.0F);
    this.camera.rotateX(degrees);
    this.camera.getMatrix(matrix);
    this.camera.restore();
    // Moving the pivot to the origin before the rotation and back after it turns the view around
    // (centerX, centerY) instead of its top-left corner.
    matrix.preTranslate(-pivotX, -pivotY);
    matrix.postTranslate(pivotX, pivotY);
  }
}

package com.calsazo.education.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view about the X axis from 90° (edge-on) to 0° (flat) around the given pivot point.
 */
public final class RotateAnimation3d extends Animation
{
  private final float centerX;
  private final float centerY;
  private final float endDegrees = 0.0F;
  private final boolean reverse = false;
  private final float startDegrees = 90.0F;
  private final float translateDepth = 0.0F;
  private Camera camera;

  public RotateAnimation3d(float paramFloat1, float paramFloat2)
  {
    this.centerX = paramFloat1;
    this.centerY = paramFloat2;
  }

  @Override
  public final void initialize(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.initialize(paramInt1, paramInt2, paramInt3, paramInt4);
    this.camera = new Camera();
  }

  @Override
  protected final void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    float f1 = this.startDegrees;
    // Linear interpolation: at time 0.5 the angle is 90 + 0.5 × (0 − 90) = 45°.
    float f2 = f1 + paramFloat * (this.endDegrees - this.startDegrees);
    float f3 = this.centerX;
    float f4 = this.centerY;
    Matrix localMatrix = paramTransformation.getMatrix();
    // save/restore keeps each frame's rotation from accumulating on the shared Camera.
    this.camera.save();

    if (this.reverse)
    	this.camera.translate(0.0F, this.translateDepth * paramFloat, 0.0F);
    else
    	this.camera.translate(0.0F, this.translateDepth * (1.0F - paramFloat), 0.0F);
    this.camera.rotateX(f2);
    this.camera.getMatrix(localMatrix);
    this.camera.restore();
    // Moving the pivot to the origin before and back after the camera matrix rotates about
    // (centerX, centerY) rather than the view's top-left corner.
    localMatrix.preTranslate(-f3, -f4);
    localMatrix.postTranslate(f3, f4);
  }
}

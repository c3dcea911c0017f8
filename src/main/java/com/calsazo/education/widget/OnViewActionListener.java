/*
 * Pair of callbacks for a primary action and a secondary action on a view.
 */
package com.calsazo.education.widget;

import android.view.View;

public abstract interface OnViewActionListener
{
  public abstract void onViewAction(View view);

  public abstract void onViewSecondaryAction(View view);
}

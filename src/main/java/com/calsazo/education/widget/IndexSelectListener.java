/*
 * Callback that receives a selected index as an int.
 */
package com.calsazo.education.widget;

public abstract interface IndexSelectListener
{
  public abstract void onIndexSelected(int index);
}

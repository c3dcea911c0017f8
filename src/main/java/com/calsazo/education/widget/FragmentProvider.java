/*
 * Supplies a Fragment on demand; TabPageChangeListener calls it with false and handles a null
 * result.
 */
package com.calsazo.education.widget;

import android.support.v4.app.Fragment;

public abstract interface FragmentProvider {
  public abstract Fragment createFragment(boolean forceCreate);
}

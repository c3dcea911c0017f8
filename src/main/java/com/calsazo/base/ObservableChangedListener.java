/*
 * Empty interface; BaseFragmentActivity only stores an instance through
 * setOnObservableChangedListener.
 */
package com.calsazo.base;

public interface ObservableChangedListener {

}

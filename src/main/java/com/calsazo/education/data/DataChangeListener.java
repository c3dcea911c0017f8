/*
 * Callback that AdapterChangeObserver2 invokes after each content change.
 */
package com.calsazo.education.data;

public interface DataChangeListener {

    public void onDataChanged();

}

/*
 * Callback base type: subclasses receive a single int result through onResult.
 */
package com.calsazo.education.util;

public abstract class ResultListener {

    public abstract void onResult(int result);
}

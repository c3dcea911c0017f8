/*
 * Receives the code string after SalesCodeCallback sees a successful creation result.
 */
package com.calsazo.education.widget;

public abstract interface CodeSelectListener {public abstract void onCodeSelected(String code);

}

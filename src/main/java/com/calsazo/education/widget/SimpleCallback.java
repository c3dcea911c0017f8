/*
 * Single no-argument action callback, with no result passed back.
 */
package com.calsazo.education.widget;

public interface SimpleCallback {public void onAction();
}

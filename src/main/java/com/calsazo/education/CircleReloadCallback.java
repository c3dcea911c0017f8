/*
 * Single-method callback; CircleDetailReloadListener implements onReload by scrolling the detail
 * screen to its input.
 */
package com.calsazo.education;

public interface CircleReloadCallback
{

    public abstract void onReload();
}

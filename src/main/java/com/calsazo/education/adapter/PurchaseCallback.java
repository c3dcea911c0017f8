/*
 * Called when a purchase succeeds; BuyCallback implements it.
 */
package com.calsazo.education.adapter;

public interface PurchaseCallback {
    void onSuccess();
}

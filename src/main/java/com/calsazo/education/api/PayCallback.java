package com.calsazo.education.api;

/**
 * Answer of PaymentManager.requestOptions: the recharge options (a RechargeOptionListModel), or
 * the failure.
 */
public interface PayCallback {
    void onOptionsLoaded(Object model);

    void onOptionsLoadFailed(Object reason);
}

package com.calsazo.base;

/**
 * 由Fragment实现，并注册到MyBaseActivity的回调
 *
 */

public interface FragmentCallback {

}

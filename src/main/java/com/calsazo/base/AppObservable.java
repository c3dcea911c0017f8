/*
 * Lazily creates one shared Observable, which ActivityStack subscribes activities to and
 * unsubscribes them from.
 */
package com.calsazo.base;

import java.util.Observable;

public final class AppObservable extends Observable {

	private static AppObservable instance = null;

	public static AppObservable getInstance() {
		if (instance == null) {
			instance = new AppObservable();
		}
		return instance;
	}
}

/*
 * Runs after PublishDialog's submit button is tapped, whether or not a publish request was sent.
 */
package com.calsazo.education.widget;

public abstract interface PublishCallback {
	public abstract void onPublished();
}

/*
 * Implements ApiListener with both callbacks doing nothing, so any result passed to it is dropped.
 */
package com.calsazo.education.api;

final class EmptyResultCallback implements ApiListener {
	@Override
	public final void onSuccess(Object response) {
	}

	@Override
	public final void onFailure(Object response) {
	}
}

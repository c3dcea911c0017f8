/*
 * An ApiListener whose success and failure callbacks both ignore their argument.
 */
package com.calsazo.education.api;

final class NoOpCallback implements ApiListener {

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(Object failed) {
	}
}

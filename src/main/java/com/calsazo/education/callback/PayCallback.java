package com.calsazo.education.callback;

/**
 * Callback of the screens that pay or pick (the answer screens, the help composer, the grade and
 * subject choice): one call when it went through and one when it did not, each with an untyped
 * value. The builds name the pair differently, onSuccess / onFailure or onItemSelected /
 * onItemCancelled; this one type stands for both (the request package's name points here), and an
 * implementor overrides the pair its build names.
 */
public interface PayCallback {
	default void onSuccess(Object result) {
	}

	default void onFailure(Object error) {
	}

	default void onItemSelected(Object item) {
	}

	default void onItemCancelled(Object item) {
	}
}

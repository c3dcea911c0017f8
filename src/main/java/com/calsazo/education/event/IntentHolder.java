/*
 * Wraps a single Android Intent reference that stays null until assigned.
 */
package com.calsazo.education.event;

import android.content.Intent;

public final class IntentHolder {
	public Intent intent;
}

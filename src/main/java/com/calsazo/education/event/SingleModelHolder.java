/*
 * Carries one PASingleModel reference that stays null until assigned.
 */
package com.calsazo.education.event;

import com.calsazo.education.model.PASingleModel;

public final class SingleModelHolder {
	public PASingleModel model;
}

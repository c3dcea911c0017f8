package com.calsazo.education.adapter;

import android.content.Context;

/**
 * The school list of one area: the same single-choice rows as AreaAdapter.
 */
public final class SchoolAdapter extends AreaAdapter {

	public SchoolAdapter(Context context) {
		// All behaviour comes from AreaAdapter; only the type differs.
		super(context);
	}
}

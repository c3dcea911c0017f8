/*
 * Callbacks for a first action, a last action and a per-item action that carries a view and a
 * position.
 */
package com.calsazo.education.widget;

import android.view.View;

public interface ItemActionListener {
	void onFirstAction();

	void onLastAction();

	void onItemAction(View view, int position);
}

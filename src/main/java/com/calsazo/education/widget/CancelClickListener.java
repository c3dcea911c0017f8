/*
 * Closes the owning LocationDialog when its cancel button is tapped, without notifying its confirm
 * callback.
 */
package com.calsazo.education.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener { final LocationDialog owner;

	  CancelClickListener(LocationDialog owner) {
		this.owner=owner;
	}

	public final void onClick(View view){
	    this.owner.dismiss();
	  }
}

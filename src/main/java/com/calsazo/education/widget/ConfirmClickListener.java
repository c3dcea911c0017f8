/*
 * Forwards the LocationDialog confirm tap to its callback if one is set. It does not dismiss the
 * dialog itself.
 */
package com.calsazo.education.widget;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener { final LocationDialog owner;

	  ConfirmClickListener(LocationDialog owner) {
		this.owner=owner;
	}

	public final void onClick(View view){
	    if (this.owner.callback!= null)
	      this.owner.callback.onConfirm();
	  }
}

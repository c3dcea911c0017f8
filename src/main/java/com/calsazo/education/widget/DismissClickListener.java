/*
 * Closes the owning InviteCodeDialog when the view it is attached to is tapped.
 */
package com.calsazo.education.widget;

import android.view.View;

final class DismissClickListener implements View.OnClickListener { final InviteCodeDialog owner;

	DismissClickListener(InviteCodeDialog owner) {
		this.owner=owner;
	}

	public final void onClick(View view){
		this.owner.dismiss();
	}
}

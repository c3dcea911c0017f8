/*
 * Clears the InviteCodeDialog's message text once the code field holds visible characters, so an
 * earlier error disappears as the user types.
 */
package com.calsazo.education.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearInputWatcher implements TextWatcher { final InviteCodeDialog owner;

	ClearInputWatcher(InviteCodeDialog owner) {
		this.owner=owner;
	}

	public final void onTextChanged(CharSequence sequence, int start, int before, int count){

	}
	public final void beforeTextChanged(CharSequence sequence, int start, int count, int after){

	}

	/**
	 * The text is trimmed first, so typing only spaces leaves the message in place.
	 */
	public final void afterTextChanged(Editable editable) {
		String name=this.owner.codeInput.getText().toString().trim();
		if ((name != null) && (name.length() > 0)) {
			this.owner.messageView.setText("");
		}
	}
}

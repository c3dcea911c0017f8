/*
 * No-op listener for the notice dialog that RequestCountListener shows once three teachers have
 * been asked. Both callbacks do nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.widget.ConfirmListener;

final class EmptyDialogListener implements ConfirmListener {
	final RequestCountListener parent;
	
	EmptyDialogListener(RequestCountListener parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
		
	}

	@Override
	public void onCancel() {
		
	}

}

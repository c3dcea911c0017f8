/*
 * Listener for the free-explanation confirm dialog. Confirming passes the row's teacher item to
 * the adapter's purchaseAudio, and cancelling does nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.widget.ConfirmListener;

final class BuyConfirmListener implements ConfirmListener{
	final TeacherListAdapter adapter;
	final TeacherItem item;
	
	public BuyConfirmListener(TeacherListAdapter adapter,TeacherItem item){
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public final void onConfirm() {
		adapter.purchaseAudio(item);
	}

	@Override
	public void onCancel() {
		
	}

}

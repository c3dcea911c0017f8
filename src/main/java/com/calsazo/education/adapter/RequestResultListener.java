/*
 * On a successful explanation request, marks the teacher item as asked and redraws the list. A
 * failure leaves the item unchanged.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.ApiListener;

final class RequestResultListener implements ApiListener {

	final RequestConfirmListener parent;
	
	RequestResultListener(RequestConfirmListener parent){
		this.parent=parent;
	}
	@Override
	public final void onSuccess(Object object) {
        parent.item.hasAsk = true;
        parent.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(Object object) {
		
	}

}

/*
 * Turns an API result into an AreaSelectListener call: success calls onConfirm and failure calls
 * onCancel. A null callback makes both a no-op, and the response object is never read.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.AreaSelectListener;

final class ResultDispatchListener implements ApiListener{
	final TeacherListAdapter adapter;
	final AreaSelectListener callback;
	
	ResultDispatchListener(TeacherListAdapter adapter,AreaSelectListener callback){
		this.adapter=adapter;
		this.callback=callback;
	}
	@Override
	public final void onSuccess(Object object) {
        if (callback != null) {
            callback.onConfirm();
        }
	}

	@Override
	public final  void onFailure(Object object) {
        if (callback != null) {
            callback.onCancel();
        }
	}

}

/*
 * Forwards an API result to an optional AreaSelectListener: success becomes onConfirm and failure
 * becomes onCancel, and with a null listener both outcomes are dropped. The response object itself
 * is never read.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.AreaSelectListener;

final class FragmentResultCallback implements ApiListener {

    final AreaSelectListener callback;
    final RequestTeacherChoiceActivity activity;


    FragmentResultCallback(RequestTeacherChoiceActivity activity,
			AreaSelectListener callback) {
		this.activity = activity;
		this.callback = callback;
	}


	@Override
    public final void onFailure(Object response) {
        if (null != this.callback)
            this.callback.onCancel();
	}

    @Override
    public final void onSuccess(Object response) {
        if (null != this.callback)
            this.callback.onConfirm();
    }
    
    
}

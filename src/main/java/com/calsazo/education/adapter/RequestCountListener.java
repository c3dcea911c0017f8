/*
 * Receives the count of teachers already asked about the adapter's question and picks the
 * follow-up dialog. It reaches the adapter and the item through its FollowClickListener parent.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.RequestTeacherCountModel;
import com.calsazo.education.widget.ConfirmDialog;

final class RequestCountListener implements ApiListener {
	final FollowClickListener parent;
	
	RequestCountListener(FollowClickListener parent){
		this.parent=parent;
	}

	@Override
	public final void onSuccess(Object object) {
        // Any other payload type, and any failure, shows no dialog.
        if (object instanceof RequestTeacherCountModel) {
            int count = ((RequestTeacherCountModel) object).result.teacherCount;
            // Three or more gives a dismiss-only notice backed by the no-op listener. Fewer, for
            // example 2, opens a send-request dialog that names the teacher in colored HTML.
            if (count >= 3) {
            	EmptyDialogListener dialogListener = new EmptyDialogListener(this);
                ConfirmDialog dialog = new ConfirmDialog(parent.adapter.context, R.style.class_dialog,"你己向3位老师请求同一道题了，若还有疑惑可以与老师互动询问哦", "我知道了", dialogListener);
                dialog.show();
            } else {
               RequestConfirmListener rcl=new  RequestConfirmListener(parent.adapter,parent.item);
                ConfirmDialog dialog = new ConfirmDialog(parent.adapter.context, "取消", "发送请求", "向<font color='#3689d5'>" + parent.item.nickname + "</font>老师请求讲解", rcl);
                dialog.show();
            }
        }
	}

	@Override
	public void onFailure(Object object) {
		
	}

}

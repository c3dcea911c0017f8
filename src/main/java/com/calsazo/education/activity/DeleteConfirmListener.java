package com.calsazo.education.activity;

import com.calsazo.education.widget.ConfirmListener;

/**
 * Removes the user's own message under the dynamic (the dialog of confirmRemoveMessage) only when
 * the user confirms; the position is kept but not used here.
 */
final class DeleteConfirmListener
  implements ConfirmListener
{
	final DynamicTeacherDetailActivity activity;
	final long dynamicId;
	final int position;

	DeleteConfirmListener(DynamicTeacherDetailActivity activity, long dynamicId, int position)
	{
		this.activity = activity;
		this.dynamicId = dynamicId;
		this.position = position;
	}

	@Override
	public final void onCancel()
	{
	}

	@Override
	public final void onConfirm()
	{
		// Only the message id is passed on; cancelling does nothing.
		DynamicTeacherDetailActivity.removeMessage(this.activity, this.dynamicId);
	}
}

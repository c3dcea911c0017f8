/*
 * Handles the reply to an answer request for QuestionDetailActivity. On success it stores the
 * returned image path and reads the image's saved status code through ProblemDao. It then moves
 * the progress bar to 95, stops audio, cancels pending message 6, and chooses access$5300 or
 * access$5400 from that code. On failure, a "noanswer" reply goes to access$5300 and any other
 * reply goes to access$4000 with the question id.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AudioPlayerHelper;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.model.PASingleModel;
import com.umeng.analytics.MobclickAgent;

final class AnswerResultCallback implements ApiListener
{
	final QuestionDetailActivity activity;
	final String questionId;

	AnswerResultCallback(QuestionDetailActivity activity, String questionId)
	{
		this.activity = activity;
		this.questionId = questionId;
	}

	@Override
	public final void onSuccess(Object response)
	{
		// Once the host activity is gone or closing, no analytics or UI work is done.
		if (activity.hostActivity == null || activity.hostActivity.isFinishing())
			return;
		MobclickAgent.onEvent(activity.hostActivity, "Sub_Result_OK");
		PASingleModel paSingleModel = (PASingleModel) response;
		activity.imageUrl = paSingleModel.result.question.image_path;
		int statusCode = ProblemDao.getStatusCode(activity.hostActivity, activity.imageId);
		QuestionDetailActivity.access$5000(activity);
		activity.progressBar.setProgress(95);

		EDUApplication application = activity.application;

		AudioPlayerHelper.stop();

		// Message 6 is the DetailHandler case that shows the retry view, so removing it stops a
		// late timeout from covering the result.
		activity.handler.removeMessages(6);
		if (statusCode == 500 || statusCode == 400)
		{
			QuestionDetailActivity.access$5300(activity);
			return;
		}

		// Any status other than 500, 400, 200 or -1 falls through and changes no screen.
		if (statusCode == 200 || statusCode == -1)
		{
			if (QuestionDetailActivity.access$3700(activity, activity.imageId))
			{
				QuestionDetailActivity.access$5300(activity);
				return;
			} else
			{
				QuestionDetailActivity.access$5400(activity);
				return;
			}
		}
	}

	@Override
	public final void onFailure(Object response)
	{

		// A null reply is not "noanswer", so it goes to access$4000.
		if ("noanswer".equals((String)response))
		{
			QuestionDetailActivity.access$5300(activity);
		} else
		{
			QuestionDetailActivity.access$4000(activity, questionId);
		}
	}
}

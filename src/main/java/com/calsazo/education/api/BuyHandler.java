/*
 * Handles the reply to a purchase post from TeacherCourseService by decoding the whole body with
 * Gson into a BuyModel. Status 0 passes the model's msg to the listener's onSuccess. A non-zero
 * status passes the model itself to onFailure, and a decode error or other exception passes its
 * text. A failed HTTP request passes the error's text.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.BuyModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class BuyHandler extends AsyncHttpResponseHandler {

	final TeacherCourseService owner;


	BuyHandler(TeacherCourseService teacherCourseService) {
		this.owner = teacherCourseService;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

		String content = responseBody == null ? "" : new String(responseBody);
		if (owner.listener != null) {
			Gson gson = new Gson();
			try {
				BuyModel vo = gson.fromJson(content, BuyModel.class);

				if (vo != null && vo.status == 0) {
					owner.listener.onSuccess(vo.msg);
				} else {
					// A null model, which Gson returns for an empty body, produces no callback.
					if (vo != null) {
						owner.listener.onFailure(vo);
					}
				}
			} catch (JsonSyntaxException e) {

				owner.listener.onFailure(e.toString());
			} catch (Exception e) {
				e.printStackTrace();
				owner.listener.onFailure(e.toString());
			}
		}

	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
		if (owner.listener != null) {
			owner.listener.onFailure(error.toString());
		}
	}
}

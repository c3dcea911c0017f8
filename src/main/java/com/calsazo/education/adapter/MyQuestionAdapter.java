/*
 * Adapter for the user's question list, fed by setQuestions with the result list of a
 * MyQuestionListModel. getCount follows that list. getView inflates rows and attaches a
 * MyQuestionViewHolder that holds the title and time views.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.MyQuestionListModel;
import com.calsazo.education.model.MyQuestionListModel.MyQuestionModel;

import java.util.ArrayList;

public final class MyQuestionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private LayoutInflater inflater = null;
	private ArrayList<MyQuestionModel> questions;

	public MyQuestionAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public final void setQuestions(MyQuestionListModel myQuestionListModel) {
		// Stores the model's result list by reference and sends no change notification. A null
		// result keeps getCount at 0.
		questions = myQuestionListModel.result;
	}

	@Override
	public final int getCount() {
		// Reports one row per question once data is set.
		return questions == null ? 0 : questions.size();
	}

	@Override
	public final Object getItem(int position) {
		// Every position returns null, so callers cannot fetch a question through getItem.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView creates a row and its holder; a recycled row is returned as it
		// is.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_my_question, null);
			MyQuestionViewHolder holder = new MyQuestionViewHolder(this);
			holder.titleView = (TextView)convertView.findViewById(R.id.question_title);
			holder.timeView = (TextView)convertView.findViewById(R.id.question_time);
			convertView.setTag(holder);
		} else {
			convertView.getTag();
		}
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}

/*
 * Drives a drop-down list that shows circle subjects in mode 1 and knowledge points in mode 2; any
 * other mode shows nothing. Each row shows the item's label, and the row whose label equals the
 * stored selection for that mode gets the check mark and the highlight colour. Setters replace
 * lists, mode and selections by reference without refreshing, so the caller triggers
 * notifyDataSetChanged afterwards.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.CircleSubjectItem;
import com.calsazo.education.model.KnowledgeItem;

import java.util.ArrayList;

public final class CircleSubjectAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater = null;

	private ArrayList<CircleSubjectItem> circleSubjects;
	private ArrayList<KnowledgeItem> knowledges;

	/**
	 * Only 1 and 2 are handled; mode 0 counts as empty here.
	 */
	private int mode;

	/**
	 * Matched against subject names in mode 1, while selectedKnowledge is matched against
	 * knowledge labels in mode 2.
	 */
	private String selectedName;
	private String selectedKnowledge;

	public CircleSubjectAdapter(Context context, ArrayList<CircleSubjectItem> circleSubjects, ArrayList<KnowledgeItem> knowledges, int mode, String selectedName,
	                      String selectedKnowledge) {
		this.context = context;
		this.circleSubjects = circleSubjects;
		this.knowledges = knowledges;
		this.mode = mode;
		this.selectedName = selectedName;
		this.selectedKnowledge = selectedKnowledge;
		inflater = LayoutInflater.from(this.context);
	}

	public final void setCircleSubjects(ArrayList<CircleSubjectItem> circleSubjects) {
		this.circleSubjects = circleSubjects;
	}

	public final void setKnowledges(ArrayList<KnowledgeItem> knowledges) {
		this.knowledges = knowledges;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setSelectedName(String selectedName) {
		this.selectedName = selectedName;
	}

	public final void setSelectedKnowledge(String selectedKnowledge) {
		this.selectedKnowledge = selectedKnowledge;
	}

	@Override
	public final int getCount() {
		// A null or empty list gives 0; e.g. mode 2 with 5 knowledges gives 5 whatever the subject
		// list holds.
		int size = 0;

		if (mode == 1) {
			if (circleSubjects != null && circleSubjects.size() > 0) {
				size = circleSubjects.size();
			}

		} else if (mode == 2){
			if (knowledges != null && knowledges.size() > 0) {
				size = knowledges.size();
			}
		}

		return size;
	}

	@Override
	public final Object getItem(int position) {
		// An unknown mode or null list gives null; an empty list has count 0, so the list view
		// asks for no items.
		if (mode == 1){
			if (circleSubjects != null) {
				return circleSubjects.get(position);
			}
		} else if (mode == 2){
			if (knowledges != null) {
				return knowledges.get(position);
			}
		}


		return null;
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FilterViewHolder holder = null;
		// A fresh row gets its text and check views stored in its tag; recycled rows reuse them.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_knowledge_dropdown, null);
			holder = new FilterViewHolder();
			holder.text = (TextView)convertView.findViewById(R.id.text);
			holder.check = (ImageView)convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (FilterViewHolder)convertView.getTag();
		}

		// Each branch sets both colour and check visibility, so a recycled row drops any highlight
		// it had.
		if(mode == 1){
			holder.text.setText(circleSubjects.get(position).name);
			if(circleSubjects.get(position).name.equals(selectedName)){
				holder.text.setTextColor(Color.parseColor("#f4a100"));
				holder.check.setVisibility(View.VISIBLE);
			}else{
				holder.text.setTextColor(Color.parseColor("#c1c1c1"));
				holder.check.setVisibility(View.GONE);
			}
		} else if(mode == 2){
			// Knowledge rows use the knowledge field both as the label and as the match key.
			holder.text.setText(knowledges.get(position).knowledge);
			if(knowledges.get(position).knowledge.equals(selectedKnowledge)){
				holder.check.setVisibility(View.VISIBLE);
				holder.text.setTextColor(Color.parseColor("#f4a100"));
			} else {
				holder.check.setVisibility(View.GONE);
				holder.text.setTextColor(Color.parseColor("#c1c1c1"));
			}
		}

		return convertView;
	}

}

/*
 * Wraps a given view as a popup that lists grades and highlights the one named at construction.
 * The list adapter and the outside-touch listener read the package-visible context, selectedName
 * and listView fields. Item taps go straight to the caller's listener, so the caller decides
 * whether to dismiss on selection.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calsazo.education.R;
import com.calsazo.education.model.GradeItem;

import java.util.ArrayList;

public final class GradePopupWindow extends PopupWindow{
	Context context;
	String selectedName;
	ListView listView;
	private LinearLayout container;
	private GradeListAdapter adapter;

	public GradePopupWindow(View view, Context context, ArrayList<GradeItem> gradeList, String name, AdapterView.OnItemClickListener listener){
		super(view, -1, -1);

		this.context = context;
		this.selectedName = name;

		this.adapter = new GradeListAdapter(this, gradeList);
		this.container = ((LinearLayout)view.findViewById(R.id.layout_listview_wrapper));
		this.container.setOnTouchListener(new DismissOnOutsideTouchListener(this));

		this.listView = ((ListView)view.findViewById(R.id.action_lv));
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(listener);
	}

}

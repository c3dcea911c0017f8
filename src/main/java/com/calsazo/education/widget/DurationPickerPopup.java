/*
 * Full-screen popup that shows a titled list filled through setAdapter. It closes when its title
 * or close text is tapped, or when OutsideTouchListener sees a touch above the content container.
 * Callers reach the list through getListView to attach item handling.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.adapter.CategoryAdapter;

public final class DurationPickerPopup extends PopupWindow implements View.OnClickListener {

	LinearLayout contentLayout;
	private TextView titleView = null;
	private TextView closeView = null;
	private ListView listView;
	private Context context;

	public DurationPickerPopup(View contentView,Context context) {
		super(contentView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		this.context = context;
		
		listView = (ListView)contentView.findViewById(R.id.dropdown_container_list_view);
		titleView = (TextView)contentView.findViewById(R.id.dropdown_title);
		closeView = (TextView)contentView.findViewById(R.id.dropdown_close);
		titleView.setText("选择时长");
		titleView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		
		// This field is package-visible so the outside-touch listener can compare touch positions
		// with its top.
		contentLayout = (LinearLayout)contentView.findViewById(R.id.dropdown_container);
		
	    //设置窗口外部的触摸事件
	    contentView.setOnTouchListener(new OutsideTouchListener(this));
	    
	}
	
	public void setAdapter(CategoryAdapter adapter){
		listView.setAdapter(adapter);
	}
	
	public ListView getListView(){return listView;}

	/**
	 * Both the close text and the title dismiss; clicks on any other view do nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == closeView) {
			dismiss();
		} else if (v == titleView) {
			dismiss();
		}
	}

}

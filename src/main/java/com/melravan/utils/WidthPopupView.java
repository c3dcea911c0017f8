package com.melravan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teldalor.whiteboard.R;

import java.util.ArrayList;

/**
 * Popup that shows the pen widths as a list, one row per width in the given list (in pixels),
 * each drawn as a bar that thick, with the row at chooseIndex drawn as selected.
 */
public class WidthPopupView extends PopupWindow {

	Context mContext;
	int chooseIndex;
	AdapterView.OnItemClickListener listener = null;
	private ArrayList<Integer> mList;

	public WidthPopupView(View contentView, Context context, AdapterView.OnItemClickListener listener,
			ArrayList<Integer> list, int chooseIndex) {
		// The popup takes the size of its list.
		super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.mContext = context;
		this.mList = list;
		this.chooseIndex = chooseIndex;
		this.listener = listener;
		ActionAdapter adapter = new ActionAdapter();
		ListView lv = (ListView) contentView.findViewById(R.id.action_lv);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(adapter);
	}

	public static WidthPopupView getPopupViewAndShow(Context context, AdapterView.OnItemClickListener listener,
			ArrayList<Integer> list, View anchor, int chooseIndex) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.result_popup_list, null);
		WidthPopupView popup = new WidthPopupView(popupView, context, listener, list, chooseIndex);
		// a background is needed for a touch outside to close the popup
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAsDropDown(anchor);
		return popup;
	}

	class ActionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

		public int getCount() {
			return mList.size();
		}

		public Object getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			// The id is the row position; the click listener gets the same value.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so bar, selection and gap are set on every call; a reused row would
			// otherwise show an earlier width.
			if (convertView == null) {
				// mContext must be an Activity for the inflater.
				convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.textitem, null);
			}
			ImageView widthIv = (ImageView) convertView.findViewById(R.id.colorItem);
			// A new drawable for each row, so rows don't share the size. A width under 1 pixel is
			// drawn 1 pixel thick.
			GradientDrawable bar = new GradientDrawable();
			bar.setColor(Constants.BLACK);
			// a bar 48dp long and as thick as the width
			bar.setSize((int) BitmapUtil.dip2px(mContext, 48), Math.max(mList.get(position), 1));
			widthIv.setImageDrawable(bar);
			widthIv.setSelected(chooseIndex == position);
			// the gap separates the rows, so the last row has none
			convertView.findViewById(R.id.gap).setVisibility(position < mList.size() - 1 ? View.VISIBLE : View.GONE);
			return convertView;
		}

		/**
		 * The adapter is the list's click listener and passes clicks on; with no listener, a click
		 * does nothing. chooseIndex isn't changed here.
		 */
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			if (listener != null) {
				listener.onItemClick(adapterView, view, position, id);
			}
		}
	}
}

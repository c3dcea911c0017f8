/*
 * Shows a dropdown list of eraser choices under an anchor view and reports taps back to the
 * caller. The static factory inflates the popup layout, sizes the window to wrap its content,
 * makes it focusable and dismissible by outside touches, and shows it below the anchor. The inner
 * adapter serves as both the data source and the click handler of the list view. It draws one row
 * per list entry, marks the row at chooseIndex as selected, and forwards each click to the
 * caller's listener.
 */
package com.melravan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teldalor.whiteboard.R;

import java.util.ArrayList;

public class EraserPopupView extends PopupWindow {
	
	Context mContext;
	private ListView mLv;
	/**
	 * Position of the row drawn as selected; the adapter compares it with each row's position
	 * every time a row is drawn.
	 */
	int chooseIndex;
	AdapterView.OnItemClickListener listener=null;
	private ArrayList<Integer> mList;
	private ActionAdapter mAdapter;
	
	public EraserPopupView(View contentView, Context context,
			int width, int height,
			AdapterView.OnItemClickListener listener, ArrayList<Integer> mList, int chooseIndex) {
		super(contentView, width, height);
		this.mContext = context;
		this.mList = mList;
		this.chooseIndex = chooseIndex;
		// The adapter keeps the same list object that was passed in, so changes the caller makes
		// to it appear after notifyDataSetChanged.
		mAdapter = new ActionAdapter(this, this.mList);
		mLv = (ListView)contentView.findViewById(R.id.action_lv);
		mLv.setAdapter(mAdapter);
		mLv.setOnItemClickListener(mAdapter);
		
		this.listener = listener;
	}
	
	public static EraserPopupView getPopupViewAndShow(Context context,AdapterView.OnItemClickListener listener, ArrayList<Integer> list, View anchor, int chooseIndex) {
		LayoutInflater layoutInflater  = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.result_popup_list, null);    
		EraserPopupView popup = new EraserPopupView(popupView, context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,listener,list, chooseIndex);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable()); 
		popup.showAsDropDown(anchor);

		return popup;
	}
	
	/**
	 * Hands the shared list back to the adapter and asks the list view to redraw, which rereads
	 * its size and chooseIndex.
	 */
	public void notifyDataSetChanged(){
		mAdapter.setData(mList);
		mAdapter.notifyDataSetChanged();
	}

	public static class ActionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		private ArrayList<Integer> mActions = new ArrayList<>();
		final EraserPopupView popupView;

		ActionAdapter(EraserPopupView eraserPopupView, ArrayList actions) {
			popupView = eraserPopupView;
			mActions = actions;
		}

		public void setData(ArrayList<Integer> actions) {
			mActions = actions;
		}

		public int getCount() {
			return mActions.size();
		}
		
		public Object getItem(int location) {
			return mActions.get(location);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder(popupView);
				// The popup's context is cast to Activity to reach its inflater, so the popup must
				// be created with an Activity context.
				Activity activity = (Activity)popupView.mContext;
				convertView = activity.getLayoutInflater().inflate(R.layout.textitem, null);
				holder.colorIv = (ImageView) convertView.findViewById(R.id.colorItem);
				holder.gapLl = (LinearLayout) convertView.findViewById(R.id.gap);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The icon depends only on the row position, not on the list's values; the third row
			// also hides its gap view.
			if (position == 0) {
				holder.colorIv.setImageResource(R.drawable.eraser_small);
				holder.gapLl.setVisibility(View.VISIBLE);
			} else if (position == 1){
				holder.colorIv.setImageResource(R.drawable.eraser_big);
				holder.gapLl.setVisibility(View.VISIBLE);
			} else if (position == 2){
				holder.colorIv.setImageResource(R.drawable.eraser_empty);
				holder.gapLl.setVisibility(View.GONE);
			}

			if(popupView.chooseIndex == position) {
				holder.colorIv.setSelected(true);
			} else {
				holder.colorIv.setSelected(false);
			}

			return convertView;
		}

		/**
		 * Passes the click through unchanged, so the caller gets the row position and decides what
		 * it means.
		 */
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			if(popupView.listener != null){
				popupView.listener.onItemClick(adapterView, view, position, id);
			}
		}
	}

	static class ViewHolder {

		public LinearLayout gapLl;
		public ImageView colorIv;

		final EraserPopupView popupView;

		ViewHolder(EraserPopupView eraserPopupView) {
			popupView = eraserPopupView;
		}
	}
}

/*
 * A dropdown PopupWindow listing pen colours in a ListView, built by a static factory that
 * inflates the layout, constructs the popup and shows it below an anchor view. An inner adapter
 * draws each row from its position and forwards item clicks to the caller's listener. chooseIndex
 * marks which row is drawn as selected. The adapter takes its row images from fixed drawables
 * chosen by position, not from the Color values in the list.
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

import com.badlogic.gdx.graphics.Color;
import com.teldalor.whiteboard.R;

import java.util.ArrayList;

public class ColorPopupView extends PopupWindow {
	Context mContext;
	private ListView mLv;
	private ActionAdapter mAdapter;
	private ArrayList<Color> mList;
	int chooseIndex;
	AdapterView.OnItemClickListener listener=null;
	public ColorPopupView(View contentView, Context context,
						   int width, int height, AdapterView.OnItemClickListener listener,ArrayList<Color> list,int chooseIndex) {
		super(contentView, width, height);
		mContext = context;
		mList=list;
		this.chooseIndex =chooseIndex;
		// The adapter keeps the same list reference, and notifyDataSetChanged passes mList again
		// so that later edits to it are redrawn.
		mAdapter = new ActionAdapter(mList);
		mLv = (ListView) contentView.findViewById(R.id.action_lv);
		mLv.setAdapter(mAdapter);
		mLv.setOnItemClickListener(mAdapter);
		this.listener=listener;
	}
	
	public static ColorPopupView getPopupViewAndShow(Context context, AdapterView.OnItemClickListener listener,ArrayList<Color> list,View root,int chooseIndex) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.result_popup_list,
				null);
		ColorPopupView popupView = new ColorPopupView(contentView, context, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,listener,list,chooseIndex);
		popupView.setFocusable(true);
		popupView.setOutsideTouchable(true);
		// A non-null background lets touches outside the popup dismiss it on older Android
		// releases, together with setOutsideTouchable.
		popupView.setBackgroundDrawable(new BitmapDrawable());
		popupView.showAsDropDown(root);
		return popupView;
	}

	public void notifyDataSetChanged(){
		mAdapter.setData(mList);
		mAdapter.notifyDataSetChanged();
	}

	public class ActionAdapter extends BaseAdapter implements
			 AdapterView.OnItemClickListener {
		private ArrayList<Color> mActions = new ArrayList<Color>();
		/**
		 * The raw ArrayList parameter is stored directly, replacing the empty list from the field
		 * initialiser.
		 */
		ActionAdapter(ArrayList mActions){
			this.mActions = mActions;
		}
		
		public void setData(ArrayList<Color> actions) {
			mActions = actions;
		}

		public int getCount() {
			return mActions.size();
		}

		@Override
		public Object getItem(int position) {
			return mActions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// The context must be an Activity, because it is cast to one to get its inflater.
				convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.textitem, null);
				holder.colorIv = (ImageView) convertView.findViewById(R.id.colorItem);
				holder.gapLl = (LinearLayout) convertView.findViewById(R.id.gap);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows 0, 1 and 2 show the black, red and blue pen images, matching POS_BLACK, POS_RED
			// and POS_BLUE. The gap divider is hidden only after the last row. Only these three
			// positions are given an image.
			if (position == 0) {
				holder.colorIv.setImageResource(R.drawable.black_pen20);
				holder.gapLl.setVisibility(View.VISIBLE);
			} else if (position == 1) {
				holder.colorIv.setImageResource(R.drawable.red_pen20);
				holder.gapLl.setVisibility(View.VISIBLE);
			} else if (position == 2) {
				holder.colorIv.setImageResource(R.drawable.blue_pen20);
				holder.gapLl.setVisibility(View.GONE);
			}
			// The selected state is set on every bind because views are recycled. Without the else
			// branch, a reused row would stay highlighted.
			if (chooseIndex == position){
				holder.colorIv.setSelected(true);
			}else{
				holder.colorIv.setSelected(false);
			}
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The click is forwarded only when a listener was given. chooseIndex is not changed
			// here.
			if (listener !=null){
				listener.onItemClick(parent, view, position, id);
			}

		}
	}

	/** Holds child views for one row. */
	class ViewHolder {
	    public ImageView colorIv;
	    public LinearLayout gapLl;
	}
}

/*
 * Toggles a teacher's id in the adapter's shared selectedTeacherIds list when the favorite icon is
 * tapped, and swaps the icon between its normal and pressed images. It posts a VisibilityFlag on
 * EventBus whenever the selection moves between empty and non-empty.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.R;
import com.calsazo.education.event.VisibilityFlag;
import com.calsazo.education.model.TeacherItem;

import de.greenrobot.event.EventBus;

final class FavoriteToggleListener implements View.OnClickListener {
	final FavoriteViewHolder holder;
	final TeacherItem item;
	
	FavoriteToggleListener(FavoriteViewHolder holder,TeacherItem item){
		this.holder=holder;
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		if(holder.adapter.selectedTeacherIds.contains(item.teacherId)){
		    holder.favoriteIcon.setTag(false);
		    holder.favoriteIcon.setImageResource(R.drawable.icon_delete_normal);
		    holder.adapter.selectedTeacherIds.remove(item.teacherId);
		    if(holder.adapter.selectedTeacherIds.isEmpty()){
		    	VisibilityFlag flag= new VisibilityFlag();
		    	flag.visible=true;
		    	EventBus.getDefault().post(flag);
		    }
		}else{
		    holder.favoriteIcon.setImageResource(R.drawable.icon_delete_press);
		   // Emptiness is checked before the add, so visible=false is posted only on the first
		   // selection. The removal branch posts visible=true only after the last id is removed.
		   if( holder.adapter.selectedTeacherIds.isEmpty()){
			   VisibilityFlag flag= new VisibilityFlag();
			   flag.visible=false;
			   EventBus.getDefault().post(flag);
		   }
		    holder.adapter.selectedTeacherIds.add(item.teacherId);
		}
	}

}

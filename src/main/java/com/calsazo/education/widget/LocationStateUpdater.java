/*
 * Applies one LocationDialog state change on the UI thread. It does nothing until the dialog's
 * views exist, then swaps the icon and message for the new state and records that state in the
 * dialog.
 */
package com.calsazo.education.widget;

import android.graphics.drawable.AnimationDrawable;

import com.calsazo.education.R;
import com.calsazo.education.location.LocationHelper;

final class LocationStateUpdater implements Runnable {
	  final LocationDialog owner;
	  final int state;
	  final String text;

	  LocationStateUpdater(LocationDialog owner, int state, String text) {
	    this.owner = owner;
	    this.state = state;
	    this.text = text;
	  }

	  public final void run(){
	    if((this.owner.iconView != null) && (this.owner.messageView != null)){
	      // A view animation is cleared only when leaving the loading state.
	      if((this.owner.currentState == LocationDialog.STATE_LOADING) && (state != LocationDialog.STATE_LOADING) && (this.owner.iconView.getAnimation() != null))
	        this.owner.iconView.clearAnimation();
	      if(state == LocationDialog.STATE_SUCCESS){
	        this.owner.iconView.setImageResource(R.drawable.location_success_icon);
	        this.owner.messageView.setText(this.text);
	      }
	      else if(state == LocationDialog.STATE_LOADING){
	        // Reuses a request already running, so repeated loading updates start only one
	        // LocationHelper.
	        if(this.owner.locationRequester == null)
	          this.owner.locationRequester = new LocationHelper(this.owner.activity, this.owner);
	        this.owner.iconView.setImageResource(R.drawable.location_loading_anim);
	        ((AnimationDrawable)this.owner.iconView.getDrawable()).start();
	        this.owner.messageView.setText("正在定位...");
	      }
	      else if(state == LocationDialog.STATE_FAILED){
	        this.owner.messageView.setText(this.owner.activity.getResources().getString(R.string.location_failed));
	        this.owner.iconView.setImageResource(R.drawable.location_failed_icon);
	      }
	      // Recorded last so the next update can tell whether it is leaving loading.
	      this.owner.currentState = state;
	    }
	  }
	}

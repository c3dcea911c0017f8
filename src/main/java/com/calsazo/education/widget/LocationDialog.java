/*
 * Shows the device location state with an icon and a message, plus two buttons. applyState posts a
 * LocationStateUpdater to the activity's UI thread, where later view changes happen. For the
 * loading state, that updater also creates a LocationHelper with this dialog as its callback.
 * Results arrive in onLocationResult, which caches them in EDUApplication, updates the view while
 * the dialog is showing, and ends the request. onStop also ends any request still running.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.location.LocationCallback;
import com.calsazo.education.location.LocationHelper;
import com.calsazo.education.util.Logger;

public final class LocationDialog extends Dialog implements LocationCallback{
    public static int STATE_LOADING = 0;
    public static int STATE_SUCCESS = 1;
    public static int STATE_FAILED = 2;
    /**
     * Starts as success, so the first update never clears an animation.
     */
    int currentState = STATE_SUCCESS;
    ConfirmCallback callback;
    Activity activity;
    ImageView iconView;
    LocationHelper locationRequester;
    TextView messageView;
    private Button cancelButton;
    private String cancelText;
    private Button confirmButton;
    private String confirmText;
    private String message;


    public LocationDialog(Activity activity , String message , String cancelText ,  String confirmText , ConfirmCallback callback){
        super(activity , R.style.class_dialog);
        this.activity = activity;
        this.cancelText = cancelText;
        this.message = message;
        this.confirmText = confirmText;
        this.callback = callback;
    }

    /**
     * Passing STATE_LOADING is the way to start a fresh location request. Other states only
     * redraw.
     */
    public final void setState(int state){
        applyState(state, "");
    }

    /**
     * Skipped once the activity is finishing, so late results cannot touch a closing screen.
     */
    private void applyState(int state, String text){
        if((this.activity != null)&&(!this.activity.isFinishing()))
            this.activity.runOnUiThread(new LocationStateUpdater(this, state, text));
    }

    protected final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_dialog);
        this.iconView = ((ImageView) findViewById(R.id.iv_location_state));
        this.messageView = ((TextView) findViewById(R.id.tv_location_dialog_msg));
        this.cancelButton = ((Button) findViewById(R.id.btn_location_left));
        this.confirmButton = ((Button) findViewById(R.id.btn_location_right));
        this.messageView.setText(Html.fromHtml(message));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.cancelButton.setText(this.cancelText);
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.confirmButton.setText(this.confirmText);
        // Called last because the updater it posts needs the views found above, and until then the
        // updater does nothing.
        startLocating();
    }

    protected final void onStop(){
        if(this.locationRequester != null){
            this.locationRequester.stopLocation();
            this.locationRequester = null;
        }
        Logger.logError("LocationDialog", "onStop");
        super.onStop();
    }

    /**
     * Shows only the cached location from the application and makes no new request. It shows
     * success with the text from location.g() when that text is non-empty, and failure otherwise.
     */
    public final void startLocating(){
        AMapLocation location = EDUApplication.getInstance().getLocation();
        if((location != null) && (!TextUtils.isEmpty(location.g()))){
            applyState(STATE_SUCCESS, location.g());
        }
        else{
            applyState(STATE_FAILED, "");
        }
    }

        public final void onLocationResult(AMapLocation location){
            if(location != null){
                EDUApplication.getInstance().setLocation(location);
                Logger.logError("locationDialog","获取位置成功 纬度 : " + location.getLatitude() + " 经度 : " + location.getLongitude());
                if(isShowing()){
                    // Both coordinates under 1e-6, such as 0.0 and 0.0, count as no fix and show
                    // failure.
                    if((location.getLatitude() < 1.0E-006D) && (location.getLongitude() < 1.0E-006D)){
                        applyState(STATE_FAILED, "");
                    }
                    else{
                        applyState(STATE_SUCCESS, location.g());
                    }
                }
            }
            // Each result ends the request, so a new one needs another STATE_LOADING update.
            if(this.locationRequester != null){
                this.locationRequester.stopLocation();
                this.locationRequester = null;
            }
        }

}

/*
 * Shows a modal dialog with an image that runs a loading animation, and guards its show and
 * dismiss calls. show() runs only when the context is an Activity that is not finishing. dismiss()
 * and dismissSafely() skip a dialog that has no window and swallow any exception the framework
 * throws, so callers can close it late without crashing.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import com.calsazo.education.R;

public final class AnimatedLoadingDialog extends Dialog
{
    private String message;
    private Context context;


    public AnimatedLoadingDialog(Context context, String message){
        super(context, R.style.loading_dialog_theme);
        this.context = context;
        this.message = message;
    }


    /**
     * Uses a different dialog style from the message constructor and leaves message null.
     */
    public AnimatedLoadingDialog(Context context){
        super(context, R.style.class_dialog);
        this.context = context;
    }

    /**
     * Runs on first show. The animation needs the stored context, so both constructors must set
     * it.
     */
    protected final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        ((ImageView)findViewById(R.id.img)).startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.loading_animation));
        setCancelable(true);
    }

    public static void dismissSafely(AnimatedLoadingDialog dialog){
        try{
            if ((dialog != null) && (dialog.getWindow()!= null))
                dialog.dismiss();
        } catch (IllegalArgumentException ignored){
        } catch (Exception ignored){
        } finally{
        }
    }

    public final void dismiss(){
        try{
            if ((this!= null) && (getWindow() != null))
                super.dismiss();
        } catch (IllegalArgumentException ignored){
        } catch (Exception ignored){
        }
    }

    public final void show(){
        if ((this.context instanceof Activity)){
            Activity activity = (Activity)this.context;
            if ((activity != null) && (!activity.isFinishing()))
                super.show();
        }
    }
}

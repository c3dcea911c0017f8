package com.calsazo.education.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Dialog that shows a spinning image. It guards show and dismiss against a finishing Activity or a
 * missing window.
 */
public final class AnimatedLoadingDialog extends Dialog
{
    private String message;
    private Context context;


    /**
     * The message is stored but never displayed.
     */
    public AnimatedLoadingDialog(Context context, String message){
        super(context, 2131624077);
        this.context = context;
        this.message = message;
    }


    public AnimatedLoadingDialog(Context context){
        super(context, 2131624078);
        this.context = context;
    }

    protected final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2130903373);
        ((ImageView)findViewById(2131427887)).startAnimation(AnimationUtils.loadAnimation(this.context, 2130968590));
        setCancelable(true);
    }

    /**
     * Null-safe wrapper that swallows every exception, so a failed dismiss never reaches the
     * caller.
     */
    public static void dismissSafely(AnimatedLoadingDialog dialog){
        try{
            if ((dialog != null) && (dialog.getWindow()!= null))
                dialog.dismiss();
        } catch (IllegalArgumentException ignored){
        } catch (Exception ignored){
        } finally{
        }
    }

    /**
     * Exceptions from the dismiss are swallowed, so a dismiss after the window has gone fails
     * silently.
     */
    public final void dismiss(){
        try{
            if ((this!= null) && (getWindow() != null))
                super.dismiss();
        } catch (IllegalArgumentException ignored){
        } catch (Exception ignored){
        }
    }

    /**
     * The dialog is shown only for a live Activity context; any other context means show does
     * nothing.
     */
    public final void show(){
        if ((this.context instanceof Activity)){
            Activity activity = (Activity)this.context;
            if ((activity != null) && (!activity.isFinishing()))
                super.show();
        }
    }
}

/*
 * Callback that receives a Bundle describing what to share; CircleShareListener implements it.
 */
package com.calsazo.education;

import android.os.Bundle;

public interface ShareRequestCallback
{

    public abstract void onShareRequested(Bundle bundle);
}

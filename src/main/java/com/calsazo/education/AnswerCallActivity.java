package com.calsazo.education;

import android.app.Activity;
import android.os.Bundle;

import com.calsazo.util.UiUtils;

/** Calls the VIP service line: opens the dialler with its number and closes. */
public class AnswerCallActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.dial(this, "4000000000");
        // Finishes at once, so this screen never stays behind the dialler.
        finish();
    }
}

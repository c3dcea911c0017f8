// Stand-in for the action bar compatibility library (action bars on old Android versions): a support
// FragmentActivity whose getSupportActionBar() wraps the platform action bar (null when the window has
// none).
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

public class SherlockFragmentActivity extends FragmentActivity {

    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new ActionBar(getActionBar());
        }
        return actionBar;
    }
}

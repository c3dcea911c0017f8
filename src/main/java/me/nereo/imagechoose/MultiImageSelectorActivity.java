package me.nereo.imagechoose;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Picture picker. Extras: "max_select_count" (most pictures that may be marked) and
 * "default_list" (paths marked at the start). The commit button returns RESULT_OK with the marked
 * paths in the "select_result" string list; the back button returns RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends FragmentActivity
{
    MultiImageSelectorFragment fragment;
    private Button commitButton;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image);
        maxCount = getIntent().getIntExtra("max_select_count", 9);

        if (savedInstanceState == null)
        {
            fragment = new MultiImageSelectorFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.image_grid, fragment).commit();
        }
        else
        {
            fragment = (MultiImageSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.image_grid);
        }

        findViewById(R.id.btn_back).setOnClickListener(new CancelClickListener(this));
        commitButton = (Button) findViewById(R.id.commit);
        commitButton.setOnClickListener(new FinishClickListener(this));
        ArrayList<String> defaults = getIntent().getStringArrayListExtra("default_list");
        updateCommit(defaults == null ? 0 : defaults.size());
    }

    /** Shows the marked count on the commit button, which works only with something marked. */
    void updateCommit(int count)
    {
        if (count == 0)
            commitButton.setText(R.string.action_done);
        else
            commitButton.setText(getString(R.string.action_button_string, count, maxCount));
        commitButton.setEnabled(count > 0);
    }
}

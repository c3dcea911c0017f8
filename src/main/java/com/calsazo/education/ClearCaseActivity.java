package com.calsazo.education;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calsazo.education.widget.RefreshLayout;

import java.util.ArrayList;

/**
 * A list in a RefreshLayout: pulling down or scrolling to the end adds a row with the time.
 */
public class ClearCaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_case);
        RefreshLayout layout = (RefreshLayout) findViewById(R.id.clear_case_refresh);
        ListView list = (ListView) findViewById(R.id.clear_case_list);
        // Both listeners get this same list and adapter, so rows added by either show in the one
        // list.
        ArrayList<String> rows = new ArrayList<String>();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // The layout is given the list view it watches for pulling down and for reaching the end.
        layout.setListView(list);
        layout.setOnRefreshListener(new ClearCaseRefreshListener(this, layout, rows, adapter));
        layout.setOnLoadListener(new ClearCaseLoadListener(this, layout, rows, adapter));
    }
}

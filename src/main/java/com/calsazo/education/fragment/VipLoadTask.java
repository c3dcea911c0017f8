/*
 * AsyncTask that parses the two string keys as integers, calls loadVipHistory with them in the
 * background, and then calls n() on the list view on the UI thread.
 */
package com.calsazo.education.fragment;

import android.os.AsyncTask;

final class VipLoadTask extends AsyncTask<String, Void, String[]> {

    VipLoadTask(VipFragment fragment) {
        this.fragment = fragment;
    }

    final VipFragment fragment;

    @Override
    protected String[] doInBackground(String... keys) {
        fragment.loadVipHistory(true, Integer.valueOf(keys[0]), Integer.valueOf(keys[1]));
        return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        fragment.listView.n();
        super.onPostExecute(result);
    }
}

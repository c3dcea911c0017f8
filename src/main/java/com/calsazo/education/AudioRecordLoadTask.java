/*
 * Runs one record-loading step for AudioWalletRecordFragment off the main thread, then refreshes
 * that fragment's list. doInBackground picks either a paged load or a single-detail load from its
 * string parameters. onPostExecute then tells the adapter the data changed and ends the
 * pull-to-refresh spinner.
 */
package com.calsazo.education;

import android.os.AsyncTask;

final class AudioRecordLoadTask extends AsyncTask<String, Void, String[]> {
    final AudioWalletRecordFragment fragment;

    private AudioRecordLoadTask(AudioWalletRecordFragment fragment) {
        this.fragment = fragment;
    }

    AudioRecordLoadTask(AudioWalletRecordFragment fragment, byte trivial) {
        this(fragment);
    }

    @Override
    protected final String[] doInBackground(String... params) {
        String[] param = params;
        if (param[0] == "1") {
            // Pages hold ten records, so loadedCount 15 gives (14/10)+2 = 3. With loadedCount 0
            // the formula gives (-1/10)+2 = 2, because Java division truncates toward zero, so the
            // override below is needed to start at page 1.
            int page = ((fragment.loadedCount - 1) / 10) + 2;
            if (fragment.loadedCount == 0) {
                page = 1;
            }
            fragment.loadPage(true, page);
        } else {
            // param[1] is parsed as the long id and param[2] as the int argument, so both must be
            // numeric strings.
            fragment.loadDetail(true, Long.valueOf(param[1]), Integer.valueOf(param[2]));
        }
        return null;
    }

    @Override
    protected final void onPostExecute(String[] result) {
        String[] params = result;
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();
        super.onPostExecute(params);
    }
}

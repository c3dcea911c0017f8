/*
 * Waits off the main thread, then updates the answer detail fragment. It hides the status text
 * and, when the second argument equals the success key, selects the adapter's last row; otherwise
 * it calls n() on the list view. The argument array passes unchanged from doInBackground to
 * onPostExecute, so element 0 is the delay in milliseconds and element 1 the status.
 */
package com.calsazo.education.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.CharSequenceUtils;

final class AnswerDetailLoadTask extends AsyncTask<String, Void, String[]> {
  final AnswerDetailFragment fragment;

  private AnswerDetailLoadTask(AnswerDetailFragment f) {fragment = f;}

  AnswerDetailLoadTask(AnswerDetailFragment f, byte b) {this(f);}

  @Override
  protected final String[] doInBackground(String... arg0) {
    return sleep(arg0);
  }

  @Override
  protected final void onPostExecute(String[] arg0) {
    super.onPostExecute(arg0);
    fragment.statusText.setVisibility(View.GONE);
    if(AppConstants.successKey.equals(arg0[1])) {
      // Returns early with no rows, since getCount() - 1 would then be -1.
      if(fragment.adapter == null || fragment.adapter.getCount() == 0) return;
      if(fragment.activity == null) return;
      ListView actualListView = fragment.listView.i();
      actualListView.setSelection(fragment.adapter.getCount() - 1);
    } else {
      fragment.listView.n();
    }

  }

  private static String[] sleep(String... arg0) {
    try {
      // An empty first argument skips the wait; a non-numeric one makes parseInt throw
      // NumberFormatException.
      if(!CharSequenceUtils.isEmpty(arg0[0])) {
        Thread.sleep(Integer.parseInt(arg0[0]));
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return arg0;
  }
}

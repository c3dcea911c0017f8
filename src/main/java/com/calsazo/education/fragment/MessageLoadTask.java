/*
 * Loads messages for the fragment's target in the background: mode 0 reloads from the start and
 * mode 1 continues after the last loaded row. The isLoading flag, set here and cleared in
 * onPostExecute, makes a task that starts while another runs skip loading. The returned value is
 * the fragment's result field as it stands after loading.
 */
package com.calsazo.education.fragment;

import android.database.Cursor;
import android.os.AsyncTask;

final class MessageLoadTask extends AsyncTask<Long, Void, String[]> {
  final MessageListFragment fragment;

  private MessageLoadTask(MessageListFragment f) {fragment = f;}

  MessageLoadTask(MessageListFragment f, byte b) {this(f);}

  @Override
  protected final String[] doInBackground(Long... arg0) {
    if(!fragment.isLoading) {
      fragment.isLoading = true;
      if(arg0[0] == 0) {
        fragment.loadMessages(true, fragment.targetId, 0l, true);
      } else if(arg0[0] == 1 && fragment.adapter.getCount() >= 10) {
        // continue from the creation time of the last loaded row
        int position = fragment.adapter.getCount() - 1;
        Cursor cursor = ((Cursor) fragment.adapter.getItem(position));
        long createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
        fragment.loadMessages(true, fragment.targetId, createTime, false);
      }
    }
    return fragment.result;
  }

  @Override
  protected final void onPostExecute(String[] result) {
    fragment.isLoading = false;
    fragment.listView.n();
    super.onPostExecute(result);
  }
}

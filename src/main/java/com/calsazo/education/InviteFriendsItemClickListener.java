/*
 * Item click listener for InviteFriendsActivity's list; a tap on a row runs no code.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

final class InviteFriendsItemClickListener implements AdapterView.OnItemClickListener {
    final InviteFriendsActivity activity;

    InviteFriendsItemClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

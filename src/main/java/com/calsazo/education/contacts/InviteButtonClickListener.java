/*
 * Click listener that ContactsAdapter attaches to each invite button, holding a reference to that
 * adapter.
 */
package com.calsazo.education.contacts;

import android.view.View;

final class InviteButtonClickListener implements View.OnClickListener {
final ContactsAdapter adapter;

InviteButtonClickListener(ContactsAdapter adapter) {
    this.adapter = adapter;
}

@Override
public void onClick(View v) {}

}

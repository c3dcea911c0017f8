/*
 * Scrolls the invite contact list to the section of the letter tapped in the index bar. The
 * adapter maps the letter to the first row of its section.
 */
package com.calsazo.education;

import com.calsazo.education.contacts.OnLetterSelectedListener;

final class InviteSectionSelectListener implements OnLetterSelectedListener {
    final InviteFriendsActivity activity;

    InviteSectionSelectListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLetterSelected(String letter) {
        // Only the first character is used, so an empty string would throw here. -1 means no
        // contact falls under that letter, and the list is then left where it is.
        int position = activity.contactsAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            activity.contactList.setSelection(position);
        }
    }
}

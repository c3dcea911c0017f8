/*
 * Runnable that copies the fragment's newLoginName into loginNameText; the "" concatenation turns
 * any value into text, and null shows as "null".
 */
package com.calsazo.education.fragment;

final class CountTextUpdater implements Runnable {
    final PersonalDetailFragment fragment;

    CountTextUpdater(PersonalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loginNameText.setText("" + this.fragment.newLoginName);
    }
}

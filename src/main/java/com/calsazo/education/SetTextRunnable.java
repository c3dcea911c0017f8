/*
 * Sets the given text on StoreActivity's static title view when run.
 */
package com.calsazo.education;

final class SetTextRunnable implements Runnable {
    final String text;

    SetTextRunnable(String s) {
        this.text = s;
    }

    @Override
    public final void run() {
        StoreActivity.titleView.setText(this.text);
    }
}

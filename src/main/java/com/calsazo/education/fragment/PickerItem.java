/*
 * Plain holder for one picker entry's title, type and content.
 */
package com.calsazo.education.fragment;

final class PickerItem {
    final AnswerFragment fragment;
    public String title;
    public int type;
    public String content;

    PickerItem(AnswerFragment fragment) {
        this.fragment = fragment;
    }
}

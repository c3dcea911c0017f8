/*
 * Callback contract for reporting subject and grade selections, each with a position and two
 * strings, and for a confirm click.
 */
package com.calsazo.education.widget;

public interface FilterSelectListener {
    void onSubjectSelected(String left, int pos, String right);
    void onGradeSelected(String left, int pos, String right);
    void onConfirmClick();
}

package com.calsazo.education.widget;

public interface FilterSelectListener {
    void onResult(String left, int pos, String right);
    void onError(String left, int pos, String right);
    void onFinish();
}

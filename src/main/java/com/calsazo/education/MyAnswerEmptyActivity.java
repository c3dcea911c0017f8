package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;

/**
 * "My answers" while there are none: a button leads to the questions to answer.
 */
public class MyAnswerEmptyActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer_empty);
        // The click is handled by MyAnswerEarnScoresClickListener, which holds this screen.
        findViewById(R.id.my_answer_empty_go).setOnClickListener(new MyAnswerEarnScoresClickListener(this));
    }

    @Override
    public int titleRes() {
        return R.string.my_answer_empty_title;
    }
}

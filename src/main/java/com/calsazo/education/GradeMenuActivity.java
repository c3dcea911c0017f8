/*
 * Lets the user pick a grade from eight buttons and saves it to the profile. Each button's label
 * becomes the edu_grade parameter of AccountApi.updatePersonalInfo, and GradeSetCallback receives
 * the same label to handle the response.
 */
package com.calsazo.education;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calsazo.education.api.AccountApi;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择年级
 */
public class GradeMenuActivity extends Activity implements View.OnClickListener {

    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grade_menu);

        findViewById(R.id.graduated).setOnClickListener(this);
        findViewById(R.id.grade1).setOnClickListener(this);
        findViewById(R.id.grade2).setOnClickListener(this);
        findViewById(R.id.grade3).setOnClickListener(this);
        findViewById(R.id.grade4).setOnClickListener(this);
        findViewById(R.id.grade5).setOnClickListener(this);
        findViewById(R.id.grade6).setOnClickListener(this);
        findViewById(R.id.grade7).setOnClickListener(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * All eight ids share one branch; a click from any other view id matches no case and does
     * nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.graduated:
            case R.id.grade1:
            case R.id.grade2:
            case R.id.grade3:
            case R.id.grade4:
            case R.id.grade5:
            case R.id.grade6:
            case R.id.grade7:
                // The label is sent as it stands, so the saved value is exactly the text the
                // button shows.
                String grade = (String) ((Button) v).getText();
                AccountApi aApi = new AccountApi(GradeMenuActivity.this);
                aApi.setListener(new GradeSetCallback(GradeMenuActivity.this, grade));
                // A new request with only the grade field is built on each tap, and nothing here
                // blocks repeated taps while one is pending.
                RequestParams params = new RequestParams();
                params.put("edu_grade", grade);
                aApi.updatePersonalInfo(params);
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

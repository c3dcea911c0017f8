/*
 * Screen for editing the nickname: onCreate fills the name field from the login_name extra or
 * shows a hint, then hands saving and live text checks to NameSaveClickListener and
 * SaveButtonTextWatcher. updateLoginName builds the request for AccountApi and routes its answer
 * to UpdateNameResultCallback. onResume and onPause report the session to Umeng analytics.
 */
package com.calsazo.education;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.AccountApi;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class UpdateNameAndSchoolActivity extends BaseFragmentActivity {
    Button saveButton;
    EditText nameEditText;
    /**
     * Value that updateLoginName sends; it is kept apart from both the edit text and initialName.
     */
    String loginName;
    /**
     * Name passed in by the caller, or null when the login_name extra is absent.
     */
    String initialName;

    /**
     * Sends loginName, not the edit text's contents, so loginName must be assigned before calling.
     * The UpdateNameResultCallback receives the server result.
     */
    static void updateLoginName(UpdateNameAndSchoolActivity activity) {
        RequestParams params = new RequestParams();
        params.put("loginname", activity.loginName);
        AccountApi updateNameApi = new AccountApi(activity);
        updateNameApi.setListener(new UpdateNameResultCallback(activity));
        updateNameApi.updatePersonalInfo(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_name_and_school);
        super.onCreate(savedInstanceState);
        saveButton = (Button) findViewById(R.id.name_save_button);
        nameEditText = (EditText) findViewById(R.id.name_edittext);
        nameEditText.requestFocus();
        nameEditText.requestFocusFromTouch();

        setTitleStr("修改昵称");

        if (getIntent().getStringExtra("login_name") != null) {
            initialName = getIntent().getStringExtra("login_name");
            nameEditText.setText(initialName); // 昵称
            // Places the cursor after the last character so typing appends to the existing name.
            nameEditText.setSelection(initialName.length());
        } else {
            nameEditText.setHint(getString(R.string.edittext_name_hint));
        }
        saveButton.setOnClickListener(new NameSaveClickListener(this));
        nameEditText.addTextChangedListener(new SaveButtonTextWatcher(this));
    }


    @Override
    public int titleRes() {
        return R.string.update_name;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

/*
 * Payment screen that loads pay information through PayInfoLoadRequest and shows it with
 * VipPayMethodAdapter. The user either picks a list item or types an amount. Listener classes that
 * receive this activity handle list clicks, text changes and the pay button. refreshPayButton
 * disables the button only in input mode with empty text. A launched screen returning RESULT_OK
 * finishes this one.
 */
package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.model.EvaluateInfoModel.EvaluateItem;
import com.calsazo.education.request.PayInfoLoadRequest;
import com.calsazo.education.widget.NoScrollListView;

import java.util.ArrayList;

public class VipPayActivity extends BaseFragmentActivity {

    public ArrayList<EvaluateItem> evaluateItems;
    EditText inputEdit;
    Button payButton;
    ImageView payIcon;
    BaseAdapter itemAdapter;

    /**
     * modeInput and modeSecond are both 2, so inputMode 2 counts as input mode in refreshPayButton
     * either way.
     */
    private final int modeInput = 2;
    private final int modeFirst = 1;
    private final int modeSecond = 2;
    private final int modeThird = 3;

    int selectedPosition = 0;
    /**
     * Starts at 0, which matches no mode constant, so the button starts enabled.
     */
    int inputMode = 0;

    String[] payMethods = new String[3];
    private NoScrollListView evaluateList;
    Boolean enabled = true;

    /**
     * Only input mode with empty text disables the button; every other state enables it.
     */
    final void refreshPayButton() {
        if (inputMode == modeInput && inputEdit.getText().toString().length() == 0) {
            payButton.setClickable(false);
            payButton.setBackgroundResource(R.drawable.bg_btn_nonfocused);
        } else {
            payButton.setClickable(true);
            payButton.setBackgroundResource(R.drawable.bg_btn);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on RESULT_OK from any request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay);

        payButton = (Button) this.findViewById(R.id.pay_button);
        inputEdit = (EditText) this.findViewById(R.id.pay_input_edit);
        evaluateList = (NoScrollListView) this.findViewById(R.id.pay_step_list);

        //VIP列表
        PayInfoLoadRequest evaluateLoader = new PayInfoLoadRequest(this);
        evaluateLoader.setListener(new VipPayInfoLoadListener(this));
        evaluateLoader.load();

        itemAdapter = new VipPayMethodAdapter(this);

        evaluateList.setAdapter(itemAdapter);
        evaluateList.setOnItemClickListener(new VipPayItemClickListener(this));

        payButton.setOnClickListener(new VipPayClickListener(this));
        refreshPayButton();
        // With inputMode 0 the refresh above has already enabled the button, so these two calls
        // leave it enabled.
        payButton.setBackgroundResource(R.drawable.bg_btn);
        payButton.setClickable(true);

        // 填写智慧豆
        inputEdit.addTextChangedListener(new VipPayTextWatcher(this));
    }

    @Override
    public int titleRes() {
        return R.string.activity_title_charge;
    }

}

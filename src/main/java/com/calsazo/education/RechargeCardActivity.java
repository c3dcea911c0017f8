package com.calsazo.education;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

/**
 * Redeems a recharge card: the number is shown in groups of four as it is typed, submit turns on
 * at 10 characters, and a credited card returns result code 1001.
 */
public class RechargeCardActivity extends BaseFragmentActivity implements ApiListener {

    EditText cardNumberInput;
    Button submitButton;

    /** Drops the spaces and puts one after every four characters, e.g. "12345678" gives "1234 5678". */
    static String formatCardNumber(String text) {
        // Spaces are removed first so already-grouped text is not spaced twice; re-running on its
        // own output changes nothing, e.g. "1234 5" gives "1234 5".
        String plain = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // i > 0 keeps a space off the front; "123456789" gives "1234 5678 9", and empty text
            // gives "".
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_card);
        cardNumberInput = (EditText) findViewById(R.id.recharge_card_number);
        submitButton = (Button) findViewById(R.id.recharge_card_submit);
        cardNumberInput.addTextChangedListener(new RechargeCardTextWatcher(this));
        submitButton.setOnClickListener(new RechargeCardSubmitListener(this));
        // Set after setOnClickListener, which turns clickable on; the watcher enables it.
        submitButton.setClickable(false);
    }

    @Override
    public int titleRes() {
        return R.string.recharge_card_title;
    }

    @Override
    public final void onSuccess(Object model) {
        // Callers read 1001 as a credited card. A failure leaves the result unset and the screen
        // open for another try.
        setResult(1001);
        finish();
    }

    @Override
    public final void onFailure(Object reason) {
        UiUtils.showToast(this, getString(R.string.recharge_card_failed));
    }
}

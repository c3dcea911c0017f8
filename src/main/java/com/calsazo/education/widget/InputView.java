package com.calsazo.education.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.model.BindModel;
import com.calsazo.util.UiUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * Comment input bar put into a host container: a text field, a picture button and a send button.
 * The picked picture is uploaded at once and its url kept in imageUrl; send hands content and
 * imageUrl to the InputListener. Unsent text is kept as a draft per type and id.
 */
public class InputView implements View.OnClickListener, ApiListener {

    /** Request code of the picture picker started from the picture button. */
    private static final int PICK_IMAGE = 7001;

    private Activity activity;
    private PullToRefreshListView listView;
    /** Upload business kind of the host ("1" circle, "3" answers), also part of the draft key. */
    private String type;
    private String draftKey;
    private InputListener listener;
    private ImageView imageButton;
    private Button sendButton;

    public EditText editText;
    /** Text taken when send was pressed. */
    public String content;
    /** Url of the uploaded picture, null when none is attached. */
    public String imageUrl;

    public InputView(Activity activity, RelativeLayout container, String type, PullToRefreshListView listView, String id) {
        this(activity, container, type, listView, false, id);
    }

    public InputView(Activity activity, RelativeLayout container, String type, PullToRefreshListView listView,
            boolean openKeyboard, String id) {
        this.activity = activity;
        this.listView = listView;
        this.type = type;
        // For example, type "1" and id "42" give "InputDraft1_42". Hosts with the same type and id
        // share one draft.
        this.draftKey = "InputDraft" + type + "_" + id;
        View bar = LayoutInflater.from(activity).inflate(R.layout.layout_input_view, container, false);
        container.addView(bar);
        editText = (EditText) bar.findViewById(R.id.input_view_edit);
        imageButton = (ImageView) bar.findViewById(R.id.input_view_image);
        sendButton = (Button) bar.findViewById(R.id.input_view_send);
        imageButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // A saved draft is restored with the cursor at its end.
        String draft = AppPreferences.getString2(activity, draftKey);
        if (!TextUtils.isEmpty(draft)) {
            editText.setText(draft);
            editText.setSelection(draft.length());
        }
        if (openKeyboard) {
            UiUtils.showKeyboard(activity, editText);
        }
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public void setHints(String hint, String sendText) {
        editText.setHint(hint);
        sendButton.setText(sendText);
    }

    // 回复某人时，以 "名字: " 开头
    public void setPrefixText(String prefix) {
        // Replaces anything already typed, and puts the cursor after the prefix.
        editText.setText(prefix);
        editText.setSelection(editText.getText().length());
    }

    /** Enables or disables send; the input keeps its words and picture. */
    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /**
     * Called by the host when its request ended. Send is enabled again; on success the text, the
     * picture and the draft are dropped and the keyboard is hidden.
     */
    public void onSubmitFinished(boolean success) {
        // Re-enabled even on failure, so the user can retry. The text and picture are kept.
        sendButton.setEnabled(true);
        if (success) {
            editText.setText("");
            imageUrl = null;
            imageButton.setImageResource(R.drawable.btn_adt_addimage);
            AppPreferences.remove(activity, draftKey);
            UiUtils.hideKeyboard(activity, listView);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored here.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Only the first path is used. The picker is started with a limit of one.
        String path = paths.get(0);
        // The preview is shown before the upload ends. onFailure resets it to the add-image icon.
        imageButton.setImageURI(Uri.fromFile(new File(path)));
        TopicApi api = new TopicApi(activity);
        api.setListener(this);
        // imageUrl keeps its earlier value, null or the previous upload, until onSuccess. A send
        // pressed meanwhile goes without this picture.
        api.uploadImage(path, type);
    }

    /** Keeps the unsent text as a draft and hides the keyboard; called when the host closes. */
    public void release() {
        String text = editText.getText().toString();
        // Whitespace-only text counts as empty, so it removes the draft instead of saving it.
        if (TextUtils.isEmpty(text.trim())) {
            AppPreferences.remove(activity, draftKey);
        } else {
            AppPreferences.putString(activity, draftKey, text);
        }
        UiUtils.hideKeyboard(activity, editText);
    }

    @Override
    public void onClick(View view) {
        if (view == imageButton) {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", false);
            intent.putExtra("max_select_count", 1);
            intent.putExtra("select_count_mode", 0);
            activity.startActivityForResult(intent, PICK_IMAGE);
        } else if (view == sendButton) {
            String text = editText.getText().toString().trim();
            // The text is trimmed, so whitespace alone is not enough to send. A picture without
            // text is enough.
            if (TextUtils.isEmpty(text) && TextUtils.isEmpty(imageUrl)) {
                UiUtils.showToast(activity, activity.getString(R.string.input_view_empty));
                return;
            }
            // Without a listener, send does nothing and content is left unchanged.
            if (listener != null) {
                content = text;
                // Disabled until onSubmitFinished, so a second tap cannot send twice.
                sendButton.setEnabled(false);
                listener.onInputSubmit();
            }
        }
    }

    // 图片上传结果
    @Override
    public void onSuccess(Object response) {
        if (response instanceof BindModel) {
            // Any other response type leaves imageUrl as it was.
            imageUrl = ((BindModel) response).result.url;
        }
    }

    @Override
    public void onFailure(Object response) {
        imageUrl = null;
        imageButton.setImageResource(R.drawable.btn_adt_addimage);
    }
}

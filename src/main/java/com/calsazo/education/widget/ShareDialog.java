/*
 * Dialog that shows a grid of share targets. When one is tapped, it passes the stored title, text,
 * summary, image and link to ShareManager, or opens a contact picker. The constructors and setters
 * only store fields. onCreate fills the parallel name and icon lists, inflates dialog_share and
 * wires the grid and the cancel button, so setEmptyMessage needs onCreate to have run. onItemClick
 * maps each grid position to one target, writes ShareManager state and dismisses the dialog. The
 * context is cast to Activity there, so it must be an Activity.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.HomeActivity;
import com.calsazo.education.R;
import com.calsazo.education.event.Margins;
import com.calsazo.education.event.ReservedTypeAd;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.wxapi.WXEntryActivity;
import com.calsazo.education.util.ShareManager;
import com.calsazo.util.UiUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {
    LayoutInflater inflater;
    /**
     * Display names and icon drawables are parallel lists; index i in both must be the target that
     * onItemClick handles for position i.
     */
    ArrayList<String> shareNames = new ArrayList<>();
    ArrayList<Integer> shareIcons = new ArrayList<>();
    private Context context;
    private RelativeLayout contentView;
    private TextView hintView;
    private GridView gridView;
    private TextView cancelHintView;
    private ShareAdapter shareAdapter;
    private String content;
    private String summary;
    private String imageUrl;
    private String link;
    /**
     * In onItemClick, modes 1, 2 and 3 pick a preset share text, and the mode is copied into
     * WXEntryActivity.returnType for positions 1 and 2. The second constructor sets 4, which keeps
     * the caller's text.
     */
    private int shareMode;
    private String shareText;
    private TextView messageView;
    /**
     * Copied into ShareManager.eventMode. For the contact-picker target it decides which EventBus
     * event is posted: 1 or 2, otherwise none.
     */
    private int shareType;

    public ShareDialog(Context context, String content, int shareMode, String summary, String imageUrl,
            String link) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.shareMode = shareMode;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    /**
     * Used when the caller supplies its own share text. content starts empty, and shareMode 4
     * matches no preset branch, so shareText is sent as given unless setShareText replaces it.
     */
    public ShareDialog(Context context, String shareText, String summary, String imageUrl,
            String link) {
        super(context, R.style.dialog);
        this.context = context;
        this.shareText = shareText;
        this.content = "";
        shareMode = 4;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    /** The title the share carries (ShareManager.shareTitle). */
    public final void setShareTitle(String title) {
        content = title;
    }

    public final void setShareType(int mode) {
        shareType = mode;
    }

    public final void setShareText(String text) {
        shareText = text;
    }

    /** The user's invite code, shared as the content. */
    public final void setInviteCode(String code) {
        // Writes the same content field as setShareTitle, so whichever setter runs last decides
        // the title sent to ShareManager.
        content = code;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first keeps each list at exactly six entries even if onCreate runs again.
        shareNames.clear();
        shareNames.add("QQ空间");
        shareNames.add("朋友圈");
        shareNames.add("微信");
        shareNames.add("QQ");
        shareNames.add("新浪微博");
        shareNames.add("短信");
        shareIcons.clear();
        shareIcons.add(R.drawable.share_qzone);
        shareIcons.add(R.drawable.share_pyq);
        shareIcons.add(R.drawable.share_wx);
        shareIcons.add(R.drawable.share_qq);
        shareIcons.add(R.drawable.share_weibo);
        shareIcons.add(R.drawable.share_sms);
        // inflater is package-visible because ShareAdapter.getView reads it, so it is set here
        // before the adapter is created and attached.
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        contentView = (RelativeLayout)inflater.inflate(R.layout.dialog_share, null);
        messageView = (TextView)contentView.findViewById(R.id.tv_share_msg_one);
        hintView = (TextView)contentView.findViewById(R.id.tv_share_hint);
        cancelHintView = (TextView)contentView.findViewById(R.id.tv_share_hint_cancel);
        shareAdapter = new ShareAdapter(this, shareNames, shareIcons);
        gridView = (GridView)contentView.findViewById(R.id.gv_share);
        gridView.setAdapter(shareAdapter);
        gridView.setOnItemClickListener(this);
        ((Button)contentView.findViewById(R.id.btn_share_cancel)).setOnClickListener(
                new DismissClickListener2(this));
        setContentView(contentView);
    }

    /**
     * Needs the views found in onCreate. Hides both hint views and shows the given text in
     * messageView, or a fixed default line when the text is null. Both branches use the same
     * colour.
     */
    public final void setEmptyMessage(String text) {
        hintView.setVisibility(View.GONE);
        cancelHintView.setVisibility(View.GONE);

        if(text == null) {
            messageView.setTextColor(getContext().getResources()
                    .getColor(R.color.middle_95_black));
            messageView.setText("好东西要分享，好朋友更亲近");
        } else {
            messageView.setTextColor(getContext().getResources()
                    .getColor(R.color.middle_95_black));
            messageView.setText(text);
        }

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Move events are consumed here and never reach the content, so nothing inside the dialog
        // receives drags. Every other action is dispatched normally.
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isUploading is reset to false on every tap and set back to true only in the position 4
        // branch.
        AppConstants.isUploading = false;
        ShareManager share = ShareManager.getInstance(context);
        // Casting to Activity throws ClassCastException if the dialog was built with a
        // non-Activity context.
        ShareManager.setActivity((Activity)context);
        share.shareTitle = content;
        share.eventMode = shareType;

        // Modes 1 to 3 overwrite shareText with a fixed line; any other mode, such as 4 from the
        // second constructor, keeps the text already set.
        if(shareMode == 1) {
            shareText = "超详细的难题解答";
        } else if(shareMode == 2) {
            shareText = "好东西与你分享";
        } else if(shareMode == 3) {
            shareText = "这个帖子超级赞，快来感受下！";
        }

        // Positions follow onCreate's list order. 0 is shareToQzone, 1 and 2 call shareTo with
        // first argument 0 and 1, 3 is shareToQq, 4 calls shareTo with first argument 4, and 5 is
        // the contact picker. An unmatched position leaves the dialog open, but the grid has only
        // six cells.
        if(position == 3) {
            share.shareToQq(shareText, summary, imageUrl, link);
            this.dismiss();
        } else if(position == 2) {
            WXEntryActivity.returnType = shareMode;
            ShareManager.setWxAppId("YOUR_WECHAT_APP_ID");
            share.shareTo(1, shareText, summary, link, 2, imageUrl);
            MobclickAgent.onEvent(context, "Sub_Share_WX");
            TCAgent.onEvent(context, "Sub_Share_WX");
            this.dismiss();
        } else if(position == 1) {
            WXEntryActivity.returnType = shareMode;
            ShareManager.setWxAppId("YOUR_WECHAT_APP_ID");
            share.shareTo(0, shareText, summary, link, 1, imageUrl);
            MobclickAgent.onEvent(context, "Sub_Share_PYQ");
            TCAgent.onEvent(context, "Sub_Share_PYQ");
            this.dismiss();
        } else if(position == 4) {
            AppConstants.isUploading = true;
            ShareManager.setQqAppId("YOUR_APP_KEY");
            ShareManager.setWeiboAppKey(HomeActivity.weiboAppKey);
            // This branch sends empty text, summary and link and a null image, so none of the
            // dialog's stored share data is passed.
            share.shareTo(4, "", "", "", 0, null);
            MobclickAgent.onEvent(context, "Sub_Share_WeiBo");
            TCAgent.onEvent(context, "Sub_Share_WeiBo");
            this.dismiss();
        } else if(position == 5) {
            Intent intent;
            try {
                // Opens the system contact picker with request code 90; the calling Activity
                // receives the result in its onActivityResult.
                intent = new Intent("android.intent.action.PICK",
                        ContactsContract.Contacts.CONTENT_URI);
                ((Activity)context).startActivityForResult(intent, 90);
                // The event is posted only after startActivityForResult returns without throwing.
                // shareType 1 posts a Margins with left -1, top 1, right -1 and bottom 0. Type 2
                // posts a ReservedTypeAd. Other values post nothing.
                switch (shareType) {
                case 1:
                    Margins event1 = new Margins();
                    event1.left = -1;
                    event1.top = 1;
                    event1.right = -1;
                    event1.bottom = 0;
                    EventBus.getDefault().post(event1);
                    break;
                case 2:
                    ReservedTypeAd event10 = new ReservedTypeAd();
                    EventBus.getDefault().post(event10);
                    break;
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                UiUtils.showToast(context, "分享失败，设备不支持");
            }
            this.dismiss();
        } else if(position == 0) {
            share.shareToQzone(shareText, summary, imageUrl, link);
            this.dismiss();
        }

    }
}

package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.google.gson.Gson;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.MessageApi;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.event.SwitchTabEvent;
import com.calsazo.education.event.TabSwitchedEvent;
import com.calsazo.education.model.UnreadMessageModel;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.ShareManager;
import com.calsazo.education.widget.ChoiceDialog;
import com.calsazo.education.widget.CircleTabPageView;
import com.calsazo.education.widget.MenuPopupWindow;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.json.JSONObject;

import song.image.crop.CropImageActivity;

/**
 * Screen hosting the circle tabs; it launches camera, gallery, crop and login flows and routes
 * every result through onActivityResult by request code.
 */
public class EnterCircleActivityNew extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * 正在显示的圈子页面，没有时为 null
     */
    private static EnterCircleActivityNew instance;
    int maxCount = 4;
    ArrayList<String> imagePaths = new ArrayList<String>();
    String cameraImagePath = null;
    private String selectedImagePath;
    /**
     * 圈子讨论模块
     */
    private CircleTabPageView tabPageView;
    /**
     * Tab栏标题
     */
    private String[] tabTitles = {"热门 ", "新鲜", "小黄星"};
    /**
     * 首次 onResume 时不重复刷新角标
     */
    private boolean skipResumeRefresh = false;
    public RelativeLayout rootLayout;
    MenuPopupWindow popupMenu = null;
    TextView messageCountView;
    Context context;

    private ImageView closeButton;
    /**
     * 消息
     */
    private ImageView messageButton;

    /**
     * 右菜单按钮
     */
    private ImageView menuButton;

    private TextView titleView;
    /**
     * 选择图片
     */
    private ImageView pickImageButton;

    private int selectedIndex = 0;

    /**
     * 右上角菜单点击事件
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        // The popup is discarded on any item tap, so the next menu click builds a fresh one.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            popupMenu = null;
            switch (position) {
                case 0:
                    /* 跳转到活动页面 */
                    CommonUtils.gotoActivityByName(EnterCircleActivityNew.this,
                            "OpsActivity");
                    break;
                case 1:
                    /* 我发表的帖子 */
                    final int pos = 101;
                    // 101, 102 and 103 come back to onActivityResult, which opens the matching
                    // post list only if login succeeded.
                    UiUtils.gotoLoginSimpleForResult(context, false, pos);
                    break;
                case 2:
                    /* 我评论的帖子 */
                    final int pos2 = 102;
                    UiUtils.gotoLoginSimpleForResult(context, false, pos2);
                    break;
                case 3:
                    /* 我赞过的帖子 */
                    final int pos3 = 103;
                    UiUtils.gotoLoginSimpleForResult(context, false, pos3);
                    break;
                default:
                    break;
            }
        }
    };

    /*
     * 启动系统相机拍照，照片保存到相册目录（无外部存储时保存到应用目录）
     */
    void takePhoto() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");
        // Only an external-storage state of "mounted" lets the photo go to DCIM/Camera; otherwise
        // it falls back to the app files directory.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // The timestamp gives each shot its own name, e.g. a shot at 14:05:09 on a day yields
            // "xuexibao" + "yyyyMMdd140509" + ".jpg".
            cameraImagePath = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator
                    + "Camera" + File.separator + "xuexibao" + format.format(date).toString() + ".jpg";
        } else {
            // Without external storage every shot reuses this one file name, so a new photo
            // overwrites the previous one.
            cameraImagePath = getFilesDir() + "/realimg.jpg";
        }
        // The path is kept in a field because the camera returns no path; onActivityResult for
        // code 2 reads cameraImagePath.
        intent.putExtra("output", Uri.fromFile(new File(cameraImagePath)));
        startActivityForResult(intent, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The no-title window feature has to be requested before super.onCreate and
        // setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ViewGroup root = (ViewGroup) ViewGroup.inflate(this, R.layout.activity_fragment_with_tabs,
                null);
        rootLayout = (RelativeLayout) root.findViewById(R.id.rl_custom_dialog_widget_container);

        EventBus.getDefault().register(this);

        tabPageView = new CircleTabPageView(this, tabTitles);
        RelativeLayout.LayoutParams LayoutP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        /*在根布局的低部添加我们自己的布局*/
        root.addView(tabPageView.getContentView(), 0, LayoutP);
        tabPageView.selectTab(0);

        setContentView(root);

        if (!NetworkUtils.isNetworkConnected(this)) {
            UiUtils.showToast(this, "没有网络了，检查一下吧！");
        }
        closeButton = (ImageView) tabPageView.getContentView().findViewById(R.id.btn_tab_close);
        closeButton.setOnClickListener(this);

        titleView = (TextView) tabPageView.getContentView().findViewById(R.id.tv_tab_title);

        menuButton = (ImageView) tabPageView.getContentView().findViewById(R.id.btn_tab_extra_menu);
        menuButton.setOnClickListener(this);
        messageButton = (ImageView) tabPageView.getContentView().findViewById(R.id.btn_tab_extra_action);
        messageButton.setOnClickListener(this);

        messageCountView = (TextView) tabPageView.getContentView().findViewById(R.id.tv_circle_message_count);
        titleView.setText("逛逛");


        context = this;
        instance = this;
        // This button is looked up on the activity, not the tab view, so it has to exist in the
        // root layout set just above.
        pickImageButton = (ImageView) findViewById(R.id.btn_pick_image);
        pickImageButton.setOnClickListener(this);
        pickImageButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The long press always returns true, so no plain click follows it, even when a
                // check fails.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    UiUtils.showToast(context, "网络错误，请检查网络！");
                    return true;
                }
                if (AppConstants.isUploading) {
                    UiUtils.showToast(context, "正在上传，请稍后");
                    return true;
                }
                if (!AppPreferences.isLoggedIn(context)) {
                    UiUtils.gotoLoginSimpleForResult(context, false, 107);
                }

                return true;
            }
        });

        MessageApi msgApi = new MessageApi(this);
        msgApi.setListener(new ApiListener() {
            @Override
            public void onSuccess(Object object) {
                // MessageApi hands on the reply as JSON, which this screen reads as the model.
                if (object instanceof JSONObject) {
                    object = new Gson().fromJson(object.toString(), UnreadMessageModel.class);
                }
                if (object instanceof UnreadMessageModel) {
                    UnreadMessageModel model = (UnreadMessageModel) object;
                    if (model != null && model.data != null) {
                        // The server count is also cached in preferences so onResume can restore
                        // the badge without another request.
                        unreadCount = model.data.unread_count;
                        AppPreferences.setGgCount(context, unreadCount);
                        updateBadges();
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
            }
        });
        // The request is asynchronous; the badge is drawn from the current field now and redrawn
        // when onSuccess arrives.
        msgApi.loadUnreadCount(3);
        // The first onResume comes right after onCreate; this flag stops it from overwriting the
        // count with the cached value.
        skipResumeRefresh = true;
        updateBadges();
    }

    public void onEventMainThread(SwitchTabEvent event) {
        // Switches to the second tab ("新鲜") and tells listeners the switch is done.
        tabPageView.selectTab(1);

        EventBus.getDefault().post(new TabSwitchedEvent());
    }

    /*
     * 当本地选择图片后走到这个回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String phoneNum = null;

        String tag = "";

        // 这是分享图片时被调用的
        if (AppConstants.isUploading) {

            tag = "这个帖子超级赞，快来感受下！" + CircleFragment.tagTitle;

            ShareManager.getInstance(context).handleActivityResult(requestCode, resultCode, data, tag);
            AppConstants.isUploading = false;
        }

        // 调用系统通讯录
        if (requestCode == 90) {
            tag = "这个帖子超级赞，快来感受下！" + CircleFragment.tagTitle;
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                // managedQuery returns a cursor that is managed by the activity, which is why only
                // the phone cursor is closed here.
                Cursor c = managedQuery(contactData, null, null, null, null);
                if (c.moveToFirst()) {

                    /**
                     *  增加判断联系人是否有电话号码
                     */
                    String hasPhone = c
                            .getString(c
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // HAS_PHONE_NUMBER is stored as "1" or "0"; only "1" counts as having a
                    // number.
                    boolean hasP = Boolean.parseBoolean((hasPhone.equalsIgnoreCase("1")) ? "true"
                            : "false");
                    if (hasP) {
                        String contactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        //注意这里这个URI的设置，一定是这样设置的
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        // When a contact has several numbers the loop keeps going, so the last one
                        // read is used.
                        while (phones.moveToNext()) {
                            phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phones.close();
                    }
                }
            }

            try {
                // If no number was found, or the result was not OK, no SMS screen opens.
                if (phoneNum != null) {
                    Intent it = new Intent();
                    it.setData(Uri.parse("smsto:" + phoneNum));
                    it.putExtra("sms_body", tag);
                    startActivity(it);
                }
            } catch (Exception e) {
                UiUtils.showToast(context, "分享失败，请检查权限设置");
            }
        }

        // 这里是使用镜头拍摄照片时执行的
        else if (requestCode == 2) {

            if (resultCode == RESULT_OK) {
                // Only a successful capture records the path; the crop result (6709) later reads
                // selectedImagePath.
                selectedImagePath = CommonUtils.prepareImage(this,
                        cameraImagePath.toString());
            } else if (resultCode == RESULT_CANCELED) {
                selectedImagePath = null;
                cameraImagePath = null;
            }
        }
        else if(requestCode == 6709){
            /**
             * 图片裁剪后发帖
             */
            if (CropImageActivity.b) {
                imagePaths = new ArrayList<String>();
                if (selectedImagePath != null) {
                    imagePaths.add(selectedImagePath);
                }
                CropImageActivity.b = false;

                if (AppPreferences.isLoggedIn(context)) {
                     /*有登陆的情况下，去发新帖*/
                    Intent newPostIntent = new Intent(EnterCircleActivityNew.this,
                            NewPostActivity.class);
                    newPostIntent.putExtra("tag_id", "2");
                    newPostIntent.putExtra("has_pic", true);
                    newPostIntent.putStringArrayListExtra("imgpath", imagePaths);
                    startActivityForResult(newPostIntent, 222);
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);

                } else {
                    // Code 105 returns here after login and opens a new post, but without the
                    // cropped image.
                    UiUtils.gotoLoginSimpleForResult(context, false, 105);
                }

            } else {

                imagePaths.clear();
                CommonUtils.showToast(EnterCircleActivityNew.this,
                        "拍照失败，请重新拍照！");

            }
        }
        else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    // The gallery list replaces imagePaths outright, and only its first entry
                    // becomes selectedImagePath.
                    imagePaths = paths;
                    if (paths.size() > 0) {
                        selectedImagePath = CommonUtils.prepareImage(this,
                                paths.get(0));
                    }
                }

            } else {

                // A non-OK gallery result may still follow a crop, in which case the crop path
                // stored in preferences is posted.
                if (CropImageActivity.b) {
                    String path = AppPreferences.getCropImagePath(EnterCircleActivityNew.this);
                    imagePaths.clear();
                    if (path != null) {
                        imagePaths.add(path);
                    }
                    CropImageActivity.b = false;

                    if (AppPreferences.isLoggedIn(context)) {
                        Intent intent = new Intent(EnterCircleActivityNew.this,
                                NewPostActivity.class);
                        intent.putExtra("tag_id", "2");
                        intent.putExtra("has_pic", true);
                        intent.putStringArrayListExtra("imgpath", imagePaths);
                        startActivityForResult(intent, 222);
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                } else {

                    String path = AppPreferences.getCropImagePath(this);
                    // An uncropped GIF is posted as is, and the stored path is cleared so it is
                    // not posted again.
                    if (TopicApi.isGifUrl(path)) {
                        imagePaths = new ArrayList<String>();
                        imagePaths.add(path);
                        // The stored path is reset to an empty string, not null.
                        AppPreferences.setCropImagePath(this.getApplicationContext(), "");
                        Intent intent = new Intent(EnterCircleActivityNew.this,
                                NewPostActivity.class);
                        intent.putExtra("tag_id", "2");
                        intent.putExtra("has_pic", true);
                        intent.putStringArrayListExtra("imgpath", imagePaths);
                        startActivityForResult(intent, 222);
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                }
            }
        } else {
            switch (requestCode) {
                /**
                 * 对号--我的帖子
                 */
                case 101:
                    if (AppPreferences.isLoggedIn(context)) {
                        Intent intent = new Intent(EnterCircleActivityNew.this,
                                MyPostActivity.class);
                        intent.putExtra("isMine", 1);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                    break;
                /**
                 * 对号--我评论过的帖子
                 */
                case 102:
                    if (AppPreferences.isLoggedIn(context)) {
                        Intent intent = new Intent(EnterCircleActivityNew.this,
                                MyPostActivity.class);
                        intent.putExtra("isMine", 2);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                    break;
                case 103:
                    if (AppPreferences.isLoggedIn(context)) {
                        Intent intent = new Intent(EnterCircleActivityNew.this,
                                MyPostActivity.class);
                        intent.putExtra("isMine", 3);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                    break;
                /*
                 * 点击消息按钮
				 */
                case 104:
                    if (AppPreferences.isLoggedIn(context)) {
                        Intent intent = new Intent(EnterCircleActivityNew.this,
                                MessageListActivity.class);
                        intent.putExtra("section", 3);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                    break;
                case 105:
                    if (AppPreferences.isLoggedIn(context)) {
                        Intent intent = new Intent(EnterCircleActivityNew.this,
                                NewPostActivity.class);
                        intent.putExtra("tag_id", "2");
                        startActivityForResult(intent, 222);
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                    break;
                default:
                    break;
            }
            // Only codes not handled above reach the base class's onActivityResult.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        rootLayout = null;
        tabPageView = null;
        context = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_pick_image:
                String[] items = {"拍照", "从相册选择"};
                ChoiceDialog choicePhoto = new ChoiceDialog(EnterCircleActivityNew.this, "选择图片",
                        items, new com.calsazo.education.widget.ChoiceListener() {

                    @Override
                    public void onItemPicked(int position) {
                        switch (position) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                new EnterCircleNewChooseListener(EnterCircleActivityNew.this).onItemPicked(1);
                                break;
                            default:
                                break;
                        }
                    }

                });
                choicePhoto.setCanceledOnTouchOutside(true);
                choicePhoto.show();
                break;

            case R.id.btn_tab_extra_action:
                if (AppPreferences.isLoggedIn(context)) {
                    // The cached count is reset before the message list opens; the visible badge
                    // is refreshed on the next onResume.
                    AppPreferences.setGgCount(context, 0);
                    Intent messageIntent = new Intent(EnterCircleActivityNew.this,
                            MessageListActivity.class);
                    messageIntent.putExtra("section", 3);
                    startActivity(messageIntent);
                } else {
                    // 104 returns to onActivityResult, which opens the message list once login has
                    // succeeded.
                    UiUtils.gotoLoginSimpleForResult(this, false, 104);
                }

                break;

            case R.id.btn_tab_extra_menu:
                /*OnClick事件内, 防止连续多次点击*/
                if (CommonUtils.isFastClick()) {
                    break;
                }

                ArrayList<String> menuData = new ArrayList<String>();
                menuData.add("热门活动");
                menuData.add("我发布的帖子");
                menuData.add("我评论的帖子");

                ArrayList<Integer> menuImages = new ArrayList<Integer>();
                // Three labels are passed; a tap on the third reaches case 2 in itemClickListener.
                popupMenu = MenuPopupWindow.show(this, itemClickListener, menuData,
                        menuImages, 1, menuButton,
                        R.drawable.popup_menu_middle_background, false);

                updateBadges();
                break;

            case R.id.btn_tab_close:
                finish();
                break;

            default:
                break;
        }
    }

    int unreadCount;

    public static EnterCircleActivityNew getInstance() {
        return instance;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EnterCircleActivityNew.class));
    }

    /*
     * 重新请求未读消息数，结果到达后刷新角标
     */
    public void refreshData() {
        MessageApi api = new MessageApi(this);
        api.setListener(new EnterCircleNewCountCallback(this));
        api.loadUnreadCount(3);
    }

    /*
     * 菜单关闭后丢弃，下次点击菜单按钮时重新创建
     */
    final void onMenuDismissed() {
        popupMenu = null;
    }

    /*
     * 刷新右上角的消息角标
     */
    final void updateBadges() {
        AppPreferences.hasHotActivity(this);

        final boolean hasMessage = unreadCount > 0;

        // The API callback may arrive off the main thread, so the view change is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // INVISIBLE rather than GONE keeps the space of the badge in the layout.
                messageCountView.setVisibility(hasMessage ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        if (!skipResumeRefresh) {
            unreadCount = AppPreferences.getGgCount(context);
            updateBadges();
        }
        // The flag is cleared on every resume, so only the first resume after onCreate is skipped.
        skipResumeRefresh = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

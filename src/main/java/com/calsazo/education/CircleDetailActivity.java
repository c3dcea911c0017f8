package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.CircleCommentAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.data.CircleCursorLoader;
import com.calsazo.education.data.CircleData;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.model.CreateReplyModel;
import com.calsazo.education.model.DeletePostModel;
import com.calsazo.education.model.DeleteReplyModel;
import com.calsazo.education.model.Post;
import com.calsazo.education.model.PraiseRequest;
import com.calsazo.education.model.TopicListModel;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.FriendSupportPresenter;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.ShareManager;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.InputListener;
import com.calsazo.education.widget.InputView;
import com.calsazo.education.widget.MenuPopupWindow;
import com.calsazo.education.widget.ShareDialog;
import com.calsazo.util.SynchronizedObjectPool;
import com.calsazo.util.UiUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

public class CircleDetailActivity extends BaseFragmentActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener,
    AdapterView.OnItemClickListener, ApiListener, InputListener {

  @Override
  public void onLoadFinished(Loader loader, Object cursor) {
    adapter = new CircleCommentAdapter(this, (Cursor) cursor, CircleCursorLoader.COLUMNS, emptyIds, circleModel);
    adapter.setSwapListener(swapListener);
    listView.a(adapter);
    if(fromCircleComment){
        if(adapter.getCount()>0){
            listView.i().setSelection(2);
        }
    }
  }

  public static String shareUrl;
  Context context;
  CircleModel circleModel = new CircleModel();
  private ImageView backButton;
  private TextView titleView;
  private ImageView shareButton;
  private ImageView moreButton;
  MenuPopupWindow actionDialog;
  private String replyPrefix;
  private Post pendingPost = new Post();
  private Boolean fromNotification = false;
  CircleCommentAdapter adapter;
  PullToRefreshListView listView;
  private RelativeLayout headerView;
  RelativeLayout footerLayout;
  FriendSupportPresenter helper;
  public RelativeLayout inputContainer;
  public InputView inputView;
  public boolean isBusy = false;
  private CircleReloadCallback swapListener;
  private boolean replied = false;
  int firstPageMode = 1;
  int loadMoreMode = 2;
  private int[] emptyIds = new int[] { };
  private boolean loadingFlag = false;
  private TextView hiddenCountView;
  private ImageView praiseIconView;
  TextView praiseCountText;
  private TextView commentCountView;
  private LinearLayout imageBlock;
  private Timer refreshTimer;
  private final int refreshInterval = 4000;
  RelativeLayout effectLayer;
  ImageView avatarView;
  TextView upCountView;
  ImageView praiseIconSmall;
  ArrayList<PraiseRequest> praiseList;
  HashMap<String, Integer> idCache;
  private DisplayMetrics displayMetrics;
  private float density;
  int heartSize;
  // 回收爱心对象
  SynchronizedObjectPool<ImageView> recycledHearts;
  String lastKey;
  LinearLayout emptyHint;
  int[] heartImages = new int[] { R.drawable.heart_blue_big, R.drawable.heart_brown_big, R.drawable.heart_green_big,
      R.drawable.heart_orange_big, R.drawable.heart_oright_big, R.drawable.heart_pink_big, R.drawable.heart_pinkred_big,
      R.drawable.heart_red_big, R.drawable.heart_wradish_big, R.drawable.heart_yellow_big };
  float[] heartRotations = new float[] { -50f, -40f, -30f, -20f, -10f, 10f, 20f, 30f, 40f, 50f };
  Bundle shareBundle;
  boolean hasPicture = false;
  String topicId;
  AdapterView.OnItemClickListener menuListener = new CircleDetailMoreMenuListener(this);
  boolean openKeyboard = false;
  boolean liking = false;
  boolean fromCircleComment;
  long lastPraiseTime = 0L;
  long lastReplyTime = 0L;
  Handler handler = new PraiseSubmitHandler(this);

  // 在 (x, y) 处弹出一颗爱心并播放飘散动画
  void showHeartAnimation(float x, float y) {
    ImageView heart = recycledHearts.acquire();
    Random random = new Random();
    if (heart == null) {
      heart = new ImageView(context);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(heartSize, heartSize);
      params.leftMargin = (int) x - heartSize / 2;
      params.topMargin = (int) y - heartSize / 2;
      heart.setLayoutParams(params);
      heart.setImageResource(heartImages[random.nextInt(10)]);
    } else {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) heart.getLayoutParams();
      params.leftMargin = (int) x - heartSize / 2;
      params.topMargin = (int) y - heartSize / 2;
      heart.setImageResource(heartImages[random.nextInt(10)]);
    }
    effectLayer.addView(heart);
    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(heart, "alpha", new float[] { 0f, 0.8f });
    fadeIn.setDuration(500L);
    ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(heart, "scaleX", new float[] { 0f, 1.2f, 1f });
    scaleXIn.setDuration(500L);
    ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(heart, "scaleY", new float[] { 0f, 1.2f, 1f });
    scaleYIn.setDuration(500L);
    ObjectAnimator.ofFloat(heart, "translationX", new float[] { 0f, random.nextInt(400) - 200 }).setDuration(1500L);
    ObjectAnimator fadeHalf = ObjectAnimator.ofFloat(heart, "alpha", new float[] { 0.8f, 0.3f });
    fadeHalf.setDuration(1500L);
    ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(heart, "scaleX", new float[] { 1f, 0f });
    scaleXOut.setDuration(300L);
    ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(heart, "scaleY", new float[] { 1f, 0f });
    scaleYOut.setDuration(300L);
    ObjectAnimator.ofFloat(heart, "alpha", new float[] { 0.3f, 0f }).setDuration(300L);
    ObjectAnimator rotate = ObjectAnimator.ofFloat(heart, "rotation", new float[] { 0f, heartRotations[random.nextInt(10)] });
    rotate.setDuration(500L);
    ObjectAnimator rise = ObjectAnimator.ofFloat(heart, "translationY",
        new float[] { 0f, -(random.nextInt((int) (y / 2.0f)) + 2.0f * y / 3.0f) });
    rise.setInterpolator(new AccelerateInterpolator());
    rise.setDuration(2000L);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(fadeIn).with(scaleXIn).with(scaleYIn).with(rise);
    animatorSet.play(rotate).with(fadeHalf).after(fadeIn);
    animatorSet.play(scaleXOut).with(scaleYOut).after(rise);
    animatorSet.start();
    animatorSet.addListener(new HeartAnimationListener(this, heart, effectLayer));
  }

  // 首页加载从头拉取；加载更多时以最后一条的创建时间为起点
  void loadData(int mode) {
    if (mode != firstPageMode) {
      if (mode != loadMoreMode) {
        return;
      }
      if (adapter.getCount() > 0) {
        Cursor last = (Cursor) adapter.getItem(adapter.getCount() - 1);
        long createTime = last.getLong(last.getColumnIndex("postCreateTime"));
        loadPosts(circleModel.postId, false, createTime);
        return;
      }
    }
    loadPosts(circleModel.postId, true, 0L);
  }

  void sendPraises(Context context, ArrayList<PraiseRequest> praises) {
    TopicApi api = new TopicApi(context);
    api.setListener(this);
    api.praiseTopics(praises);
  }

  void saveBitmap(Bitmap bitmap) {
    Date date = new Date();
    SimpleDateFormat format = new SimpleDateFormat("");
    Logger.logError("", format.format(date));
    if (!new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera")
        .exists()) {
      new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera")
          .mkdir();
    }
    File file = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator
        + "Camera" + File.separator + "" + format.format(date) + ".jpg");
    if (file.exists()) {
      file.delete();
    }
    try {
      FileOutputStream stream = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
      stream.flush();
      stream.close();
      Uri uri = Uri.fromFile(file);
      Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
      context.sendBroadcast(intent);
      UiUtils.showToast(context, "已保存到相册");
    } catch (FileNotFoundException e) {
      UiUtils.showToast(context, "");
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void showImageDialog(String url) {
    new ConfirmDialog(this, 1, "", "", "", new CircleDetailImageDialogListener(this, url)).show();
  }

  // action 为 1 表示取消点赞，其余为点赞
  void support(String postId, int action) {
    if (!liking) {
      int supportState;
      if (action == 1) {
        supportState = 0;
      } else {
        supportState = 1;
      }
      CircleModel model = CircleData.getCircleModel(this, postId);
      if ((model.isSupport != 1 || supportState != 1) && (model.isSupport != 0 || supportState != 0)) {
        CircleData.setSupport(this, postId, supportState);
        int count = CircleData.adjustCount(this, postId, "postUpCount", supportState == 0);
        if (count == 0) {
          upCountView.setVisibility(View.VISIBLE);
          upCountView.setText("0");
        } else {
          upCountView.setVisibility(View.VISIBLE);
          upCountView.setText(String.valueOf(count));
        }
        praiseIconSmall.setImageResource(supportState == 0 ? R.drawable.heart_empty_small : R.drawable.heart_full_small);
        circleModel.postUpCount = count;
        circleModel.isSupport = supportState;
        TopicApi api = new TopicApi(this);
        api.setListener(this);
        api.supportTopic(postId, action);
      }
    }
  }

  // 菜单关闭后丢弃，下次点更多按钮时重新创建
  final void onMenuDismissed() {
    actionDialog = null;
  }

  void deleteTopic(String id) {
    TopicApi api = new TopicApi(this);
    api.setListener(this);
    api.deleteTopic(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_followers);
    this.displayMetrics = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
    this.density = this.displayMetrics.density;
    heartSize = (int) ( 60.0f * density);

    this.context = this;
    this.praiseList = new ArrayList<PraiseRequest>();
    this.idCache = new HashMap<String, Integer>();

    inputContainer = ( RelativeLayout ) findViewById(R.id.circle_footer_layout);

    recycledHearts = new SynchronizedObjectPool<ImageView>();
    footerLayout = ( RelativeLayout ) findViewById(R.id.operation_layout);

    backButton = ( ImageView ) findViewById(R.id.close_button);
    titleView = ( TextView ) findViewById(R.id.title_text);

    shareButton = ( ImageView ) findViewById(R.id.share_btn);
    moreButton = ( ImageView ) findViewById(R.id.btn_more);
    hiddenCountView = ( TextView ) findViewById(R.id.bottom_count);
    backButton.setOnClickListener(this);
    hiddenCountView.setVisibility(View.GONE);
    titleView.setText("");
    shareButton.setImageResource(R.drawable.icon_share);
    shareButton.setOnClickListener(this);

    moreButton.setImageResource(R.drawable.icon_more);
    moreButton.setOnClickListener(this);

    swapListener = new CircleDetailReloadListener(this);
    Bundle data = getIntent().getExtras();
    if (data != null && data.containsKey("fromNotification")) {
      fromNotification = true;
      String topicId = data.getString("topic_id");
      openKeyboard = data.getBoolean("keyboard");
      fromCircleComment =   data.getBoolean("isFromCircleComment");
      TopicApi api = new TopicApi(this);
      api.setListener(new CircleDetailTopicLoadListener(this,topicId));
      api.loadReplies(topicId, true, 0);
    } else if (data != null) {
      fromNotification = true;
      circleModel = data.getParcelable("object");
      circleModel = CircleData.getCircleModel(this, circleModel.postId);
      openKeyboard = data.getBoolean("keyboard");
      fromCircleComment =   data.getBoolean("isFromCircleComment");
      if(circleModel!=null){
        topicId = circleModel.postId;
      }
      bindCircle(circleModel);
      setupInput();
      initCommentLoader();
    }
    refreshTimer = new Timer();
    refreshTimer.schedule(new PraisePostTask(this), refreshInterval, refreshInterval);
  }

  final void setupInput() {
    inputView = new InputView(this, inputContainer, "1", listView, openKeyboard, circleModel.postId);
    inputView.setInputListener(this);
    inputView.setHints("", "");
  }

  final void loadPosts(String topicId, boolean clear, long lastKeyId) {
    if (!loadingFlag) {
      loadingFlag = true;
      TopicApi api = new TopicApi(this);
      api.setListener(this);
      api.loadReplies(topicId, clear, lastKeyId);
    }
  }

  void bindCircle(final CircleModel circle) {
    listView = ( PullToRefreshListView ) findViewById(R.id.listview);

    this.listView.a(com.handmark.pulltorefresh.library.h.BOTH);
    effectLayer = ( RelativeLayout ) findViewById(R.id.effect_layer);
    effectLayer.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
    this.listView.a(new CircleDetailPullListener(this));
    this.listView.a(new CircleDetailPullDownListener(this));
    this.listView.a(this);

    headerView = ( RelativeLayout ) ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.circle_detial_head, null);
    FrameLayout userCardLayout = ( FrameLayout ) headerView.findViewById(R.id.user_card_padding);
    ImageView avatarImage = ( ImageView ) headerView.findViewById(R.id.write_comment_icon);
    RelativeLayout jumpLayout = ( RelativeLayout ) headerView.findViewById(R.id.padding_view);
    emptyHint = ( LinearLayout ) headerView.findViewById(R.id.empty_hint);
    if(!fromNotification){
        emptyHint.setVisibility(View.VISIBLE);
    }
    headerView.findViewById(R.id.comment_hint);

    LinearLayout sendLayout = ( LinearLayout ) headerView.findViewById(R.id.send_layout);
    imageBlock = ( LinearLayout ) headerView.findViewById(R.id.content_image_layout);
    praiseIconView = ( ImageView ) headerView.findViewById(R.id.comment_best_reply_heart_icon);
    praiseCountText = ( TextView ) headerView.findViewById(R.id.comment_best_reply_count);

    TextView userNameView = ( TextView ) headerView.findViewById(R.id.username_text);
    TextView titleView = ( TextView ) headerView.findViewById(R.id.title_text);
    TextView userGradeView = ( TextView ) headerView.findViewById(R.id.circle_detail_text);
    TextView contentView = ( TextView ) headerView.findViewById(R.id.content_text);
    headerView.findViewById(R.id.comment_best_reply_layout);
    praiseIconSmall = ( ImageView ) headerView.findViewById(R.id.supoort_icon);

    shareBundle = new Bundle();
    shareBundle.putString("image_url", circle.postPic);
    shareBundle.putString("content", circle.postContent);
    shareBundle.putString("topic_id", circle.postId);

    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    LinearLayout multiImageLayout = ( LinearLayout ) headerView.findViewById(R.id.muti_image_layout);
    ImageView imageView1 = ( ImageView ) headerView.findViewById(R.id.multi_icon_1);
    ImageView imageView2 = ( ImageView ) headerView.findViewById(R.id.multi_icon_2);
    ImageView imageView3 = ( ImageView ) headerView.findViewById(R.id.multi_icon_3);
    ImageView imageView4 = ( ImageView ) headerView.findViewById(R.id.multi_icon_4);
    imageViews.add(imageView1);
    imageViews.add(imageView2);
    imageViews.add(imageView3);
    imageViews.add(imageView4);
    ImageView newTopicView = ( ImageView ) headerView.findViewById(R.id.new_topic);
    ImageView friendView = ( ImageView ) headerView.findViewById(R.id.friend);
    sendLayout.setOnClickListener(new CircleDetailSendClickListener(this));

    avatarView = ( ImageView ) headerView.findViewById(R.id.user_icon);
    TextView infoText = ( TextView ) headerView.findViewById(R.id.camera_info_text);
    TextView titleTextView = ( TextView ) headerView.findViewById(R.id.topic_title);
    TextView hiddenTextView = ( TextView ) headerView.findViewById(R.id.all);
    TextView commentTimeView = ( TextView ) headerView.findViewById(R.id.comment_time);
    commentTimeView.setText(TimeFormatter.formatChatTime(context, circle.postCreateTime, 1));
    upCountView = ( TextView ) headerView.findViewById(R.id.supoort_count);
    LinearLayout supportLayout = ( LinearLayout ) headerView.findViewById(R.id.support_layout);
    supportLayout.setOnClickListener(new CircleDetailSupportClickListener(this, circle));
    final LinearLayout shareLayout = ( LinearLayout ) headerView.findViewById(R.id.share_layout);

    shareLayout.setOnClickListener(new CircleDetailTopClickListener(this));
    if (!TextUtils.isEmpty(circle.title)) {
      titleView.setText(circle.title);
    } else {
      titleView.setVisibility(View.GONE);
    }
    if (circle.postUpCount == 0) {
      upCountView.setVisibility(View.VISIBLE);
      upCountView.setText("0");
    } else {
      upCountView.setVisibility(View.VISIBLE);
      upCountView.setText(circle.postUpCount + "");
    }

    commentCountView = ( TextView ) headerView.findViewById(R.id.text_view_reply_count);

    if (TextUtils.isEmpty(circle.postContent)) {
      contentView.setVisibility(View.GONE);
    } else {
      contentView.setVisibility(View.VISIBLE);
    }

    if (circle.postCommentCount == 0) {
      commentCountView.setVisibility(View.VISIBLE);
      commentCountView.setText("0");
    } else {
      commentCountView.setVisibility(View.VISIBLE);
      commentCountView.setText(circle.postCommentCount + "");
    }

    ImageView userGenderView = ( ImageView ) headerView.findViewById(R.id.user_gender);
    if (circle.userGender == 2) {
      userGenderView.setImageResource(R.drawable.icon_girl);
      avatarView.setBackgroundResource(R.drawable.avatar_bg_green);
      userGenderView.setVisibility(View.VISIBLE);

    } else if (circle.userGender == 1) {
      userGenderView.setImageResource(R.drawable.icon_boy);
      avatarView.setBackgroundResource(R.drawable.avatar_bg_blue);
      userGenderView.setVisibility(View.VISIBLE);
    } else {
      userGenderView.setImageResource(R.drawable.icon_boy);
      userGenderView.setVisibility(View.GONE);
    }

    if (friendView != null) {
      if (circle.is_friend != null && circle.is_friend.equals("true")) {
        friendView.setVisibility(View.VISIBLE);
      } else {
        friendView.setVisibility(View.GONE);
      }
    }
    if (newTopicView != null) {
      if (circle.topType == 5) {
        newTopicView.setVisibility(View.VISIBLE);
      } else {
        newTopicView.setVisibility(View.GONE);
      }
    }

    AppPreferences.getUserId(this);
    if (!com.tencent.c.q.e(circle.userName) && circle.userName.length() > 8) {
      userNameView.setText(circle.userName.substring(0, 8) + "...");
    } else {
      userNameView.setText(circle.userName);
    }
    userGradeView.setText(circle.userGrade);
    jumpLayout.setOnClickListener(new CircleDetailJumpClickListener(this));

    if (TextUtils.isEmpty(circle.userAvatar)) {
      if (circle.userGender == 2) {
        avatarImage.setImageResource(R.drawable.avatar_bg_green);
      } else if (circle.userGender == 1) {
        avatarImage.setImageResource(R.drawable.avatar_bg_blue);
      } else {
        avatarImage.setImageResource(R.drawable.avatar_unknown);
      }
    } else {

      com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(circle.userAvatar, avatarImage, EDUApplication.avatarOptions, null);
    }

    String str = circle.imageUrls;
    ArrayList<String> imageUrls = new ArrayList<String>();
    StringBuffer sb = new StringBuffer();
    sb.append(str);
    if (sb.length() > 2 && str != null && str.length() > 2) {
      sb.deleteCharAt(str.length() - 1).deleteCharAt(0);
      String[] ss = sb.toString().split(", ");
      for (int i = 0; i < ss.length; i++) {
        imageUrls.add(ss[i].trim());
      }
    }
    int size = imageUrls.size();
    if (size > 1) {
      hasPicture = false;
      avatarView.setVisibility(View.GONE);
      imageBlock.setVisibility(View.GONE);
      multiImageLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < 4; i++) {
        final ImageView imageView = imageViews.get(i);
        if (i < size) {
          imageView.setVisibility(View.VISIBLE);
          String url = imageUrls.get(i);

          UiUtils.loadImage(url, imageView, EDUApplication.imageOptions);

          imageView.setOnClickListener(new CircleDetailCopyClickListener(this, url));

        } else {
          imageView.setVisibility(View.INVISIBLE);
        }
      }

    } else if (imageUrls.size() == 1 || !TextUtils.isEmpty(circle.postPic)) {
      hasPicture = true;
      multiImageLayout.setVisibility(View.GONE);
      avatarView.setVisibility(View.VISIBLE);
      imageBlock.setVisibility(View.VISIBLE);
      String iconUrl = "";
      if (imageUrls.size() == 1) {
        iconUrl = imageUrls.get(0);
      } else if (!TextUtils.isEmpty(circle.postPic)) {
        iconUrl = circle.postPic;
      }

      UiUtils.loadImage(iconUrl, avatarView, EDUApplication.imageOptions);
      avatarView.setOnTouchListener(new CircleDetailImageTouchListener(this));
    } else {
      hasPicture = false;
      avatarView.setVisibility(View.GONE);
      multiImageLayout.setVisibility(View.GONE);
    }
    if (com.tencent.c.q.e(circle.userSchool)) {
      infoText.setText("");
    } else {
      infoText.setText(circle.userSchool);
    }

    if (com.tencent.c.q.e(circle.userGrade)) {
      titleTextView.setText("");
    } else {
      titleTextView.setText(circle.userGrade);
    }

    upCountView.setText(String.valueOf(circle.postUpCount));

    contentView.setText(circle.postContent);
    if (circle.isSupport == 0) {
      praiseIconSmall.setImageResource(R.drawable.heart_empty_small);
    } else {
      praiseIconSmall.setImageResource(R.drawable.heart_full_small);
    }
    praiseCountText.setText(CommonUtils.formatCount(circle.postPraiseCount));
    hiddenTextView.setVisibility(View.GONE);

    userCardLayout.setOnClickListener(new CircleDetailUserCardClickListener(this, circle));

    listView.i().addHeaderView(headerView);

  }

  @Override
  protected void onDestroy() {
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
    super.onDestroy();
  }

  /** Deletes the reply with this id; the activity hears the answer. */
  static void deleteReplyById(CircleDetailActivity activity, String replyId) {
    TopicApi api = new TopicApi(activity);
    api.setListener(activity);
    api.deleteReply(replyId);
  }

  public final void resetInput() {
    inputView.setSendEnabled(true);
    AppPreferences.remove(this, replyCacheKey());
    AppPreferences.remove(this, prefixCacheKey());
    replyPrefix = "";
    pendingPost = new Post();
    pendingPost.reply_id = "";
  }

  @Override
  public final void onInputSubmit() {

    TopicApi api = new TopicApi(CircleDetailActivity.this);
    api.setListener(this);

    pendingPost._id = circleModel.postId;
    pendingPost.content = inputView.content;
    pendingPost.image_url = inputView.imageUrl;

    if (TextUtils.isEmpty(replyPrefix)) {
      replyPrefix = AppPreferences.getString2(this, prefixCacheKey());
    }
    replyPrefix = replyPrefix.trim();
    if (TextUtils.isEmpty(replyPrefix) || !pendingPost.content.startsWith(replyPrefix)) {
      pendingPost.reply_id = "";
    } else {
      if (pendingPost.reply_id == null || "" == pendingPost.reply_id) {
        pendingPost.reply_id = AppPreferences.getString2(this, replyCacheKey());
      }
    }
    api.createReply(pendingPost);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    inputView.handleActivityResult(requestCode, resultCode, data);
    if (AppConstants.isUploading) {
      String url = "这个帖子超级赞，快来感受下！" + shareUrl;

      ShareManager.getInstance(context).handleActivityResult(requestCode, resultCode, data, url);
      AppConstants.isUploading = false;
    }

    switch (requestCode) {
      case 90:
        String url = "这个帖子超级赞，快来感受下！" + shareUrl;

        if (resultCode == RESULT_OK) {
          // Get the URI and query the content provider for the phone number
          Uri contactUri = data.getData();
          Cursor phone = managedQuery(contactUri, null, null, null, null);
          // If the query returns values
          if (phone.moveToFirst()) {
            // Get the phone number
            boolean hasPhone = Boolean.parseBoolean(phone.getString(phone.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1") ? "true" : "false");
            String phoneNumber = null;
            if (hasPhone) {
              String contactId = phone.getString(phone.getColumnIndex(""));
              Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
              while (cursor.moveToNext()) {
                phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));// 电话号码

              }
              cursor.close();
            }

            if (phoneNumber != null) {
              try{
                Intent intent = new Intent();
                intent.setData(Uri.parse("smsto:" + phoneNumber));
                intent.putExtra("sms_body", url);
                startActivity(intent);
              }catch (Exception e){
                MobclickAgent.reportError(context,"CircleDetailActivity share by sms not success");
                UiUtils.showToast(context,"");

              }

            }
          }
        }
    }
  }

  final void initCommentLoader() {

    getSupportLoaderManager().initLoader(5, null, this);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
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

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    return new CircleCursorLoader(getApplicationContext(), 4, circleModel.postId);
  }

  @Override
  public void onLoaderReset(Loader loader) {
    adapter.swapCursor(null);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    Cursor c = ( Cursor ) adapter.getItem(position - 2);
    String currentUserId = AppPreferences.getUserId(this);
    if (c == null || c.isClosed()) {} else {
      String userId = c.getString(c.getColumnIndex("userId"));
      String replyId = c.getString(c.getColumnIndex("postId"));
      String replyName = c.getString(c.getColumnIndex("userName"));

      if (TextUtils.isEmpty(currentUserId) || TextUtils.isEmpty(userId)) {
        Logger.logDebug("CircleDetailActivity", "userId null");
        return;
      }
      if (!userId.equals(currentUserId)) {
        pendingPost.reply_id = replyId;
        replyPrefix = "" + replyName + ": ";
        inputView.setPrefixText(replyPrefix);

        scrollToInput();

      } else {
        CircleDetailDeleteReplyListener listener = new CircleDetailDeleteReplyListener(this, replyId);
        ConfirmDialog dialog = new ConfirmDialog(this, getResources().getString(R.string.confirm_title),
            getResources().getString(R.string.delete_reply_hint), getResources().getString(R.string.dialog_delete), listener);
        dialog.show();
        UiUtils.hideKeyboard(CircleDetailActivity.this, listView.i());
      }
    }
  }

  public final void scrollToInput() {
    UiUtils.showKeyboard(CircleDetailActivity.this, inputView.editText);
  }

  public final void scrollToList() {
    UiUtils.hideKeyboard(CircleDetailActivity.this, listView.i());
  }

  @Override
  public final void onSuccess(Object response) {
    if (response instanceof CreateReplyModel) {

      MobclickAgent.onEvent(this, "Cir_Reply");
      replied = true;
      loadPosts(circleModel.postId, true, 0);
      int commentCount = CircleData.adjustCount(this, circleModel.postId, "postCommentCount", false);
      refreshCommentCount(commentCount);
      resetInput();
      // The sent reply's words and picture leave the input, so the next reply starts empty.
      inputView.onSubmitFinished(true);

    } else if (response instanceof DeleteReplyModel) {

      DeleteReplyModel result = ( DeleteReplyModel ) response;
      int commentCount = CircleData.adjustCount(this, circleModel.postId, "postCommentCount", true);
      refreshCommentCount(commentCount);
      CircleData.deletePost(this, result.topicId);
      runOnUiThread(new CircleDetailEmptyViewRunnable(this));

      UiUtils.showToast(context, "");
    } else if (response instanceof DeletePostModel) {

      DeletePostModel model = ( DeletePostModel ) response;
      CircleData.deletePost(this, model.topicId);
      this.finish();

      UiUtils.showToast(context, "");
    } else if (response instanceof TopicListModel) {
      loadingFlag = false;
      listView.n();

      TopicListModel result = ( TopicListModel ) response;
      if (result.status != 0) {
        UiUtils.showToast(context, result.msg);
        return;
      } else {
        runOnUiThread(new CircleDetailEmptyStateRunnable(this, result));
        if (replied) {
          listView.i().setSelection(2);
          replied = false;
          Logger.logError("", adapter.getCount()+"");
        }

      }
    }
  }

  private void refreshCommentCount(int count) {

    adapter.notifyDataSetChanged();
    UiUtils.hideKeyboard(CircleDetailActivity.this, listView);
    pendingPost = new Post();
    inputView.setSendEnabled(true);

    pendingPost.reply_id = null;
    circleModel.postCommentCount = count;
    if (circleModel.postCommentCount == 0) {
      commentCountView.setVisibility(View.VISIBLE);
      commentCountView.setText("0");
    } else {
      commentCountView.setVisibility(View.VISIBLE);
      commentCountView.setText(circleModel.postCommentCount + "");
    }
  }

  @Override
  public final void onFailure(Object response) {
    if (response instanceof TopicListModel) {
      loadingFlag = false;
      listView.n();
      TopicListModel result = ( TopicListModel ) response;
      UiUtils.showToast(context, result.msg);
    }
  }

  protected final void showShareDialog(Bundle result) {
    String picUrl = result.getString("image_url");
    String content = result.getString("content");
    CircleDetailActivity.shareUrl = "http://webapi.sharehost.example/api/share_topic/" + result.getString("topic_id");
    if (TextUtils.isEmpty(picUrl)) {
      picUrl = "";
    }
    if (TextUtils.isEmpty(content)) {
      content = "";
    }

    ShareDialog dialog = new ShareDialog(CircleDetailActivity.this, "", 3, content, picUrl, shareUrl);
    dialog.show();
    dialog.setEmptyMessage("好东西要分享，好朋友更亲近");

    MobclickAgent.onEvent(this, "Cir_Share");
  }

  @Override
  public void onClick(View btn) {
    switch (btn.getId()) {
      case R.id.close_button:
        saveAndExit();
        break;

      case R.id.btn_more:
        ArrayList<String> actions = new ArrayList<String>();

        ArrayList<Integer> drawables = new ArrayList<Integer>();
        if (AppPreferences.getUserId(this) != null && circleModel.userId != null && AppPreferences.getUserId(this).equals(circleModel.userId)) {
          actions.add("");
        } else {
          actions.add("");
        }

        actionDialog = MenuPopupWindow.show(this, menuListener, actions, drawables, 0, moreButton,
            R.drawable.icon_dropdown_bg, true);

        break;
      case R.id.share_btn:
        // The bundle comes with the topic (bindCircle); a tap before it has loaded does nothing.
        if (shareBundle != null) {
          showShareDialog(shareBundle);
        }
        break;
      default:
        break;
    }

  }

  @Override
  public void onBackPressed() {
    saveAndExit();
  }

  private void saveAndExit() {
    if (inputView != null) {
      inputView.release();
    }
    AppPreferences.putString(CircleDetailActivity.this, replyCacheKey(), pendingPost.reply_id);
    AppPreferences.putString(CircleDetailActivity.this, prefixCacheKey(), replyPrefix);
    CircleDetailActivity.this.finish();
  }

  private String replyCacheKey() {
    return "CacheKey_ReplyId" + circleModel.postId;
  }

  private String prefixCacheKey() {
    return "CacheKey_PrefixComment" + circleModel.postId;
  }
}

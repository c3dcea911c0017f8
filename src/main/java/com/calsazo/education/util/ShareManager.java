/*
 * Process-wide helper that sends share content to WeChat, Weibo and QQ through their SDKs. For
 * WeChat, shareTo builds a web-page message that is usually finished in a WxScene image listener
 * once the thumbnail loads. Weibo goes through an SSO step whose result arrives in
 * handleActivityResult. QQ and Qzone build a Bundle and report to QqShareListener. The static app
 * ids and activity must be set first, because the SDK objects are created from them.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.calsazo.education.HomeActivity;
import com.calsazo.education.R;
import com.calsazo.util.UiUtils;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;

public final class ShareManager implements com.tencent.mm.sdk.f.b {

    private static ShareManager instance;
    private static String wxAppId;
    private static String qqAppId;
    protected com.tencent.tauth.c tencentApi;
    private static String weiboAppKey;

    /**
     * When true, WeiboShareCompleteTask posts an extra ReservedTypeAd before the eventMode event.
     */
    public boolean postEventOnShare;

    /**
     * The WxScene image listeners read these when their image arrives. A later share that replaces
     * wxApi therefore changes which object an earlier pending load sends through.
     */
    com.tencent.mm.sdk.f.a_2 wxApi;
    com.tencent.mm.sdk.f.a_2 wxTimelineApi;

    Context appContext;
    private Drawable defaultThumb;

    private boolean shareEnabled;
    private boolean shareInProgress;
    private com.tencent.connect.c.a_2 qqShareApi = null;

    /**
     * Selects the EventBus event posted after a QQ or Weibo share: 1 posts Margins, 2 posts
     * ReservedTypeAd and anything else posts nothing.
     */
    public int eventMode;

    public String shareTitle = null;
    public String shareDesc = null;

    public String defaultImageUrl = "http://webapi.studyapp.example:3000/public/app_images/startup.png";

    static Activity activity;
    private ShareManager(Context context) {
        this.shareEnabled = true;
        this.shareInProgress = false;
        this.appContext = context;
    }

    public static void setWxAppId(String appId) {
        ShareManager.wxAppId = appId;
    }

    public static void setQqAppId(String appId) {
        ShareManager.qqAppId = appId;
    }

    public static void setWeiboAppKey(String appKey) {
        ShareManager.weiboAppKey = appKey;
    }

    public static void setActivity(Activity activity1) {
        ShareManager.activity = activity1;
    }

	/**
	 * Synchronized so only one instance is created. The context from the first call is kept, and
	 * later contexts are ignored.
	 */
	public synchronized static ShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShareManager(context);
		}
		return instance;
	}

    private void shareWebpage(String title, String desc, String webpageUrl, int wxScene,
                              int socialType, String imageUrl) {

        // Created once from the static activity and wxAppId and reused afterwards, while wxApi
        // below is rebuilt on every share that passes the checks. If b() returns false, a toast is
        // shown and nothing is sent.
        if (wxTimelineApi == null) {
            wxTimelineApi = com.tencent.mm.sdk.f.c.b(activity, wxAppId);
            wxTimelineApi.a(wxAppId);
        }

        if (!wxTimelineApi.b()) {
            UiUtils.showToast(appContext, "您尚未安装微信");
            return;
        }

        // oldest WeChat API level that supports this kind of sharing
        int wxSdkVersion = wxTimelineApi.c();
        // A lower value from c() gets a toast and no share.
        if (wxSdkVersion < 553779201) {
            UiUtils.showToast(appContext, "当前微信版本不支持分享功能，建议升级");
            return;
        }

        wxApi = com.tencent.mm.sdk.f.c.a(activity, wxAppId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;

        // socialType here is shareTo's type argument. Types 1 and 2 send only when imageUrl is
        // non-empty, after a 100x100 thumbnail loads; an empty URL sends nothing, and so does any
        // type other than 1, 2 or 3.
        if (socialType == 2) {
            if (!CharSequenceUtils.isEmpty(imageUrl)) {
                ImageSize targetSize = new ImageSize(100, 100);
                ImageLoader.getInstance().loadImage(imageUrl, targetSize, new WxScene2ImageListener(this, msg, title, desc, wxScene));
            }

        } else if (socialType == 3) {
            // Type 3 loads the given image unless it equals one fixed address. In that case a
            // bundled drawable becomes the thumbnail and the message is sent at once.
            if (!imageUrl.equals("http://www.studyapp.example/app/imgs/share-header-3.0.png")) {
                ImageSize targetSize = new ImageSize(100, 100);
                ImageLoader.getInstance().loadImage(imageUrl, targetSize, new WxScene3ImageListener(this, msg, title, desc, wxScene));
            } else {
                defaultThumb = appContext.getResources().getDrawable(R.drawable.icon_topic_deatail_white_float_bg);
                msg.setThumbImage(((BitmapDrawable) defaultThumb).getBitmap());
                msg.title = title;
                msg.description = desc;

                com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
                // The request gets a fresh "text"-prefixed id, the message and the scene, and goes
                // to wxApi.a. wxTimelineApi.a() follows, in the same order the image listeners
                // use.
                req.a = uniqueId("text");
                req.c = msg;
                req.d = wxScene;
                wxApi.a(req);

                if (wxTimelineApi != null) {
                    wxTimelineApi.a();
                }
            }
        } else if (socialType == 1) {
            if (!CharSequenceUtils.isEmpty(imageUrl)) {
                ImageSize targetSize = new ImageSize(100, 100);
                ImageLoader.getInstance().loadImage(imageUrl, targetSize, new WxScene1ImageListener(this, msg, title, desc, wxScene));
            }
        }
    }

    /**
     * Appends the current time in milliseconds to the prefix. At 12345 ms, "text" gives
     * "text12345" and a null prefix gives "12345".
     */
    static String uniqueId(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    public final void shareTo(int socialType, String title, String desc, String url, int type, String imageUrl) {
        // Case 0 shares to WeChat with scene 1 and case 1 with scene 0, passing type on as
        // shareWebpage's socialType. Case 4 starts Weibo authorization, and any other value does
        // nothing.
        switch (socialType) {
            case 0:
                shareWebpage(title, desc, url, 1, type, imageUrl);
                break;

            case 1:
                shareWebpage(title, desc, url, 0, type, imageUrl);
                break;

            case 4:
                PackageInfo packageInfo = null;
                try {
                    // If the package is missing, NameNotFoundException shows a toast and leaves
                    // packageInfo null, so the branch below is skipped.
                    packageInfo = appContext.getPackageManager().getPackageInfo("com.sina.weibo", 0);

                } catch (PackageManager.NameNotFoundException e) {
                    UiUtils.showToast(appContext, "您尚未安装新浪微博客户端");
                }

                if(packageInfo != null) {
                    int weiboVersion = packageInfo.versionCode;
                    // Version codes of 238 and up start SSO authorization with a
                    // WeiboAuthCallback; lower codes only get a toast.
                    if (weiboVersion >= 238) {
                        weiboAuthInfo = new com.sina.weibo.sdk.a.a_2(appContext,
                                "YOUR_WEIBO_APP_KEY",
                                HomeActivity.weiboRedirectUrl,
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");

                        weiboSsoHandler = new com.sina.weibo.sdk.a.a.a_2(activity, weiboAuthInfo);
                        weiboSsoHandler.b(new WeiboAuthCallback(this));
                    } else {
                        UiUtils.showToast(appContext, "您的新浪微博客户端低于v3.0.5,建议升级");
                    }
                }

                break;

            default:
                break;
        }
    }

    private com.sina.weibo.sdk.a.a_2 weiboAuthInfo;
    private com.sina.weibo.sdk.a.a.a_2 weiboSsoHandler;
    public static com.sina.weibo.sdk.a.b weiboApi;

    /**
     * Forwards the result to the SSO handler if shareTo created one and remembers shareContent. It
     * then hands the content and a WeiboShareCallback to a new object built from the static
     * weiboApi, and that callback later runs WeiboShareCompleteTask.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent out, String shareContent) {
        if (weiboSsoHandler != null) {
            weiboSsoHandler.a(requestCode, resultCode, out);
        }

        lastSharedContent = shareContent;
        com.sina.weibo.sdk.d.c weibo = new com.sina.weibo.sdk.d.c(appContext, "YOUR_WEIBO_APP_KEY", weiboApi);
        weibo.a(shareContent, new WeiboShareCallback(this));
    }

    private String lastSharedContent;

    com.sina.weibo.sdk.a.b weiboShareApi;
    public final void shareToQq(String shareTitle, String shareDesc, String imageUrl, String redirectUrl) {
        // tencentApi is rebuilt from the static activity on every call. The QQ bundle carries a
        // single imageUrl string, and qqListener receives the outcome.
        tencentApi = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("appName", "\u793a\u4f8b\u5e94\u7528");
        params.putString("imageUrl", imageUrl);
        params.putString("targetUrl", redirectUrl);
        tencentApi.a(activity, params, qqListener);
    }

    public final void shareToQzone(String shareTitle, String shareDesc, String imageUrl, String redirectUrl) {
        tencentApi = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", redirectUrl);
        ArrayList<String> images = new ArrayList<String>();
        images.add(imageUrl);
        // Unlike shareToQq, Qzone takes imageUrl as a list holding the single given URL, and the
        // request goes through b instead of a.
        params.putStringArrayList("imageUrl", images);
        tencentApi.b(activity, params, qqListener);
    }

    /**
     * Created with the instance and handed to both QQ share calls; it reads eventMode when a share
     * reports back.
     */
    public com.tencent.tauth.b qqListener = new QqShareListener(this);

    @Override
    public void onReq(com.tencent.mm.sdk.d.a_2 req) {
    }

    @Override
    public void onResp(com.tencent.mm.sdk.d.b resp) {
    }
}

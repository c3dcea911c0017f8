/*
 * Opens the share dialog for a topic described by a Bundle with image_url, content and topic_id.
 * It builds the share link from topic_id and stores it in the static CircleFragment.tagTitle.
 * Empty image and text values get defaults, and the share is logged as an analytics event.
 */
package com.calsazo.education;

import android.os.Bundle;
import android.text.TextUtils;

import com.calsazo.education.model.UserInfo;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;

final class CircleShareListener
    implements ShareRequestCallback
{

    final CircleFragment fragment;

    CircleShareListener(CircleFragment circlefragment)
    {
        fragment = circlefragment;
    }

    @Override
    public final void onShareRequested(Bundle bundle)
    {
        String s = bundle.getString("image_url");
        String s1 = bundle.getString("content");
        // tagTitle is static, so every CircleFragment sees the last built link until the next
        // share replaces it.
        CircleFragment.tagTitle = (new StringBuilder("http://api.studyapp.example/api/share_topic/")).append(bundle.getString("topic_id")).toString();
        String imageUrl = s;
        // TextUtils.isEmpty treats null and empty text alike, so a missing key also falls back to
        // the default.
        if (TextUtils.isEmpty(s))
        {
            imageUrl = "http://www.studysite.example/images/logo.3.0.png";
        }
        String text = s1;
        if (TextUtils.isEmpty(s1))
        {
            text = "\u795E\u8D34\uFF01\u5F3A\u52BF\u56F4\u89C2\u3002";
        }
        UserInfo userinfo = AppPreferences.getUser(fragment.getActivity());
        String s2;
        // Without a stored user, the dialog gets a null invite code.
        if (userinfo != null)
        {
            s2 = userinfo.getInvite_code();
        } else
        {
            s2 = null;
        }
        ShareDialog sharedialog = new ShareDialog(fragment.getActivity(), s2, 3, text, imageUrl, CircleFragment.tagTitle);
        sharedialog.show();
        sharedialog.setEmptyMessage("\u5C06\u5E16\u5B50\u5206\u4EAB\u5230");
        MobclickAgent.onEvent(fragment.getActivity(), "Cir_Share");
    }
}

package com.calsazo.education.fragment;

import android.support.v4.app.Fragment;

/**
 * 好友主页"学习"页。FriendDetailNewFragment 只声明了它的字段，没有建出或挂上这一页，所以它没有
 * 自己的内容。
 */
public class FriendLearnFragment extends Fragment {
}

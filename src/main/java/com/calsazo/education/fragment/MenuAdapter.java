/*
 * Supplies the eight tiles of the personal menu from parallel label and icon arrays indexed by
 * position. Each getView call inflates a fresh gridview_item and picks a divider by position. It
 * adds at most one badge or extra text, read from the fragment's messageCountText, cachedName or
 * coinCount.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.util.AppConstants;

public final class MenuAdapter extends BaseAdapter {
    /**
     * Labels and iconIds are matched by index, and getView picks badges by label text. Reordering
     * or renaming therefore needs matching changes to both arrays, the divider switch and the
     * label comparisons.
     */
    private String[] labels = new String[]{"互动学习", "逛逛", "我的好友", "排行榜", "钱包", "抢答赚积分", "积分兑礼品", "设置"};
    private Integer[] iconIds;
    final PersonalSettingFragment fragment;

    public MenuAdapter(PersonalSettingFragment fragment) {
        this.fragment = fragment;
        this.iconIds = new Integer[]{R.drawable.menu_icon_interaction, R.drawable.menu_icon_browse, R.drawable.menu_icon_friends, R.drawable.menu_icon_rank, R.drawable.menu_icon_wallet, R.drawable.menu_icon_earn_score,
                R.drawable.menu_icon_gift, R.drawable.menu_icon_setting};
    }

    /**
     * Items carry no data object, and every id is 0.
     */
    public final long getItemId(int position) {
        return 0L;
    }

    public final int getCount() {
        // Always 8, the length of iconIds, which equals the length of labels.
        return this.iconIds.length;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View itemView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.gridview_item, null);
        ImageView iconView = (ImageView)itemView.findViewById(R.id.ivItemImage);
        TextView debugMark = (TextView)itemView.findViewById(R.id.ivNewLable);
        TextView messageCountView = (TextView)itemView.findViewById(R.id.tvInteractiveStudyCount);
        TextView labelView = (TextView)itemView.findViewById(R.id.tvInteractiveStudyLable);
        TextView extraView = (TextView)itemView.findViewById(R.id.tvMsgLable);
        RelativeLayout firstDivider = (RelativeLayout)itemView.findViewById(R.id.rlTwoLine);
        RelativeLayout secondDivider = (RelativeLayout)itemView.findViewById(R.id.rlOneLine);
        RelativeLayout lastDivider = (RelativeLayout)itemView.findViewById(R.id.rlOneLine2);
        // Example: position 4 (钱包) shows rlTwoLine, position 5 shows rlOneLine, and position 7
        // (设置) shows rlOneLine2.
        switch(position) {
            case 0:
            case 3:
            case 4:
            case 6:
                firstDivider.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
            case 5:
                secondDivider.setVisibility(View.VISIBLE);
                break;
            case 7:
                lastDivider.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The branches exclude one another, so each tile gets at most one of the debug mark, the
        // message count or the extra text.
        if(this.labels[position].equals("设置") && AppConstants.isDebugMode) {
            debugMark.setVisibility(View.VISIBLE);
        } else if(this.labels[position].equals("逛逛") && this.fragment.messageCountText != null
                && !"".equals(this.fragment.messageCountText)) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(this.fragment.messageCountText);
        } else if(this.labels[position].equals("我的好友") && !com.tencent.c.q.e(this.fragment.cachedName)) {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(this.fragment.cachedName);
        } else if(this.labels[position].equals("钱包")) {
            extraView.setVisibility(View.VISIBLE);
            // Example: a coinCount of 12 gives "12 元".
            extraView.setText(this.fragment.coinCount + " 元");
        } else {
            // Only extraView is hidden here; debugMark and messageCountView keep the visibility
            // the freshly inflated layout gives them.
            extraView.setVisibility(View.GONE);
        }

        iconView.setImageResource(this.iconIds[position]);
        labelView.setText(this.labels[position]);
        return itemView;
    }
}

/*
 * Shows wallet records in an expandable list. Each group is an entry in groups, and its detail
 * rows come from children under the group's position as key. The setters only swap references and
 * do not notify the list, so callers must trigger a refresh. getGroupView and getChildView inflate
 * a row once and cache its views in a holder tag. On each bind they call InitViewData on the item
 * before copying its text fields, then set dividers and styles by position, expansion and pay
 * type.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.AudioWalletModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class WalletRecordAdapter extends BaseExpandableListAdapter {
	
	private Context context;
	
	private LayoutInflater inflater = null;
	
	private ArrayList<AudioWalletModel.AudioWalletItem> groups = new ArrayList<AudioWalletModel.AudioWalletItem>();
	/**
	 * Key k holds the details of groups.get(k). A missing key means the group has zero children.
	 */
	private HashMap<Integer, ArrayList<AudioWalletModel.AudioWalletDetailItem>> children = new HashMap<Integer, ArrayList<AudioWalletModel.AudioWalletDetailItem>>();
	
	public void setGroups(final ArrayList<AudioWalletModel.AudioWalletItem> groups) {
		// groups must not be null, since getGroupCount calls size on it.
		this.groups = groups;
	}
	
	public void setChildren(final HashMap<Integer, ArrayList<AudioWalletModel.AudioWalletDetailItem>> children) {
		this.children = children;
	}
	
	public WalletRecordAdapter(final Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
    	// A group with no entry returns null, but a childPosition outside an existing list still
    	// throws from ArrayList.get.
    	if (children.get(groupPosition) != null) {
    		final AudioWalletModel.AudioWalletDetailItem detailItem = children.get(groupPosition).get(childPosition);
    		return detailItem;
    	} else {
    		return null;
    	}
    	
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are positions within the group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View view, final ViewGroup parent) {
        WalletChildViewHolder holder;
        if (view == null) {
			view = inflater.inflate(R.layout.listview_item_wallet_child, null);
			holder = new WalletChildViewHolder();
			
			holder.timeView = (TextView) view.findViewById(R.id.textView_child1_time);
			holder.buyView = (TextView) view.findViewById(R.id.textView_child2_buy);
			holder.countView = (TextView) view.findViewById(R.id.textView_child3_count);
			holder.titleView = (TextView) view.findViewById(R.id.textView_child4);
			holder.iconView = (ImageView) view.findViewById(R.id.wallethistory_icon_textView);
			holder.topDivider = view.findViewById(R.id.view_divider_child_top);
			holder.bottomDivider = view.findViewById(R.id.view_divider_child_bottom);
			
			view.setTag(holder);
		} else {
			holder = (WalletChildViewHolder) view.getTag();
		}
		// The list asks for a child view only when getChildrenCount is above zero, which requires
		// the group's entry, so no null check is made here.
		AudioWalletModel.AudioWalletDetailItem detailItem = children.get(groupPosition).get(childPosition);
		// InitViewData runs before the text_ fields are read, on every bind, recycled rows
		// included.
		detailItem.InitViewData();
		holder.timeView.setText(detailItem.text_child1_time);
		holder.buyView.setText(detailItem.text_child2_buy);
		holder.countView.setText(detailItem.text_child3_count);
		holder.titleView.setText(detailItem.text_child4);
		
		// The top divider shows only on the first child and the bottom divider only on the last,
		// so a group with one child shows both.
		if (childPosition == 0) {
			holder.topDivider.setVisibility(View.VISIBLE);
		} else {
			holder.topDivider.setVisibility(View.GONE);
		}
		if (isLastChild == true) {
			holder.bottomDivider.setVisibility(View.VISIBLE);
		} else {
			holder.bottomDivider.setVisibility(View.GONE);
		}
		
		
		// The icon is hidden first so a recycled row never keeps an earlier label. For example,
		// paytype 5 shows the award background, paytype 2 with contenttype 2 shows the audio
		// background, and paytype 2 with contenttype 1 stays hidden.
		holder.iconView.setVisibility(View.GONE);
		// paytype 3 uses the highlight style for buyView and the normal style for countView; every
		// other paytype swaps them to normal and count styles. Both are set on each bind, so
		// recycled rows never keep an earlier style.
		if (detailItem.paytype == 3) {
			holder.buyView.setTextAppearance(context, R.style.wallet_text_highlight);
			holder.countView.setTextAppearance(context, R.style.wallet_text_normal);
		} else {
			holder.buyView.setTextAppearance(context, R.style.wallet_text_normal);
			holder.countView.setTextAppearance(context, R.style.wallet_text_count);
			if (detailItem.paytype == 5) {
				holder.iconView.setBackgroundResource(R.drawable.bg_img_label_award);
				holder.iconView.setVisibility(View.VISIBLE);
			} else if (detailItem.paytype == 2 && detailItem.contenttype == 2) {
				holder.iconView.setBackgroundResource(R.drawable.bg_img_label_audio);
				holder.iconView.setVisibility(View.VISIBLE);
			}
		}
        return view;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
    	// A group with no entry reports 0, so expanding it shows no rows.
    	if (children.get(groupPosition) != null) {
    		return children.get(groupPosition).size();
    	} else {
    		return 0;
    	}
        
    }

    @Override
    public Object getGroup(final int groupPosition) {
    	final AudioWalletModel.AudioWalletItem item = groups.get(groupPosition);
        return item;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup parent) {
        WalletGroupViewHolder holder;
        if (view == null) {
			view = inflater.inflate(R.layout.listview_item_wallet_group, null);
			holder = new WalletGroupViewHolder();
			
			holder.headerSpacer = view.findViewById(R.id.view_spacer_header);
			holder.headerDivider = view.findViewById(R.id.view_divider_group_header);
			holder.titleView = (TextView) view.findViewById(R.id.textView_group1);
			holder.countView = (TextView) view.findViewById(R.id.textView_group2_count);
			holder.tagView = (TextView) view.findViewById(R.id.textView_group3);
			holder.expandTipView = (TextView) view.findViewById(R.id.textView_group4_expand_tip);
			holder.arrowIcon = (ImageView) view.findViewById(R.id.wallethistory_arrow_icon);
			holder.bottomDivider = view.findViewById(R.id.view_divider_group_bottom);
			
			view.setTag(holder);
		} else {
			holder = (WalletGroupViewHolder) view.getTag();
		}
		
		// The first group hides its top spacer and divider; each later group shows them to
		// separate it from the group above.
		if (groupPosition == 0) {
			holder.headerSpacer.setVisibility(View.GONE);
			holder.headerDivider.setVisibility(View.GONE);
		} else {
			holder.headerSpacer.setVisibility(View.VISIBLE);
			holder.headerDivider.setVisibility(View.VISIBLE);
		}
		
		// An expanded group hides its bottom divider, and its first child then draws its own top
		// divider.
		if (isExpanded == true) {
			holder.bottomDivider.setVisibility(View.GONE);
		} else {
			holder.bottomDivider.setVisibility(View.VISIBLE);
		}
		
		final AudioWalletModel.AudioWalletItem item = groups.get(groupPosition);
		item.InitViewData();
		holder.titleView.setText(item.text_group1);
		holder.countView.setText(item.text_group2_count);
		holder.tagView.setText(item.text_group3);
		holder.expandTipView.setText(item.text_group4_expand_tip);
		// Both branches overwrite the text set from text_group4_expand_tip above, so the tip
		// always shows a fixed collapse or expand label. Expanded rows use common_blue with
		// img_line_expand; collapsed rows use common_mddd with img_line_collapse.
		if (isExpanded == true) {
			holder.expandTipView.setText("收起");
			holder.expandTipView.setTextColor(context.getResources().getColor(R.color.common_blue));
			holder.arrowIcon.setBackgroundResource(R.drawable.img_line_expand);
		} else {
			holder.expandTipView.setText("展开");
			holder.expandTipView.setTextColor(context.getResources().getColor(R.color.common_mddd));
			holder.arrowIcon.setBackgroundResource(R.drawable.img_line_collapse);
		}
		
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(final int arg0, final int arg1) {
        // Returning false marks every child row as not selectable.
        return false;
    }
}

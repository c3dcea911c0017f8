/*
 * Shows the learning-circle feed of specials as expandable cards: header image, photo grid, title,
 * and share, praise and reply counters, or only a footer for items without a special id. Taps on a
 * card's action area send a praise toggle, taps on the reply area open comments, and taps on the
 * share area open a share dialog; the photo grid opens a detail page. API results come back
 * through onSuccess, which applies them to the row index stored when the request was sent. The
 * adapter and its callbacks share that index, along with the last tapped praise tag.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.JsBridgeActivity;
import com.calsazo.education.R;
import com.calsazo.education.activity.LearnCircleActivity;
import com.calsazo.education.activity.VideoCommentActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.event.Margins;
import com.calsazo.education.viewholder.ExpandableItemViewHolder;
import com.calsazo.education.model.AddSpecialShareCountMode;
import com.calsazo.education.model.LearnCirclePraiseItem;
import com.calsazo.education.model.RecommendSpecialItem;
import com.calsazo.education.model.SpecialChildItem;
import com.calsazo.education.model.StudentSendMessageWhole;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.NoScrollGirdView;
import com.calsazo.education.widget.ShareDialog;
import com.calsazo.education.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Acts as its own click listener, grid item listener and ApiListener, so every view tag and API
 * result is routed back into this single object.
 */
public final class LearnCircleAdapter extends BaseAdapter
  implements View.OnClickListener, AdapterView.OnItemClickListener, ApiListener
{
  /**
   * Index of the item the last praise or share request refers to; share results are applied to
   * this index.
   */
  public int currentPosition;
  /**
   * Index of the item the last praise request refers to; praise results are applied to this index.
   */
  private int praisePosition;
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<RecommendSpecialItem> items;
  private LearnCircleActivity activity;
  /**
   * onClick ignores a praise tap on the row equal to this value; at the initial -1 no row is
   * blocked.
   */
  private int selectedPosition = -1;
  /**
   * A fresh DynamicApi is assigned for every praise or share request, so only the latest request
   * is referenced here.
   */
  private DynamicApi praiseRequest;
  /**
   * Tag of the last tapped action layout; onSuccess uses the holder inside it to update the praise
   * icon and count in place.
   */
  private LearnCirclePraiseItem praiseItem;

  public LearnCircleAdapter(Context context)
  {
    this.context = context;
    // The context is cast to LearnCircleActivity before the null check. A non-LearnCircleActivity
    // context throws ClassCastException. A null context leaves inflater and items null, so
    // getCount returns 0.
    activity = ((LearnCircleActivity)this.context);

    if (context != null) {
      inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
      
      items = new ArrayList<RecommendSpecialItem>();
    }
  }

  public void setSelectedPosition(int position)
  {
    this.selectedPosition = position;
  }

  /**
   * Appends to the existing list, or adopts the passed list itself when items is null, which
   * happens only after a null context. A null argument with a non-null list makes addAll throw.
   * The method does not refresh the view.
   */
  public void addItems(ArrayList<RecommendSpecialItem> list) {
    if (items != null)
      items.addAll(list);
    else
      items = list;
  }

  public int getCount() {
    if (items != null) {
      return items.size();
    }
    return 0;
  }

  /**
   * Applies deltas carried in a Margins object: top is added to the share count and bottom to the
   * reply count. A right value of 1 adds a praise and sets can_praise false, 0 removes one and
   * sets it true, and any other value leaves praise alone. For example, share 5 with top 1 and
   * right 1 becomes share 6 and praise +1. The null check covers only a null element; an index
   * outside the list throws.
   */
  public void updatePraiseCounts(int position, Margins margins)
  {
    if ((items != null) && (items.get(position) != null)) {
      items.get(position).share_count = margins.top + items.get(position).share_count;
      switch (margins.right) {
      case 0:
        items.get(position).praise_count = (-1L + items.get(position).praise_count);
        items.get(position).can_praise = true;
        break;
      case 1:
        items.get(position).praise_count = (1L + items.get(position).praise_count);
        items.get(position).can_praise = false;
        break;
      }
      items.get(position).reply_count = (margins.bottom + items.get(position).reply_count);
      notifyDataSetChanged();
    }
  }

  public Object getItem(int position)
  {
    return items.get(position);
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  /**
   * Items with a non-empty special_id are drawn as full cards. Items without one hide the header
   * and show only the footer layout.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Object object;
    ExpandableItemViewHolder recommendViewHolder;
    // The 13 view lookups and the three click listeners are set up once per inflated view. Per-row
    // data travels in view tags, so recycled views send clicks to the row now shown.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.layout_recommend_item, null);
      recommendViewHolder = new ExpandableItemViewHolder();
      
	  recommendViewHolder.rootView = convertView.findViewById(R.id.rl_special_divider);
      recommendViewHolder.headerLayout = ((RelativeLayout)convertView.findViewById(R.id.recommended_root_layout));
      recommendViewHolder.avatarImage = ((ImageView)convertView.findViewById(R.id.image_special_icon));
      recommendViewHolder.photoGrid = ((NoScrollGirdView)convertView.findViewById(R.id.photogrid_content));
      recommendViewHolder.titleText = ((TextView)convertView.findViewById(R.id.text_special_title));
      recommendViewHolder.detailLayout = ((LinearLayout)convertView.findViewById(R.id.layout_detail));
      recommendViewHolder.detailText = ((TextView)convertView.findViewById(R.id.text_detail));
      recommendViewHolder.extraLayout = ((LinearLayout)convertView.findViewById(R.id.layout_extra));
      recommendViewHolder.extraText = ((TextView)convertView.findViewById(R.id.text_extra));
      recommendViewHolder.actionLayout = ((LinearLayout)convertView.findViewById(R.id.layout_actions));
      recommendViewHolder.actionText = ((TextView)convertView.findViewById(R.id.text_action));
      recommendViewHolder.actionIcon = ((ImageView)convertView.findViewById(R.id.image_action));
      recommendViewHolder.footerLayout = ((RelativeLayout)convertView.findViewById(R.id.earn_now_layout));
      
      recommendViewHolder.actionLayout.setOnClickListener(this);
      recommendViewHolder.extraLayout.setOnClickListener(this);
      recommendViewHolder.detailLayout.setOnClickListener(this);
      convertView.setTag(recommendViewHolder);
    }
    recommendViewHolder = (ExpandableItemViewHolder)convertView.getTag();

    if (items != null) {
      object = items.get(position);
      if (object != null) {
        String image = ((RecommendSpecialItem)object).special_title_url;
        String title = ((RecommendSpecialItem)object).special_content;
        long shareCount = ((RecommendSpecialItem)object).share_count;
        long praiseCount = ((RecommendSpecialItem)object).praise_count;
        long replyCount = ((RecommendSpecialItem)object).reply_count;
        boolean praised = ((RecommendSpecialItem)object).can_praise;

       if (!CharSequenceUtils.isEmpty(((RecommendSpecialItem)object).special_id)) {
         // The top divider is hidden only for the first row.
         if (position == 0) {
           recommendViewHolder.rootView.setVisibility(View.GONE);
         } else {
           recommendViewHolder.rootView.setVisibility(View.VISIBLE);
         }
          recommendViewHolder.headerLayout.setVisibility(View.VISIBLE);
          recommendViewHolder.footerLayout.setVisibility(View.GONE);

          ImageLoader.getInstance().displayImage(image, recommendViewHolder.avatarImage, EDUApplication.specialImageOptions, null);

          // A new SpecialChildAdapter is built on every bind and holds this item's picture list by
          // reference.
          SpecialChildAdapter specialChildAdapter = new SpecialChildAdapter(context);
          specialChildAdapter.setItems(((RecommendSpecialItem)object).picture);
          recommendViewHolder.photoGrid.setAdapter(specialChildAdapter);

          // The grid's tag carries the card's row index. onItemClick needs it because its own
          // position argument is the photo index inside the grid.
          recommendViewHolder.photoGrid.setTag(Integer.valueOf(position));
          recommendViewHolder.photoGrid.setOnItemClickListener(this);
          recommendViewHolder.titleText.setText(title);
          // detailText shows the share count, actionText the praise count and extraText the reply
          // count, each passed through CommonUtils.formatCount.
          recommendViewHolder.detailText.setText(CommonUtils.formatCount(shareCount));
          recommendViewHolder.actionText.setText(CommonUtils.formatCount(praiseCount));
          recommendViewHolder.extraText.setText(CommonUtils.formatCount(replyCount));
          
          // The action tag bundles the position with this holder, so onSuccess can redraw the icon
          // and count without a full list refresh.
          LearnCirclePraiseItem praiseData = new LearnCirclePraiseItem();
          praiseData.setPosition(position);
          praiseData.setLearnCircleRecommendViewHolder(recommendViewHolder);

          recommendViewHolder.actionLayout.setTag(praiseData);
          recommendViewHolder.extraLayout.setTag(Integer.valueOf(position));
          recommendViewHolder.detailLayout.setTag(Integer.valueOf(position));

          // can_praise true shows the liked icon and false the unliked one; onSuccess uses the
          // same mapping after a toggle.
          if (praised)
            recommendViewHolder.actionIcon.setImageResource(R.drawable.item_action_liked_icon);
          else
            recommendViewHolder.actionIcon.setImageResource(R.drawable.item_action_like_icon);
        }else{
                	
          recommendViewHolder.headerLayout.setVisibility(View.GONE);
          recommendViewHolder.footerLayout.setVisibility(View.VISIBLE);
        }
      }
    }

    return convertView;
  }

  /**
   * Dispatches on the clicked view's id: the action layout sends a praise toggle, the extra layout
   * opens comments, and the detail layout opens the share dialog.
   */
  public void onClick(View view)
  {
    int position;
    switch (view.getId()) {
    case R.id.layout_actions:
      praiseItem = ((LearnCirclePraiseItem)view.getTag());
      position = praiseItem.getPosition();

      // Because selectedPosition starts at -1, every row accepts praise until setSelectedPosition
      // names one to skip.
      if ((selectedPosition != position) && (items != null)) {
        if (items.get(position) != null) {
        	
          RecommendSpecialItem data = items.get(position);
		  // currentPosition and praisePosition are both set before the request is sent, because
		  // onSuccess applies the praise result to praisePosition and does not read the response
		  // for an index.
		  praiseRequest = new DynamicApi(context, -1);
		  praiseRequest.setListener(this);
          currentPosition = position;
          praisePosition = position;
          // can_praise true sends "1" and false sends "0"; onSuccess then flips the flag and moves
          // the count by one.
          if (data.can_praise)
        	  praiseRequest.praiseSpecial(data.special_id, "1");
          else {
        	  praiseRequest.praiseSpecial(data.special_id, "0");
          }
        }
      }
      break;
    case R.id.layout_extra:
      position = ((Integer)view.getTag()).intValue();
      if ((items != null) && (items.get(position) != null)) {
        // Opens the comment screen with the special id, the row index and true.
        VideoCommentActivity.start(context, items.get(position).special_id, position, true);
      }
      break;
    case R.id.layout_detail:
      position = ((Integer)view.getTag()).intValue();
      if ((items != null) && (items.get(position) != null)) {
        RecommendSpecialItem data = items.get(position);
        String id = "";
        String iconUrl = "";
        String intro = "";
        String title = "";
        String specialUrl;
        String specialIntro;
        if (data != null) {
          iconUrl = data.special_title_url;
          intro = data.special_content;
          id = data.special_id;
          title = data.special_title;
        }
         // The share link embeds the special id as a query parameter.
         specialUrl = "http://webapi.studyapp.example/api/special/getSpecialContent?specialId=" + id;

         // specialIntro holds an image URL: the item's icon, or a fixed logo image when the icon
         // is empty.
         if (!TextUtils.isEmpty(iconUrl)) {
          specialIntro = iconUrl;
         } else {
          specialIntro = "http://www.studyapp.example/images/logo.3.0.png";
         }
         // An empty intro falls back to a fixed teaser sentence, so the share text is never blank.
         if (TextUtils.isEmpty(intro)) {
          intro = "神贴！强势围观。";
         }
        // The invite code is null when no user is stored, and it is passed to ShareDialog either
        // way.
        UserInfo userInfo = AppPreferences.getUser(context);
        String cod = null;
        if (userInfo != null)
          cod = userInfo.getInvite_code();
        ShareDialog shareDialog = new ShareDialog(context, cod, 4, intro, specialIntro, specialUrl);
        shareDialog.setShareTitle(title);
        activity.shareTitlePrefix = intro;
        activity.shareBody = specialUrl;

        shareDialog.setShareType(1);
        // WXEntryActivity.returnType is static state shared across the app; it is set before the
        // dialog opens.
        WXEntryActivity.returnType = 1;
        shareDialog.show();

        shareDialog.setShareText("好东西要分享，好朋友更亲近");
        // Records the shared row: requestPraiseStatus later reports the share for this index, and
        // onSuccess adds the share-count increment to it.
        currentPosition = position;
      }
      break;
    }
  }

  /**
   * Sends an add-share-count request for the item at currentPosition; the matching
   * AddSpecialShareCountMode result increments that row's share count. If no row was tapped yet,
   * currentPosition is 0 and the first item is used.
   */
  public void requestPraiseStatus()
  {
    if (items != null) {
      RecommendSpecialItem data = items.get(currentPosition);
      if (data != null) {
    	  praiseRequest = new DynamicApi(context, -1);
    	  praiseRequest.setListener(this);
    	  praiseRequest.addSpecialShareCount(data.special_id);
      }
    }
  }

  /**
   * Dispatches on the result type: StudentSendMessageWhole is handled as a praise response and
   * AddSpecialShareCountMode as a share response. Both use indices stored when the request was
   * sent, so if the list changed in the meantime, the update lands on whichever item now holds
   * that index.
   */
  public void onSuccess(Object result)
  {
    if ((result instanceof StudentSendMessageWhole)) {
      boolean isPraised = false;
      long praiseCounts = 0L;
      if ((items != null) && (items.get(praisePosition) != null)) {
        isPraised = items.get(praisePosition).can_praise;
        praiseCounts = items.get(praisePosition).praise_count;
        // Example: can_praise true with 10 praises becomes false with 11 and logs a favour event;
        // the other branch turns false with 10 into true with 9 and logs an unfavour event.
        if (isPraised) {
        	items.get(praisePosition).can_praise = false;
        	items.get(praisePosition).praise_count = (praiseCounts + 1L);
          MobclickAgent.onEvent(context, "The_Favour,");
        } else {
        	items.get(praisePosition).can_praise = true;
        	items.get(praisePosition).praise_count = (praiseCounts - 1L);
          MobclickAgent.onEvent(context, "The_Unfavour,");
        }

        // The holder from the last tapped action tag is written directly instead of calling
        // notifyDataSetChanged.
        ExpandableItemViewHolder learnCircleRecommendViewHolder = null;
        if (praiseItem != null) {
          learnCircleRecommendViewHolder = praiseItem.getLearnCircleRecommendViewHolder();
        }
        RecommendSpecialItem data;
        if (items != null) {
          data = items.get(praisePosition);
          if (data != null) {
            if (data.can_praise)
              learnCircleRecommendViewHolder.actionIcon.setImageResource(R.drawable.item_action_liked_icon);
            else {
              learnCircleRecommendViewHolder.actionIcon.setImageResource(R.drawable.item_action_like_icon);
            }
            // Written as a plain number, unlike getView, which formats counts with
            // CommonUtils.formatCount.
            learnCircleRecommendViewHolder.actionText.setText(data.praise_count + "");
          }
        }
      }
    } else if ((result instanceof AddSpecialShareCountMode)) {
      // A successful share adds one to the stored row's share count and refreshes the whole list.
      // For example, 7 becomes 8.
      long shareCounts = 0L;
      if ((items != null) && (items.get(currentPosition) != null)) {
        shareCounts = items.get(currentPosition).share_count;
        items.get(currentPosition).share_count = (shareCounts + 1L);
        notifyDataSetChanged();
        MobclickAgent.onEvent(context, "The_Share");
      }
    }
  }

  /**
   * Failures change nothing: no counts or flags are modified until a success arrives, so there is
   * nothing to roll back.
   */
  public void onFailure(Object result)
  {
  }

  /**
   * Fired by a card's photo grid. The grid tag gives the card index and position gives the photo
   * index. It opens JsBridgeActivity with the card index, the special and photo ids, and the
   * special's content, title and icon URL.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    RecommendSpecialItem data;
    SpecialChildItem childData;
    int itemIndex = ((Integer)parent.getTag()).intValue();
    if ((items != null) && (items.get(itemIndex) != null)) {
      data = items.get(itemIndex);
      if ((data.picture != null) && (data.picture.get(position) != null)) {
        childData = data.picture.get(position);
        JsBridgeActivity.start(context, itemIndex, data.special_id, childData.id, data.special_content, data.special_title, data.special_title_url);
      }
    }
  }
}

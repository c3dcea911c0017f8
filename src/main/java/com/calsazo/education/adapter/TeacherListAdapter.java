/*
 * Backs a list of teachers. The full data stays in model.result, while teachers holds the filtered
 * copy that getCount, getItem and getView read; refreshTeachers rebuilds that copy whenever hidden
 * ids or data change. getView picks a row layout and holder by model.type, binds the shared
 * header, then hands the rest to the holder. The listener classes in this package use its
 * package-private context, question ids and selection, and it also receives the batch-follow
 * result.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.api.VipApi;
import com.calsazo.education.event.EnabledFlag;
import com.calsazo.education.event.SelectionFlag;
import com.calsazo.education.event.VisibilityFlag;
import com.calsazo.education.model.Problem;
import com.calsazo.education.model.TeacherBatchFollowModel;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 老师列表<br>
 * 原始数据存到 model 中，过滤后的数据单独存放
 */
public final class TeacherListAdapter extends BaseAdapter implements ApiListener {
    public int requestCode = 1001;
    public int pageNum = 1;
    Context context;
    TeacherListModel model;
    String subjectId;
    String questionId;
    /**
     * Ids ticked in favorites mode. FavoriteToggleListener and FavoriteViewHolder read and change
     * this list directly, and batchFollow sends it.
     */
    LinkedList<String> selectedTeacherIds;
    private Problem problem;
    private LayoutInflater inflater;
	/**
	 * Ids removed from view without touching model.result, so unhideTeacher can bring them back.
	 */
	private ArrayList<String> hiddenTeacherIds=new ArrayList<String>();
	/**
	 * Filtered view of model.result in the same order, minus hidden ids. Every position index
	 * refers to this list.
	 */
	private ArrayList<TeacherItem> teachers= new ArrayList<TeacherItem>();
    
    private TeacherListAdapter(Context ctx, TeacherListModel mod) {
        context = ctx;
        model = mod;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedTeacherIds = new LinkedList<String>();
	  // Filled here so getCount is valid from the start. A null model or result leaves it empty.
	  refreshTeachers(model);
    }

    public TeacherListAdapter(Context context, TeacherListModel mod, String subjectID, String questionID, Problem problem) {
        this(context, mod);
        subjectId = subjectID;
        questionId = questionID;
        this.problem = problem;
    }
    
    private void refreshTeachers(TeacherListModel model){
   	 // The clear sits inside the null check, so a null model or result keeps the previous filtered
   	 // list rather than emptying it.
   	 if(model != null && model.result != null){
   		 teachers.clear();
        	for (TeacherItem teacherItem : model.result) {
			if(!hiddenTeacherIds.contains(teacherItem.teacherId)){
				teachers.add(teacherItem);
			}
		}
        }
    }
    
    /**
     * Records the id and, in favorites mode (type 3), drops it from the selection before
     * rebuilding. When no teacher is left, an EnabledFlag is posted on EventBus.
     */
    public final void hideTeacher(String teacherId){
	  hiddenTeacherIds.add(teacherId);
	  // model is dereferenced here, so this method needs a non-null model.
	  if(3==model.type){
		  selectedTeacherIds.remove(teacherId);
	  }
	  refreshTeachers(model);
	  if(teachers.isEmpty()){
		  EnabledFlag flag = new EnabledFlag();
		  EventBus.getDefault().post(flag);
	  }
	  notifyDataSetChanged();
    }
    public final void unhideTeacher(String teacherId){
  	  hiddenTeacherIds.remove(teacherId);
  	refreshTeachers(model);
  	  notifyDataSetChanged();
      }
    
    /**
     * Appends to model.result and refilters, so ids already hidden are skipped among the new
     * items. It needs a non-null model.result and does not notify observers itself.
     */
    public final void addTeachers(ArrayList<TeacherItem> newTeachers){
  	  	model.result.addAll(newTeachers);
  	  refreshTeachers(model);
    }
    
    public final void clear(){
    	model.result.clear();
  	  teachers.clear();
  	  hiddenTeacherIds.clear();
    }

    /**
     * 收藏 / 取消收藏
     */
    public final void setFollowed(String teacherId, boolean followed) {
        // Updates every matching item, and a null id does nothing. The teachers list holds the
        // same objects that refreshTeachers copied from model.result, so both loops reach the same
        // items.
        if(teacherId != null){
      	  if(model != null && model.result != null){
      		  for (TeacherItem item : model.result) {
					if(teacherId.equals(item.teacherId)){
						item.isFollowed = followed;
					}
				}
	        }
      	  for (TeacherItem item : teachers) {
      		if(teacherId.equals(item.teacherId)){
					item.isFollowed = followed;
				}
			}
      	 notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return teachers.size();
    }

    @Override
    public final Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TeacherViewHolder viewHolder;
        // New rows pick their layout and holder by model.type: 3 favorites, 4 audio, 2 message, 5
        // distance, 6 plain holder. Any other value uses the follow holder with the plain layout.
        // Recycled rows reuse the holder stored in the view's tag.
        if (convertView == null) {
            if (model.type == 3) {
                view = inflater.inflate(R.layout.item_favorite_teacher, null);
                viewHolder = new FavoriteViewHolder(this);
            } else if (model.type == 4) {
                view = inflater.inflate(R.layout.item_audio_teacher, null);
                viewHolder = new TeacherAudioHolder(this);
            } else if (model.type == 2) {
                view = inflater.inflate(R.layout.item_message_teacher, null);
                viewHolder = new MessageViewHolder(this);
            } else if (model.type == 5) {
                view = inflater.inflate(R.layout.item_distance_teacher, null);
                viewHolder = new DistanceViewHolder(this);
            }else if(model.type == 6){
            	view = inflater.inflate(R.layout.item_plain_teacher, null);
                viewHolder = new PlainViewHolder(this);
            } else {
                view = inflater.inflate(R.layout.item_plain_teacher, null);
                viewHolder = new TeacherFollowHolder(this);
            }
            // These shared header views are filled for every holder type before initViews runs.
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.teacher_avatar);
            viewHolder.genderIcon = (ImageView) view.findViewById(R.id.teacher_male_female);
            viewHolder.orgIcon = (ImageView) view.findViewById(R.id.teacher_org_icon);
            viewHolder.nameView = (TextView) view.findViewById(R.id.teacher_nickname);
            viewHolder.ageView = (TextView) view.findViewById(R.id.teacher_age);
            viewHolder.starView = (ImageView) view.findViewById(R.id.teacher_star);
            viewHolder.gradeView = (TextView) view.findViewById(R.id.teacher_grade);
            viewHolder.subjectView = (TextView) view.findViewById(R.id.teacher_subject);
            viewHolder.tagsLayout = (LinearLayout) view.findViewById(R.id.teacher_tags);
            viewHolder.divider = view.findViewById(R.id.face_divider);
            viewHolder.initViews(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // Recycling relies on model.type staying the same while rows exist, because the stored
            // holder was chosen by the type at creation.
            viewHolder = (TeacherViewHolder) view.getTag();
        }

        TeacherItem teacher = teachers.get(position);
        if (teacher.isOrgTeacher) {
            viewHolder.orgIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.orgIcon.setVisibility(View.GONE);
        }
        String nickname = CommonUtils.getDisplayName(teacher.nickname, teacher.name);
        viewHolder.nameView.setText(nickname);
        // Gender 1 and 2 load an avatar with gendered options; any other value loads it with the
        // default options.
        if (teacher.gender == 2) {
            // 女生
            viewHolder.genderIcon.setVisibility(View.VISIBLE);
            viewHolder.genderIcon.setImageResource(R.drawable.icon_girl);
            ImageLoader.getInstance().displayImage(teacher.avatarUrl, viewHolder.avatarView, EDUApplication.femaleAvatarOptions, null);
        } else if (teacher.gender == 1) {
            // 男生
            viewHolder.genderIcon.setVisibility(View.VISIBLE);
            viewHolder.genderIcon.setImageResource(R.drawable.icon_boy);
            ImageLoader.getInstance().displayImage(teacher.avatarUrl, viewHolder.avatarView, EDUApplication.maleAvatarOptions, null);
        } else {
            viewHolder.genderIcon.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(teacher.avatarUrl, viewHolder.avatarView);
        }
        viewHolder.ageView.setText(teacher.courseYear + "年教龄");
        // A drawable id of 0 means no star image, and the star view is hidden.
        int starId = CommonUtils.getStarDrawable(teacher.star, true);
        if (starId != 0) {
            viewHolder.starView.setVisibility(View.VISIBLE);
            viewHolder.starView.setImageResource(starId);
        } else {
            viewHolder.starView.setVisibility(View.GONE);
        }
        // Tags hide when both grades and subjects are empty. With only one empty, the divider
        // between them is hidden; for example, empty grades with subjects set shows the subjects
        // alone.
        if (TextUtils.isEmpty(teacher.grades) && TextUtils.isEmpty(teacher.subjects)) {
            viewHolder.tagsLayout.setVisibility(View.GONE);
        } else {
            viewHolder.tagsLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(teacher.grades) || TextUtils.isEmpty(teacher.subjects)) {
                viewHolder.divider.setVisibility(View.GONE);
            }
            viewHolder.gradeView.setText(teacher.grades);
            viewHolder.subjectView.setText(teacher.subjects);
        }
        viewHolder.bindItem(teacher);
        // Audio rows (type 4) get no row-level click to the detail screen.
        if (model.type != 4) {
            view.setOnClickListener(new TeacherDetailClickListener(this, teacher));
        }
        return view;
    }

    /**
     * Package-private hook for holders. It wires an ask button to FollowClickListener, and the
     * followed flag selects the audio or the teacher ask path.
     */
    void setAskClickListener(ImageView view, TeacherItem teacher, boolean followed) {
        view.setOnClickListener(new FollowClickListener(this, teacher, followed));
    }

    /**
     * The message is markup built from the nickname and passed to ConfirmDialog. Confirming
     * reaches purchaseAudio through BuyConfirmListener.
     */
    void showBuyDialog(TeacherItem teacher) {
        String message = "<p>" + teacher.nickname + "老师讲解</p>此讲解免费";
        BuyConfirmListener listener = new BuyConfirmListener(this, teacher);
        new ConfirmDialog(context, "取消", "确定", message, listener).show();
    }

    public final void purchaseAudio(TeacherItem teacher) {
        // Logged-in users redeem the audio through VipApi, whose result ResultDispatchListener
        // routes to PurchaseSuccessListener. Other users get the purchase dialog with
        // PurchaseFinishListener. Both paths dereference teacher.audioInfo.
        if (isLoggedIn(context)) {
            String audioId = teacher.audioInfo.audioId;
            VipApi vipApi = new VipApi(context);
            vipApi.setListener(new ResultDispatchListener(this, new PurchaseSuccessListener(this)));
			// While CommonUtils reports a lock, no request is sent, so the listener set above
			// never fires.
			if (!CommonUtils.isLocked()) {
				vipApi.useProduct(audioId, 1, true);
			}
        } else {
			CommonUtils.showPurchaseDialog((Activity) context, new PurchaseFinishListener(this), teacher.audioInfo.audioId);
        }
    }

    private static boolean isLoggedIn(Context context) {
        return CommonUtils.isLoggedIn(context);
    }

    /**
     * Empties the selection and posts visible=true, the same flag FavoriteToggleListener posts
     * when the last id is removed.
     */
    public final void clearSelected() {
        if (selectedTeacherIds != null) {
            selectedTeacherIds.clear();
        }
        VisibilityFlag flag = new VisibilityFlag();
        flag.visible = true;
        EventBus.getDefault().post(flag);
    }

    public final void batchFollow() {
        // Sends all selected ids in one follow request, with this adapter as listener. Nothing
        // happens for an empty or null selection.
        if (selectedTeacherIds != null && selectedTeacherIds.size() > 0) {
            TeacherApi api = new TeacherApi(context);
            api.setListener(this);
            api.followTeachers(selectedTeacherIds);
            SelectionFlag flag = new SelectionFlag();
            // Inside this branch the size is positive, so selected is always false.
            flag.selected = selectedTeacherIds.size() > 0 ? false : true;
            EventBus.getDefault().post(flag);
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // Only a batch-follow response finishes the activity. Other payloads, and failures, are
        // ignored.
        if (object instanceof TeacherBatchFollowModel) {
            ((Activity) context).finish();
        }
    }

    @Override
    public final void onFailure(Object object) {

    }

    /**
     * Changes messageNum by one for the first teacher with that id in the filtered list, then
     * redraws. A hidden teacher is not in that list, so it is not updated.
     */
    public final void updateMessageCount(String teacherId, boolean increased) {
        if (teachers != null) {
            for (TeacherItem teacherItem : teachers) {
                if (teacherItem.teacherId != null && teacherItem.teacherId.equals(teacherId)) {
                    if (increased) {
                        teacherItem.messageNum++;
                    } else {
                        teacherItem.messageNum--;
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}

/*
 * Shows a paged list of recommended topics filtered by grade, subject and knowledge point, and
 * lets the user change those filters through three tabs that swap the topic list for a second
 * filter list. Tab clicks and filter-row clicks update the filter fields, persist them through
 * saveFilterState or AppPreferences, and call requestRecommend. Every DynamicApi and TopicApi
 * request reports back to this one listener, and onSuccess tells the answers apart by their
 * runtime type. pageNumber is shared by every recommendation request: a page-1 answer rebuilds the
 * adapter and at once asks for page 2, which is shown after a blank separator item.
 * createContentView must bind the views before initViews uses them, and its EventBus registration
 * is undone in onDestroy.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.FindFriendActivity;
import com.calsazo.education.JsBridgeActivity;
import com.calsazo.education.MyFriendListActivity;
import com.calsazo.education.MyTeacherActivity;
import com.calsazo.education.NearbyPeopleActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.LearnCircleActivity;
import com.calsazo.education.adapter.CircleFilterAdapter;
import com.calsazo.education.adapter.LearnCircleAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.event.Bounds;
import com.calsazo.education.event.FilterSettingsChangedEvent;
import com.calsazo.education.event.Margins;
import com.calsazo.education.model.AllFriendsCountModel;
import com.calsazo.education.model.CircleSubjectItem;
import com.calsazo.education.model.CircleSubjectMode;
import com.calsazo.education.model.DefaultGradeAndSubjectMode;
import com.calsazo.education.model.DefaultKnowledgeMode;
import com.calsazo.education.model.GradeIdMode;
import com.calsazo.education.model.GradeMode;
import com.calsazo.education.model.GradeNewItem;
import com.calsazo.education.model.KnowledgeItem;
import com.calsazo.education.model.KnowledgeModel;
import com.calsazo.education.model.RecommendSpecialItem;
import com.calsazo.education.model.RecommendSpecialListMode;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.network.NetworkUtils;
import com.calsazo.userinfo.UserInfoStore;
import com.calsazo.util.UiUtils;
import com.tencent.c.q;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LearnCircleRecommemndFragment extends FrameFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ApiListener {

	/**
	 * Static, so one value is shared by every instance of this fragment; loadData resets it to
	 * false.
	 */
	private static boolean initialized = false;

	private View rootView;
    public static int sState = 0;
    public static int sType = 0;

	private String gradeName; // 年级
	/**
	 * Default 0 until initViews, selectGrade or a server answer sets it; passed as the grade to
	 * every recommendation, subject and knowledge request.
	 */
	int gradeId; // 年级id
	private String subjectName; // 学科
	/**
	 * 0 means all subjects: selectGrade sets 0 together with the all-subjects label, and
	 * onItemClick hides the knowledge tab when 0 is picked.
	 */
	int subjectId; // 学科id
	private String knowledgeName;// 知识点
	/**
	 * -1 means no knowledge filter; it is set this way whenever the subject or grade changes or no
	 * default knowledge point exists.
	 */
	int knowledgeId;// 知识点id

	private PullToRefreshListView recommendList; // 推荐列表
	/**
	 * Shown in place of recommendList while a filter tab is open; its adapter shows grade, subject
	 * or knowledge rows according to filterType.
	 */
	PullToRefreshListView filterList; // 筛选时的列表
	/**
	 * Kept as text from the friend-count answer and parsed with Integer.valueOf only when listType
	 * is 2, so that answer must carry a decimal number.
	 */
	private String friendsCount;

	private RelativeLayout bannerLayout;
	private LinearLayout topFilterBar;//至顶时的筛选栏
	private RelativeLayout loadingLayout;
	private RelativeLayout emptyLayout;
	private ScrollView scrollView;
	private LinearLayout headerLayout;
	Context context;

	private LinearLayout filterContainer;//筛选控件容器
	private LinearLayout gradeSelectLayout;//年级选择容器
    private LinearLayout gradeFilterRow;

	private LinearLayout gradeTab;
	private LinearLayout subjectTab;
	private LinearLayout knowledgeTab;

	private TextView gradeText;
	private TextView subjectText;
	private TextView knowledgeText;

	private ImageView gradeArrow;
	private ImageView subjectArrow;
	private ImageView knowledgeArrow;

	private RelativeLayout sectionOneButton;
	private RelativeLayout sectionTwoButton;
	private RelativeLayout sectionThreeButton;
	private ImageView sectionOneArrow;
	private ImageView sectionTwoArrow;
	private ImageView sectionThreeArrow;
	private LinearLayout sectionOnePanel;
	private LinearLayout sectionTwoPanel;
	private LinearLayout sectionThreePanel;

	private ImageView loadingIcon;

	private TextView titleText; // 每种状态的标题
	private View divider;
	private TextView friendsCountText; // 好友数提示
	private TextView emptyText; //空白页显示的文字描述
	
	/**
	 * Holds the page-1 topics. Its size is the adapter index of the separator item that comes
	 * before page-2 topics.
	 */
	private ArrayList<RecommendSpecialItem> themes;// 专题列表
	/**
	 * Holds a blank RecommendSpecialItem used as a separator, followed by the page-2 topics; it is
	 * filled only when page 2 returns items.
	 */
	private ArrayList<RecommendSpecialItem> themesWithHeader;// 带分割item的专题列表

	private ArrayList<GradeNewItem> gradeItems;//年级列表
	private ArrayList<CircleSubjectItem> subjectItems;//学科
	private ArrayList<KnowledgeItem> knowledgeItems;//知识点

	/**
	 * Wraps filterList to show loading, empty or error states; onFailure and the empty-subject
	 * answer switch its mode.
	 */
	private EmptyView<PullToRefreshListView> refreshHelper;
	private DynamicApi recommendRequest; // 推荐请求
	private LearnCircleAdapter themeAdapter; // 专题适配器
	private CircleFilterAdapter filterAdapter;//筛选列表适配器

	private LearnCircleActivity activity;
	private String searchKey = "";
    private boolean firstLoad = true;
	/**
	 * Filled in createContentView from filterButtonIds, one button per index, so both arrays must
	 * keep 15 entries.
	 */
	private Button[] filterButtons = new Button[15]; // 年级筛选按钮
	/**
	 * Parallel to gradeIdsByButton: onClick sends the button at index i to selectGrade with
	 * gradeIdsByButton[i], so reordering one array without the other changes which grade a button
	 * selects.
	 */
	private int[] filterButtonIds = {R.id.btnGrade12, R.id.btnGrade11, R.id.btnGrade10,
			R.id.btnGrade9, R.id.btnGrade8, R.id.btnGrade7, R.id.btnGrade6, R.id.btnGrade5,
			R.id.btnGrade4, R.id.btnGrade3, R.id.btnGrade2, R.id.btnGrade1, R.id.btnGrade23,
			R.id.btnGrade22, R.id.btnGrade21};
	/**
	 * Grade ids in button order. For example, btnGrade23 sits at index 12 and maps to id 23.
	 */
	private int[] gradeIdsByButton = {12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 23, 22, 21};
	/**
	 * Paired by index with gradeNames in buildGradeItems to form the grade filter rows. For
	 * example, index 0 pairs 23 with the high-school label, which is also what gradeNameOf(23)
	 * returns.
	 */
	private int[] gradeSortIds = {23, 12, 11, 10, 22, 9, 8, 7, 21, 6, 5, 4, 3, 2, 1};
	private String[] gradeNames = {"高中", "高三", "高二", "高一", "初中", "初三", "初二", "初一", "小学", "六年级", "五年级", "四年级", "三年级", "二年级", "一年级"};

	// page number for paging
	int pageNumber = 1;
	// the knowledge filter list's own page, so that its paging leaves the recommendations' page
	int knowledgePage = 1;

	/**
	 * Set by onScrollStateChanged; onScroll does its header show/hide work only while this is
	 * true.
	 */
	private boolean scrolling;
    /**
     * Set when the filter list's pull starts a knowledge page load, and cleared when the
     * KnowledgeModel answer arrives.
     */
    boolean loadingMore = false;//是否正在加载下一页
	/**
	 * Passed to DynamicApi and switched on elsewhere: 1 opens the teacher screen, 2 opens the
	 * friend list and drives the friend-count tip, and 3 changes the empty-page text in
	 * createContentView.
	 */
	private int listType; // 1:名师 2:好友
	
	private RelativeLayout friendsLayout;

    /**
     * -1 until a tab is opened; onItemClick reads it to decide whether a tapped filter row is a
     * grade (0), a subject (1) or a knowledge point (2).
     */
    private int filterType = -1;//当前的筛选类型0年级，1学科，2知识点
    /**
     * When true, picking a subject reloads recommendations directly without asking for a default
     * knowledge point; set for grouped grades 21 to 23 and after a default grade and subject
     * arrive.
     */
    private boolean subjectFilterOnly = false;//是否只是筛选学科
    /**
     * True while the filter list is in use; onItemClick and onFailure branch on it to treat taps
     * and errors as filter actions instead of topic actions.
     */
    private boolean filtering = false;//是否处于筛选状态
    /**
     * Set when a different grade is picked from the filter list, so the next opening of the
     * subject tab fetches subjects for the new grade instead of reusing subjectItems.
     */
    private boolean subjectNeedsReload = false; //切年级后学科重新加载
    /**
     * These three flags are flipped on each tab click and decide which arrow icon
     * updateFilterColors draws.
     */
    private boolean gradeExpanded = false;//年级菜单是否展开
    private boolean subjectExpanded = false;//学科菜单是否展开
    private boolean knowledgeExpanded = false;//知识点菜单是否展开

    private float downX = 0;
    private float downY = 0;

	/**
	 * Tracks whether topFilterBar is visible, so onScroll hides it once and shows it once instead
	 * of on every scroll callback.
	 */
	private boolean headerVisible = true;
	/**
	 * Set after the bar is shown again and the list is scrolled back; the next onScroll then uses
	 * scrollY 1, which neither hides nor shows the bar, so that scroll-back does not toggle the
	 * bar again at once.
	 */
	private boolean skipScrollCheck = false;
	/**
	 * Flipped only by toggleSection, each for its own section.
	 */
	private boolean sectionOneOpen = false;
	private boolean sectionTwoOpen = false;
	private boolean sectionThreeOpen = false;

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		context = getActivity();
		activity = (LearnCircleActivity) getActivity();
		rootView = inflater.inflate(R.layout.fragment_educircle_all, null);
		// Needed for the onEventMainThread methods to receive events; it is paired with the
		// unregister call in onDestroy.
		EventBus.getDefault().register(this);

		headerLayout = (LinearLayout) rootView.findViewById(R.id.headerLayout);
		recommendList = (PullToRefreshListView) rootView
				.findViewById(R.id.listRecommend);
		titleText = (TextView) rootView.findViewById(R.id.txtTitle);
		divider = rootView.findViewById(R.id.divider);

		recommendList.setOnItemClickListener(this);
		// Pull-to-refresh restarts paging from page 1, and reaching the last item loads whatever
		// page pageNumber holds next.
		recommendList.setMode(PullToRefreshBase.Mode.BOTH);
		recommendList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						//刷新时从第一页重新加载
						pageNumber = 1;
						// Resetting to page 1 makes onSuccess rebuild the adapter and chain the
						// page-2 request.
						requestRecommend("" + pageNumber, "10", gradeId, subjectId, knowledgeId);
					}

				});

		recommendList
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// onSuccess advances pageNumber past page 2 only when a page returns
						// items, so after an empty page the same page number is asked for again
						// the next time the last item is visible.
						requestRecommend(pageNumber + "", "10", gradeId, subjectId, knowledgeId);
					}
				});

		recommendList.setOnScrollListener(this);
		bannerLayout = (RelativeLayout) rootView.findViewById(R.id.bannerLayout);

		// 好友数层
		friendsCountText = (TextView) rootView.findViewById(R.id.friends_count);

		// 空页显示层
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyLayout);
		emptyText = (TextView) rootView.findViewById(R.id.txtEmpty);
		if(listType == 3) {
			emptyText.setText("没有推荐内容，换个条件看看吧");
		}

		// loading动效
		loadingIcon = (ImageView) rootView.findViewById(R.id.loadingIcon);
		
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		topFilterBar = (LinearLayout) rootView.findViewById(R.id.topFilterBar);
		gradeFilterRow = (LinearLayout) rootView.findViewById(R.id.gradeFilterRow);
		gradeTab = (LinearLayout) rootView.findViewById(R.id.tabGrade);
		gradeTab.setOnClickListener(this);
		gradeText = (TextView) rootView.findViewById(R.id.gradeText);
		gradeArrow = (ImageView) rootView.findViewById(R.id.arrowGrade);

		gradeSelectLayout = (LinearLayout) rootView.findViewById(R.id.gradeFilterLayout);
		//年级选择按钮
        for (int i = 0; i < 15; i++) {
            filterButtons[i] = (Button) rootView.findViewById(filterButtonIds[i]);
            filterButtons[i].setOnClickListener(this);
        }

		sectionOneButton = (RelativeLayout) rootView.findViewById(R.id.sectionOne);
		sectionOneButton.setOnClickListener(this);
		sectionOneArrow = (ImageView) rootView.findViewById(R.id.sectionOneIv);
		sectionTwoButton = (RelativeLayout) rootView.findViewById(R.id.sectionTwo);
		sectionTwoButton.setOnClickListener(this);
		sectionTwoArrow = (ImageView) rootView.findViewById(R.id.sectionTwoIv);
		sectionThreeButton = (RelativeLayout) rootView.findViewById(R.id.sectionThree);
		sectionThreeButton.setOnClickListener(this);
		sectionThreeArrow = (ImageView) rootView.findViewById(R.id.sectionThreeIv);
		sectionOnePanel = (LinearLayout) rootView.findViewById(R.id.sectionOnePanel);
		sectionTwoPanel = (LinearLayout) rootView.findViewById(R.id.sectionTwoPanel);
		sectionThreePanel = (LinearLayout) rootView.findViewById(R.id.sectionThreePanel);


		subjectTab = (LinearLayout) rootView.findViewById(R.id.tabSubject);
		subjectTab.setOnClickListener(this);
		subjectText = (TextView) rootView.findViewById(R.id.subjectText);
		subjectArrow = (ImageView) rootView.findViewById(R.id.arrowSubject);
		knowledgeTab = (LinearLayout) rootView.findViewById(R.id.tabKnowledge);
		knowledgeTab.setOnClickListener(this);
		knowledgeText = (TextView) rootView.findViewById(R.id.knowledgeText);
		knowledgeArrow = (ImageView) rootView.findViewById(R.id.arrowKnowledge);

		filterContainer = (LinearLayout) rootView.findViewById(R.id.latestFilterBar);
		filterList = (PullToRefreshListView) rootView.findViewById(R.id.listFilter);
		// Pulling is off for grade and subject rows; the knowledge paths change the mode before
		// loading pages.
		filterList.setMode(PullToRefreshBase.Mode.DISABLED);
		filterList.setOnItemClickListener(this);
		filterList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				//加载下一页知识点
				loadingMore = true;
				// Loads the next knowledge page. The success handler advances knowledgePage only when
				// the page returned items.
				requestKnowledge(gradeId, subjectId, knowledgePage);
			}

		});

		subjectText.setText(subjectName);
		knowledgeText.setText(knowledgeName);

		// The filter list starts in loading mode until a filter answer or a failure replaces it.
		refreshHelper = new EmptyView<>(filterList, context, EmptyView.STATE_NO_RELATED_TOPICS);
		refreshHelper.onResult(EmptyView.MODE_LOADING);

		gradeItems = new ArrayList<>();
		subjectItems = new ArrayList<>();
		knowledgeItems = new ArrayList<>();

		filterAdapter = new CircleFilterAdapter(context, gradeItems, subjectItems, knowledgeItems, filterType, gradeName, subjectName, knowledgeName);
		filterList.setAdapter(filterAdapter);

		// Adds the 15 fixed grade rows that the grade tab hands to the adapter with setGrades.
		buildGradeItems();

		// 开始loading动画
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingIcon
				.getDrawable();
		// loadingIcon's drawable must be an AnimationDrawable, or the cast above throws.
		animationDrawable.start();

		return rootView;
	}

	/**
	 * Reloads subject and knowledge from preferences, keeps the current gradeId, hides the
	 * knowledge tab when no knowledge name is stored, and restarts paging at page 1.
	 */
	public void onEventMainThread(FilterSettingsChangedEvent event) {

			bannerLayout.setVisibility(View.VISIBLE);

			//重新读取保存的学科和知识点设置
			subjectName = AppPreferences.getRecommendSubjectSetting(context);
			subjectId = AppPreferences.getRecommendSubjectId(context);
			knowledgeName = AppPreferences.getRecommendKnowledgeSetting(context);
			knowledgeId = AppPreferences.getRecommendKnowledgeId(context);

			subjectText.setText(subjectName);
			//knowledge是空时
			if (q.e(knowledgeName)) {
				knowledgeTab.setVisibility(View.GONE);
			} else {
				knowledgeTab.setVisibility(View.VISIBLE);
				knowledgeText.setText(knowledgeName);
			}

			//页码置1重新加载
			pageNumber = 1;
			requestRecommend("" + pageNumber, "10",  gradeId, subjectId, knowledgeId);

	}

	public void onEventMainThread(Margins margins) {
		if (themeAdapter != null) {
			// A left value of -1 asks the adapter to refresh praise status; any other value is
			// passed on with the event to updatePraiseCounts.
			if(-1 == margins.left) {
				themeAdapter.requestPraiseStatus();
			} else {
				themeAdapter.updatePraiseCounts(margins.left, margins);
			}
		}
	}

	/**
	 * Copies the four edges into a new Margins, so Bounds events take the same adapter path as
	 * Margins events.
	 */
	public void onEventMainThread(Bounds bounds) {
		if (themeAdapter != null) {
			Margins margins = new Margins();
			margins.left  = bounds.left;
			margins.bottom = bounds.bottom;
			margins.top = bounds.top;
			margins.right = bounds.right;
			themeAdapter.updatePraiseCounts(bounds.left, margins);
		}
	}

	/**
	 * Each call builds a new DynamicApi and replaces recommendRequest; the answer comes back
	 * through onSuccess or onFailure of this fragment. The parameters shadow the fields, so
	 * callers pass the current filter values explicitly, and every caller shown uses a page size
	 * of "10".
	 */
	final void requestRecommend(String page, String size, int gradeId, int subjectId, int knowledgeId) {
		recommendRequest = new DynamicApi(activity, listType);
		recommendRequest.setListener(this);
		recommendRequest.getRecommendSpecialList(page, size, gradeId, subjectId, knowledgeId);
	}

	@Override
	protected final void initViews() {
		scrollView.setVisibility(View.VISIBLE);
		// A null context is only logged and reported; execution goes on.
		if(null == context) {
			Logger.logError("learnCricle", "context is null but user is currently login");
			MobclickAgent.reportError(EDUApplication.getAppContext(), "learnCricle context is null but user is currently login ");
		}

		UserInfo user = AppPreferences.getUser(EDUApplication.getAppContext());
		if(null == user) {
			Logger.logError("learnCricle", "userinfo is null but user is currently login");
			MobclickAgent.reportError(EDUApplication.getAppContext(), "learnCricle userinfo is null but user is currently login ");
		}
		if(user == null || q.e(user.getEdu_grade()) || user.getEdu_grade_id() == -1
				|| user.getEdu_grade_id() == 37 || "小学".equals(user.getEdu_grade())) {
			bannerLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			topFilterBar.setVisibility(View.GONE);
			gradeSelectLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			topFilterBar.setVisibility(View.VISIBLE);
			gradeSelectLayout.setVisibility(View.GONE);
			recommendList.setVisibility(View.VISIBLE);
			filterList.setVisibility(View.GONE);
			// True when the stored subject or the stored knowledge setting is empty; the inner
			// test splits off the case of a subject without a knowledge point.
			if(q.e(AppPreferences.getRecommendSubjectSetting(context)) || q.e(AppPreferences.getRecommendKnowledgeSetting(context))) {
				if(!q.e(AppPreferences.getRecommendSubjectSetting(context)) && q.e(AppPreferences.getRecommendKnowledgeSetting(context))){
					knowledgeTab.setVisibility(View.GONE);
					gradeName = AppPreferences.getRecommendGradeSetting(context);
					gradeId = AppPreferences.getRecommendGradeId(context);
					subjectName = AppPreferences.getRecommendSubjectSetting(context);
					subjectId = AppPreferences.getRecommendSubjectId(context);

					gradeText.setText(gradeName);
					subjectText.setText(subjectName);
					// The request leaves out the knowledge filter, while knowledgeName keeps
					// whatever it already held.
					knowledgeId = -1;

					pageNumber = 1;
					// Makes later subject picks reload at once instead of looking up a default
					// knowledge point.
					subjectFilterOnly = true;

					requestRecommend(""+pageNumber, "10", gradeId, subjectId, knowledgeId);
				} else {
					// Reached when no subject is stored.
					knowledgeTab.setVisibility(View.GONE);
					TopicApi request = new TopicApi(context);
					request.setListener(this);
					// The answer arrives in onSuccess; a GradeIdMode answer leads to
					// loadDefaultGradeAndSubject and from there to the first recommendation page.
					request.loadUserGrade();
				}
			} else {
				gradeName = AppPreferences.getRecommendGradeSetting(context);
				gradeId = AppPreferences.getRecommendGradeId(context);
				subjectName = AppPreferences.getRecommendSubjectSetting(context);
				subjectId = AppPreferences.getRecommendSubjectId(context);
				knowledgeName = AppPreferences.getRecommendKnowledgeSetting(context);
				knowledgeId = AppPreferences.getRecommendKnowledgeId(context);

				gradeText.setText(gradeName);
				subjectText.setText(subjectName);
				knowledgeText.setText(knowledgeName);

				pageNumber = 1;

				requestRecommend(""+pageNumber, "10", gradeId, subjectId, knowledgeId);
			}
		}
	}

	@Override
	public final void loadData() {
		initialized = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same class name, so the analytics agent can
		// time this page.
		MobclickAgent.onPageStart(LearnCircleRecommemndFragment.class.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(LearnCircleRecommemndFragment.class.getName());
	}

	/**
	 * 列表点击监听事件,专题列表打开专题界面，筛选列表修改筛选条件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Every branch subtracts 1 from position, because the pull-to-refresh list puts one row
        // ahead of the adapter's items.
        if (!filtering) {
            // Skips the blank separator. For example, with 10 page-1 themes, position 11 is
            // adapter index 10, where the separator was added.
            if ((themes.size() + 1) != position) {
                RecommendSpecialItem item = (RecommendSpecialItem) themeAdapter.getItem(position - 1);
                JsBridgeActivity.start(getActivity(), position - 1, item.special_id, "", item.special_content, item.special_title, item.special_title_url);
            }
        } else {
            if (filterType == 0) {
                // filtering is cleared before selectGrade, so that method's reload is treated as
                // normal recommendations.
                filtering = false;
                gradeExpanded = !gradeExpanded;
                //点击修改年级
                GradeNewItem gradeItem = gradeItems.get(position - 1);
                //年级变化
                if (gradeId != gradeItem._id) {
                    // Forces the next subject-tab opening to fetch subjects for the new grade.
                    subjectNeedsReload = true;
                    selectGrade(gradeItem._id);
                }else{
                    filterList.setVisibility(View.GONE);
                    recommendList.setVisibility(View.VISIBLE);
                }
            } else if (filterType == 1) {
                subjectExpanded = !subjectExpanded;
                //点击修改学科
                CircleSubjectItem subjectItem = subjectItems.get(position - 1);
                //学科变化
                if (subjectId != subjectItem.subject_id) {
                    // In subject-only mode the pick is saved and page 1 reloads at once;
                    // knowledgeId is left as it is.
                    if (subjectFilterOnly) {
                        subjectId = subjectItem.subject_id;
                        subjectName = subjectItem.name;
                        subjectText.setText(subjectName);
                        filterAdapter.setSelectedSubject(subjectName);
                        filterAdapter.notifyDataSetChanged();
                        AppPreferences.setRecommendSubjectId(context, subjectId);
                        AppPreferences.setRecommendSubjectSetting(context, subjectName);
                        //切换完毕，返回展示层
                        filtering = false;
                        filterList.setVisibility(View.GONE);
                        recommendList.setVisibility(View.VISIBLE);
                        pageNumber = 1;
                        requestRecommend(""+pageNumber, "10", gradeId, subjectId, knowledgeId);

                    } else {
                        subjectId = subjectItem.subject_id;
                        subjectName = subjectItem.name;
                        subjectText.setText(subjectName);
                        filterAdapter.setSelectedSubject(subjectName);
                        filterAdapter.notifyDataSetChanged();
                        // Subject 0 (all subjects) has no knowledge points, so the knowledge tab
                        // is hidden, the knowledge filter is cleared and all six settings are
                        // saved before reloading.
                        if (subjectId == 0) {
                            filterContainer.setVisibility(View.GONE);
                            knowledgeTab.setVisibility(View.GONE);
                            knowledgeTab.setClickable(false);
                            //收起view，展示列表
                            filtering = false;
                            filterList.setVisibility(View.GONE);
                            recommendList.setVisibility(View.VISIBLE);
                            knowledgeName = "";
                            knowledgeId = -1;
                            saveFilterState();
                            pageNumber = 1;
                            requestRecommend(""+pageNumber, "10", gradeId, subjectId, knowledgeId);
                        }else{
                            // Saves the subject, then asks for its default knowledge point; the
                            // DefaultKnowledgeMode handler either opens the knowledge list or
                            // hides the knowledge tab.
                            AppPreferences.setRecommendSubjectId(context, subjectId);
                            AppPreferences.setRecommendSubjectSetting(context, subjectName);
                            int year = gradeId;
                            int subjectId = this.subjectId;
                            TopicApi request = new TopicApi(context);
                            request.setListener(this);
                            request.loadDefaultKnowledge(year, subjectId);
                        }
                    }
                }else{
                    // Picking the subject that is already selected just closes the filter list.
                    filtering = false;
                    filterList.setVisibility(View.GONE);
                    recommendList.setVisibility(View.VISIBLE);
                }
            } else if (filterType == 2) {
                KnowledgeItem item = knowledgeItems.get(position - 1);
                knowledgeName = item.knowledge;
                knowledgeText.setText(knowledgeName);
                knowledgeId = item.id;
                filterAdapter.setSelectedKnowledge(knowledgeName);
                filterAdapter.notifyDataSetChanged();
                // The knowledge choice is saved on its own; grade and subject are already stored.
                AppPreferences.setRecommendKnowledgeSetting(context, knowledgeName);
                AppPreferences.setRecommendKnowledgeId(context, knowledgeId);

                //查看知识点下面的专题
                filtering = false;
                filterList.setVisibility(View.GONE);
                recommendList.setVisibility(View.VISIBLE);
                pageNumber = 1;
                requestRecommend(""+pageNumber, "10", gradeId, subjectId, knowledgeId);
                // Flips the knowledge arrow and flag in the same way as closing the knowledge tab.
                if (knowledgeExpanded) {
                    knowledgeArrow.setImageResource(R.drawable.filter_arrow_down);
                } else {
                    knowledgeArrow.setImageResource(R.drawable.filter_arrow_up);
                }
                knowledgeExpanded = !knowledgeExpanded;
            }
            // After any pick, including one of the value already selected, the active tab's text
            // and arrow go back to the idle grey look.
            switch (filterType) {
                case 0:
                    gradeText.setTextColor(getResources().getColor(R.color.grey));
                    gradeArrow.setImageResource(R.drawable.caret_down_medium);
                    break;
                case 1:
                    subjectText.setTextColor(getResources().getColor(R.color.grey));
                    subjectArrow.setImageResource(R.drawable.caret_down_medium);
                    break;
                case 2:
                    knowledgeText.setTextColor(getResources().getColor(R.color.grey));
                    knowledgeArrow.setImageResource(R.drawable.caret_down_medium);
                    break;
                default:
                    break;
            }
        }
	}

	@Override
	public final void onSuccess(Object object) {
		if(object instanceof  GradeMode) {
			GradeMode mode = (GradeMode) object;
			// Copies the server's grade into the stored user and saves it; the stored user is
			// dereferenced without a null check.
			if(mode.result.edu_grade != null) {
				UserInfo user = AppPreferences.getUser(context);
				user.setEdu_grade(mode.result.edu_grade);
				user.setEdu_grade_id(mode.result.edu_grade_id);
				UserInfoStore.saveUserInfo(context, user);
			}

		} else if (object instanceof GradeIdMode) {
			// Uses the user's grade id to ask for a default grade and subject, whose answer is
			// handled in the next branch.
			int year = ((GradeIdMode)object).result.edu_grade_id;
			TopicApi request = new TopicApi(context);
			request.setListener(this);
			request.loadDefaultGradeAndSubject(year);
		} else if (object instanceof DefaultGradeAndSubjectMode) {
			DefaultGradeAndSubjectMode mode = (DefaultGradeAndSubjectMode) object;

			// Takes grade and subject ids from the server and clears the knowledge filter; the
			// subject label shows the all-subjects text whatever subjectName holds.
			gradeId = mode.result._id;
			gradeName = gradeNameOf(gradeId);
			subjectName = mode.result.subject_name;
			subjectId = mode.result.subject_id;
			knowledgeName = "";
			knowledgeId = -1;

			gradeText.setText(gradeName);
			subjectText.setText("全部学科");

			subjectFilterOnly = true;

			saveFilterState();

			pageNumber = 1;
			requestRecommend("" + pageNumber, "10", gradeId, subjectId, knowledgeId);
		} else if (object instanceof AllFriendsCountModel) {
			friendsCount = ((AllFriendsCountModel) object).result.friends_count;
			String count = friendsCount;
			// Only listType 2 acts on the count: a count of zero or less hides friendsLayout and
			// leaves the tip text unchanged.
			switch (listType) {
				case 2:
					if (Integer.valueOf(count).intValue() <= 0) {
						if (friendsLayout != null) {
							friendsLayout.setVisibility(View.GONE);
						}
						break;
					}
					if (friendsLayout != null) {
						friendsLayout.setVisibility(View.VISIBLE);
					}
					friendsCountText.setText(getString(R.string.friends_count_tip, count));
					break;
				default:
					break;
			}
		} else if (object instanceof DefaultKnowledgeMode) {
            // Set before both branches; the else branch clears it again once it returns to the
            // topic list.
            filtering = true;
			DefaultKnowledgeMode knowledgeMode = (DefaultKnowledgeMode) object;
			// A non-empty default knowledge point opens the knowledge list at page 1 and leaves
			// the topics unreloaded until a row is picked. An empty one hides the knowledge tab,
			// clears the stored knowledge and returns to the topic list.
			if(!q.e(knowledgeMode.result.knowledgeName)){
				filterContainer.setVisibility(View.VISIBLE);
				knowledgeTab.setVisibility(View.VISIBLE);
				knowledgeTab.setClickable(true);
				knowledgeName = knowledgeMode.result.knowledgeName;
				knowledgeText.setText(knowledgeName);
				knowledgeId = knowledgeMode.result.knowledge;
				saveFilterState();
				knowledgePage = 1;

				// Cleared before page 1, so points from an earlier subject are not mixed with the
				// new ones.
				knowledgeItems.clear();
				updateFilterColors(2);
				filterType = 2;
				filterAdapter.setMode(filterType);
				filterAdapter.setSelectedKnowledge(knowledgeName);
				filterList.setMode(PullToRefreshBase.Mode.g);
				requestKnowledge(gradeId, subjectId, knowledgePage);
			} else {
				filterContainer.setVisibility(View.GONE);
				knowledgeTab.setVisibility(View.GONE);
				knowledgeTab.setClickable(false);
				knowledgeName = "";
				knowledgeId = -1;
				knowledgeText.setText("");
				AppPreferences.setRecommendKnowledgeSetting(context, "");
				AppPreferences.setRecommendKnowledgeId(context, -1);

				filterList.setVisibility(View.GONE);
				recommendList.setVisibility(View.VISIBLE);
				filtering = false;

			}
		} else if (object instanceof KnowledgeModel) {
			KnowledgeModel model = (KnowledgeModel) object;
			// An empty knowledge page leaves knowledgePage and the arrow unchanged. loadingMore is
			// still cleared so paging can be retried.
			if(model.result != null && model.result.size() > 0) {
				// Pages are appended, so the list grows with each non-empty page; the arrow and
				// knowledgeExpanded flip on every non-empty page, not only the first.
				knowledgeItems.addAll(model.result);
				filterAdapter.setKnowledges(knowledgeItems);
				filterAdapter.notifyDataSetChanged();
				knowledgePage++;
				if (knowledgeExpanded) {
					knowledgeArrow.setImageResource(R.drawable.filter_arrow_down);
				} else {
					knowledgeArrow.setImageResource(R.drawable.filter_arrow_up);
				}
				knowledgeExpanded = !knowledgeExpanded;
			}
			loadingMore = false;
			filterList.n();
		} else if (object instanceof CircleSubjectMode) {
			CircleSubjectMode mode = (CircleSubjectMode) object;
			// An empty or missing subject list puts refreshHelper into its empty mode and leaves
			// filterType as it was.
			if(mode.result == null || mode.result.size() == 0) {
				refreshHelper.onResult(EmptyView.MODE_SOCIAL_ALT);
			} else {
                if(filterAdapter != null){
                    // Empties the old list object before the field is pointed at the server's
                    // list.
                    subjectItems.clear();
                    filterList.setMode(PullToRefreshBase.Mode.DISABLED);
                    subjectItems = mode.result;
                    filterType = 1;
                    filterAdapter.setCircleSubjects(subjectItems);
                    filterAdapter.setSelectedSubject(subjectName);
                    filterAdapter.setMode(filterType);
                    filterAdapter.notifyDataSetChanged();
                }
			}
		} else if (object instanceof RecommendSpecialListMode) {
			RecommendSpecialListMode mode = (RecommendSpecialListMode) object;
			// Answers are told apart by pageNumber at the moment they arrive: 1 rebuilds the list,
			// 2 appends the separator and the second page, and later pages simply append.
			bannerLayout.setVisibility(View.GONE);
			recommendList.n();
			//第1页加载后紧接着请求第2页
			if (1 == pageNumber) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
                if (themeAdapter != null){
                    // A new adapter replaces the old one for each first page, so no earlier topics
                    // remain.
                    themeAdapter = null;
                }

                if (themes == null) {
                    themes = new ArrayList<>();
                } else {
                    themes.clear();
                }

                if (themesWithHeader == null) {
                    themesWithHeader = new ArrayList<>();
                } else {
                    themesWithHeader.clear();
                }

                themeAdapter = new LearnCircleAdapter(activity);
				if (mode != null && mode.result != null && mode.result.themes != null) {
					themeAdapter.addItems(mode.result.themes);
					// themes now points at the server's list, whose size marks the separator
					// index. Without themes in the answer, it stays as the emptied list.
					themes = mode.result.themes;
				}

				recommendList.setAdapter(themeAdapter);
				// pageNumber moves to 2 even when page 1 was empty, so page 2 is always requested
				// after a successful page 1.
				pageNumber++;
				requestRecommend(""+pageNumber, "10", gradeId, subjectId, knowledgeId);

			} else if (2 == pageNumber) {
				if (mode != null && mode.result != null && mode.result.themes != null && mode.result.themes.size() != 0) {
					//推荐专题分割项
					RecommendSpecialItem item = new RecommendSpecialItem();
					themesWithHeader.add(item);
					//推荐专题列表
					themesWithHeader.addAll(mode.result.themes);

					if (themeAdapter != null) {
						themeAdapter.setSelectedPosition(themes.size());
						themeAdapter.addItems(themesWithHeader);
						themeAdapter.notifyDataSetChanged();
					}
					pageNumber++;
				}
				// Runs whether or not page 2 had items; the empty page shows only when both pages
				// came back empty.
				if(themes.size() == 0 && themesWithHeader.size() == 0) {
					if(emptyLayout != null) {
						emptyText.setText("没有推荐内容，换个条件看看吧");
						emptyLayout.setVisibility(View.VISIBLE);
					}
				}
			} else { //推荐的第二页之后
				//通知数据更新
				if (mode != null && mode.result != null && mode.result.themes != null && mode.result.themes.size() != 0) {
					// pageNumber advances only for a non-empty page, so an empty later page is
					// asked for again on the next last-item callback.
					themeAdapter.addItems(mode.result.themes);
					themeAdapter.notifyDataSetChanged();
					pageNumber++;
				}
			}
		}
	}

	@Override
	public final void onFailure(Object object) {
		// Outside filtering, a failure on page 1 shows the empty page with the network text, and a
		// later page shows a network error instead. During the chained page-2 request, pageNumber
		// is already 2, so a failure there gives the network error.
		if (!filtering) {
			bannerLayout.setVisibility(View.GONE);
			emptyText.setText("网络不给力，请稍候重试");
			if (emptyLayout != null) {
				if (1 == pageNumber) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					CommonUtils.showNetworkError(context);
				}
			}
			recommendList.n();
		} else {
			// While filtering, the error is shown inside the filter list through refreshHelper.
			refreshHelper.onResult(EmptyView.MODE_SOCIAL);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in createContentView, so event methods stop being called
		// after destruction.
		EventBus.getDefault().unregister(this);
		themeAdapter = null;
		friendsLayout = null;
		loadingLayout = null;
		emptyLayout = null;
		context = null;
		rootView = null;
		activity = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layoutTitle:
				switch (listType) {
					case 1:
						MyTeacherActivity.start(getActivity());
						break;
					case 2:
						MyFriendListActivity.start(getActivity(), friendsCount);
						break;
					default:
						break;
				}
				break;

			case R.id.txtSearch:
				//搜索
				FindFriendActivity.start(getActivity());
				break;

			case R.id.myfriend:
				if (AppPreferences.isLoggedIn(getActivity())) {
					startActivity(new Intent(getActivity(), NearbyPeopleActivity.class));
				} else {
					if (!NetworkUtils.isNetworkConnected(getActivity())) {
						UiUtils.showToast((Context) getActivity(), "没有网络了，检查一下吧！");
						break;
					}
					UiUtils.showLoginDialog(getActivity());
				}
				break;

			case R.id.tabGrade:
				filtering = !gradeExpanded;
				bannerLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				gradeSelectLayout.setVisibility(View.GONE);
				topFilterBar.setVisibility(View.VISIBLE);
				recommendList.setVisibility(View.GONE);
				filterList.setVisibility(View.VISIBLE);
				// Called before gradeExpanded flips, so the arrow is chosen from the state before
				// this click.
				updateFilterColors(0);
				filterType = 0;
				if (!gradeExpanded) {
					filterList.setVisibility(View.VISIBLE);
					filterAdapter.setMode(filterType);
					filterAdapter.setGrades(gradeItems);
					filterAdapter.setSelectedGrade(gradeName);
					filterAdapter.notifyDataSetChanged();
				} else {
					filterList.setVisibility(View.GONE);
					recommendList.setVisibility(View.VISIBLE);
				}
				gradeExpanded = !gradeExpanded;
				break;
			case R.id.tabSubject:
				filtering = !subjectExpanded;
				bannerLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				gradeSelectLayout.setVisibility(View.GONE);
				topFilterBar.setVisibility(View.VISIBLE);
				recommendList.setVisibility(View.GONE);
				filterList.setVisibility(View.VISIBLE);
				updateFilterColors(1);
				if (!subjectExpanded) {
					filterList.setVisibility(View.VISIBLE);
					//获取学科数据
					if ((subjectItems.size() > 0) && (!subjectNeedsReload)) {
						filterList.setMode(PullToRefreshBase.Mode.DISABLED);
                        filterType = 1;
                        filterAdapter.setCircleSubjects(subjectItems);
                        filterAdapter.setSelectedSubject(subjectName);
						filterAdapter.setMode(filterType);
                        filterAdapter.notifyDataSetChanged();
					} else {
						int year = gradeId;
						TopicApi request = new TopicApi(context);
						request.setListener(this);
						request.loadSubjectsByGrade(year);
						subjectNeedsReload = false;
					}
				} else {
					filterList.setVisibility(View.GONE);
					recommendList.setVisibility(View.VISIBLE);
				}
				subjectExpanded = !subjectExpanded;
				break;
			case R.id.tabKnowledge:
                filtering = !knowledgeExpanded;
                bannerLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                gradeSelectLayout.setVisibility(View.GONE);
                topFilterBar.setVisibility(View.VISIBLE);
                recommendList.setVisibility(View.GONE);
                filterList.setVisibility(View.VISIBLE);
				if (!knowledgeExpanded) {
					filterList.setVisibility(View.VISIBLE);
					// Each opening fetches the knowledge list again from page 1 into an emptied
					// list.
					knowledgePage = 1;
					knowledgeItems.clear();
					updateFilterColors(2);
					filterType = 2;
					filterAdapter.setMode(filterType);
					filterAdapter.setSelectedKnowledge(knowledgeName);
					filterList.setMode(PullToRefreshBase.Mode.g);
					requestKnowledge(gradeId, subjectId, knowledgePage);
				} else {
					if (knowledgeExpanded) {
						knowledgeArrow.setImageResource(R.drawable.filter_arrow_down);
					} else {
						knowledgeArrow.setImageResource(R.drawable.filter_arrow_up);
					}
					filterList.setVisibility(View.GONE);
					recommendList.setVisibility(View.VISIBLE);
                    knowledgeExpanded = !knowledgeExpanded;
				}
				break;

			// Each grade button maps through a fixed index into gradeIdsByButton; for example,
			// btnGrade23 uses index 12, which holds 23.
			case R.id.btnGrade12:
				selectGrade(gradeIdsByButton[0]);
				break;
			case R.id.btnGrade11:
				selectGrade(gradeIdsByButton[1]);
				break;
			case R.id.btnGrade10:
				selectGrade(gradeIdsByButton[2]);
				break;
			case R.id.btnGrade9:
				selectGrade(gradeIdsByButton[3]);
				break;
			case R.id.btnGrade8:
				selectGrade(gradeIdsByButton[4]);
				break;
			case R.id.btnGrade7:
				selectGrade(gradeIdsByButton[5]);
				break;
			case R.id.btnGrade6:
				selectGrade(gradeIdsByButton[6]);
				break;
			case R.id.btnGrade5:
				selectGrade(gradeIdsByButton[7]);
				break;
			case R.id.btnGrade4:
				selectGrade(gradeIdsByButton[8]);
				break;
			case R.id.btnGrade3:
				selectGrade(gradeIdsByButton[9]);
				break;
			case R.id.btnGrade2:
				selectGrade(gradeIdsByButton[10]);
				break;
			case R.id.btnGrade1:
				selectGrade(gradeIdsByButton[11]);
				break;
			case R.id.btnGrade23:
				selectGrade(gradeIdsByButton[12]);
				break;
			case R.id.btnGrade22:
				selectGrade(gradeIdsByButton[13]);
				break;
			case R.id.btnGrade21:
				selectGrade(gradeIdsByButton[14]);
				break;

			case R.id.sectionOne:
				toggleSection(1);
				break;
			case R.id.sectionTwo:
				toggleSection(2);
				break;
			case R.id.sectionThree:
				toggleSection(3);
				break;
			default:
				break;

		}
	}

	/**
	 * Applies a grade picked from the buttons or the grade filter rows. It shows the topic list,
	 * hides the knowledge tab, resets the subject to all (0) and the knowledge point to none (-1),
	 * saves every setting and reloads page 1. Grouped grades 21 to 23 turn on subjectFilterOnly.
	 */
	private void selectGrade(int grade){
		recommendList.setVisibility(View.VISIBLE);
		filterList.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		bannerLayout.setVisibility(View.VISIBLE);
		topFilterBar.setVisibility(View.VISIBLE);
		gradeSelectLayout.setVisibility(View.GONE);

		knowledgeTab.setVisibility(View.GONE);
		gradeId = grade;
		gradeName = gradeNameOf(gradeId);

		if(isSpecialGrade(gradeId)) {
			subjectFilterOnly = true;
		} else {
			subjectFilterOnly = false;
		}

		// Uses the same test as onLoadData for a user with no usable stored grade. The server
		// grade is changed only when a single year is picked, never for a grouped grade, and only
		// for a stored user.
		if(AppPreferences.getUser(context) != null && (q.e(AppPreferences.getUser(context).getEdu_grade()) || AppPreferences.getUser(context).getEdu_grade_id() == -1
				|| AppPreferences.getUser(context).getEdu_grade_id() == 37 || "小学".equals(AppPreferences.getUser(context).getEdu_grade()))
				&& !isSpecialGrade(gradeId)) {
			TopicApi request = new TopicApi(context);
			request.setListener(this);
			// The answer is handled with the other TopicApi answers in onSuccess.
			request.modifyUserGrade(grade);
		}

		//学科默认为全部学科，不通过接口获取
		subjectName = "全部学科";
		subjectId = 0;
		knowledgeName = "";
		knowledgeId = -1;

		gradeText.setText(gradeName);
		subjectText.setText("全部学科");

		//保存筛选状态
		saveFilterState();

		pageNumber = 1;
		requestRecommend("" + pageNumber, "10", gradeId, subjectId, knowledgeId);
	}

	/**
	 * Maps a grade id to its label: 1 to 12 are single years, and 21, 22 and 23 are the grouped
	 * levels. Any other id, such as 13, gives an empty string.
	 */
	private static String gradeNameOf(int gradeId) {
		String name = "";
		switch (gradeId) {
			case 1:
				name = "一年级";
				break;
			case 2:
				name = "二年级";
				break;
			case 3:
				name = "三年级";
				break;
			case 4:
				name = "四年级";
				break;
			case 5:
				name = "五年级";
				break;
			case 6:
				name = "六年级";
				break;
			case 7:
				name = "初一";
				break;
			case 8:
				name = "初二";
				break;
			case 9:
				name = "初三";
				break;
			case 10:
				name = "高一";
				break;
			case 11:
				name = "高二";
				break;
			case 12:
				name = "高三";
				break;
			case 23:
				name = "高中";
				break;
			case 22:
				name = "初中";
				break;
			case 21:
				name = "小学";
				break;
			default:
				break;
		}
		return name;
	}

	/**
	 * Opens or closes the tapped section and hides the other two panels. Only the tapped section's
	 * flag changes; the other two panels are hidden without touching their flags.
	 */
	private void toggleSection(int section) {
		if (section == 1) {
			if (!sectionOneOpen) {
				sectionOnePanel.setVisibility(View.VISIBLE);
				sectionOneArrow.setImageResource(R.drawable.expand_more);
				sectionOneOpen = true;
			} else {
				sectionOnePanel.setVisibility(View.GONE);
				sectionOneArrow.setImageResource(R.drawable.caret_down_medium);
				sectionOneOpen = false;
			}
			sectionTwoPanel.setVisibility(View.GONE);
			sectionTwoArrow.setImageResource(R.drawable.caret_down_medium);
			sectionThreePanel.setVisibility(View.GONE);
			sectionThreeArrow.setImageResource(R.drawable.caret_down_medium);
		} else if (section == 2) {
			if (!sectionTwoOpen) {
				sectionTwoPanel.setVisibility(View.VISIBLE);
				sectionTwoArrow.setImageResource(R.drawable.expand_more);
				sectionTwoOpen = true;
			} else {
				sectionTwoPanel.setVisibility(View.GONE);
				sectionTwoArrow.setImageResource(R.drawable.caret_down_medium);
				sectionTwoOpen = false;
			}
			sectionOnePanel.setVisibility(View.GONE);
			sectionOneArrow.setImageResource(R.drawable.caret_down_medium);
			sectionThreePanel.setVisibility(View.GONE);
			sectionThreeArrow.setImageResource(R.drawable.caret_down_medium);

		} else if (section == 3) {
			sectionOnePanel.setVisibility(View.GONE);
			sectionOneArrow.setImageResource(R.drawable.caret_down_medium);
			sectionTwoPanel.setVisibility(View.GONE);
			sectionTwoArrow.setImageResource(R.drawable.caret_down_medium);
			if (!sectionThreeOpen) {
				sectionThreePanel.setVisibility(View.VISIBLE);
				sectionThreeArrow.setImageResource(R.drawable.expand_more);
				sectionThreeOpen = true;
			} else {
				sectionThreePanel.setVisibility(View.GONE);
				sectionThreeArrow.setImageResource(R.drawable.caret_down_medium);
				sectionThreeOpen = false;
			}
		}
	}

	/**
	 * True for the three grouped levels 21, 22 and 23, whose labels in gradeNameOf cover a whole
	 * school stage instead of one year.
	 */
	private static boolean isSpecialGrade(int gradeId) {
		return gradeId == 23 || gradeId == 22 || gradeId == 21;
	}

	/**
	 * Writes all six filter values as they stand, so callers set the fields before calling it.
	 */
	private void saveFilterState() {
		AppPreferences.setRecommendGradeSetting(context, gradeName);
		AppPreferences.setRecommendGradeId(context, gradeId);
		AppPreferences.setRecommendSubjectSetting(context, subjectName);
		AppPreferences.setRecommendSubjectId(context, subjectId);
		AppPreferences.setRecommendKnowledgeSetting(context, knowledgeName);
		AppPreferences.setRecommendKnowledgeId(context, knowledgeId);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle, including touch scrolling and flinging, counts as scrolling.
		if (scrollState == SCROLL_STATE_IDLE) {
			scrolling = false;
		} else {
			scrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Estimates how far the list has scrolled from the first visible row. For example,
		// position 4, row height 120 and top -30 give 3 × 120 + 30 = 390, which is over 300, so
		// the bar hides. Position 1 with top 0 gives 0, which shows the bar again.
		if (scrolling) {
			//滑动距离超过一定值时隐藏顶部筛选栏，回到顶部时重新显示
			int scrollY;
			if (!skipScrollCheck) {
				View firstChild = recommendList.i().getChildAt(0);
				if (firstChild == null) {
					scrollY = 0;
				} else {
					int firstVisiblePosition = recommendList.i().getFirstVisiblePosition();
					int top = firstChild.getTop();
					scrollY = (firstVisiblePosition - 1) * firstChild.getHeight() - top;
				}
			} else {
				skipScrollCheck = false;
				scrollY = 1;
			}
			if(scrollY > 300 && headerVisible) {
				topFilterBar.setVisibility(View.GONE);
				headerVisible = false;
				// Scrolls the list by the bar's height, 600 ms, after hiding the bar; the reverse
				// scroll below takes 300 ms.
				recommendList.i().smoothScrollBy(topFilterBar.getHeight(), 600);
			} else if((scrollY == 0) && !headerVisible) {
				topFilterBar.setVisibility(View.VISIBLE);
				recommendList.i().smoothScrollBy(-topFilterBar.getHeight(), 300);
				headerVisible = true;
				skipScrollCheck = true;
			}

		}
	}

	/**
	 * Highlights the chosen tab in green and greys the other two. The chosen tab's arrow is picked
	 * from its expanded flag at the time of the call, and the others get the idle caret.
	 */
	private void updateFilterColors(int index) {
		if (index == 0) {
			gradeText.setTextColor(getResources().getColor(R.color.green));
			if (gradeExpanded) {
				gradeArrow.setImageResource(R.drawable.filter_arrow_down);
			} else {
				gradeArrow.setImageResource(R.drawable.filter_arrow_up);
			}
			subjectText.setTextColor(getResources().getColor(R.color.grey));
			subjectArrow.setImageResource(R.drawable.caret_down_medium);
			knowledgeText.setTextColor(getResources().getColor(R.color.grey));
			knowledgeArrow.setImageResource(R.drawable.caret_down_medium);
		} else if (index == 1) {
			gradeText.setTextColor(getResources().getColor(R.color.grey));
			gradeArrow.setImageResource(R.drawable.caret_down_medium);
			subjectText.setTextColor(getResources().getColor(R.color.green));
			if (subjectExpanded) {
				subjectArrow.setImageResource(R.drawable.filter_arrow_down);
			} else {
				subjectArrow.setImageResource(R.drawable.filter_arrow_up);
			}
			knowledgeText.setTextColor(getResources().getColor(R.color.grey));
			knowledgeArrow.setImageResource(R.drawable.caret_down_medium);
		} else if (index == 2) {
			gradeText.setTextColor(getResources().getColor(R.color.grey));
			gradeArrow.setImageResource(R.drawable.caret_down_medium);
			subjectText.setTextColor(getResources().getColor(R.color.grey));
			subjectArrow.setImageResource(R.drawable.caret_down_medium);
			knowledgeText.setTextColor(getResources().getColor(R.color.green));
			if (knowledgeExpanded) {
				knowledgeArrow.setImageResource(R.drawable.filter_arrow_down);
			} else {
				knowledgeArrow.setImageResource(R.drawable.filter_arrow_up);
			}
		}
	}

	/**
	 * Builds a new TopicApi for each page; the KnowledgeModel answer is appended to knowledgeItems
	 * in onSuccess.
	 */
	final void requestKnowledge(int gradeId, int subjectId, int page) {
		TopicApi request = new TopicApi(context);
		request.setListener(this);
		request.loadKnowledgeList(gradeId, subjectId, page);
	}

	/**
	 * Appends one row per label, so a second call would add the 15 rows again; createContentView
	 * calls it once. For example, index 4 gives a row with the middle-school label and id 22.
	 */
	private void buildGradeItems() {
		for (int i = 0; i < gradeNames.length; i++) {
			GradeNewItem item = new GradeNewItem();
			item.name = gradeNames[i];
			item._id = gradeSortIds[i];
			gradeItems.add(item);
		}
	}
}

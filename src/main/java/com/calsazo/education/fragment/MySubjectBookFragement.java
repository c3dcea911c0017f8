package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.ExerciseBookAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.ExerciseApi;
import com.calsazo.education.model.BdExerciseBookItem;
import com.calsazo.education.model.MySubjectBookModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

/**
 * 我的习题集: the exercise sets the user bought, a page at a time. Pulling down reloads from the
 * first page; pulling up or reaching the end loads the next one.
 */
public class MySubjectBookFragement extends FrameFragment implements ApiListener {
	PullToRefreshListView listView;
	EmptyView<PullToRefreshListView> emptyView;
	ExerciseBookAdapter adapter;
	boolean isLoading = false;
	/**
	 * The page the next load asks for (the listeners pass it to loadBooks); it moves on only when
	 * a page brings sets.
	 */
	int subjectId = 1;
	/**
	 * The page of the request on its way; page 1 replaces the list.
	 */
	int loadingPage;

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.fragment_exercise_book_list, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.exercise_book_list);
		adapter = new ExerciseBookAdapter(getActivity(), listType());
		// Starts with an empty list, so getCount is 0 before the first reply.
		adapter.setItems(new ArrayList<BdExerciseBookItem>());
		listView.setAdapter(adapter);
		emptyView = new EmptyView<PullToRefreshListView>(listView, getActivity(), emptyType());
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new SubjectBookRefreshListener(this));
		listView.a(new SubjectBookLoadMoreListener(this));
		return rootView;
	}

	/**
	 * Rows as the adapter draws bought sets: 0 reads buyStatus.
	 */
	int listType() {
		return 0;
	}

	int emptyType() {
		return EmptyView.STATE_NO_PURCHASED_PROBLEM_SET;
	}

	@Override
	protected final void initViews() {}

	@Override
	public final void loadData() {
		emptyView.onResult(EmptyView.MODE_LOADING);
		access$2700(this);
		access$2800(this);
		loadBooks(Boolean.valueOf(false), subjectId);
	}

	/**
	 * Marks a load as running, so the listeners start no second one.
	 */
	static void access$2700(MySubjectBookFragement fragment) {
		fragment.isLoading = true;
	}

	/**
	 * Starts again from the first page.
	 */
	static void access$2800(MySubjectBookFragement fragment) {
		fragment.subjectId = 1;
	}

	void loadBooks(Boolean showProgress, int pageNo) {
		// Holds the page of the latest call; a reply is always treated as that page.
		loadingPage = pageNo;
		ExerciseApi api = new ExerciseApi(getActivity());
		api.setListener(this);
		api.loadExercises(showProgress, pageNo);
	}

	@Override
	public void onSuccess(Object result) {
		MySubjectBookModel model = (MySubjectBookModel) result;
		// A missing result counts as an empty page.
		showBooks(model.result != null ? model.result.data : null);
	}

	/**
	 * Shows a loaded page: the first page replaces the list, later pages are appended.
	 */
	final void showBooks(ArrayList<BdExerciseBookItem> books) {
		isLoading = false;
		listView.n();
		// Page 1 replaces the rows even when it brings none, so a refresh that finds nothing
		// empties the list.
		if (loadingPage == 1) {
			adapter.setItems(new ArrayList<BdExerciseBookItem>());
		}
		if (books != null && books.size() > 0) {
			adapter.appendItems(books);
			// For example, page 3 with sets makes the next request page 4; an empty page leaves
			// it, so the next pull retries it.
			subjectId = loadingPage + 1;
		}
		adapter.notifyDataSetChanged();
		// An empty list after a successful reply and after a failure show different empty states.
		emptyView.onResult(adapter.getCount() == 0 ? EmptyView.MODE_SOCIAL_ALT : EmptyView.MODE_DEFAULT);
	}

	@Override
	public final void onFailure(Object result) {
		isLoading = false;
		listView.n();
		// A failure keeps any rows already shown.
		if (adapter.getCount() == 0) {
			emptyView.onResult(EmptyView.MODE_SOCIAL);
		}
	}
}

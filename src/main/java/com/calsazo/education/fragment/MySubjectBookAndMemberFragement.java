package com.calsazo.education.fragment;

import com.calsazo.education.api.VipApi;
import com.calsazo.education.model.ExerciseBookListInMemberTimeResult.ExerciseBookListInMemberTimeModel;
import com.calsazo.education.util.EmptyView;

/**
 * 我的习题集 for members (vip_type 2, 3 and 4): the exercise sets taken during the membership, a
 * page at a time, with the same paging as the bought list.
 */
public class MySubjectBookAndMemberFragement extends MySubjectBookFragement {

	/**
	 * Rows of the membership list: 2 reads isBuy, and a current member gets the compact row.
	 */
	@Override
	int listType() {
		return 2;
	}

	@Override
	int emptyType() {
		return EmptyView.STATE_NO_PLAYED_PROBLEM_SET;
	}

	@Override
	void loadBooks(Boolean showProgress, int pageNo) {
		// Set before the request, so showBooks can tell a first page from a later one.
		loadingPage = pageNo;
		VipApi api = new VipApi(getActivity());
		api.setListener(this);
		api.getUseProductDetailList(pageNo);
	}

	@Override
	public void onSuccess(Object result) {
		// A null data list reaches showBooks, which then adds nothing.
		showBooks(((ExerciseBookListInMemberTimeModel) result).data);
	}
}

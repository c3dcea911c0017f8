package com.calsazo.education;

import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.h;
import com.calsazo.education.adapter.EvaluateAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.model.EvaluateList;
import com.calsazo.education.widget.FrameFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Paged list of evaluations; only the first page is rendered.
 */
public class EvaluateListFragment extends FrameFragment implements ApiListener {
    private EvaluateAdapter adapter;
    private PullToRefreshListView listView;
    private int pageNumber=1;
    private TeacherCourseService dataLoader;

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_evaluate_list,null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.evaluate_list);

        // Pull-to-refresh works at both ends; listView.n() in onSuccess ends the refresh
        // animation.
        listView.a(h.BOTH);
        listView.a(new EvaluateListRefreshListener(this));
        return rootView;
    }


    @Override
    protected final void initViews() {
        pageNumber = 1;
        // A fixed timestamp is sent as the second argument, together with page "1" and page size
        // "10".
        long timestamp = 1427731200012L;
        dataLoader = new TeacherCourseService(getActivity());
        dataLoader.setListener(this);
        dataLoader.loadCommentList("1",timestamp+"","10");
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void onSuccess(Object object) {
        listView.n();
        if (object instanceof EvaluateList){
            EvaluateList evaluateList = (EvaluateList) object;
            // The adapter is rebuilt only when pageNumber is 1, and nothing in this class changes
            // pageNumber after onEmpty sets it to 1.
            if (1 == pageNumber){
                adapter = new EvaluateAdapter(getActivity(), evaluateList.result);
                listView.a(adapter);
            }
        }
    }

    @Override
    public final void onFailure(Object object) {


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(EvaluateListFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(EvaluateListFragment.class.getName());
    }
}

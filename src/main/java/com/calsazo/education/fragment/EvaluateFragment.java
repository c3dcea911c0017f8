package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.widget.FrameFragment;

/**
 * The rating button of a courseware: evaluate posts the rating (star) and comment for it; the
 * server's message is shown as a toast.
 */
public class EvaluateFragment extends FrameFragment implements ApiListener {

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_evaluate, null);
        // The listener holds this fragment so it can call evaluate with the entered rating and
        // comment.
        rootView.findViewById(R.id.evaluate_submit).setOnClickListener(new EvaluateClickListener(this));
        return rootView;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    public final void loadData() {
    }

    /**
     * The values go to postComment as given, with no check here; the result comes back to this
     * fragment, whose callbacks do nothing themselves.
     */
    final void evaluate(String courseWareId, String star, String content) {
        TeacherCourseService service = new TeacherCourseService(getActivity());
        service.setListener(this);
        service.postComment(courseWareId, star, content);
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Object result) {
    }
}

package com.calsazo.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calsazo.education.adapter.MyQuestionAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.ExerciseApi;
import com.calsazo.education.model.MyQuestionListModel;

/**
 * The questions of an exercise set (argument "exercisesId"), from /payment/api/exercises/questionList.
 */
public class MyQuestionListFragment extends Fragment implements ApiListener {

    private MyQuestionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new MyQuestionAdapter(getActivity());
        list.setAdapter(adapter);
        // The adapter handles its own row taps.
        list.setOnItemClickListener(adapter);
        ExerciseApi api = new ExerciseApi(getActivity());
        api.setListener(this);
        // Without arguments, a null id is sent.
        api.loadExerciseQuestions(true, getArguments() == null ? null : getArguments().getString("exercisesId"));
        return list;
    }

    @Override
    public void onSuccess(Object result) {
        adapter.setQuestions((MyQuestionListModel) result);
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure the list stays empty.
     */
    @Override
    public void onFailure(Object error) {
    }
}

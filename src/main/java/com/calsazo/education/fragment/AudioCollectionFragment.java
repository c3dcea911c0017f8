package com.calsazo.education.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.calsazo.education.R;
import com.calsazo.education.adapter.MyCollectionAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.model.AudioSpecialModel;
import com.calsazo.education.model.MyCollectionModel;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

/**
 * The specials that contain the given explanations (ids comma separated), from
 * AudioApi.getSpecialList; an empty or failed list shows the empty text.
 */
public class AudioCollectionFragment extends FrameFragment implements ApiListener {
    private ListView listView;
    private View emptyView;

    /**
     * The ids are kept in the arguments so they survive the fragment being recreated; an empty
     * value means no request is made.
     */
    public static AudioCollectionFragment newInstance(String audioIds) {
        AudioCollectionFragment fragment = new AudioCollectionFragment();
        Bundle args = new Bundle();
        args.putString("audioIds", audioIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_audio_collection, null);
        listView = (ListView) rootView.findViewById(R.id.audio_collection_list);
        emptyView = rootView.findViewById(R.id.audio_collection_empty);
        return rootView;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    public final void loadData() {
        String audioIds = getArguments().getString("audioIds");
        // With no ids there is nothing to ask for, so the empty text shows at once.
        if (TextUtils.isEmpty(audioIds)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        AudioApi api = new AudioApi(getActivity());
        api.setListener(this);
        api.getSpecialList(audioIds);
    }

    @Override
    public final void onSuccess(Object result) {
        // A result of another type, or one without a body or specials, is treated as an empty list
        // rather than failing.
        ArrayList<MyCollectionModel.MyCollectionModelItem> specials = null;
        if (result instanceof AudioSpecialModel && ((AudioSpecialModel) result).result != null) {
            specials = ((AudioSpecialModel) result).result.specials;
        }
        if (specials == null) {
            specials = new ArrayList<MyCollectionModel.MyCollectionModelItem>();
        }
        listView.setAdapter(new MyCollectionAdapter(getActivity(), specials, false));
        emptyView.setVisibility(specials.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFailure(Object reason) {
        emptyView.setVisibility(View.VISIBLE);
        // The empty text is set first; the toast is shown only while the fragment is attached,
        // since getActivity() is null after detach.
        if (isAdded()) {
            UiUtils.showToast(getActivity(), "网络不给力，请稍后再试");
        }
    }
}

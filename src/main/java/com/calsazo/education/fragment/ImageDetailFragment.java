package com.calsazo.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsazo.education.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One picture of the full-screen pager (ImagePagerActivity), loaded from its url.
 */
public class ImageDetailFragment extends Fragment {

    /**
     * The url lives in the arguments so the pager can recreate the page after a restart.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        // The picture loads asynchronously through the shared ImageLoader, which must be
        // initialised before any page is shown.
        ImageLoader.getInstance().displayImage(getArguments().getString("url"), (ImageView) view.findViewById(R.id.image_detail));
        return view;
    }
}

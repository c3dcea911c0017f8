/*
 * Base screen for the audio play and record fragments. It inflates the audio layout and binds its
 * views to protected fields, then calls the startService2 and setupListeners hooks that subclasses
 * override. Every view is found before either hook runs, because overrides of both read these
 * fields, and startService2 always runs before setupListeners.
 */
package com.teldalor.whiteboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class AudioFragment extends Fragment {

    protected ImageView backButton;
    protected ImageView stopButton;
    protected ImageView controllerButton;
    protected RelativeLayout topLayout;
    protected RelativeLayout playerLayout;
    protected TextView leftTimeView;
    protected TextView rightTimeView;
    protected SeekBar progressBar;

    public AudioFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audio, container, false);
        // 音频的layout
        topLayout = (RelativeLayout) view.findViewById(R.id.topLayout);
        playerLayout = (RelativeLayout) view.findViewById(R.id.playerLayout);
        controllerButton = (ImageView) view.findViewById(R.id.controller);
        progressBar = (SeekBar) view.findViewById(R.id.playerProgress);
        leftTimeView = (TextView) view.findViewById(R.id.leftTv);
        rightTimeView = (TextView) view.findViewById(R.id.rightTv);
        backButton = (ImageView) view.findViewById(R.id.back);
        stopButton = (ImageView) view.findViewById(R.id.stop);
        startService2();
        setupListeners();
        return view;
    }


    /**
     * setOnClickListener marks a view clickable even when the listener is null, so the two layouts
     * consume taps instead of passing them to views beneath.
     */
    protected void setupListeners() {
        // 让音频的layout拦截触摸事件
        topLayout.setOnClickListener(null);
        playerLayout.setOnClickListener(null);
        backButton.setOnClickListener(new AudioFinishListener(this));
        // The bar is moved only from code, so it is disabled to keep the user from dragging it.
        progressBar.setEnabled(false);
    }

    /**
     * Empty here; subclasses override it to start their own service.
     */
    protected void startService2() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

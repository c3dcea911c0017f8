package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;

/**
 * The specials that contain the explanations given in the "audioIds" extra (comma separated);
 * tapping one opens it. The list is an AudioCollectionFragment, placed once the screen is laid out.
 */
public class AudioCollectionActivity extends BaseFragmentActivity {
    String collectionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_collection);
        // Null when the caller gave no "audioIds" extra.
        collectionId = getIntent().getStringExtra("audioIds");
        // The task is deferred to a later turn of the main thread, after onCreate returns.
        getWindow().getDecorView().post(new AudioCollectionPostTask(this));
    }

    @Override
    public String title() {
        return "相关专辑";
    }
}

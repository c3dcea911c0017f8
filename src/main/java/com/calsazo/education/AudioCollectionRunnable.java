/*
 * Swaps an AudioCollectionFragment, built from the activity's collection id, into the activity's
 * fragment container; the activity is reached through the task passed in at construction.
 */
package com.calsazo.education;

import com.calsazo.education.fragment.AudioCollectionFragment;

final class AudioCollectionRunnable implements Runnable {
    final AudioCollectionPostTask parent;

    AudioCollectionRunnable(AudioCollectionPostTask task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        AudioCollectionFragment fragment = AudioCollectionFragment.newInstance(parent.activity.collectionId);
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state, but the change is lost if that saved state is later restored.
        parent.activity.getSupportFragmentManager().beginTransaction().replace(R.id.audio_collection_fragment_container, fragment).commitAllowingStateLoss();
    }
}

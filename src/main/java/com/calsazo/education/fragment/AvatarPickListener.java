/*
 * Maps a picked choice to the fragment: index 0 calls takePhoto, index 1 calls pickFromAlbum, and
 * any other index is ignored.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.widget.ChoiceListener;

final class AvatarPickListener implements ChoiceListener {
    final PersonalDetailFragment fragment;

    AvatarPickListener(PersonalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemPicked(int index) {
        if(index == 0) {
            this.fragment.takePhoto();
        }else if(index == 1) {
            this.fragment.pickFromAlbum();
        }
    }
}

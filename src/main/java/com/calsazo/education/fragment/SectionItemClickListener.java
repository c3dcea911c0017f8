/*
 * Handles a tap in the section column. The tap counts only once a subject is chosen and while no
 * animation runs. It selects the section, loads knowledge data for the subject and section, may
 * start the section panel animation, and clears the exercise and knowledge levels.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import com.calsazo.education.R;

final class SectionItemClickListener implements AdapterView.OnItemClickListener {
    final SelectKnowledgePointFragment fragment;

    SectionItemClickListener(SelectKnowledgePointFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.fragment.subjectIndex != -1 && !this.fragment.isAnimating) {
            SelectKnowledgePointFragment.clearSelection(this.fragment);
            this.fragment.sectionAdapter.setSelectedIndex(position);
            this.fragment.selectedSection = this.fragment.sections.get(position);
            this.fragment.sectionIndex = position;
            this.fragment.sectionAdapter.notifyDataSetChanged();
            // The exercise id is -1 because none is chosen yet; the last argument is 2 for this
            // level.
            SelectKnowledgePointFragment.loadKnowledge(this.fragment, this.fragment.selectedSubject.id,
                    this.fragment.selectedSection.id, -1, 2);
            // isAnimating was false on entry, so this block runs only if one of the calls above
            // set it.
            if(this.fragment.isAnimating) {
                this.fragment.sectionPanel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this.fragment.context, R.anim.loading_animation);
                this.fragment.sectionPanel.startAnimation(animation);
            }

            SelectKnowledgePointFragment.resetSectionView(this.fragment);
            SelectKnowledgePointFragment.resetExerciseView(this.fragment);
            SelectKnowledgePointFragment.resetKnowledgeView(this.fragment);
            // Example: tapping section 2 leaves sectionIndex at 2 and exerciseIndex at -1.
            // Exercise taps are then accepted, while knowledge taps are ignored until an exercise
            // is picked.
            this.fragment.exerciseIndex = -1;
            this.fragment.knowledgeIndex = -1;
        }
    }
}

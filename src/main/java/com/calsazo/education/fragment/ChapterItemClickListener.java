/*
 * Handles a tap in the subject column, the top of a four-level chain of subject, section, exercise
 * and knowledge point. Each level's index field gates the next level's listener: subjectIndex for
 * sections, sectionIndex for exercises and exerciseIndex for knowledge points.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import com.calsazo.education.R;

final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final SelectKnowledgePointFragment fragment;

    ChapterItemClickListener(SelectKnowledgePointFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While the fragment is loading, a tap only calls loadKnowledge with every id set to -1
        // and a last argument of 0, and nothing is selected.
        if(this.fragment.isLoading) {
            SelectKnowledgePointFragment.loadKnowledge(this.fragment, -1, -1, -1, 0);
        }else if(!this.fragment.isAnimating) {
            SelectKnowledgePointFragment.clearSelection(this.fragment);
            this.fragment.subjectAdapter.setSelectedIndex(position);
            this.fragment.subjectIndex = position;
            this.fragment.subjectAdapter.notifyDataSetChanged();
            this.fragment.selectedSubject = this.fragment.subjects.get(position);
            // Section and exercise ids are -1 because nothing below the subject is chosen yet. The
            // last argument is 1 here, 2 in the section listener and 3 in the exercise listener.
            SelectKnowledgePointFragment.loadKnowledge(this.fragment, this.fragment.selectedSubject.id, -1, -1, 1);
            // isAnimating was false on entry, so this block runs only if one of the calls above
            // set it.
            if(this.fragment.isAnimating) {
                this.fragment.subjectPanel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this.fragment.context, R.anim.loading_animation);
                this.fragment.subjectPanel.startAnimation(animation);
            }

            SelectKnowledgePointFragment.resetChapterView(this.fragment);
            SelectKnowledgePointFragment.resetSectionView(this.fragment);
            SelectKnowledgePointFragment.resetExerciseView(this.fragment);
            SelectKnowledgePointFragment.resetKnowledgeView(this.fragment);
            // The lower indexes return to -1, so exercise and knowledge taps are ignored until new
            // picks are made, while subjectIndex keeps the new position and section taps are
            // accepted. For example, tapping subject 2 leaves subjectIndex 2 and sectionIndex -1.
            this.fragment.sectionIndex = -1;
            this.fragment.exerciseIndex = -1;
            this.fragment.knowledgeIndex = -1;
        }
    }
}

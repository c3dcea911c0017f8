/*
 * Handles a tap in the exercise column. The tap counts only once a section is chosen and while no
 * animation runs: it selects the exercise, asks loadKnowledge for data under the chosen subject,
 * section and exercise, and clears the knowledge level.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ExerciseItemClickListener implements AdapterView.OnItemClickListener {
    final SelectKnowledgePointFragment fragment;

    ExerciseItemClickListener(SelectKnowledgePointFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.fragment.sectionIndex != -1 && !this.fragment.isAnimating) {
            SelectKnowledgePointFragment.clearSelection(this.fragment);
            this.fragment.exerciseAdapter.setSelectedIndex(position);
            this.fragment.selectedExercise = this.fragment.exercises.get(position);
            this.fragment.exerciseAdapter.notifyDataSetChanged();
            this.fragment.exerciseIndex = position;
            // The last argument is 3 for this level, and unlike the subject and section listeners,
            // no panel animation follows.
            SelectKnowledgePointFragment.loadKnowledge(this.fragment, this.fragment.selectedSubject.id,
                    this.fragment.selectedSection.id, this.fragment.selectedExercise.id, 3);
            SelectKnowledgePointFragment.resetExerciseView(this.fragment);
            SelectKnowledgePointFragment.resetKnowledgeView(this.fragment);
            // exerciseIndex keeps the new position, which lets KnowledgeItemClickListener accept
            // taps; knowledgeIndex -1 drops any earlier knowledge pick.
            this.fragment.knowledgeIndex = -1;
        }
    }
}

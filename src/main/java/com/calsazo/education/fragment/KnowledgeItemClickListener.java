/*
 * Handles the last level of the chain. Once an exercise is chosen, a tap marks the knowledge point
 * selected, stores it in selectedKnowledge and gives knowledgePanel the enabled background.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.widget.AdapterView;
import com.calsazo.education.R;

final class KnowledgeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectKnowledgePointFragment fragment;

    KnowledgeItemClickListener(SelectKnowledgePointFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the other levels, this check ignores isAnimating and clears no earlier selection.
        // The selectedKnowledge stored here is the one GroupClickListener passes to loadChildren.
        if(this.fragment.exerciseIndex != -1) {
            this.fragment.knowledgeAdapter.setSelectedIndex(position);
            this.fragment.knowledgeAdapter.notifyDataSetChanged();
            this.fragment.knowledgeIndex = position;
            this.fragment.selectedKnowledge = this.fragment.knowledgePoints.get(position);
            this.fragment.knowledgePanel.setBackgroundResource(R.drawable.button_enabled_bg);
        }
    }
}

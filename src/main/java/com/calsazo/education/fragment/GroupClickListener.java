/*
 * Fetches a group's children when the group is tapped and has none. It passes the selected
 * knowledge point's id, the group's id and its position to loadChildren.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.calsazo.education.model.ChapterItem;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SelectKnowledgePointFragment fragment;

    GroupClickListener(SelectKnowledgePointFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        ChapterItem group = (ChapterItem)this.fragment.chapterAdapter.getGroup(groupPosition);
        // children are loaded lazily on first expand
        if(this.fragment.chapterAdapter.getChildrenCount(groupPosition) <= 0) {
            // selectedKnowledge must already be set, because its id is read on every tap of an
            // empty group.
            SelectKnowledgePointFragment.loadChildren(this.fragment, this.fragment.selectedKnowledge.id, group.id, groupPosition);
        }
        // Returning false lets the list expand or collapse the group as usual.
        return false;
    }
}

/*
 * Opens VideoListActivity for a tapped child entry. It passes the child's id and a display name
 * built from the group's first word and the child's chapter text.
 */
package com.calsazo.education.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.calsazo.education.activity.VideoListActivity;
import com.calsazo.education.model.ChapterItem;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final SelectKnowledgePointFragment fragment;

    ChildClickListener(SelectKnowledgePointFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        ChapterItem child = (ChapterItem)this.fragment.chapterAdapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent(this.fragment.context, VideoListActivity.class);
        intent.putExtra("chapter_id", child.id);
        ChapterItem group = (ChapterItem)this.fragment.chapterAdapter.getGroup(groupPosition);
        String[] parts;
        String groupPrefix;
        // The prefix is the group chapter text up to its first space. A null group, empty text, or
        // text made only of spaces (split then returns an empty array) gives an empty prefix.
        if(group != null && !TextUtils.isEmpty(group.chapter) && (parts = group.chapter.split(" ")).length > 0) {
            groupPrefix = parts[0];
        } else {
            groupPrefix = "";
        }
        // Example: group "Unit1 Algebra" and child "Sets" give "Unit1   Sets", with three spaces
        // between the two parts.
        intent.putExtra("chapter_name", groupPrefix + "   " + child.chapter);
        this.fragment.startActivity(intent);
        // Returning false leaves the click unconsumed, so the list's default child handling still
        // runs.
        return false;
    }
}

/*
 * Connects the pull-to-refresh list to InteractionStudyListFragment. a() reloads the fragment's
 * first page, and b() requests the page number held in the fragment's currentPage.
 */
package com.calsazo.education;

import android.widget.ListView;

final class InteractionListRefreshListener implements com.handmark.pulltorefresh.library.m<ListView> {
    final InteractionStudyListFragment fragment;

    InteractionListRefreshListener(InteractionStudyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.refreshFirstPage();
    }

    @Override
    public final void b() {
        // The page number is sent as a string, built by concatenation. The fragment owns
        // currentPage and any change to it between requests.
        fragment.requestPage(fragment.currentPage + "");
    }
}

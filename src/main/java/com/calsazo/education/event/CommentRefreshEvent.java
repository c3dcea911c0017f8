package com.calsazo.education.event;

/**
 * Asks the video comment list to reload from the first page. Carries nothing.
 */
public final class CommentRefreshEvent {
}

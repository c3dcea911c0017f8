/*
 * Pairs a comment's author details with the comment's own content fields.
 */
package com.calsazo.education.model;

public class VideoCommentModel {
    public VideoCommentAuthorModel author;
    public VideoCommentContentModel comment;
}

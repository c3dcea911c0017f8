/*
 * Wraps a ChapterModel with a flag that tells a chapter from a section and the index of its group.
 * The constructor sets all three fields once.
 */
package com.calsazo.education.model;

/**
 * 辅导教程.
 */
public class ChapterModelWithParams {

    public boolean isChapter; // 是章还是节
    public ChapterModel chpaterModel;
    public int groupPosition; // 第几组

    public ChapterModelWithParams(ChapterModel chpaterModel, boolean isChapter, int groupPosition) {
        this.isChapter = isChapter;
        this.chpaterModel = chpaterModel;
        this.groupPosition = groupPosition;
    }

}

/*
 * Teacher list entry with profile fields, counts, a distance and an AudioInfo; unlike
 * TeacherDetailModel, isFollowed and isOrgTeacher are booleans and teacherIdentify and gender are
 * ints.
 */
package com.calsazo.education.model;

public class TeacherItem {
    public String teacherId;
    public String name;
    public String nickname;
    public String goodEvalRate;
    public String avatarUrl;
    public String schoolName;
    public String cityName;
    public int gender;
    public int countAudioSet;
    public boolean hasAudio;
    public boolean hasAsk;
    public int audioSetNum;
    public boolean isFree;
    public AudioInfo audioInfo;
    public int messageNum;
    public String selfDescription;
    public int totalFollowed;
    public int teacherIdentify;
    public boolean isFollowed;
    public String grades;
    public double distance;
    public int courseYear;
    public String subjects;
    public int countAudio;
    public int star;
    public int point;
    public boolean isOrg;
    public String orgName;
    public boolean isOrgTeacher;

    public static class AudioInfo {
        /**
         * Boxed Boolean, so it may be null; unboxing a null to boolean throws
         * NullPointerException.
         */
        public Boolean offline;
        /**
         * An int here, while TeacherItem.goodEvalRate is a string.
         */
        public int goodEvalRate;
        public int copyright;
        public boolean hasBuy;
        public String audioId;
    }
}

/*
 * Full teacher profile; several flags and rates (isFollowed, teacherIdentify, isOrgTeacher,
 * goodEvalRate, gender) are strings here, while isOrg is a boolean and counts are ints.
 */
package com.calsazo.education.model;

public class TeacherDetailModel {
    public String teacherId;
    public String name;
    public String goodEvalRate;
    public String nickname;
    public String avatarUrl;
    public int messageNum;
    public int courseYear;
    public String gender;
    public String schoolName;
    public String cityName;
    public int totalFollowed;
    public int star;
    public int audioSetNum;
    public String subjects;
    public int countAudio;
    public String isFollowed;
    public String selfDescription;
    public String grades;
    public String teacherIdentify;
    public int dynamicNum;
    public String isOrgTeacher;
    public boolean isOrg;
}

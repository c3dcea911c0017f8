package com.calsazo.education.model;

/**
 * Teacher author of a dynamic news item, filled from the host JSON by DynamicApi.
 */
public class DynamicTeacher {

    private String id; // 老师ID (id, or teacherId when absent)
    private String teacherId; // 老师ID
    private String avatarUrl; // 头像
    private String nickname; // 昵称
    /**
     * Gender, course year and isFollowed are kept as text, so compare them as strings, not numbers
     * or booleans.
     */
    private String gender; // 性别, as text
    private String courseYear; // 教龄, as text
    private int star; // 星级
    private String grades; // 教授年级
    private String subjects; // 教授科目
    private String isFollowed; // 是否已关注, as text
    private int messageNum; // 动态数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * teacherId has only a setter, so a teacher's id is read through getId.
     */
    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCourseYear() {
        return courseYear;
    }

    public void setCourseYear(String courseYear) {
        this.courseYear = courseYear;
    }

    public int getStar() {
        // star and messageNum are 0 until set.
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}

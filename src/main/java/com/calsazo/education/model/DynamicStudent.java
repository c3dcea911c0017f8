/*
 * Holds a student's profile for dynamic news entries as private fields, each with a paired getter
 * and setter. Every value is a String, including gender and the friend and support counts, so
 * callers must parse numbers themselves. Accessor names are camelCase while the fields keep their
 * underscore names. For example, getLoginName reads loginname and getFriendCount reads
 * friends_count.
 */
package com.calsazo.education.model;

/**
 * Used for dynamic news list and dynamic news detail
 * 
 */
public class DynamicStudent {

    private String _id; // student ID
    private String profile_image_url;// image for 用户图像
    private String loginname;// 用户名
    /**
     * The value is stored as text, so a check must compare against the strings "0" and "1", not
     * the ints.
     */
    private String gender;// 0，男，1，女
    private String edu_school;// 学校
    private String edu_grade;// 年级
    private String is_friend;// 关注
    /**
     * This count is kept as text and is null until set. Parsing it needs a null check and a guard
     * for text that is not a number.
     */
    private String friends_count;// 被关注的数量
    private String supports_count; // 赞的数量

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getProfileImageUrl() {
        return profile_image_url;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profile_image_url = profileImageUrl;
    }

    public String getLoginName() {
        return loginname;
    }

    public void setLoginName(String loginName) {
        this.loginname = loginName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEduSchool() {
        return edu_school;
    }

    public void setEduSchool(String eduSchool) {
        this.edu_school = eduSchool;
    }

    public String getEduGrade() {
        return edu_grade;
    }

    public void setEduGrade(String eduGrade) {
        this.edu_grade = eduGrade;
    }

    public String getIsFriend() {
        return is_friend;
    }

    public void setIsFriend(String isFriend) {
        this.is_friend = isFriend;
    }

    /**
     * Returns the stored text unchanged; it does no conversion or defaulting.
     */
    public String getFriendCount() {
        return friends_count;
    }

    public void setFriendCount(String friendCount) {
        this.friends_count = friendCount;
    }

    /**
     * Returns supports_count as stored, null until setSupportCount is called.
     */
    public String getSupportCount() {
        return supports_count;
    }

    public void setSupportCount(String supportCount) {
        this.supports_count = supportCount;
    }

}

/*
 * Holds one user's profile as a Serializable bean. It covers identity and login data, school and
 * location details, forum activity counts, message and push notification switches, and VIP state.
 * Other code reaches every private field that has accessors through its getter and setter, while
 * vip_expire_time is public and has no accessor. No method derives one field from another, so each
 * value is exactly what was last set or deserialized. Unset fields keep Java defaults: strings are
 * null, numbers 0 and switches false until a setter or deserialization fills them.
 */
package com.calsazo.education.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * With the id fixed at 1, a stream written before a field was added still deserializes, and
     * the new field keeps its default. Changing an existing field's type breaks reading streams
     * written with the old type.
     */
    private static final long serialVersionUID = 1L;
    private String edu_province;// 学生省份
    private int gps_x;// 定位-坐标x
    private int gps_y;// 定位-坐标y
    private String deviceid;// 设备id
    private String loginname;// 用户名
    private String edu_city;// 学生城市
    private String name;// 学生姓名
    private int gender;// 学生性别
    private boolean is_mobilebind;// 用户手机号是否绑定
    private String user_id;// 用户id
    private String edu_grade;// 年级
    private String edu_school;// 学校
    private String profile_image_url;// 用户头像

    private String edu_class;// 班级
    private String mobile;// 用户绑定手机号
    private String user_status;// 用户身份

    private int edu_grade_id;    // 年级的id(后台用id标识年级)
    private String invited_code;//使用的邀请码

    private boolean is_info_complete;// 是否信息登录完整

    /**
     * The four msg_config switches and the five push_config switches below are independent flags.
     * Each has its own is/set pair, and none is read or changed by another.
     */
    private boolean communication_msg_config;//社区消息
    private boolean my_ask_msg_config;//我提的问题
    private boolean my_answer_msg_config;//我回答的问题
    private boolean my_entertopic_msg_config;//我关注的话题

    private boolean hotspecial_push_config;// 热门专题
    private boolean hottopic_push_config;// 热门话题
    private boolean operation_push_config;// 运营推送
    private boolean question_answer_voice_config;// 问题回答提醒(声音)
    private boolean score_push_config;// 分数线推送


    /**
     * setIsvip stores its String argument here, and getVipType returns it. The value is a String,
     * not a boolean.
     */
    private String vip_type;
    /**
     * It is public with no getter or setter, so callers read and write it directly; when unset it
     * stays 0.
     */
    public long vip_expire_time;//vip过期时间戳

    public String getVipType() {
        return vip_type;
    }

    public void setIsvip(String vipType) {
        this.vip_type = vipType;
    }

    public boolean isScore_push_config() {
        return score_push_config;
    }

    public void setScore_push_config(boolean score_push_config) {
        this.score_push_config = score_push_config;
    }

    public boolean isQuestion_answer_voice_config() {
        return question_answer_voice_config;
    }

    public void setQuestion_answer_voice_config(
            boolean question_answer_voice_config) {
        this.question_answer_voice_config = question_answer_voice_config;
    }

    public boolean isOperation_push_config() {
        return operation_push_config;
    }

    public void setOperation_push_config(boolean operation_push_config) {
        this.operation_push_config = operation_push_config;
    }

    public boolean isHottopic_push_config() {
        return hottopic_push_config;
    }

    public void setHottopic_push_config(boolean hottopic_push_config) {
        this.hottopic_push_config = hottopic_push_config;
    }

    public boolean isHotspecial_push_config() {
        return hotspecial_push_config;
    }

    public void setHotspecial_push_config(boolean hotspecial_push_config) {
        this.hotspecial_push_config = hotspecial_push_config;
    }

    public boolean isMy_entertopic_msg_config() {
        return my_entertopic_msg_config;
    }

    public void setMy_entertopic_msg_config(boolean my_entertopic_msg_config) {
        this.my_entertopic_msg_config = my_entertopic_msg_config;
    }

    public boolean isMy_answer_msg_config() {
        return my_answer_msg_config;
    }

    public void setMy_answer_msg_config(boolean my_answer_msg_config) {
        this.my_answer_msg_config = my_answer_msg_config;
    }

    public boolean isMy_ask_msg_config() {
        return my_ask_msg_config;
    }

    public void setMy_ask_msg_config(boolean my_ask_msg_config) {
        this.my_ask_msg_config = my_ask_msg_config;
    }

    public boolean isCommunication_msg_config() {
        return communication_msg_config;
    }

    public void setCommunication_msg_config(boolean communication_msg_config) {
        this.communication_msg_config = communication_msg_config;
    }

    /**
     * This pair uses invited_code, which is a separate field from invite_code and its
     * getInvite_code and setInvite_code pair. Writing one never changes the other.
     */
    public void setInvitedCode(String code) {
        this.invited_code = code;
    }

    public String getInvitedCode() {
        return invited_code;
    }

    /**
     * These numeric ids sit beside the string names edu_province, edu_city and edu_area. Each
     * setter updates only its own field, so nothing keeps an id and its name in step.
     */
    private int area_id;// 区域
    private int province_id;// 省份

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    // xxb
    private boolean is_bind;

    /**
     * The field name already starts with is, so the getter reads isIs_bind, and the setter is
     * setIs_bind.
     */
    public boolean isIs_bind() {
        return is_bind;
    }

    public void setIs_bind(boolean is_bind) {
        this.is_bind = is_bind;
    }

    public String getEdu_province() {
        return edu_province;
    }

    public void setEdu_province(String edu_province) {
        this.edu_province = edu_province;
    }


    public String getEdu_area() {
        return edu_area;
    }

    public void setEdu_area(String edu_area) {
        this.edu_area = edu_area;
    }

    private String edu_area;//（可不填）所在区

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }


    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    private int city_id;//所在市Id

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getEdu_city() {
        return edu_city;
    }

    public void setEdu_city(String edu_city) {
        this.edu_city = edu_city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * This flag and mobile are set separately, so the flag does not follow whether mobile is null
     * or filled.
     */
    public boolean isIs_mobilebind() {
        return is_mobilebind;
    }

    public void setIs_mobilebind(boolean is_mobilebind) {
        this.is_mobilebind = is_mobilebind;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEdu_grade() {
        return edu_grade;
    }

    public void setEdu_grade(String edu_grade) {
        this.edu_grade = edu_grade;
    }

    public String getEdu_school() {
        return edu_school;
    }

    public void setEdu_school(String edu_school) {
        this.edu_school = edu_school;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getEdu_class() {
        return edu_class;
    }

    public void setEdu_class(String edu_class) {
        this.edu_class = edu_class;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    /**
     * The grade id is an int, whereas edu_school_id is a String. Both are stored independently of
     * the display names edu_grade and edu_school.
     */
    public int getEdu_grade_id() {
        return edu_grade_id;
    }

    public void setEdu_grade_id(int edu_grade_id) {
        this.edu_grade_id = edu_grade_id;
    }


    private String invite_code;// 邀请码

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    /**
     * These activity counters default to 0 and change only through their setters, which accept any
     * int, including negatives.
     */
    private int topic_count;// 发帖数量
    private int accept_count;// 被采纳为最佳答案的数量
    private int question_count;// 我提出的问题数量
    private String edu_school_id;

    public String getEdu_school_id() {
        return edu_school_id;
    }

    public void setEdu_school_id(String edu_school_id) {
        this.edu_school_id = edu_school_id;
    }

    /**
     * The value is only a stored flag. Setting other fields does not recompute it, so it reflects
     * whatever was last assigned or deserialized.
     */
    public boolean isIs_info_complete() {
        return is_info_complete;
    }

    public void setIs_info_complete(boolean is_info_complete) {
        this.is_info_complete = is_info_complete;
    }

    public int getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(int topic_count) {
        this.topic_count = topic_count;
    }

    public int getAccept_count() {
        return accept_count;
    }

    public void setAccept_count(int accept_count) {
        this.accept_count = accept_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }
}

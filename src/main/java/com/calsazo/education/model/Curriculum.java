/*
 * Holds one live-course record. The create, update, start and end times are longs, and type,
 * status and order are ints. The ids, names, descriptions, phone number and several person fields
 * are kept as strings.
 */
package com.calsazo.education.model;

/**
 *  直播课程.
 */
public class Curriculum {

    public long updateTime;
    public long startTime; // 开始时间
    public int type;
    public long createTime;
    public String picUrl;
    public String _id;
    public long endTime;
    public String applyPerson;
    public String _class;
    public int status;  // 此数值为 整型
    public String signPhone;
    public String fitPerson;
    public String priorPerson;
    public String teacherDesc;
    public String teacherName;
    public int order;
    public String operater;
    public String name;
    public String description;

}

/*
 * Holds one download record: string ids, a string status, an integer finish count and version,
 * file and video URLs, a file type, and create and update times as longs.
 */
package com.calsazo.education.model;

public class DownLoad {
    public String id;
    public String feudDetailId;
    public String status;
    public int countFinish;
    public String questRealId;
    public String wbId;
    public int wbVersion;
    public String fileUrl;
    public String fileType;
    public String videoUrl;
    public long createTime;
    public long updateTime;
    public String teacherId;
}

/*
 * One video entry: id, picture, name, cc_video_id, duration, comment count and description.
 */
package com.calsazo.education.model;

public class VideoModel {
    public int id;
    public String pic;
    public String name;
    public String cc_video_id;
    public int duration;
    public int commentcount;
    public String description;
}

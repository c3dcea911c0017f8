package com.calsazo.education.model;

/**
 * Author half of one comment entry in VideoCommentModel.
 */
public class VideoCommentAuthorModel {

    // _id: 用户id
    public String _id;

    // loginname: 用户名
    public String loginname;

    // profile_image_url: 用户头像地址
    public String profile_image_url;

    // gender: 用户性别
    public int gender;

}

/*
 * Holds an imageId alongside a status code and a message.
 */
package com.calsazo.education.model;

/**
 *  删除图片使用的data.
 */
public class DeletePAModel {
    public String imageId;
    public int status;
    public String msg;


}

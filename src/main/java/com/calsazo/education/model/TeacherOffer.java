/*
 * Offer entry linking a question id, offer id, type, description and image id, all strings.
 */
package com.calsazo.education.model;

//offer列表的item
public class TeacherOffer {
    public String questionId;
    public String teacherOfferId;
    public String teacherOfferType;
    public String teacherOfferDesc;
    public String imageId;
}

/*
 * Holds a contact's avatar, pinyin brief, company, name and an integer type, which the constructor
 * sets to 0.
 */
package com.calsazo.education.model;

public class ContactModel {


    /**
     * 头像
     */
    public String avatar;

    /**
     * 拼音
     */
    public String brief;

    public String company;

    public String name;

    public int type;

    public ContactModel() {
        type = 0;
    }

}

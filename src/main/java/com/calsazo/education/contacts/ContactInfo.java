package com.calsazo.education.contacts;

/**
 * 联系人对象
 */
public final class ContactInfo {
    /** 联系人名称 */
    public String		name	= "";

    /** 联系人电话 */
    public String		phone	= "";

    /** 联系人拼音 */
    public String		sortKey	= "";

}

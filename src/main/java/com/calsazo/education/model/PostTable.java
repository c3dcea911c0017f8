package com.calsazo.education.model;

/**
 * Table name for cached posts; matches the path in PostColumns.POSTLISTURI.
 */
public class PostTable {

    public static final String TABLE_NAME = "postlist";

}

/*
 * Describes one chapter entry by its id, type and URL strings.
 */
package com.calsazo.education.model;

/**
 * 专题章节 item
 */
public class SpecialChildItem {

    public String id;
    public String type;
    public String url;
}

/*
 * Holds one user's review; the star rating and both times are kept as strings.
 */
package com.calsazo.education.model;

public class EvaluateListItem {

    public String user_id;
    public String user_loginname;
    public String update_time;
    public String star;
    public String create_time;
    public String content;
}

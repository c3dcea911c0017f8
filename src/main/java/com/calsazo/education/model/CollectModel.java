/*
 * Pairs a special_id with a boolean collect flag.
 */
package com.calsazo.education.model;

public class CollectModel {
    public int special_id;
    public boolean collect;

}

/*
 * Holds one exercise summary; price and isBuy are strings, while isFree and the rating counts are
 * ints.
 */
package com.calsazo.education.model;

public class ExerciseItem {
    public int isFree;
    public String description;
    public String id;
    public String isBuy;
    public String name;
    public String price;
    public String teacherId;
    public int type;
    public int goodCounts;
    public int midCounts;
    public int badCounts;
    public int countAudio;
}

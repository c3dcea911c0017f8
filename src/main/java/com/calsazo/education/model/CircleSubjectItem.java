/*
 * Pairs an integer subject id with its name.
 */
package com.calsazo.education.model;

public class CircleSubjectItem {

   public int subject_id;
   public String name;

}

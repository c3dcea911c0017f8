/*
 * Holds an _id and a name together with a subject_id and a subject_name.
 */
package com.calsazo.education.model;

public class DefaultGradeAndSubject {

   public int _id;
   public String name;
   public int subject_id;
   public String subject_name;

}

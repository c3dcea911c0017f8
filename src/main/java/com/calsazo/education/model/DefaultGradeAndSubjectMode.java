/*
 * Holds a status code and a message around one DefaultGradeAndSubject result.
 */
package com.calsazo.education.model;

public class DefaultGradeAndSubjectMode {

   public int status;
   public String msg;
   public DefaultGradeAndSubject result;

}

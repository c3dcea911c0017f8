/*
 * Holds a status code, a message and a list of CircleSubjectItem.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class CircleSubjectMode {

   public int status;
   public String msg;
   public ArrayList<CircleSubjectItem> result;

}

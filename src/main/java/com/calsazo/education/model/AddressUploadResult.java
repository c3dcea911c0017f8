/*
 * Holds an integer status, a message and a list of result strings.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class AddressUploadResult {
  public int status;
  public String msg;
  public ArrayList<String> result;
}

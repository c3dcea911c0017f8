/*
 * Logging contract with debug and info levels, each taking a tag and a message.
 */
package com.calsazo.education.util.photoview.log;

public interface Logger {
  int debug(String tag, String string);
  int info(String tag, String string);
}

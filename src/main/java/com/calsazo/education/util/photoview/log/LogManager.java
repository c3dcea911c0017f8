/*
 * Holds one shared DefaultLogger in a static field and hands it out through getLogger.
 */
package com.calsazo.education.util.photoview.log;

public final class LogManager {
  private static Logger logger = new DefaultLogger();

  public static Logger getLogger() {
    return logger;
  }

}

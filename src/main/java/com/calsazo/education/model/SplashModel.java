/*
 * Pairs an int status and message with a list of SplashResult entries.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class SplashModel {
    public int status;
    public String msg;
    public ArrayList<SplashResult> result;
}

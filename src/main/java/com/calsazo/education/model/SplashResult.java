/*
 * One splash entry, holding an _id string and a URL.
 */
package com.calsazo.education.model;

public class SplashResult {
    public String _id;
    public String url;

}

/*
 * Holds one position fix, with coordinates and height as doubles, speed and direction as floats,
 * and time as a string.
 */
package com.calsazo.education.model;

public class GpsData {
    public double latitude;
    public double longitude;
    public double high;
    public float speed;
    public float direct;
    public String GpsTime;
}

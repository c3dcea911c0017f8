/*
 * Holds a single _id string and nothing else.
 */
package com.calsazo.education.model;

public class Support {
    public String _id;
}

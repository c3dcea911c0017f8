/*
 * Plain holder for a title and its four edge coordinates.
 */
package com.calsazo.education;

public final class ItemInfo {
    public String title;
    public int right;
    public int bottom;
    public int left;
    public int top;
}

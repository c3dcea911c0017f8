/*
 * models starts as an empty list, so it is non-null until reassigned.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class UseSystemCameraModel {
    public ArrayList<String> models = new ArrayList<String>();

}

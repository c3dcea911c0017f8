/*
 * One page of ExerciseItem entries, with the total count and page number kept as strings.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class ExerciseList {
    public String totalcount;
    public String pageno;
    public ArrayList<ExerciseItem> data;
}

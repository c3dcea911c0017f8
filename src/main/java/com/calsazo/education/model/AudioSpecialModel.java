/*
 * Wraps a page of special items, reusing MyCollectionModel's item type, together with their total
 * count.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class AudioSpecialModel {
    public int status;
    public String msg;
    public AudioSpecialContent result;

    public class AudioSpecialContent {

        public ArrayList<MyCollectionModel.MyCollectionModelItem> specials;
        public int total;
    }
}

package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * One page of the user's collected specials (/api/collection/specialFilter).
 */
public class MyCollectionModel {
    public int status;
    public String msg;
    public ArrayList<MyCollectionModelItem> result;
    /**
     * Not in the JSON: set by the handler, true for page 1 (the list is replaced, not appended to).
     */
    public boolean isRefresh;

    /**
     * One collected special. Its status is the special's own state, not the status code of the
     * reply above.
     */
    public static class MyCollectionModelItem {
        public int special_id;
        public String title;
        public String title_url;
        public String content;
        public long update_time;
        /**
         * 0 and 1 mean the special has gone offline.
         */
        public int status;
    }
}

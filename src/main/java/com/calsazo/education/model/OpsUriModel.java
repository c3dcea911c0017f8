package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Reply of /api/oper_message/list: the hot activities (banners) the operations team runs.
 */
public class OpsUriModel {
    public int status;
    public String msg;
    /**
     * Starts empty rather than null, so a model that never had banners set can still be iterated.
     */
    public ArrayList<Banners> banners = new ArrayList<Banners>();

    public static class Banners {
        public String name;
        /** The banner picture. */
        public String picture_url;
        /** The page the banner opens. */
        public String url;
    }
}

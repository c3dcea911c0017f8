package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * A parsed page of dynamics (DynamicApi.parseDynamicMode): the response status and message, and
 * the items in the order the server sent them.
 */
public class DynamicMode {

    /**
     * The status is kept as the text the server sent. msg has no getter.
     */
    private String status;
    private String msg;
    /**
     * The list starts empty, never null, and addDataItem appends in arrival order.
     */
    private ArrayList<DynamicItem> dynamicList = new ArrayList<DynamicItem>();

    public DynamicMode(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<DynamicItem> getDynamicList() {
        return dynamicList;
    }

    public void addDataItem(DynamicItem item) {
        dynamicList.add(item);
    }
}

package com.calsazo.education.model;

/**
 * Used for dynamic news list and dynamic news detail
 * 
 */
public class DynamicItem {

    /**
     * One feed entry made of common info, host and data; any part may be null.
     */
    private DynamicItemCommon common; // common info
    private DynamicHost host; // host data
    private DynamicData data; // data of post, audio set, special collection, etc...

    public DynamicItemCommon getDynamicItemCommon() {
        return common;
    }

    /**
     * Setter is named setItemCommon, while the getter is getDynamicItemCommon.
     */
    public void setItemCommon(DynamicItemCommon common) {
        this.common = common;
    }

    public DynamicHost getDynamicHost() {
        return host;
    }

    public void setHost(DynamicHost host) {
        this.host = host;
    }

    public DynamicData getDynamicData() {
        return data;
    }

    public void setData(DynamicData data) {
        this.data = data;
    }

}

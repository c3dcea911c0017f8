package com.calsazo.education.model;

/**
 * System information sent to the server as JSON (AppPreferences.getSysInfoJson).
 */
public class ModelSys {
    /**
     * The fields have setters only: nothing in this class reads them back, and an unset field
     * stays null.
     */
    private String app_name;
    private String app_ver;
    private String dev_model;
    private String sys_name;
    private String sys_ver;
    private String version;

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setDev_model(String dev_model) {
        this.dev_model = dev_model;
    }

    public void setSys_name(String sys_name) {
        this.sys_name = sys_name;
    }

    public void setSys_ver(String sys_ver) {
        this.sys_ver = sys_ver;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

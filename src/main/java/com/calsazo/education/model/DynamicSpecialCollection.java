package com.calsazo.education.model;

/**
 * Used for dynamic news list: a special (专题) that was collected, shown with its title image
 * and opened in the special page.
 */
public class DynamicSpecialCollection {

    /**
     * All fields are text and null until set.
     */
    private String id;
    private String titleUrl;
    private String status;
    private String content;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    /**
     * status can be set but has no getter in this class.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

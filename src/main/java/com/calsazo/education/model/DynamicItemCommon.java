package com.calsazo.education.model;

/**
 * Used for dynamic news list and dynamic news detail: the fields every dynamic item has
 * (DynamicApi.parseDynamicMode fills them).
 */
public class DynamicItemCommon {

    /**
     * This is the item's own id. Opening the detail uses teacher_trend_id, which is a public field
     * with no accessor.
     */
    private String id;
    /**
     * 列表项的显示类型（"0".."8"，DynamicItemAdapter 按它选行布局）
     */
    private String type;
    private String title;
    private String content;
    /**
     * 动态的 update_time，也是按时间翻页时带给服务器的值
     */
    private String time;
    /**
     * 只有自己个人中心里的动态可以删
     */
    private boolean canDelete;
    /**
     * 老师动态的 id，打开动态详情用它
     */
    public String teacher_trend_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * This is false until set, so an item the parser does not mark cannot be deleted.
     */
    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}

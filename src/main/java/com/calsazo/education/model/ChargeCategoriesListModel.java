/*
 * Holds a message, a status code and a list of charge categories. Each category carries an id, a
 * name, the bonus gold, the money paid and the VIP days.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 金币充值首页数据模型.
 */
public class ChargeCategoriesListModel {
    public String msg;
    public int status; // 状态
    public ArrayList<ChargeCategoryItem> result;

    public class ChargeCategoryItem {
        public String id; // 分类id
        public String name; // 分类名称
        public int gold; // 赠送金币数
        public int money; // 充值的人民币数
        public int vipDay; // 充值金币对应的vip有效期

    }
}

/*
 * Groups the reply and topic lists with a total that is kept as a string.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 收听详情数据
 */

public class AnswerDetailDataWhole {
    /**
     *  讨论列表
     */
    public ArrayList<ReplyItemNew> replies;
    /**
     * 回帖列表
     */
    public ArrayList<PostItemNew> topics;

    public String total;
}

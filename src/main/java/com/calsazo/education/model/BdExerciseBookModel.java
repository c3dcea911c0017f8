/*
 * Wraps recommended exercise books: a status and message, a result holding a list of items, and an
 * isRefresh flag that starts false. Each item carries pricing, rating counts, sales, follow flags,
 * author details and the student's own comment.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 
  * @Description: 推荐讲义的包裹一层实体
 */
public class BdExerciseBookModel {
    public String msg;
    public int status;

    public boolean isRefresh=false;

    public Result result;

    public class Result {

        public ArrayList<ExerciseBookItem> data;

    }

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing
     * BdExerciseBookModel instance.
     */
    public class ExerciseBookItem {

        public String			id;//音频列表的ID
        public int				type;//音频列表的类型,0为专辑,1为讲义
        public String			name;//音频列表名称
        public String			description;//音频列表标题
        public int				price;//价格
        public String			teacherId;//发布者ID
        public int				goodCounts;//好评数
        public int				midCounts;//中评数
        public int				badCounts;//差评数
        public int				countAudio;//语音数
        public int				status;//状态[1：上架][2：下架][3：待审核][4：已过期][5：非法]
        /**
         * These boxed Long times can be null, so unboxing them without a check can throw.
         */
        public Long createTime;//创建时间
        public Long updateTime;//修改时间
        public int				isFree;//是否免费 [0: 否] [1:是]
        public boolean			buyStatus;//是否已购买
        public boolean          followed;//是否关注了作者
        public boolean          flowedTeacher;//老师是否关注了玩家
        public ExerciseBookStudentComment studentComment;//学生评论
        public int              countSales;//销售量
        public String           avatarUrl;
        public int              gender;
        public String           nickname;
        public int              star;

        public class ExerciseBookStudentComment {
            public String	exercisesId;//讲义列表的ID
            public String	comment;//评论
            public boolean	hasComment;
            public int		type;//评论类型[0:好评][1:中评][2:差评]
            public long     time;//评论时间

        }
    }

}

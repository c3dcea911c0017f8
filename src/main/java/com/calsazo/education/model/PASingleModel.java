package com.calsazo.education.model;

/**
 * Reply of /api/question/answers_v2 for one photographed question:
 * { "status": 0, "msg": "...", "result": { "question": {...}, "answers": [...], "is_ask": false } }
 */
public class PASingleModel {
    // status: 状态码
    public int status;
    // msg: 状态码说明
    public String msg;
    // result: 题目和答案
    public QuestionResult result;
    // Not in the reply: set by the client when the result should be announced with a sound.
    public boolean notifySound;
}

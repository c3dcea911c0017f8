/*
 * Holds only a list of DynamicTeacherDetailMo results, with no status or message fields.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 老师详情接口返回数据模型.
 */
public class DynamicTeacherDetailArrMo {

    public ArrayList<DynamicTeacherDetailMo> result;

}

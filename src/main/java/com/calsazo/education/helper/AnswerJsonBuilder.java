package com.calsazo.education.helper;

import com.calsazo.education.util.CommonUtils;

/**
 * Helpers of the answer and pay screens; here only the guard a pay button checks first.
 */
public final class AnswerJsonBuilder {

    private AnswerJsonBuilder() {
    }

    /** True while an earlier tap is still being handled (it came within the fast-click window). */
    public static boolean isReady() {
        return CommonUtils.isFastClick();
    }
}

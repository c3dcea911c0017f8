/*
 * Holds a status code, a message and a result with a boolean flag and an invite code string.
 */
package com.calsazo.education.model;

public class CodeUseModel {
    public class code_result {
        public boolean flag;
        public String invite_code;
    }

    public int status;
    public String msg;
    public code_result result;
}

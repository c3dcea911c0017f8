/*
 * Groups user counts, user info and a RankSupport record.
 */
package com.calsazo.education.model;

public class SupportBody {
    public SupportUserCount user_count;
    public SupportUserInfo user_info;
    public RankSupport support;
}

/*
 * Payment categories, passed as a Serializable extra and switched on to pick a fragment.
 */
package com.calsazo.education.pay;

/**
 * 枚举 - 支付类型
 */
public enum PayType {
	WALLET, VIP, COURSE_WARE, XXB_MEMBER
}

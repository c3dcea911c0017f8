/*
 * Response wrapper with a list of RankListItem entries and an update time string.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class RankList {
	
	public String status;
	public String msg;
	public ArrayList<RankListItem> result;
	public String updateTime;
	
}

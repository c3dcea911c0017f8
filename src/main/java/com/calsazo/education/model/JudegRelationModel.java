/*
 * Wraps a list of FriendRelation entries with a string status and a message.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class JudegRelationModel {
	public ArrayList<FriendRelation> result;
	public String status;
	public String msg;
}

/*
 * Holds an integer status, a message and a list of areas, each with an id, name, type, level and
 * sort letters.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class AreaMode {
	public int status;
	public String msg;
	public ArrayList<AreaItem> result;

	public class AreaItem {
		public int _id;
		public String name;
		public int type;
		public int level;
		public String sortLetters;

	}

}

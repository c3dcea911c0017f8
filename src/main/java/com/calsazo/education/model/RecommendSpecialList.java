/*
 * Wraps the list of RecommendSpecialItem entries under the name themes.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class RecommendSpecialList {
	
	public ArrayList<RecommendSpecialItem> themes;

}

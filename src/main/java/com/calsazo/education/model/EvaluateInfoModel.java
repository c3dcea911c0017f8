/*
 * Carries a list of evaluation items together with a status string and message text.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class EvaluateInfoModel {
	public String msg;
	
	public ArrayList<EvaluateItem> result;

	public String status;


    /**
     * Non-static inner class, so each instance needs an enclosing EvaluateInfoModel.
     */
    public class EvaluateItem{
		public String type;

        public String id;
	    public String description;
    }
}

/*
 * Response envelope with a String status and a list of WhoAddItem entries.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

// 学霸部落
public class WhoAddModel {


        public String status;
        public ArrayList<WhoAddItem> result;
        public String msg;

}

/*
 * Holds a text and a photo path, each with its own state string, and the constructor sets all
 * four.
 */
package com.calsazo.education.model;

public class SendStatus {
	
	public String text;
    public String textState;
    public String photoPath;
    public String photoState;
    
    public SendStatus(String text, String textState, String photoPath, String photoState) {
		
    	this.text = text;
    	this.textState = textState;
    	this.photoPath = photoPath;
    	this.photoState = photoState;
	}
}

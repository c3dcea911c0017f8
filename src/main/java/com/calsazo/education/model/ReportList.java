/*
 * Empty class that declares no fields or methods.
 */
package com.calsazo.education.model;

public class ReportList {
	
}

/*
 * Defines an empty class with no fields and no behaviour beyond the default constructor.
 */
package com.calsazo.education.model;

public class ImageCacheModel {
}

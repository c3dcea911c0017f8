/*
 * Two TagModel lists: toptags and tags.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class TopicClassResult {
    public ArrayList<TagModel> toptags;
    public ArrayList<TagModel> tags;
}

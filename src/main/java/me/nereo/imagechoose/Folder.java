package me.nereo.imagechoose;

import java.util.ArrayList;

/**
 * One directory holding pictures: its name, its path, the newest picture as cover and every
 * picture path in it, newest first.
 */
final class Folder
{
    String name;
    String path;
    String cover;
    /**
     * Filled in cursor order, so index 0 is the newest picture and equals cover.
     */
    ArrayList<String> images = new ArrayList<String>();
}

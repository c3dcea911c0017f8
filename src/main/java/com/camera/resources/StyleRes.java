package com.camera.resources;

/**
 * Style and theme IDs for setTheme or dialog constructors. They must match the packaged style
 * table, and callers inline them at compile time.
 */
public final class StyleRes {

    public static final int class_dialog = 2131624078;

    public static final int AppBaseTheme = 2131623938;
}

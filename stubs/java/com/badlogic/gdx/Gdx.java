// Stand-in for libGDX (game engine and renderer): the globals the Android backend sets up.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    /** The GL interface. */
    public static GL20 gl;
}

// Stand-in for libGDX (game engine and renderer): size of the drawing surface and frame time.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    /** Seconds since the previous frame. */
    float getDeltaTime();
}

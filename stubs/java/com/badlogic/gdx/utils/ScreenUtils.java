// Stand-in for libGDX (game engine and renderer): reads the screen back into a Pixmap.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

public final class ScreenUtils {
    /** The screen's pixels from (0,0), width by height, as RGBA8888. */
    public static Pixmap a(int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        // 6408 GL_RGBA, 5121 GL_UNSIGNED_BYTE
        Gdx.gl.glReadPixels(0, 0, width, height, 6408, 5121, pixmap.getPixels());
        return pixmap;
    }
}
